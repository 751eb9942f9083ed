/*
 * Tile click listener that passes its fixed index to the parent page's onOptionSelected, giving
 * the parent as both receiver and page argument.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class PolicyOptionClickListener extends TrackedClickListener<MauditActivity> {
    private final DataUsageTabsPage parent;
    int index;

    PolicyOptionClickListener(MauditActivity act, DataUsageTabsPage parent, int index) {
        // No click event is passed to the tracked listener base.
        super(act, null);
        this.parent = parent;
        this.index = index;
    }

    @Override
    protected void handleClick(View v) {
        parent.onOptionSelected(act, parent, index);
    }
}
