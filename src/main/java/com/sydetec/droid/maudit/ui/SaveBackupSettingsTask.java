/*
 * Saves the three backup choices from the backup settings dialog when OK is pressed. handleClick
 * finds the contacts, call history and SMS checkboxes in the dialog view and writes each state as
 * a boolean under the MobileHeal preference group.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;
import android.widget.CheckBox;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.util.Preferences;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SaveBackupSettingsTask extends TrackedClickListener<MauditActivity> {

    /**
     * The dialog's inflated view; the checkboxes are looked up in it by id.
     */
    private final View view;

    SaveBackupSettingsTask(MauditActivity activity, View view) {
        super(activity,ClickEvents.CLICK_SAVE_BACKUP_SETTINGS);
        this.view = view;
    }

    @Override
    protected void handleClick(View v) {
        try{
            CheckBox contact = (CheckBox)view.findViewById(R.id.backupContact);
            CheckBox callHistory = (CheckBox)view.findViewById(R.id.backupCallHistory);
            CheckBox smsHistory = (CheckBox)view.findViewById(R.id.backupSmsHistory);
            // The writes happen one after another; if one throws, the later ones are skipped and
            // the error goes to ErrorReporter.
            Preferences.getInstance().putBoolean("MobileHeal","backupContacts",contact.isChecked());
            Preferences.getInstance().putBoolean("MobileHeal","backupCalls",callHistory.isChecked());
            Preferences.getInstance().putBoolean("MobileHeal", "backupSms", smsHistory.isChecked());
        }catch(Throwable e){
            ErrorReporter.report(e);
        }
    }
}
