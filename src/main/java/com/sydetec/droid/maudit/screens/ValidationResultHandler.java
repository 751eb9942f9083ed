/*
 * Shows the outcome of a refused licence check. If the result says the key is registered with a
 * user, a Confirm dialog's OK runs the check again through ConfirmKeyClickListener with the same
 * registration, amount and key. Otherwise an Error! alert shows the result's message.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.db.model.Registration;
import com.sydetec.droid.common.license.LicenseCheckResult;
import com.sydetec.droid.common.ui.ResultHandler;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.util.DisplayUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ValidationResultHandler extends ResultHandler {
	private final Registration invoice;
	private final double parsedValue;
	private final String licenseKey;

	ValidationResultHandler(MauditActivity activity, Registration invoice, double parsedValue, String licenseKey){
		super(activity);
		this.invoice = invoice;
		this.parsedValue = parsedValue;
		this.licenseKey = licenseKey;
	}

	protected Void handleResult(LicenseCheckResult res){
		// the key is already registered to a user: ask before validating it again
		if(res.isRegisteredWithUser()){
			String confirmMsg = res.getConfirmMessage();
			new CustomAlertDialog(activity)
			.setTitle("Confirm")
			.setMessage(confirmMsg)
			.setPositiveButton("OK", new ConfirmKeyClickListener((MauditActivity)activity,invoice,parsedValue,licenseKey))
			.setNegativeButton("CANCEL", null)
			.show();
		}
		else {
			// For a refusal from KeyValidationTask this is the server's response text or its fixed
			// invalid-key text.
			String msg = res.message;
			DisplayUtils.showAlert(activity, "Error!", msg);
		}
		return null;
	}
    @Override
    protected Object handle(Object res){
        // The cast means only LicenseCheckResult objects may be passed in; the return value is
        // always null.
        return handleResult((LicenseCheckResult)res);
    }
}
