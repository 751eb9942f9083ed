/*
 * Builds the whitelist screen synchronously. It fetches the whitelisted apps, and if the fetch
 * fails it counts an error metric, logs it and treats the list as empty. An empty list leads to
 * the antivirus screen plus a message dialog, and no view is returned. Otherwise it returns a list
 * whose rows open WhitelistItemClickListener, with a help action button.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.adapters.AppListAdapter;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.antivirus.threats.ThreatWhitelist;

import java.util.ArrayList;
import java.util.List;

class WhitelistScreen extends PageScreen {

    WhitelistScreen(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, false, event);
    }

    private void showEmptyMessage(MauditActivity activity) {
        new CustomAlertDialog(activity)
                .setIcon(R.drawable.alert_circular_dark)
                .setTitle("White List Apps")
                .setMessage("There are no whitelisted applications").setPositiveButton("OK", null)
                .show();
    }

    protected View createView(MauditActivity activity, Void t, Boolean noCache) {
        // Starts out empty, so that a failed fetch leaves the size at 0 and the empty branch is
        // taken.
        List<AppItem> appItemLst = new ArrayList<AppItem>();

        ListView listView = null;
        try {
            appItemLst = ThreatWhitelist.getWhitelistedApps(activity);
        }catch (Throwable exp){
            ClickEvents.ERROR_WHITELIST.metric.increment();
            getLogger().error("error fetching whitelisted apps");
        }

        // Navigation comes first and the message dialog is created after it. This branch returns
        // null.
        if (appItemLst.size()==0){
            ScreenRouter.AntiVirus.show(activity);
            showEmptyMessage(activity);
        }
        else{
            activity.setTitle("Whitelisted Applications");
            listView = AppListAdapter.createListView(activity);
            if (DeviceFlags.useWhiteBackground()) {
                listView.setBackgroundColor(Color.WHITE);
            }
            ListAdapter wishLstAdapter = new AppListAdapter(appItemLst);
            listView.setAdapter(wishLstAdapter);
            listView.setOnItemClickListener(new WhitelistItemClickListener(activity));
            // The help button is added only when there is a list to show.
            addActionButton(activity,R.drawable.question_64,new WhitelistHelpClickListener(activity));
        }
        return listView;
    }

    @Override
    protected View onCreateView(Activity activity, Object param, Boolean noCache) {
        return createView((MauditActivity) activity, (Void) param, noCache);
    }

}
