/*
 * Handles the customer-info Cancel button: the click is recorded under the cancel event, and the
 * activity's back navigation then leaves the form.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class CancelCustomerInfoClick extends TrackedClickListener<MauditActivity> {
	CancelCustomerInfoClick(MauditActivity activity) {
		super(activity, ClickEvents.CLICK_CANCEL_CUSTOMER_INFO);
	}

	@Override
	protected void handleClick(View v) {
		activity.onBackPressed();
	}
}
