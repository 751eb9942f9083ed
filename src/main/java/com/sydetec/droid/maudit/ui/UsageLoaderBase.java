/*
 * Shared base for the usage loaders. It records the activity's current screen at construction.
 * When the background result arrives, it shows the result only if that same screen is still
 * current, then dismisses the dialog in every case. Subclasses implement showResult and use
 * toDayKey to turn a date into a yyMMdd integer.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;

import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.util.ViewHelper;
import com.sydetec.droid.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

abstract class UsageLoaderBase extends TrackedAsyncTask {
    protected final MauditActivity activity;
    private final Screen<MauditActivity> screen;
    protected final AlertDialog dialog;
    protected final ViewHelper helper;

    UsageLoaderBase(MauditActivity activity, AlertDialog dialog) {
        super(activity, null, null);
        this.activity = activity;
        // Captured once here so deliver can tell whether the current screen changed while loading.
        this.screen = activity.getCurrentScreen();
        this.dialog = dialog;
        this.helper = new ViewHelper();
    }

    protected int toDayKey(Date dt) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", DateFormats.DATE_LOCALE);
        // Formatting uses the default time zone. A year such as one ending in 05 loses its leading
        // zero in the int, which does not affect equality checks.
        return Integer.parseInt(sdf.format(dt));
    }

    protected abstract void showResult(UsageResult usageResult);

    @Override
    protected void onResult(Object result) {
        // A result other than a UsageResult throws ClassCastException here, while null passes
        // through to showResult.
        deliver((UsageResult)result);
    }

    protected void deliver(UsageResult result) {
        if( activity.getCurrentScreen() == screen ) {
            showResult(result);
        }
        // Runs even when the result is dropped because the screen changed, so the dialog is closed
        // either way.
        ViewUtils.dismiss(dialog);
    }
}
