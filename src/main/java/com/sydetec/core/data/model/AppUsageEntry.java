package com.sydetec.core.data.model;

import com.sydetec.core.db.Entity;

/**
 * A use of an app (table mb_ma_app_usage_report): the app, when it started (epoch ms), its day as
 * a yyMMdd number, how long it lasted (ms) and whether it was uploaded. The package name is not
 * stored here; a query joined with mb_ma_app fills it.
 */
public class AppUsageEntry extends Entity<AppUsageEntry> {
    private Long appId;
    private Long startTime;
    private Integer dayId;
    private Long duration;
    private Boolean synced;
    private transient String packageName;

    public AppUsageEntry() {
        super("mb_ma_app_usage_report");
    }

    public String getPackageName() {
        return packageName;
    }
}
