package com.sydetec.droid.maudit.layouts;

import com.sydetec.droid.maudit.screens.ScreenRouter;

/**
 * The licence pages' activate action: opens the licence key entry, where a key is checked with
 * the app's server before it is taken.
 */
class ActivateAction implements Runnable {
    private final LicenseLayout licenseLayout;

    ActivateAction(LicenseLayout licenseLayout) {
        this.licenseLayout = licenseLayout;
    }

    @Override
    public void run() {
        ScreenRouter.EnterLicenseKey.open(licenseLayout.activity);
    }
}
