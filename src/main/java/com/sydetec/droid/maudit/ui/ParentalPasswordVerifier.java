/*
 * Handles OK on the parental-password prompt. It reads the single password field from the dialog
 * view and compares it with the password stored in SettingsStore. A match runs exitProcessor,
 * while an empty or wrong entry shows an alert through DialogHelper.showAlert.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.widget.EditText;

import com.sydetec.core.util.JoinUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;

class ParentalPasswordVerifier extends TrackedClickListener<MauditActivity>{

    private final View view;
    private Runnable exitProcessor;

    ParentalPasswordVerifier(MauditActivity activity,View view,Runnable exitProcessor) {
        super(activity);
        this.view = view;
        this.exitProcessor = exitProcessor;
    }

    @Override
    protected void handleClick(View v) {
        final String password = ((EditText)view.findViewById(R.id.parentalControlPwd)).getText().toString();
        String title = null;
        String message = null;
        // An empty field shows an alert and never reaches the stored password.
        if(JoinUtils.isEmpty(password)){
            title = "Error!";
            message = "Please enter password";
            DialogHelper.showAlert(activity, title, message, exitProcessor, false);
        }else{
            SettingsStore settingsStore = SettingsStore.get();
            String localPassword = settingsStore.getParentalPassword();
            // Success runs exitProcessor directly with no alert. Each failure shows an alert with
            // the error flag set to false, where ParentalPasswordSaver passes true.
            if(localPassword.equals(password)){
                exitProcessor.run();
            }else{
                title = "Error!";
                message = "Incorrect password, Please try again";
                DialogHelper.showAlert(activity, title, message, exitProcessor, false);
            }
        }

    }

}
