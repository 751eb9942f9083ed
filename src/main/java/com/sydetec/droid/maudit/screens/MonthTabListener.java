package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Calendar;

/**
 * Right arrow of the data usage list: moves the shown period one day (Day selected) or one month
 * forward and reloads the current tab.
 */
class MonthTabListener extends TrackedClickListener<MauditActivity> {
	private final DayMonthTabDialog page;
	private final AlertDialog dialog;
	private final Button dayButton;
	private final Calendar curCal;
	private final TabHost tabHost;

	MonthTabListener(MauditActivity activity, DayMonthTabDialog page, AlertDialog dialog, Button dayButton,
			Calendar curCal, TabHost tabHost) {
		super(activity);
		this.page = page;
		this.dialog = dialog;
		this.dayButton = dayButton;
		this.curCal = curCal;
		this.tabHost = tabHost;
	}

	@Override
	protected void handleClick(View view) {
		boolean day = dayButton.isSelected();
		curCal.add(day ? Calendar.DAY_OF_MONTH : Calendar.MONTH, 1);
		DayMonthTabChangeListener.load(activity, page, dialog, day, curCal, tabHost,
				new DayTabListener(activity, page, dialog, dayButton, curCal, tabHost), this);
	}
}
