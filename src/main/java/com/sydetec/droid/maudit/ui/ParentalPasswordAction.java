/*
 * OK button of the parental password prompt: it compares the typed text with the stored parental
 * password. On a match it turns the admin lock off and starts the device admin request; otherwise
 * it shows the error dialog.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.widget.EditText;

import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.admin.DeviceAdmin;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.core.tracking.events.ClickEvents;

class ParentalPasswordAction extends DeviceAdminAction {
	
	private final EditText passwordField;
	
	ParentalPasswordAction(MauditActivity context, DeviceAdmin admin, EditText passwordField) {
		super(context, ClickEvents.CLICK_MAKEADMIN_PARENTAL_PWD, admin);
		this.passwordField = passwordField;
	}
	
	@Override
	public void onClick(View v) {
		if( passwordField.getText().toString().equals(SettingsStore.get().getParentalPassword()) ) {
			// With the lock off, later clicks on ConfirmAdminAction skip the password prompt.
			SettingsStore.get().setAdminLockEnabled(false);
			startAdminRequest(10);
		}
		else showWrongPasswordError();
	}
}
