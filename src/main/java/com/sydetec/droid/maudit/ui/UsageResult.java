package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.common.model.AppItem;

import java.util.List;

/**
 * What an app usage load found: the rows to list, the total time of use and the number of apps.
 */
class UsageResult {
    final List<AppItem> items;
    final long totalUsageMs;
    final int appCount;

    UsageResult(List<AppItem> items, long totalUsageMs, int appCount) {
        this.items = items;
        this.totalUsageMs = totalUsageMs;
        this.appCount = appCount;
    }
}
