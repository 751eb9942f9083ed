/*
 * Immutable holder pairing a stored app history record with the package name and label given at
 * construction; the getters return exactly those values and nothing is checked for null.
 */
package com.sydetec.droid.maudit.history;

import com.sydetec.core.data.entity.AppHistoryRecord;

/**
 * A history record with the package and label of its app.
 */
public class AppHistoryEntry {
    private final AppHistoryRecord record;
    private final String packageName;
    private final String label;

    public AppHistoryEntry(AppHistoryRecord record, String packageName, String label) {
        this.record = record;
        this.packageName = packageName;
        this.label = label;
    }

    public AppHistoryRecord getRecord() {
        return record;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }
}
