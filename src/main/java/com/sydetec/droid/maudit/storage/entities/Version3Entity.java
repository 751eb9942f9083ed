package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 3 of maudit.db: the table of apps that usage and history are recorded for.
 */
public class Version3Entity extends Entity<Version3Entity> {
    private String packageName;
    private String label;

    public Version3Entity() {
        super("mb_ma_app");
    }
}
