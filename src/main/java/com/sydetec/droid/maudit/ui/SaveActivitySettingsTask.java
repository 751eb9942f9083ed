/*
 * Saves the three activity-collection choices from the settings dialog when OK is pressed.
 * handleClick finds the location, call and SMS checkboxes in the dialog view by id and writes each
 * state to SettingsStore. When calls or SMS are enabled, it then asks for the related phone
 * permissions through PhoneEventReceiver.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.widget.CheckBox;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.events.PhoneEventReceiver;

class SaveActivitySettingsTask extends TrackedClickListener<MauditActivity> {

    /**
     * The dialog's inflated view, not the clicked button; the checkboxes are looked up in it.
     */
    private final View view;

    SaveActivitySettingsTask(MauditActivity activity, View view) {
        super(activity,ClickEvents.CLICK_SAVE_ACTIVITY_SETTINGS);
        this.view = view;
    }

    @Override
    protected void handleClick(View v) {
        try{
            CheckBox location = (CheckBox)view.findViewById(R.id.activityLocationHistory);
            CheckBox calls = (CheckBox)view.findViewById(R.id.activityCallHistory);
            CheckBox sms = (CheckBox)view.findViewById(R.id.activitySmsHistory);
            SettingsStore prefs = SettingsStore.get();
            prefs.setLocationActivityEnabled(location.isChecked());
            prefs.setCallActivityEnabled(calls.isChecked());
            prefs.setSmsActivityEnabled(sms.isChecked());
            // Permissions are requested only after all three settings are stored, and not at all
            // when both calls and SMS are off.
            if (calls.isChecked() || sms.isChecked())
                PhoneEventReceiver.askPermissions(activity);
        }catch(Throwable e){
            // Any throwable, including a failed lookup or cast, goes to ErrorReporter instead of
            // propagating out of the click handler.
            ErrorReporter.report(e);
        }
    }
}
