package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * The previous-day arrow of the recent app usage: loads the day before the one shown, behind the
 * loading dialog.
 */
class PreviousDayClickListener extends TrackedClickListener<MauditActivity> {
    private final Date date;
    private final AlertDialog dialog;

    PreviousDayClickListener(MauditActivity activity, Date date, AlertDialog dialog) {
        super(activity);
        this.date = date;
        this.dialog = dialog;
    }

    @Override
    protected void handleClick(View v) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.add(Calendar.DATE, -1);
        dialog.show();
        new DailyUsageLoader(activity, dialog).execute(day.getTime());
    }
}
