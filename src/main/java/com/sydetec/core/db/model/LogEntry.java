package com.sydetec.core.db.model;

import com.sydetec.core.db.Entity;

/**
 * A line of the app's stored log (table mb_ma_log).
 */
public class LogEntry extends Entity<LogEntry> {
    private Long time;
    private String message;

    public LogEntry() {
        super("mb_ma_log");
    }
}
