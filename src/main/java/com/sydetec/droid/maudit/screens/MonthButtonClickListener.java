package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import com.sydetec.droid.common.widgets.ToggleButtonGroup;
import com.sydetec.droid.maudit.activity.MauditActivity;

import java.util.Calendar;

/**
 * Month button of the data usage screen: selects it and reloads the current tab per month.
 */
class MonthButtonClickListener extends DayButtonClickListener {

	MonthButtonClickListener(MauditActivity activity, DataUsagePage page, AlertDialog dialog, Button button,
			Calendar curCal, TabHost tabHost, ToggleButtonGroup buttons, View.OnClickListener previous,
			View.OnClickListener next) {
		super(activity, page, dialog, curCal, tabHost, buttons, previous, next, false);
	}
}
