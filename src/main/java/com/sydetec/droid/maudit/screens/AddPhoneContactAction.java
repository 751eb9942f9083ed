/*
 * Adds a phone contact from a dialog that also holds call and SMS checkboxes. pickContact saves
 * both checkbox states to SettingsStore and closes the dialog. It then opens the system
 * phone-number picker when some app can handle it. Otherwise it shows a manual entry dialog whose
 * SAVE button is a PhoneSaveClick that carries the same checkboxes and useFirstScreen.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;

class AddPhoneContactAction extends ContactActionBase {
	private final boolean useFirstScreen;
	public AddPhoneContactAction(final MauditActivity activity,
			final AlertDialog dialog,final CheckBox callCheckBox,final CheckBox smsCheckBox, boolean useFirstScreen) {
		super(activity, ClickEvents.CLICK_ADD_CONTACT_PHONE_SOS, dialog, callCheckBox, smsCheckBox);
		this.useFirstScreen = useFirstScreen;
	}
	@Override
	protected void pickContact(){
		// Picks from phone-number rows, not whole contacts, so the result points at a single
		// number.
		Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		// The checkbox states are stored before either branch runs, so they are kept whether the
		// picker or the manual dialog is used.
		SettingsStore.getInstance().setCallEnabled(callBox.isChecked());
		SettingsStore.getInstance().setSmsEnabled(smsBox.isChecked());
		ViewUtils.dismiss(dialog);
		if(ViewUtils.canHandle(activity, contactIntent)){
			// The picked number comes back to the activity's onActivityResult under request code
			// 9.
			activity.startActivityForResult(contactIntent, 9);
		}
		else {
			ViewUtils.dismiss(dialog);
			// The email entry layout is reused: its label is changed to Phone and its input is
			// limited to digits, and PhoneSaveClick reads the same field IDs.
			final View addPhoneView = ViewUtils.inflate(activity, R.layout.add_email_view);
			((TextView)addPhoneView.findViewById(R.id.emailViewEmail)).setText("Phone");
			((EditText)addPhoneView.findViewById(R.id.emailViewEnterEmail)).setInputType(InputType.TYPE_CLASS_NUMBER);
			CustomAlertDialog addPhoneDialog = new CustomAlertDialog(activity)
				.setTitle("Add Phone")
				.setView(addPhoneView)				
				.setPositiveButton("SAVE", new PhoneSaveClick(activity,addPhoneView,callBox ,smsBox,useFirstScreen))
				.setNegativeButton("CANCEL", null);
			addPhoneDialog.show();
		}
	}	
}
