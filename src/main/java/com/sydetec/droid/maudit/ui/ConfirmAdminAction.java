/*
 * Handles the confirm click of the device admin dialog: it either asks for the parental password
 * first or goes straight to the system request to add the app as device admin.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.admin.DeviceAdmin;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.core.tracking.events.ClickEvents;

public class ConfirmAdminAction extends DeviceAdminAction {
	
	public ConfirmAdminAction(MauditActivity context, DeviceAdmin deviceAdmin) {
		super(context, ClickEvents.CLICK_MAKEADMIN_CONFIRM, deviceAdmin);
	}
	
	@Override
	public void onClick(View v) {
		SettingsStore settings = SettingsStore.get();
		// The password prompt appears only when both parental control and the admin lock are on.
		if ( settings.isParentalControlEnabled() && settings.isAdminLockEnabled()) 
			showPasswordPrompt();
		else
			startAdminRequest(10);
	}
}
