package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 14 of maudit.db: the table of inbox messages.
 */
public class Version14Entity extends Entity<Version14Entity> {
    private String title;
    private String text;
    private Boolean read;

    public Version14Entity() {
        super("mb_ma_message");
    }
}
