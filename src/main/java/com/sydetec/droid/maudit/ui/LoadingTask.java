package com.sydetec.droid.maudit.ui;

import android.app.AlertDialog;
import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.license.LicenseCheckResult;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.tasks.ProgressTask;
import com.sydetec.droid.common.ui.ResultHandler;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;

/**
 * Handles a licence key check of the key entry (LicenseKeyAction) that did not succeed. A key that
 * is registered to another user is checked again, forced onto this device, once the user confirms
 * the server's question; any other refusal shows the server's message.
 */
class LoadingTask extends ResultHandler<LicenseCheckResult> {
    private final MauditActivity activity;
    private final AlertDialog dialog;
    private final String key;
    private final LicenseKeyCallback onSuccess;

    LoadingTask(LicenseKeyAction owner, AlertDialog dialog, String key, LicenseKeyCallback onSuccess) {
        super(owner.activity);
        this.activity = owner.activity;
        this.dialog = dialog;
        this.key = key;
        this.onSuccess = onSuccess;
    }

    @Override
    public Object onResult(LicenseCheckResult result) {
        if (result.isRegisteredWithUser()) {
            new CustomAlertDialog(activity)
                    .setTitle("Confirm")
                    .setMessage(result.getConfirmMessage())
                    .setPositiveButton("OK", new TrackedClickListener<MauditActivity>(activity, ClickEvents.CLICK_FORCERENEWLICENSE) {
                        @Override
                        protected void handleClick(View v) {
                            dialog.show();
                            new ProgressTask<MauditActivity>(activity, dialog, key, onSuccess, LoadingTask.this, true)
                                    .execute((Object[]) null);
                        }
                    })
                    .setNegativeButton("CANCEL", null)
                    .show();
        } else {
            DeviceFlags.showError(activity, result.getMessage());
        }
        return null;
    }
}
