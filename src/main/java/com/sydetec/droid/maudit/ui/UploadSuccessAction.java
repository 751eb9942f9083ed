package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.maudit.screens.ScreenRouter;
import com.sydetec.droid.maudit.stats.HealSummary;

/**
 * Runs when the Update Now upload has ended well: the update is no longer in progress, the
 * anti-virus signatures that it retrieves (all editions but the SOS ones, as its question says)
 * count as updated now, the anti-virus screen shows that if it is on, and the user is told.
 */
class UploadSuccessAction implements Runnable {
    private final UpdateAction update;

    /** The upload is the one that UploadErrorAction is given; success needs nothing from it. */
    UploadSuccessAction(UpdateAction update, DeviceInfoUpload upload) {
        this.update = update;
    }

    @Override
    public void run() {
        update.updateInProgress = false;
        if (!FeatureFlag.Sos.isEnabled())
            HealSummary.getInstance().setVirusDefinitionsUpdatedOn(System.currentTimeMillis());
        if (update.activity.getCurrentScreen() == ScreenRouter.AntiVirus)
            ScreenRouter.AntiVirus.openWith(update.activity, null, null);
        new CustomAlertDialog(update.activity)
                .setIcon(R.drawable.alert_circular_dark)
                .setTitle("Update Now")
                .setMessage("Your device information has been sent to the cloud.")
                .setPositiveButton("OK", null).show();
    }
}
