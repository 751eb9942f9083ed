package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * The "?" button of the whitelist screen: says what the whitelist is and how to take an app off
 * it.
 */
class WhitelistHelpClickListener extends TrackedClickListener<MauditActivity> {
	WhitelistHelpClickListener(MauditActivity activity) {
		super(activity);
	}

	@Override
	protected void handleClick(View view) {
		new CustomAlertDialog(activity)
				.setIcon(R.drawable.question_64)
				.setTitle("Whitelist")
				.setMessage("Whitelisted applications have been marked as safe and are not scanned for potentially unsafe behaviour. Tap an application to remove it from the whitelist.")
				.setPositiveButton("OK", null)
				.show();
	}
}
