package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 11 of maudit.db: events get the blocked flag.
 */
public class Version11Entity extends Entity<Version11Entity> {
    private Boolean blocked;

    public Version11Entity() {
        super("mb_ma_event");
    }
}
