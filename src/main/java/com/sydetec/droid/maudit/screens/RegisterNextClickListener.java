/*
 * Handles the REGISTER button of the email wizard page. It reads the entered and confirmed email
 * from the activity's views and shows a toast asking again when the first is empty or the two
 * differ. Otherwise it saves email, phone and name into UserPrefs, activates the Lava edition and
 * runs the activity's next step.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.prefs.UserPrefs;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.AppEdition;

class RegisterNextClickListener extends TrackedClickListener<MauditActivity> {
    RegisterNextClickListener(MauditActivity activity) {
        super(activity, ClickEvents.CLICK_REGISTERNEXT);
    }
    
    @Override
    protected void handleClick(View view) {
        EditText enterEmail = (EditText)activity.findViewById(R.id.enterEmailInput);
        String enterEmailText = enterEmail.getText().toString();
        EditText confirmEmail = (EditText)activity.findViewById(R.id.confirmEmailInput);
        String confirmEmailText = confirmEmail.getText().toString();
        // The comparison is exact and case-sensitive. An empty email is asked for again.
        if(enterEmailText.isEmpty()){
            Toast.makeText(activity, "Please enter email-id", Toast.LENGTH_LONG).show();
        } else if(!enterEmailText.equals(confirmEmailText)){
            Toast.makeText(activity, "Entered email-ids don't match", Toast.LENGTH_LONG).show();
        } else {
            // Name and phone are saved as typed, with no check, so either may be empty.
            EditText nameNumberName = (EditText)activity.findViewById(R.id.nameNumberNameInput);
            String nameNumberNameText = nameNumberName.getText().toString();
            EditText nameNumberPhone = (EditText)activity.findViewById(R.id.nameNumberPhoneInput);
            String nameNumberPhoneText = nameNumberPhone.getText().toString();
            
            UserPrefs pfs = UserPrefs.getInstance();
            // clear runs first, so the three setters write into emptied preferences.
            pfs.clear();
            pfs.setEmail(enterEmailText);
            pfs.setPhone(nameNumberPhoneText);
            pfs.setName(nameNumberNameText);
            AppEdition.Lava.activate();
            // The next step is built with false here, where PartnerRegistrationPage passes true.
            activity.nextStepRunnable(false).run();
            
        }
    }
}
