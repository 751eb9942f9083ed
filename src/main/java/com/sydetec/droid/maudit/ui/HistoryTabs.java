package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.widget.TabHost;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Calendar;

/**
 * The tabs of App Usage: the apps used on a day (Recent, tab1) and the apps not used for a week
 * (Unused, tab2), each loaded in the background. Each tab is tagged with its constant's name.
 */
public enum HistoryTabs {
    Recent("Recent", R.id.tab1),
    Unused("Unused", R.id.tab2);

    private final String label;
    private final int contentId;

    HistoryTabs(String label, int contentId) {
        this.label = label;
        this.contentId = contentId;
    }

    /** Adds the tabs to the tab host (set up already). */
    public static void addTabs(TabHost tabHost) {
        for (HistoryTabs tab : values())
            tabHost.addTab(tabHost.newTabSpec(tab.name()).setIndicator(tab.label).setContent(tab.contentId));
    }

    /** The tab with the given tag. */
    public static HistoryTabs forTab(String tabId) {
        return valueOf(tabId);
    }

    /** Loads the tab for the day (Recent shows that day); the dialog is shown until it is done. */
    public void load(MauditActivity activity, AlertDialog dialog, Calendar day) {
        if (!dialog.isShowing()) dialog.show();
        if (this == Recent) {
            new DailyUsageLoader(activity, dialog).execute(day.getTime());
        } else {
            new UnusedAppsLoader(activity, dialog).execute(day.getTime());
        }
    }
}
