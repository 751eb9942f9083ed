/*
 * Handles OK on the parental-control activation dialog. It reads the password and confirmation
 * fields from the dialog view and checks them in order, showing an alert through
 * DialogHelper.showAlert at the first problem. On success it stores the password, turns on the app
 * whitelist, refreshes DeviceFlags, runs exitProcessor and shows a confirmation alert.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.widget.EditText;

import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.security.AppWhitelist;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.device.DeviceFlags;

class ParentalPasswordSaver extends TrackedClickListener<MauditActivity>{

    private final View view;
    /**
     * Runs after a successful save, and is also handed to every alert this listener shows.
     */
    private Runnable exitProcessor;

    ParentalPasswordSaver(MauditActivity activity,View view,Runnable exitProcessor) {
        super(activity);
        this.view = view;
        this.exitProcessor = exitProcessor;
    }

    @Override
    protected void handleClick(View v) {
    	// Does nothing at all, not even an alert, unless SettingsStore reports the device as
    	// activated.
    	if (!SettingsStore.get().isActivated())return;
        final String password = ((EditText)view.findViewById(R.id.parentalControlPwd)).getText().toString();
        final String confirmPassword = ((EditText)view.findViewById(R.id.parentalControlConfirmPwd)).getText().toString();
        String title = null;
        String message = null;
        // Checks run in a fixed order and stop at the first failure: empty password, then empty
        // confirmation, then length under four, then mismatch.
        if(JoinUtils.isEmpty(password)){
            title = "Error!";
            message = "Please enter password";
            DialogHelper.showAlert(activity, title, message, exitProcessor, true);
            return;
        }
        if(JoinUtils.isEmpty(confirmPassword)){
            title = "Error!";
            message = "Please confirm password";
            DialogHelper.showAlert(activity, title, message, exitProcessor, true);
            return;
        }
        
        // Length counts characters, not digits: "ab12" passes, while "123" fails here even when
        // both fields match.
        if(password.length()<4){
        	title="Error";
        	message="Password needs to be atleast 4 digits.";
            DialogHelper.showAlert(activity, title, message, exitProcessor, true);
        	return;
        }
        
        getLogger().error("Parental Control settings saved");
        SettingsStore settingsStore = SettingsStore.get();
        // For example, "1234" and "1243" pass the length check and end here with the mismatch
        // alert, and nothing is stored.
        if(!password.equals(confirmPassword)){
            title = "Error!";
            message = "Password and confirm password do not match, Please try again";
        } else {
            // On a match the password is stored, the whitelist is enabled and DeviceFlags
            // refreshes, all before exitProcessor runs and the confirmation alert appears.
            settingsStore.setParentalPassword(password);
            AppWhitelist.getInstance().setEnabled(true);
            DeviceFlags.refreshState();
            exitProcessor.run();
            title="";
            message="Your device has been set up under parental control";
        }
        // Shared by the mismatch and success branches; every alert from this listener passes true
        // as the error flag.
        DialogHelper.showAlert(activity, title, message, exitProcessor, true);

    }

}
