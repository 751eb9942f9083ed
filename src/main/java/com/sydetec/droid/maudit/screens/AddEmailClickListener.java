/*
 * Adds an SOS contact by e-mail from a dialog that has two option checkboxes. If some app can pick
 * a contact e-mail, the checkbox states are stored as pending options, the dialog closes and the
 * picker starts. Otherwise the dialog closes and a manual Add Email dialog opens, and its SAVE
 * button is handled by EmailSaveClick.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;

class AddEmailClickListener extends ContactActionBase {
	private final boolean addToSos;
	public AddEmailClickListener(MauditActivity activity, AlertDialog dialog, CheckBox firstBox, CheckBox secondBox, boolean addToSos){
		super(activity,ClickEvents.CLICK_ADD_CONTACT_EMAIL_SOS,dialog,firstBox,secondBox);
		this.addToSos = addToSos;
	}

	@Override
	protected void onAction(){
		// canResolve is asked about the same ACTION_PICK intent that is launched below, so the
		// picker branch depends on that intent having a handler.
		boolean hasEmailApp = ViewUtils.canResolve(activity,new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Email.CONTENT_URI));
		if(hasEmailApp){
			// The checkboxes go away with the dialog, and the pick result comes back to the
			// activity later, not to this listener. That is why their states are put into
			// SettingsStore first.
			SettingsStore.getSettings().setPendingFirstOption(firstOption.isChecked());
			SettingsStore.getSettings().setPendingSecondOption(secondOption.isChecked());
			Intent it = new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Email.CONTENT_URI);
			ViewUtils.dismiss(dialog);
			// 8: request code of the contact e-mail pick
			activity.startActivityForResult(it,8);
		}else{
			ViewUtils.dismiss(dialog);
			View v = ViewUtils.inflate(activity,R.layout.add_email_view);
			// On the manual path the checkboxes and addToSos go straight to EmailSaveClick instead
			// of through SettingsStore.
			new CustomAlertDialog(activity).setTitle("Add Email")
			.setView(v)
			.setPositiveButton("SAVE",new EmailSaveClick(activity,v,firstOption,secondOption,addToSos))
			.setNegativeButton("CANCEL",null)
			.show();
		}
	}
}
