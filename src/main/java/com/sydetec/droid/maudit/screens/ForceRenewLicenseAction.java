/*
 * Starts a license renewal when the user clicks OK in the confirmation that LicenseCheckCallback
 * shows. The dialog, message, success runnable and result handler are kept only so they can be
 * handed to a new ProgressTask on each click.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;
import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.ResultHandler;
import com.sydetec.droid.common.license.LicenseCheckResult;
import com.sydetec.droid.common.tasks.ProgressTask;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ForceRenewLicenseAction extends TrackedClickListener<MauditActivity> {
  private final AlertDialog dialog;
  private final String message;
  private final Runnable onSuccess;
  private final ResultHandler<LicenseCheckResult> callback;

  ForceRenewLicenseAction(
      MauditActivity activity,
      AlertDialog dialog,
      String message,
      Runnable onSuccess,
      ResultHandler<LicenseCheckResult> callback) {
    super(activity, ClickEvents.CLICK_FORCERENEWLICENSE);
    this.dialog = dialog;
    this.message = message;
    this.onSuccess = onSuccess;
    this.callback = callback;
  }

  @Override
  public void onClick(View t) {
    // Each click builds and starts a fresh ProgressTask with a null argument array, so repeated
    // clicks start separate tasks.
    new ProgressTask<>(activity, dialog, message, onSuccess, callback, true)
        .execute((Object[]) null);
  }
}
