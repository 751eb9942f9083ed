package com.sydetec.core.db.model;

import com.sydetec.core.db.Entity;

/**
 * An app that usage or history was recorded for (table mb_ma_app).
 */
public class AppEntry extends Entity<AppEntry> {
    private String packageName;
    private String label;

    public AppEntry() {
        super("mb_ma_app");
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }
}
