/*
 * Handles a tap on a row of the whitelist screen. It counts a metric and then shows a dialog
 * titled with the app's name that the user can't cancel. REMOVE removes the app from the whitelist
 * through WhitelistRemoveAction, and CANCEL just closes the dialog.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.antivirus.threats.ThreatInfo;

class WhitelistItemClickListener extends TrackedItemClickListener<MauditActivity> {

    WhitelistItemClickListener(MauditActivity activity) {
        super(activity, ClickEvents.CLICK_AV_WHITELIST_ACTION);
    }

    @Override
    protected void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) {

        // Increments a metric of its own, in addition to the action event passed to the base
        // listener.
        ClickEvents.CLICK_WHITELISTEDAPP.metric.increment();
        AppItem appItem = (AppItem) adapterView.getItemAtPosition(position);
        // Expects every row's payload to be a ThreatInfo. Any other payload type throws
        // ClassCastException here.
        ThreatInfo threatInfo = (ThreatInfo) appItem.getPayload();
        CustomAlertDialog alertDialogHelper = new CustomAlertDialog(activity);
        alertDialogHelper
                .setIcon(R.drawable.alert_circular_dark)
                .setTitle(threatInfo.appName)
                .setMessage("Application has been marked as safe. It will not be scanned for potentially unsafe behaviour.")
                .setCancelable(false)
                .setPositiveButton("REMOVE", new WhitelistRemoveAction(activity,threatInfo.packageName))
                .setNegativeButton("CANCEL", null)
                .show();
    }

}
