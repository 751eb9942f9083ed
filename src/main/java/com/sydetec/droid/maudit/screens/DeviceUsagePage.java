/*
 * Selections 0 to 3 follow the order of the four rows DeviceUsageMenuTask builds: call, SMS, data
 * usage, then apps and permissions. The first three go through the overridable open hooks, and
 * each opens a Device route with a null argument and false.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Device-side tools menu using Device routes. loadScreen builds a DeviceUsageMenuTask.
 */
class DeviceUsagePage extends DataUsageTabsPage {
    DeviceUsagePage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, event);
    }

    @Override
    protected void openCallHistory(MauditActivity act) {
        ScreenRouter.DeviceCallHistory.open(act, null, false);
    }

    @Override
    protected void openSmsHistory(MauditActivity act) {
        ScreenRouter.DeviceSmsHistory.open(act, null, false);
    }

    @Override
    protected void openDataUsage(MauditActivity act) {
        ScreenRouter.DeviceDataUsage.open(act, null, false);

    }

    @Override
    protected void loadScreen(MauditActivity activity, Boolean background, AlertDialog loadingDialog) {
        // The task gets background as its animate flag, and it sets the activity's content view
        // itself.
        new DeviceUsageMenuTask(activity, this, loadingDialog, background).execute();
    }

    @Override
    protected void onOptionSelected(MauditActivity activity, DataUsageTabsPage dup, int selection) {
        // Only selections 0 to 3 are handled; 4 and any other value do nothing.
        switch (selection) {
        case 0:
            // The hooks are called on dup, not this, so an override of the hooks on the passed
            // page decides where selections 0 to 2 go.
            dup.openCallHistory(activity);
            break;
        case 1:
            dup.openSmsHistory(activity);
            break;
        case 2:
            dup.openDataUsage(activity);
            break;
        case 3:
            // Apps and permissions has no hook, so overriding the hooks does not change this
            // route.
            ScreenRouter.DeviceAppsPermissions.open(activity, null, false);
            break;
        }
    }
}
