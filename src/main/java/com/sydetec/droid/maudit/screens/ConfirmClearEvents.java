/*
 * Carries out the confirmed clear of call or SMS events for the given tab host, then redraws the
 * tabs, and records the click under the confirm event.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TabHost;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.EventTabs;

class ConfirmClearEvents extends TrackedClickListener<MauditActivity> {
	private final TabHost tabHost;
	private final boolean isCallEvents;
	private final AlertDialog dialog;

	ConfirmClearEvents(MauditActivity activity, TabHost tabHost, boolean isCallEvents, AlertDialog dialog) {
		super(activity,ClickEvents.CLICK_PHNUSG_COMMEVTCONFIRM);
		this.tabHost = tabHost;
		this.isCallEvents = isCallEvents;
		this.dialog = dialog;
	}
	
	@Override
	protected void handleClick(View v) {
		// The reload runs after the clear, so the tabs are rebuilt from the data as it stands once
		// clearing is done.
		EventTabs.clearEvents(tabHost, isCallEvents);
		EventTabs.reloadEvents(tabHost, activity, dialog, isCallEvents);
	}
}
