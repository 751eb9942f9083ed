package com.sydetec.droid.maudit.stats;

/**
 * An app's use as the usage screens list it: the app's id, package and label, and when it was
 * used (epoch ms).
 */
public class AppUsageRecord {
    private final long appId;
    private final String packageName;
    private final String label;
    private final long timestamp;

    public AppUsageRecord(long appId, String packageName, String label, long timestamp) {
        this.appId = appId;
        this.packageName = packageName;
        this.label = label;
        this.timestamp = timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
