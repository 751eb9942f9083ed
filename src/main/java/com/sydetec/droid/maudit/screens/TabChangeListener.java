/*
 * On each tab switch, it first gives every tab in the widget the unselected shade, then gives the
 * current tab the selected shade. Finally it asks EventTabs for the tab matching the id and shows
 * its events with the stored dialog and call/SMS flag.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.TabHost;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedSelectionListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.EventTabs;

class TabChangeListener extends TrackedSelectionListener<MauditActivity> {
	private final AlertDialog dialog;
	private final TabHost tabHost;
	private final boolean isCallEvents;

	TabChangeListener(MauditActivity activity,AlertDialog dialog,TabHost tabHost, boolean isCallEvents) {
		super(activity,ClickEvents.CLICK_PHNUSG_TABCHANGE );
		this.dialog = dialog;
		this.tabHost = tabHost;
		this.isCallEvents = isCallEvents;
	}
	
	@Override
	protected void onSelected(String tabId) {
		// All tabs are reset first so the previously selected tab loses its highlight before the
		// current tab is coloured.
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) { 
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#343434")); // unselected
		} 
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#4E4E4E")); // selected
		EventTabs.forTab(tabId).show(activity, dialog, isCallEvents);
	}


}
