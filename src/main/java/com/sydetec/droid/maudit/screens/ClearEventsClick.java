/*
 * Asks the user to confirm before clearing call or SMS events. Answering YES passes the same tab
 * host, flag and dialog to ConfirmClearEvents, which does the clear and the reload. Answering NO
 * only closes the prompt.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TabHost;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ClearEventsClick extends TrackedClickListener<MauditActivity> {
	private final TabHost tabHost;
	/**
	 * True selects the call-events wording and clear; false selects SMS events.
	 */
	private final boolean isCallEvents;
	private final AlertDialog dialog;

	ClearEventsClick(MauditActivity activity,TabHost tabHost, boolean isCallEvents, AlertDialog dialog) {
		super(activity,ClickEvents.CLICK_DELETE_COMMEVT);
		this.tabHost = tabHost;
		this.isCallEvents = isCallEvents;
		this.dialog = dialog;
	}
	@Override
	protected void handleClick(View v) {
		String message;
		if(isCallEvents) {
			message = "Are you sure you want to clear Call Events.";
		}else {
			message = "Are you sure you want to clear SMS Events.";
		}
		// This only builds the confirmation dialog; nothing is cleared until the YES button runs.
		CustomAlertDialog confirmAlert = new CustomAlertDialog(activity) ;
		confirmAlert.setTitle("Confirm")
		.setMessage(message)
		.setPositiveButton("YES", new ConfirmClearEvents(activity,tabHost,isCallEvents,dialog))
		.setNegativeButton("NO", null)
		.show();
	}
}
