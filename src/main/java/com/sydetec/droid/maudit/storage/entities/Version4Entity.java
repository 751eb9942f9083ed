package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 4 of maudit.db: the table of app uses: app, start time, day (yyMMdd).
 */
public class Version4Entity extends Entity<Version4Entity> {
    private Long appId;
    private Long startTime;
    private Integer dayId;

    public Version4Entity() {
        super("mb_ma_app_usage_report");
    }
}
