package com.sydetec.droid.maudit.storage.entities;

import com.sydetec.core.db.Entity;

import java.util.Date;

/**
 * Version 5 of maudit.db: the table of app installs, uninstalls and updates.
 */
public class Version5Entity extends Entity<Version5Entity> {
    private Long appId;
    private Date date;
    private Integer eventType;

    public Version5Entity() {
        super("mb_ma_app_history");
    }
}
