package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 8 of maudit.db: app uses get their duration.
 */
public class Version8Entity extends Entity<Version8Entity> {
    private Long duration;

    public Version8Entity() {
        super("mb_ma_app_usage_report");
    }
}
