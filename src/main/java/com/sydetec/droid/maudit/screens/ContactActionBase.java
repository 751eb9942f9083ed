package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * A button of the add-contact dialog (add phone, add e-mail). It keeps the dialog and its two
 * checkboxes (emergency contact, walk-with-me contact), so that the action can read their state
 * and close the dialog. A click runs onAction, which by default runs pickContact; a subclass
 * overrides one of the two.
 */
abstract class ContactActionBase extends TrackedClickListener<MauditActivity> {
	protected final AlertDialog dialog;
	/** The first checkbox; callBox is the same box. */
	protected final CheckBox firstOption;
	protected final CheckBox secondOption;
	protected final CheckBox callBox;
	protected final CheckBox smsBox;

	ContactActionBase(MauditActivity activity, Callback<TrackingContext> event, AlertDialog dialog,
			CheckBox firstOption, CheckBox secondOption) {
		super(activity, event);
		this.dialog = dialog;
		this.firstOption = firstOption;
		this.secondOption = secondOption;
		this.callBox = firstOption;
		this.smsBox = secondOption;
	}

	@Override
	protected void handleClick(View view) {
		onAction();
	}

	protected void onAction() {
		pickContact();
	}

	protected void pickContact() {
	}
}
