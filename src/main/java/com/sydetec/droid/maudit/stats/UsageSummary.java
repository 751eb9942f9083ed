package com.sydetec.droid.maudit.stats;

import java.util.List;

/**
 * One day's app usage: a record per app used (the last use first), the total time of use and the
 * number of apps.
 */
public class UsageSummary {
    private final List<AppUsageRecord> records;
    private final long totalUsageMs;

    public UsageSummary(List<AppUsageRecord> records, long totalUsageMs) {
        this.records = records;
        this.totalUsageMs = totalUsageMs;
    }

    public List<AppUsageRecord> getRecords() {
        return records;
    }

    public long getTotalUsageMs() {
        return totalUsageMs;
    }

    public int getAppCount() {
        return records.size();
    }
}
