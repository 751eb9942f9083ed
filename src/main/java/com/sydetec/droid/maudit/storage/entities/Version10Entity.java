package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 10 of maudit.db: events get their details, duration and direction.
 */
public class Version10Entity extends Entity<Version10Entity> {
    private String details;
    private Long duration;
    private Boolean outgoing;

    public Version10Entity() {
        super("mb_ma_event");
    }
}
