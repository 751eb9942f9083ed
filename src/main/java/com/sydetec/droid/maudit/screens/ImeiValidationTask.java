/*
 * Background task that sends the entered device identifier to the server. On success it stores the
 * identifier, records the returned policy number on the stored policy, marks the app registered,
 * clears the zip field, refreshes the activity and opens the portal home page. On failure it only
 * dismisses the progress dialog and shows an error alert. The dialog it receives is the progress
 * dialog shown by SaveCustomerInfoClick.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.widget.EditText;

import com.sydetec.core.model.policy.PolicyInfo;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.common.ui.TrackedAsyncTask;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

import java.io.IOException;

class ImeiValidationTask extends TrackedAsyncTask {
	private final String imei;
	private final AlertDialog dialog;

	ImeiValidationTask(MauditActivity activity, String imei, AlertDialog dialog) {
		super(activity, null, null);
		this.imei = imei;
		this.dialog = dialog;
	}

	@Override
	protected Object runInBackground(Object[] params) throws IOException {
		// Runs off the UI thread; the server's reply string is later treated as the policy number.
		return fetchRemoteImei(params);
	}

	@Override
	protected void onTaskResult(Object result) {
		onResult((String) result);
	}

	protected void onResult(String policyNumber) {
		ViewUtils.dismiss(dialog);
		// If the inherited failed flag is set, nothing is stored and the user is told to try again
		// later.
		if(failed) {
			CustomAlertDialog confirmAlert = new CustomAlertDialog(activity) ;
			confirmAlert.setTitle("Error")
			  .setMessage("There was an error. Please try again later")
			  .setPositiveButton("OK",null)
			  .setNegativeButton("Cancel", null)
			  .setCancelable(false);
			confirmAlert.show();
			return;
		}
		SettingsStore.getInstance().setImei(imei);
		PolicyInfo policyInfo = new PolicyInfo();
		policyInfo = (PolicyInfo) AppUsageRepository.getInstance().load(new ModelRequest<PolicyInfo>(policyInfo, null, null));
		policyInfo.setPolicyNumber(policyNumber);
		AppUsageRepository.getInstance().save(policyInfo);
		SettingsStore.getInstance().setRegistered(true);
		ViewUtils.clearField(activity, (EditText) ((MauditActivity) activity).findViewById(R.id.reddCustomerZipCode));
		((MauditActivity) activity).createRefresh(false).run();
		ScreenRouter.PortalHome.open(activity);
	}

	protected String fetchRemoteImei(Object...os) throws IOException {
		return ServerClient.getInstance().fetchImei(imei);
	}
}
