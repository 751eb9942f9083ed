/*
 * Chooses the next step from the stored account and usage-tracking settings. With no linked
 * account it shows a "Registering" progress dialog and starts a RegistrationTask with the
 * after-registration action. With a linked account and active tracking it opens the edition's
 * start section. Otherwise it refreshes the current screen where that applies and then runs the
 * activity's refresh action.
 */
package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;

import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.AppEdition;
import com.sydetec.droid.maudit.core.RegistrationTask;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.screens.MenuEntries;
import com.sydetec.droid.maudit.screens.SosMapView;
import com.sydetec.droid.util.DisplayUtils;

public class RegistrationGuardAction extends TrackedRunnable<MauditActivity> {

    public RegistrationGuardAction(MauditActivity activity) {
        super(activity);
    }

    /**
     * True only when the settings store is active and usage tracking is enabled in settings.
     */
    private boolean isRegistered() {
        return SettingsStore.getInstance().isActive() && SettingsStore.getSettings().isUsageTrackingEnabled();
    }

    @Override
    protected void run() {
        // All three actions are fetched up front, but each branch runs at most one of them.
        // skipUserRegistration is used only inside the after-registration action.
        Runnable forceUserRegistration = activity.getRefreshAction();
        Runnable skipUserRegistration = activity.getSyncAction(true);
        Runnable registrationCompleteAction = activity.getAfterRegistrationAction(skipUserRegistration);
        if( SettingsStore.getSettings().isAccountLinked() ) {
            if ( isRegistered() ) {
                AppEdition.getInstance().getStartSection().show(activity);
            } else {
                if(activity.getCurrentScreen() != null) {
                    // Home, AntiTheft and RedHome are reopened with null arguments. SosMap only
                    // refreshes its map helper when one exists, and any other screen is left
                    // alone.
                    if(activity.getCurrentScreen() == MenuEntries.Home || activity.getCurrentScreen() == MenuEntries.AntiTheft|| activity.getCurrentScreen() == MenuEntries.RedHome) {
                        activity.getCurrentScreen().open(activity, null, null);
                    }else if(activity.getCurrentScreen() == MenuEntries.SosMap) {
                        // The cast assumes the SosMap entry is a SosMapView.
                        if(((SosMapView) activity.getCurrentScreen()).getMapHelper() != null) {
                            ((SosMapView) activity.getCurrentScreen()).getMapHelper().refresh();
                        }
                    }
                }
                // Runs whether or not there was a current screen to refresh.
                forceUserRegistration.run();
            }
        } else {
            AlertDialog dialog = DisplayUtils.showProgress(activity, "Registering. Please wait..", false);
            new RegistrationTask(activity, registrationCompleteAction, dialog).execute();
        }
    }
}
