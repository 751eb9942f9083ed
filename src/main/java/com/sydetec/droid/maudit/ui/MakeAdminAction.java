/*
 * First click in the device admin flow: it shows a dialog that names the app title from the screen
 * configuration, and its OK button passes the same admin on to ConfirmAdminAction.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.admin.DeviceAdmin;
import com.sydetec.core.tracking.events.ClickEvents;

public class MakeAdminAction extends DeviceAdminAction {
	
	public MakeAdminAction(MauditActivity context, DeviceAdmin deviceAdmin) {
		super(context, ClickEvents.CLICK_MAKEADMIN, deviceAdmin);
	}
	
	@Override
	public void onClick(View v) {
		// The title text is read twice, once for each place it appears in the message.
		String m = ScreenSection.Title.getText(activity) + " is not a Device Admin. Press OK to grant Admin rights to " + ScreenSection.Title.getText(activity) + ".";
		CustomAlertDialog builder = new CustomAlertDialog(activity);
        builder.setIcon(R.drawable.alert_circular_dark).setTitle("Device Admin Permission").setMessage(m).setPositiveButton("OK", new ConfirmAdminAction(activity, admin)).setNegativeButton("CANCEL", null).show();
	}
}
