package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

/**
 * Version 28 of maudit.db: app uses get the synced flag (1 once uploaded), which OldDataPurger reads.
 */
public class Version28Entity extends Entity<Version28Entity> {
    private Boolean synced;

    public Version28Entity() {
        super("mb_ma_app_usage_report");
    }
}
