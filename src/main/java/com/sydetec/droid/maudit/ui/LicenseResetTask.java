/*
 * Resets the stored license in the background. Given an expiry time, it writes that expiry and a
 * fixed key to SettingsStore and clears the active, activated and verified flags. It then records
 * a usage entry and opens the home screen. runInBackground is the entry point and casts its single
 * parameter to Long before calling resetLicense.
 */
package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.common.actions.BackgroundTask;
import com.sydetec.droid.util.ViewHelper;
import com.sydetec.droid.maudit.usage.UsageTracker;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.screens.ScreenRouter;

class LicenseResetTask extends BackgroundTask {

    LicenseResetTask(MauditActivity activity){
        super(activity);
    }
    
    /**
     * Always returns null; the Void return type carries no result.
     */
    final protected Void resetLicense(Long expTime){
        SettingsStore settingsStore = SettingsStore.get();
        settingsStore.setLicenseExpiry(expTime.longValue());
        settingsStore.setLicenseKey("TMP-LICENSE");
        settingsStore.setLicenseActive(false);
        settingsStore.setActivated(false);
        settingsStore.setLicenseVerified(false);
        
        ViewHelper ignoreViewHelper = new ViewHelper();
        UsageTracker.getInstance().record(ignoreViewHelper);
        
        // The two nulls are cast so the compiler can pick the intended overload of open.
        ScreenRouter.Home.open(activity, (Object) null, (Boolean) null);
        
        return null;
    }

    @Override
    protected Object runInBackground(Object params) {
        // The parameter must be a Long: a null reaches expTime.longValue() and throws there, and
        // any other type fails at the cast.
        return resetLicense((Long)params);
    }

}
