package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.widget.TabHost;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * The tabs of Apps &amp; Permissions: the installed apps and the permission groups they use, each
 * loaded in the background into its content view. Each tab is tagged with its constant's name.
 */
public enum AppTabs {
    Applications("Applications", R.id.apps),
    Permissions("Permissions", R.id.permissions);

    private final String label;
    private final int contentId;

    AppTabs(String label, int contentId) {
        this.label = label;
        this.contentId = contentId;
    }

    /** Adds the tabs to the tab host (set up already). */
    public static void addTabs(TabHost tabHost) {
        for (AppTabs tab : values())
            tabHost.addTab(tabHost.newTabSpec(tab.name()).setIndicator(tab.label).setContent(tab.contentId));
    }

    /** The tab with the given tag. */
    public static AppTabs forTab(String tabId) {
        return valueOf(tabId);
    }

    /** Loads the tab's list; the dialog is shown meanwhile and closed once the list is in. */
    public void load(MauditActivity activity, AlertDialog dialog) {
        if (!dialog.isShowing()) dialog.show();
        if (this == Applications) {
            new AppsLoadTask(activity, dialog).execute();
        } else {
            new PermissionsLoadTask(activity, dialog).execute();
        }
    }
}
