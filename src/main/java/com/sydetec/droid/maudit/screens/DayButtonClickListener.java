/*
 * Selects one button of the Day/Month toggle group and reloads the current data usage tab per day
 * or per month, depending on the daily flag. The dialog, Calendar, tab host and arrow listeners
 * are the same instances DataUsagePage.createView gives the other listeners, so they all read and
 * load the same period.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.ToggleButtonGroup;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Calendar;

/**
 * Day button of the data usage screen: selects it and reloads the current tab per day
 * (MonthButtonClickListener: per month).
 */
class DayButtonClickListener extends TrackedClickListener<MauditActivity> {
	private final DataUsagePage page;
	private final AlertDialog dialog;
	private final Calendar curCal;
	private final TabHost tabHost;
	private final ToggleButtonGroup buttons;
	private final View.OnClickListener previous;
	private final View.OnClickListener next;
	/**
	 * daily sets both the toggle index (0 for Day, 1 otherwise) and the mode passed to the load.
	 */
	private final boolean daily;

	/**
	 * This constructor always sets daily to true.
	 */
	DayButtonClickListener(MauditActivity activity, DataUsagePage page, AlertDialog dialog, Button button,
			Calendar curCal, TabHost tabHost, ToggleButtonGroup buttons, View.OnClickListener previous,
			View.OnClickListener next) {
		this(activity, page, dialog, curCal, tabHost, buttons, previous, next, true);
	}

	DayButtonClickListener(MauditActivity activity, DataUsagePage page, AlertDialog dialog, Calendar curCal,
			TabHost tabHost, ToggleButtonGroup buttons, View.OnClickListener previous, View.OnClickListener next,
			boolean daily) {
		super(activity);
		this.page = page;
		this.dialog = dialog;
		this.curCal = curCal;
		this.tabHost = tabHost;
		this.buttons = buttons;
		this.previous = previous;
		this.next = next;
		this.daily = daily;
	}

	@Override
	protected void handleClick(View view) {
		// The selection must match daily, because a later tab change reads the mode back through
		// dayButton.isSelected().
		buttons.select(daily ? 0 : 1);
		// load sets the arrows from the page's period checks for curCal in this mode; for example,
		// with curCal at today in day mode, no next period is offered.
		DayMonthTabChangeListener.load(activity, page, dialog, daily, curCal, tabHost, previous, next);
	}
}
