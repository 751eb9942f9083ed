/*
 * Moves the data usage period by the signed step and reloads it through
 * DayMonthTabChangeListener.load, passing a previous and a next listener for the new period. The
 * Calendar is changed in place, and the same instance goes to every listener built here, so all
 * arrows work on one date.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Calendar;

/**
 * Left arrow of the data usage list: moves the shown period one day (Day selected) or one month
 * back and reloads the current tab (NextPeriodClickListener, the right arrow: forward).
 */
class PreviousPeriodClickListener extends TrackedClickListener<MauditActivity> {
	private final DataUsagePage page;
	private final AlertDialog dialog;
	private final Button dayButton;
	private final Calendar curCal;
	private final TabHost tabHost;
	private final int step;

	PreviousPeriodClickListener(MauditActivity activity, DataUsagePage page, AlertDialog dialog, Button dayButton,
			Calendar curCal, TabHost tabHost) {
		// A step of -1 makes this the backward arrow; NextPeriodClickListener passes 1.
		this(activity, page, dialog, dayButton, curCal, tabHost, -1);
	}

	PreviousPeriodClickListener(MauditActivity activity, DataUsagePage page, AlertDialog dialog, Button dayButton,
			Calendar curCal, TabHost tabHost, int step) {
		super(activity);
		this.step = step;
		this.page = page;
		this.dialog = dialog;
		this.dayButton = dayButton;
		this.curCal = curCal;
		this.tabHost = tabHost;
	}

	@Override
	protected void handleClick(View view) {
		boolean day = dayButton.isSelected();
		// Calendar.add carries over: one day forward from 31 Jan gives 1 Feb, and one month
		// forward from 31 Jan gives the last day of February.
		curCal.add(day ? Calendar.DAY_OF_MONTH : Calendar.MONTH, step);
		// This listener is reused for its own direction; only the opposite one is built new.
		View.OnClickListener previous = step < 0 ? this : new PreviousPeriodClickListener(activity, page, dialog, dayButton, curCal, tabHost);
		View.OnClickListener next = step > 0 ? this : new NextPeriodClickListener(activity, page, dialog, dayButton, curCal, tabHost);
		DayMonthTabChangeListener.load(activity, page, dialog, day, curCal, tabHost, previous, next);
	}
}
