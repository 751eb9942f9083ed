/*
 * Click handler that registers or renews a product key. It reads the key from the productKeyInput
 * field inside the given view and rejects an empty key with a message. Otherwise it shows a
 * progress dialog and runs a ProgressTask that carries a LoadingTask and a LicenseKeyCallback.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.tasks.ProgressTask;
import com.sydetec.droid.common.widgets.LatoEditText;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.JoinUtils;

public class LicenseKeyAction extends TrackedClickListener<MauditActivity> {
	
	/**
	 * Not read in onClick; LicenseKeyCallback uses it to hide the keyboard.
	 */
	final LatoEditText keyInput;
	/**
	 * Picks the tracking event here, and in LicenseKeyCallback decides whether the activity
	 * refresh runs.
	 */
	final boolean renew;
	private final View view;
	
	public LicenseKeyAction(MauditActivity context, View view, LatoEditText keyInput, boolean renew) {
		super(context, renew ? ClickEvents.CLICK_RENEWLICENSE : ClickEvents.CLICK_REGISTERLICENSE);
		this.view = view;
		this.keyInput = keyInput;
		this.renew = renew;
	}
	
	@Override
	public void onClick(View v) {
		EditText productKeyInput = (EditText)view.findViewById(R.id.productKeyInput);
		String productKeyText = productKeyInput.getText().toString();
		if ( JoinUtils.isEmpty((productKeyText)) ) {
			DeviceFlags.showMessage(activity, "Please specify your product key");
		}
		else {
			AlertDialog loadingDialog = DisplayUtils.createProgressDialog(activity, "Validating Key. Please wait..", false);
			loadingDialog.show();
			LicenseKeyCallback licenseKeyCallback = new LicenseKeyCallback(this);
			LoadingTask loadingTask = new LoadingTask(this, loadingDialog, productKeyText, licenseKeyCallback);
			// The same dialog, key text and callback go to both LoadingTask and ProgressTask;
			// execute is called with a null argument array.
			new ProgressTask<MauditActivity>(activity, loadingDialog, productKeyText, licenseKeyCallback, loadingTask, false).execute((Void[])null);
		}
	}
}
