package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TabHost;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * The tabs of Data Usage: the data used on Wi-Fi (tab1), on the mobile network (tab2) and while
 * roaming (tab3), for a day or a month. Each tab is tagged with its constant's name.
 */
public enum DataUsageTabs {
    Wifi("Wi-Fi", R.id.tab1),
    Mobile("Mobile", R.id.tab2),
    Roaming("Roaming", R.id.tab3);

    private final String label;
    private final int contentId;

    DataUsageTabs(String label, int contentId) {
        this.label = label;
        this.contentId = contentId;
    }

    /** Adds the tabs to the tab host (set up already). */
    public static void initTabs(TabHost tabHost) {
        for (DataUsageTabs tab : values())
            tabHost.addTab(tabHost.newTabSpec(tab.name()).setIndicator(tab.label).setContent(tab.contentId));
    }

    /** The tab with the given tag. */
    public static DataUsageTabs forTab(String tabId) {
        return valueOf(tabId);
    }

    /**
     * Loads the tab's usage of the day (daily) or month of cal in the background, with the dialog
     * shown until it is done. The header's left arrow goes to previous, the right one to next;
     * showNext is false for the current period and showPrevious false at the oldest one kept.
     */
    public void loadData(MauditActivity activity, AlertDialog dialog, boolean daily, Calendar cal,
                         View.OnClickListener previous, View.OnClickListener next,
                         boolean showNext, boolean showPrevious) {
        if (!dialog.isShowing()) dialog.show();
        UsageTaskBase task;
        if (this == Wifi) {
            task = new WifiDataTask(activity, dialog, daily, previous, next, showPrevious, showNext);
        } else if (this == Mobile) {
            task = new MobileDataTask(activity, dialog, daily, previous, next, showPrevious, showNext);
        } else {
            task = new RoamingDataTask(activity, dialog, daily, previous, next, showPrevious, showNext);
        }
        // the tasks read their parameters as a Date[]
        task.execute((Object[]) new Date[]{cal.getTime()});
    }
}
