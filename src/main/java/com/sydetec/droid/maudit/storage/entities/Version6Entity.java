package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 6 of maudit.db: the table of named counts per day.
 */
public class Version6Entity extends Entity<Version6Entity> {
    private Integer dayId;
    private String name;
    private Long total;

    public Version6Entity() {
        super("mb_ma_daily_stat");
    }
}
