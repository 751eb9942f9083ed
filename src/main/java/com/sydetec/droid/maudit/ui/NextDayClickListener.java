package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * The next-day arrow of the recent app usage: loads the day after the one shown, behind the
 * loading dialog (PreviousDayClickListener: the day before).
 */
class NextDayClickListener extends TrackedClickListener<MauditActivity> {
    private final Date date;
    private final AlertDialog dialog;
    private final int step;

    NextDayClickListener(MauditActivity activity, Date date, AlertDialog dialog) {
        this(activity, date, dialog, 1);
    }

    NextDayClickListener(MauditActivity activity, Date date, AlertDialog dialog, int step) {
        super(activity);
        this.step = step;
        this.date = date;
        this.dialog = dialog;
    }

    @Override
    protected void handleClick(View v) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.add(Calendar.DATE, step);
        dialog.show();
        new DailyUsageLoader(activity, dialog).execute(day.getTime());
    }
}
