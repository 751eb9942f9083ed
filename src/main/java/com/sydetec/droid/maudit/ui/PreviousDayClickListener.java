package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;

import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Date;

/**
 * The previous-day arrow of the recent app usage: loads the day before the one shown, behind the
 * loading dialog.
 */
class PreviousDayClickListener extends NextDayClickListener {

    PreviousDayClickListener(MauditActivity activity, Date date, AlertDialog dialog) {
        super(activity, date, dialog, -1);
    }
}
