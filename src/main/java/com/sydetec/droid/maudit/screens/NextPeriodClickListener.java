package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TabHost;

import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Calendar;

/**
 * Right arrow of the data usage list: moves the shown period one day (Day selected) or one month
 * forward and reloads the current tab.
 */
class NextPeriodClickListener extends PreviousPeriodClickListener {

	NextPeriodClickListener(MauditActivity activity, DataUsagePage page, AlertDialog dialog, Button dayButton,
			Calendar curCal, TabHost tabHost) {
		super(activity, page, dialog, dayButton, curCal, tabHost, 1);
	}
}
