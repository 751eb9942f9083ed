package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.widgets.CustomAlertDialog;

/**
 * Runs when the Update Now upload failed or was cancelled: the update is no longer in progress,
 * and the user is told which of the two it was.
 */
class UploadErrorAction implements Runnable {
    private final UpdateAction update;
    private final DeviceInfoUpload upload;

    UploadErrorAction(UpdateAction update, DeviceInfoUpload upload) {
        this.update = update;
        this.upload = upload;
    }

    @Override
    public void run() {
        update.updateInProgress = false;
        String message = upload.error != null
                ? "The upload failed. Please check your connection and try again."
                : "The upload was cancelled.";
        new CustomAlertDialog(update.activity)
                .setIcon(R.drawable.alert_triangle_dark)
                .setTitle("Update Now")
                .setMessage(message)
                .setPositiveButton("OK", null).show();
    }
}
