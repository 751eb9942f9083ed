package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 9 of maudit.db: the table of call and SMS events.
 */
public class Version9Entity extends Entity<Version9Entity> {
    private Integer type;
    private String contactName;
    private String phoneNumber;
    private Long time;

    public Version9Entity() {
        super("mb_ma_event");
    }
}
