package com.sydetec.droid.maudit.layouts;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.screens.ScreenRouter;

/**
 * The licence pages' purchase action. A purchase is billed to the e-mail of the device's account
 * (LicenseLayout.getBillingEmail): with one, the buy page opens; without, the user is asked to add
 * an e-mail account first, in the system's add-account screen.
 */
class AddEmailClickListener implements Runnable {
    private final LicenseLayout licenseLayout;

    AddEmailClickListener(LicenseLayout licenseLayout) {
        this.licenseLayout = licenseLayout;
    }

    @Override
    public void run() {
        if (licenseLayout.getBillingEmail() != null) {
            ScreenRouter.BuyNow.open(licenseLayout.activity);
            return;
        }
        new CustomAlertDialog(licenseLayout.activity)
                .setIcon(R.drawable.alert_triangle_dark)
                .setTitle("Add an e-mail account")
                .setMessage("A purchase is billed to the e-mail account of this device. Please add one first.")
                .setPositiveButton("ADD ACCOUNT", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        licenseLayout.activity.startActivity(new Intent(Settings.ACTION_ADD_ACCOUNT));
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }
}
