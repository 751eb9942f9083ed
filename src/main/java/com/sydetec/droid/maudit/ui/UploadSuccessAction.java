package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.CustomAlertDialog;

/**
 * Runs when the Update Now upload has ended well: the update is no longer in progress, and the
 * user is told.
 */
class UploadSuccessAction implements Runnable {
    private final UpdateAction update;

    /** The upload is the one that UploadErrorAction is given; success needs nothing from it. */
    UploadSuccessAction(UpdateAction update, PageScreen upload) {
        this.update = update;
    }

    @Override
    public void run() {
        update.updateInProgress = false;
        new CustomAlertDialog(update.activity)
                .setIcon(R.drawable.alert_circular_dark)
                .setTitle("Update Now")
                .setMessage("Your device information has been sent to the cloud.")
                .setPositiveButton("OK", null).show();
    }
}
