/*
 * Handles SAVE in the manual email-contact dialog. It reads a name and an email from the form and
 * rejects an empty or malformed email with a toast. Otherwise it stores the call and SMS checkbox
 * states, adds the contact through ActivityResultDispatcher, and opens the contacts screen chosen
 * by useFirstScreen.
 */
package com.sydetec.droid.maudit.screens;

import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.contacts.ActivityResultDispatcher;
import com.sydetec.droid.maudit.core.SettingsStore;

class EmailSaveClick extends TrackedClickListener<MauditActivity> {
	private final View formView;
	private final CheckBox callBox;
	private final CheckBox smsBox;
	private final boolean useFirstScreen;
	public EmailSaveClick(final MauditActivity activity, final View formView,final CheckBox callBox,final CheckBox smsBox, boolean useFirstScreen){
		super(activity, ClickEvents.CLICK_ADD_CONTACT_EMAILSAVE_SOS);
		this.formView = formView;
		this.callBox = callBox;
		this.smsBox = smsBox;
		this.useFirstScreen = useFirstScreen;
	}
	@Override
	public final void onClick(View v){
		// Concatenating with an empty string turns the field's Editable text into a String.
		String name = ""+((EditText)formView.findViewById(R.id.emailViewEnterName)).getText();
		String email = ""+((EditText)formView.findViewById(R.id.emailViewEnterEmail)).getText();
		// Checks stop at the first failure, with empty tested before format. A failing email
		// leaves the settings and the contact list untouched.
		if(JoinUtils.isEmpty(email))
    		Toast.makeText(activity, "Please enter email", Toast.LENGTH_LONG).show();					    		
		else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches())
    		Toast.makeText(activity, "Please enter a valid email", Toast.LENGTH_LONG).show();
		else {
			// An empty name falls back to the email text, so the contact still gets a display
			// name.
			name = (JoinUtils.isEmpty(name)) ? email : name;
			SettingsStore.getInstance().setCallEnabled(callBox.isChecked());
			SettingsStore.getInstance().setSmsEnabled(smsBox.isChecked());
			ActivityResultDispatcher.getInstance().addEmailContact(name, email);
			// True returns to the Contacts screen, and false returns to SosContacts.
			if(useFirstScreen)
				ScreenRouter.Contacts.open(activity);
			else
				ScreenRouter.SosContacts.open(activity);
		}
	}
}
