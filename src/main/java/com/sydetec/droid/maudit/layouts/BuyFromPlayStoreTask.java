/*
 * Clears the stored license flag using the application context. It then builds a BillingCallback
 * around this task and passes it to the buy-from-Play-Store click tracker.
 */
package com.sydetec.droid.maudit.layouts;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.SafeRunnable;
import com.sydetec.droid.maudit.core.SettingsStore;

class BuyFromPlayStoreTask extends SafeRunnable {
    /**
     * Gives this task the activity whose application context is used for the license flag.
     */
    final LicenseLayout licenseLayout;
    BuyFromPlayStoreTask(LicenseLayout licenseLayout) {
        this.licenseLayout = licenseLayout;
    }

    @Override
    protected void runTask() {
        // Done before the tracker call, so the flag is already false when the callback is handed
        // over.
        SettingsStore.setLicenseFlag(licenseLayout.activity.getApplicationContext(), false);
        BillingCallback callback = new BillingCallback(this);
        ClickEvents.CLICK_BUYFROMPLAYSTORE.tracker.track(callback, null);
    }
}
