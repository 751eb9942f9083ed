package com.sydetec.core.data.entity;

import com.sydetec.core.db.Entity;

import java.util.Date;

/**
 * An install, uninstall or update of an app (table mb_ma_app_history); the event type is an
 * index into AppEventType.values().
 */
public class AppHistoryRecord extends Entity<AppHistoryRecord> {
    private Long appId;
    private Date date;
    private Integer eventType;

    public AppHistoryRecord() {
        super("mb_ma_app_history");
    }

    public Date getDate() {
        return date;
    }

    public int getEventType() {
        return eventType;
    }
}
