/*
 * Checks the partner registration form on a click. Only when both fields are non-empty and the
 * e-mail passes EmailValidator does it store them, activate AppEdition.Lava and run next; a failed
 * check shows a long toast and leaves the page as it is.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.EmailValidator;
import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.prefs.UserPrefs;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.AppEdition;

/**
 * Next of the partner registration page: checks the e-mail and phone, stores them as the user's
 * details, marks the partner registration done and runs the next step.
 */
class PartnerNextClickListener extends TrackedClickListener<MauditActivity> {
	private final AutoCompleteTextView mail;
	private final EditText phone;
	private final Runnable next;

	PartnerNextClickListener(MauditActivity activity, AutoCompleteTextView mail, EditText phone, Runnable next) {
		super(activity, ClickEvents.CLICK_REGISTERNEXT);
		this.mail = mail;
		this.phone = phone;
		this.next = next;
	}

	@Override
	protected void handleClick(View view) {
		// Both values are trimmed, so surrounding spaces are neither checked nor stored.
		String email = mail.getText().toString().trim();
		String phoneNo = phone.getText().toString().trim();
		// The empty check comes first, so a blank e-mail gets the required-fields message rather
		// than the invalid-e-mail one.
		if (StringUtils.isEmpty(email) || StringUtils.isEmpty(phoneNo)) {
			Toast.makeText(activity, "Please fill required fields", Toast.LENGTH_LONG).show();
		} else if (!EmailValidator.isValid(email)) {
			Toast.makeText(activity, "Please enter valid email id", Toast.LENGTH_LONG).show();
		} else {
			UserPrefs prefs = UserPrefs.getInstance();
			// clear() runs before the setters, so the e-mail and phone written next are not wiped
			// by it.
			prefs.clear();
			prefs.setEmail(email);
			prefs.setPhone(phoneNo);
			AppEdition.Lava.activate();
			next.run();
		}
	}
}
