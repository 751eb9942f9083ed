/*
 * OK handler of the confirmation that appears when a key is already registered with a user. It
 * opens a Loading progress dialog and runs KeyValidationTask again for the same registration,
 * amount and key. Its last argument is true here, while the first attempt from
 * RegistrationAcceptClickListener passes false.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;

import com.sydetec.core.db.model.Registration;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ConfirmKeyClickListener extends TrackedClickListener<MauditActivity> {
	private final Registration invoice;
	private final double packValue;
	private final String licenseKey;

	ConfirmKeyClickListener(MauditActivity activity, Registration invoice, double packValue, String licenseKey){
		super(activity);
		this.invoice = invoice;
		this.packValue = packValue;
		this.licenseKey = licenseKey;
	}

	@Override
	protected void onClicked(View view){
		AlertDialog progress = DisplayUtils.showProgress(activity,"Loading ...",true);
		new KeyValidationTask(activity,invoice,packValue,licenseKey,progress,true)
		.execute((Object[]) null);
	}
}
