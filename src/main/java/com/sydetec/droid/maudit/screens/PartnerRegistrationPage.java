/*
 * Builds a partner registration page from the lava_registration layout. The page has an email
 * field that suggests the device's email accounts, a phone field prefilled from the telephony
 * service, a date field, and next and back buttons. The next button's listener gets the two input
 * fields and the activity's next-step runnable; the back button goes through the activity's back
 * handling.
 */
package com.sydetec.droid.maudit.screens;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;
import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.CurrencyFormat;
import com.sydetec.droid.util.ViewUtils;

class PartnerRegistrationPage extends PageScreen {
    PartnerRegistrationPage(Screen<MauditActivity> parentContext, String appName, Callback<TrackingContext> screenEvents) {
        super(parentContext, appName, false, screenEvents);
    }
    
    protected View createRegistrationView(final MauditActivity activity, Void model, Boolean flag){
        this.setUp(activity);
        // The runnable is built with true before the view exists and is handed to
        // PartnerNextClickListener.
        final Runnable appRunnable = activity.nextStepRunnable(true);
        View vw = ViewUtils.inflate(activity, R.layout.lava_registration);
        AutoCompleteTextView mail = (AutoCompleteTextView)vw.findViewById(R.id.lavaAutoCompleteTextEmail);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.label, ViewUtils.getEmailAccounts(activity));
        mail.setAdapter(adapter);
        
        TelephonyManager tmgr = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can return null, and nullToEmpty makes the phone field start blank in
        // that case.
        String phnNo = StringUtils.nullToEmpty(tmgr.getLine1Number());
        EditText phn = (EditText)vw.findViewById(R.id.lavaEditPhone);
        phn.setText(phnNo);
        
        Button btnNext = (Button)vw.findViewById(R.id.lavaWizardNext);
        btnNext.setOnClickListener(new PartnerNextClickListener(activity, mail, phn, appRunnable));
        
        Button btnBack = (Button)vw.findViewById(R.id.lavaWizardBack);
        btnBack.setOnClickListener(new BackClickListener(activity));
        LatoTextView age = (LatoTextView)vw.findViewById(R.id.lavaEditAge);
        // The age field starts with the current time in CurrencyFormat's date format;
        // AgeClickListener receives this page, the activity and the field.
        age.setText(CurrencyFormat.date().format(System.currentTimeMillis()));
        age.setOnClickListener(new AgeClickListener(this, activity, age));
        return vw;
    }
    
    @Override
    protected View onCreateView(Activity activity_, Object model, Boolean flag){
        final MauditActivity activity = (MauditActivity)activity_;
        // The model is cast to Void, so it must be null here; any other value throws
        // ClassCastException.
        return this.createRegistrationView(activity, (Void)model, flag);
    }
}
