/*
 * On each tab change, paints every tab indicator the dark background, then the current one a
 * lighter grey, and has the AppTabs entry for the tab id load its content with the activity and
 * the shared dialog.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TabHost;

import com.sydetec.droid.common.ui.TrackedSelectionListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.AppTabs;

/**
 * Tab change of the apps and permissions screen: repaints the tab strip and loads the chosen tab.
 */
class AppPermissionsTabChangeListener extends TrackedSelectionListener<MauditActivity> {
	private final TabHost tabHost;
	private final AlertDialog dialog;

	AppPermissionsTabChangeListener(MauditActivity activity, TabHost tabHost, AlertDialog dialog) {
		super(activity, null);
		this.tabHost = tabHost;
		this.dialog = dialog;
	}

	@Override
	protected void onSelected(String tabId) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#343434"));
		}
		// The loop above resets all indicators first, so only the current tab stays highlighted
		// after a switch.
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#4E4E4E"));
		AppTabs.forTab(tabId).load(activity, dialog);
	}
}
