/*
 * Checks a licence key with the server in the background and acts on the reply. loadResult sends
 * the amount, registration, key and request key and parses the reply into a PropertyMap. On a
 * valid reply it activates the licence in SettingsStore, resets UserPrefs to the customer's
 * contact details, and saves the registration with its activation and expiry times. onTaskResult
 * then shows an error dialog if the task failed, opens the customer-info page on success, and
 * hands a refused key to deliverResult.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.widget.EditText;

import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.db.model.Registration;
import com.sydetec.core.util.PropertyMap;
import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.prefs.UserPrefs;
import com.sydetec.droid.common.tasks.ProgressTask;
import com.sydetec.droid.common.license.LicenseCheckResult;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.util.ViewUtils;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.maudit.server.ServerClient;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Calendar;

class KeyValidationTask extends ProgressTask {
	private final Registration registration;
	private final String licenseKey;
	private final double packValue;
	KeyValidationTask(MauditActivity context, Registration registration, double packValue, String licenseKey, AlertDialog progress,boolean flag){
		// ValidationResultHandler gets the same registration, amount and key, and its confirm
		// dialog reuses them for a second attempt.
		super(context,progress,licenseKey,null,new ValidationResultHandler(context,registration,packValue,licenseKey),flag);
        this.registration = registration;
        this.licenseKey   = licenseKey;
        this.packValue    = packValue;
	}
    @Override
    protected Object runInBackground(Object mparams[])
        throws IOException{
        return loadResult(mparams);
    }
    @Override
    protected void onTaskResult(LicenseCheckResult result){
        dismissProgress();
        if(failed){
            CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
            alertDialog.setTitle("Error").setMessage("There was an error. Please try again later").setPositiveButton("OK",null).setNegativeButton("Cancel",null).setCancelable(false);
            alertDialog.show();
        }else if(result.success){
            final MauditActivity myContext = (MauditActivity)activity;
            // The dealer-code field is looked up on the activity, so the keyboard it opened is
            // closed before the customer-info page is shown.
            EditText dealerCodeView = (EditText) myContext.findViewById(R.id.reddDealerCode);
            ViewUtils.hideKeyboard(activity,dealerCodeView);
            ScreenRouter.CustomerInfo.show(activity);
        } else {
            deliverResult(result);
        }
    }
    @Override
    protected void onResult(Object result){
        onTaskResult((LicenseCheckResult)result);
    }
    @Override
    protected LicenseCheckResult loadResult(Object mparams[])
        throws IOException{
        ServerClient sClient = ServerClient.getInstance();
        // The amount is sent as its double's text, so 1500.5 goes as "1500.5" and 1500 as
        // "1500.0".
        byte bytes[] = sClient.validateLicense("" + packValue,registration,licenseKey,this.requestKey,force);
        PropertyMap props = new PropertyMap();
        props.parse(bytes);
        LicenseCheckResult result = null;
        // parseBoolean is true only for "true" in any letter case and false for null, so every
        // other reply takes the refusal branch.
        if(Boolean.parseBoolean(props.get("valid"))){
            CustomerInfo customerInfo = registration.getCustomer();
            SettingsStore settings = SettingsStore.getSettings();
            settings.setLicenseActivated(true);
            settings.setRegistrationComplete(true);
            UserPrefs userPrefs = UserPrefs.getInstance();
            // Stored user data is cleared before the customer's e-mail and mobile number are
            // written.
            userPrefs.clear();
            userPrefs.setEmail(customerInfo.getEmail());
            userPrefs.setMobileNo(customerInfo.getMobileNo());
            userPrefs.setToken("");
            long activationTime = Long.parseLong(props.get("activationTime"));
            registration.setActivationTime(new Timestamp(activationTime));
            
            // the licence is valid up to the day before the server's expiration time
            long expirationTime = Long.parseLong(props.get("expirationTime"));
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(expirationTime);
            // For example, a server expiry on the first of a month is kept on the registration as
            // the last day of the month before. The settings keep the unshifted expirationTime.
            cal.add(Calendar.DAY_OF_MONTH,-1);
            
            registration.setExpirationTime(new Timestamp(cal.getTimeInMillis()));
            // The amount this task was built with is stored as the registration's invoice value.
            registration.setInvoiceValue(packValue);
            settings.setLicenseKey(licenseKey);
            settings.setExpirationTime(expirationTime);

            AppUsageRepository.getInstance().updateRegistration(registration);
            result = new LicenseCheckResult(true,"Valid Key");
        } else {
            String message = props.get("response");
            // If the server sends no message, the refusal uses a fixed text instead.
            if(StringUtils.isEmpty(message)){
                message = "Your License Key is not valid";
            }
            result = new LicenseCheckResult(false,message);
            
            String licRegWithUser = props.get("licRegWithUser");
            if(StringUtils.isNotEmpty(licRegWithUser)){
                // valueOf gives true only for "true" in any case, so any other non-empty value
                // marks the key as not registered with a user.
                boolean legRegWithUser = Boolean.valueOf(licRegWithUser);
                
                String confirmMsg  = props.get("confirmMsg");
                result.setRegisteredWithUser(legRegWithUser);
                result.setConfirmMessage(confirmMsg);
            }
        }
        return result;
    }
}
