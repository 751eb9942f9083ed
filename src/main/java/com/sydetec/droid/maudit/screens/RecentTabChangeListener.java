/*
 * Handles a tab change in a tab host shown inside a dialog. Each selection repaints every tab
 * indicator in the dark colour, highlights the current tab, then loads the chosen tab into the
 * dialog as of the current time, using the loader HistoryTabs returns for the tab id.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TabHost;

import com.sydetec.droid.common.ui.TrackedSelectionListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.HistoryTabs;

import java.util.Calendar;

/**
 * Tab change of the app usage screen (recent, unused): repaints the tab strip and loads the chosen
 * tab as of now.
 */
class RecentTabChangeListener extends TrackedSelectionListener<MauditActivity> {
	private final AlertDialog dialog;
	private final TabHost tabHost;

	RecentTabChangeListener(MauditActivity activity, AlertDialog dialog, TabHost tabHost) {
		super(activity, null);
		this.dialog = dialog;
		this.tabHost = tabHost;
	}

	@Override
	protected void onSelected(String tabId) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#343434"));
		}
		// This runs after the loop so that the highlight overrides the reset given to every tab,
		// the current one included.
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#4E4E4E"));
		HistoryTabs.forTab(tabId).load(activity, dialog, Calendar.getInstance());
	}
}
