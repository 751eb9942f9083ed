package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedSelectionListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.DataUsageTabs;

import java.util.Calendar;

/**
 * Tab change of the data usage screen (Wi-Fi, mobile, roaming): repaints the tab strip and loads
 * the chosen tab for the shown day or month. It also holds the load that the arrows and the
 * Day/Month buttons share.
 */
class DayMonthTabChangeListener extends TrackedSelectionListener<MauditActivity> {
	private final DataUsagePage page;
	private final AlertDialog dialog;
	private final Button dayButton;
	private final Calendar curCal;
	private final TabHost tabHost;

	DayMonthTabChangeListener(MauditActivity activity, DataUsagePage page, AlertDialog dialog, Button dayButton,
			Calendar curCal, TabHost tabHost) {
		super(activity, ClickEvents.CLICK_PHNUSG_TABCHANGE);
		this.page = page;
		this.dialog = dialog;
		this.dayButton = dayButton;
		this.curCal = curCal;
		this.tabHost = tabHost;
	}

	@Override
	protected void onSelected(String tabId) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#343434"));
		}
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#4E4E4E"));
		load(activity, page, dialog, dayButton.isSelected(), curCal, tabHost,
				new PreviousPeriodClickListener(activity, page, dialog, dayButton, curCal, tabHost),
				new NextPeriodClickListener(activity, page, dialog, dayButton, curCal, tabHost));
	}

	/**
	 * Loads the current tab for the day (or month) of cal, with the arrow listeners and the page's
	 * two arrow flags (a later period exists, older data is in range).
	 */
	static void load(MauditActivity activity, DataUsagePage page, AlertDialog dialog, boolean day, Calendar cal,
			TabHost tabHost, View.OnClickListener previous, View.OnClickListener next) {
		DataUsageTabs.forTab(tabHost.getCurrentTabTag()).loadData(activity, dialog, day, cal, previous, next,
				page.hasNextPeriod(cal, day), page.hasPreviousPeriod(cal, day));
	}
}
