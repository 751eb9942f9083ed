/*
 * Device manager variant of DataUsageTabsPage. It loads its menu through DeviceManagerMenuTask and
 * routes the five menu selections to the manager call history, SMS history, data usage, apps and
 * permissions, and app history screens. Each route is opened with null args and animate false.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

class DeviceManagerPage extends DataUsageTabsPage {

    DeviceManagerPage(Screen<MauditActivity> route, String title, Callback<TrackingContext> event) {
        super(route, title, event);
    }

    @Override
    protected void openCallHistory(MauditActivity act) {
        ScreenRouter.ManagerCallHistory.open(act, null, false);
    }

    @Override
    protected void openSmsHistory(MauditActivity act) {
        ScreenRouter.ManagerSmsHistory.open(act, null, false);
    }

    @Override
    protected void openDataUsage(MauditActivity act) {
        ScreenRouter.ManagerDataUsage.open(act, null, false);

    }

    @Override
    protected void loadScreen(MauditActivity activity, Boolean background, AlertDialog loadingDialog) {
        // The background flag is passed on as the task's animate value.
        new DeviceManagerMenuTask(activity, this, loadingDialog, background).execute();
    }

    @Override
    protected void onOptionSelected(MauditActivity activity, DataUsageTabsPage dup, int selection) {
        // Selections 0 to 4 follow the order of the five items DeviceManagerMenuTask builds. Other
        // values do nothing.
        switch (selection) {
        case 0:
            // Calls go through dup rather than this, so the page passed in decides which screen
            // opens. Selections 3 and 4 always use the manager routes.
            dup.openCallHistory(activity);
            break;
        case 1:
            dup.openSmsHistory(activity);
            break;
        case 2:
            dup.openDataUsage(activity);
            break;
        case 3:
            ScreenRouter.ManagerAppsPermissions.open(activity, null, false);
            break;
        case 4:
            ScreenRouter.ManagerAppHistory.open(activity, null, false);
            break;
        }
    }

}
