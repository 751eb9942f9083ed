package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;

import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.ViewUtils;

/**
 * Loads one tab of data usage (a day or a month of one network) in the background. The subclass
 * loads in doInBackground, given the date as the only parameter (a Date[]), and renders in
 * showUsage. The loading dialog is closed when the load ends; the result is shown only if the user
 * is still on the screen that started the load.
 */
abstract class UsageTaskBase extends TrackedAsyncTask<MauditActivity, Object, Void, Object> {
    protected final AlertDialog dialog;
    /** True for a day, false for a month. */
    protected final boolean daily;
    /** The kind of usage looked at, as the usage tracker records it. */
    protected final String trackingType;
    private final Screen<MauditActivity> screen;

    UsageTaskBase(MauditActivity activity, AlertDialog dialog, boolean daily) {
        super(activity, null, null);
        this.dialog = dialog;
        this.daily = daily;
        this.trackingType = daily ? "data usage by day" : "data usage by month";
        this.screen = activity.getCurrentScreen();
    }

    protected abstract void showUsage();

    @Override
    protected void onResult(Object result) {
        if (activity.getCurrentScreen() == screen) {
            showUsage();
        }
        ViewUtils.dismiss(dialog);
    }
}
