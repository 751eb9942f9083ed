/*
 * Handles SAVE in the manual phone entry dialog built by AddPhoneContactAction. It reads a name
 * and a number from the reused email layout and rejects an empty number with a toast. Otherwise it
 * stores the call and SMS checkbox states, adds the contact through ActivityResultDispatcher, and
 * opens the contacts screen chosen by useFirstScreen.
 */
package com.sydetec.droid.maudit.screens;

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

class PhoneSaveClick extends TrackedClickListener<MauditActivity> {
	private final View formView;
	private final CheckBox callBox;
	private final CheckBox smsBox;
	private final boolean useFirstScreen;
	public PhoneSaveClick(final MauditActivity activity, final View formView, final CheckBox callBox, final CheckBox smsBox,final boolean useFirstScreen){
		super(activity, ClickEvents.CLICK_ADD_CONTACT_PHONE_SOS);
		this.formView = formView;
		this.callBox = callBox;
		this.smsBox = smsBox;
		this.useFirstScreen = useFirstScreen;
	}
	@Override
	public final void onClick(View v){
		String name = ""+((EditText)formView.findViewById(R.id.emailViewEnterName)).getText();
		// The number sits in the emailViewEnterEmail field because the dialog reuses the email
		// form.
		String phone = ""+((EditText)formView.findViewById(R.id.emailViewEnterEmail)).getText();
		// Only emptiness is checked here; the field's number input type is the sole format limit.
		if(JoinUtils.isEmpty(phone))
    		Toast.makeText(activity, "Please enter phone", Toast.LENGTH_LONG).show();	
		else {
			// An empty name falls back to the number itself.
			name = (JoinUtils.isEmpty(name)) ? phone : name;
			SettingsStore.getInstance().setCallEnabled(callBox.isChecked());
			SettingsStore.getInstance().setSmsEnabled(smsBox.isChecked());
			ActivityResultDispatcher.getInstance().addPhoneContact(name, phone);
			if(useFirstScreen)
				ScreenRouter.Contacts.open(activity);
			else
				ScreenRouter.SosContacts.open(activity);
		}
	}
}
