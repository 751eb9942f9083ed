/*
 * Checks the product key typed on the secure-space activation page. An empty field only brings up
 * a prompt. Otherwise a progress dialog opens and a ProgressTask runs on the key, together with a
 * SaveTextAction and a LicenseCheckCallback that share that dialog and the key field.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.common.tasks.ProgressTask;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.LatoEditText;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.ResourceIds;

class ActivationKeyClickListener extends TrackedClickListener<MauditActivity> {
	final SecureSpaceScreen screen;
	final LinearLayout layout;
	ActivationKeyClickListener(SecureSpaceScreen screen, MauditActivity activity, LinearLayout layout){
		super(activity);
		this.screen = screen;
		this.layout = layout;
	}

	@Override
	protected void onClicked(View view){
		// The key field is looked up inside the layout that SecureSpaceScreen passed in, under
		// ResourceIds.blockingIconRes, so the cast throws if that view is not a LatoEditText.
		LatoEditText licenceKeyView = (LatoEditText) layout.findViewById(ResourceIds.blockingIconRes);
		String licenseKey = licenceKeyView.getText().toString();
		if(StringUtils.isEmpty(licenseKey)) {
			DisplayUtils.showMessage(activity,"Please enter product key");
		}else{
			AlertDialog progress = DisplayUtils.showProgress(activity,"Validating.. Please wait",true);
			SaveTextAction saver = new SaveTextAction(this,null,licenceKeyView);
			LicenseCheckCallback checker = new LicenseCheckCallback(this,progress,licenseKey,saver);
			new ProgressTask<>(activity,progress,licenseKey,saver,checker, false)
			.execute((Object[]) null);
		}
	}
}
