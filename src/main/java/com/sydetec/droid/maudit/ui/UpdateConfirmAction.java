package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * OK of the Update Now question: marks the update as in progress and starts the upload.
 */
class UpdateConfirmAction extends TrackedClickListener<MauditActivity> {
    private final UpdateAction update;

    UpdateConfirmAction(UpdateAction update) {
        super(update.activity);
        this.update = update;
    }

    @Override
    protected void handleClick(View v) {
        update.updateInProgress = true;
        update.uploadData();
    }
}
