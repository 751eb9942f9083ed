/*
 * Handles the result of a license check started from ActivationKeyClickListener. If the key is
 * already registered with a user, it asks for confirmation. On OK it starts a forced renewal
 * through ForceRenewLicenseAction and passes itself as the result handler; otherwise it shows the
 * result's message as an error.
 */
package com.sydetec.droid.maudit.screens;

import android.app.AlertDialog;

import com.sydetec.droid.common.ui.ResultHandler;
import com.sydetec.droid.common.license.LicenseCheckResult;
import com.sydetec.droid.common.ui.ClickAction;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.device.DeviceFlags;

class LicenseCheckCallback extends ResultHandler<LicenseCheckResult> {
  final ActivationKeyClickListener screen;
  final AlertDialog dialog;
  final String message;
  final ClickAction onConfirm;

  LicenseCheckCallback(
      ActivationKeyClickListener screen,
      AlertDialog dialog,
      String message,
      ClickAction onConfirm) {
    super(screen.activity);
    this.screen = screen;
    this.dialog = dialog;
    this.message = message;
    this.onConfirm = onConfirm;
  }

  @Override
  public Void onResult(LicenseCheckResult result) {
    if (result.isRegisteredWithUser()) {
      // CANCEL only closes the dialog and starts no renewal.
      CustomAlertDialog builder =
          new CustomAlertDialog(screen.activity)
              .setTitle("Confirm")
              .setMessage(result.getMessage())
              .setPositiveButton(
                  "OK",
                  new ForceRenewLicenseAction(
                      (MauditActivity) screen.activity, dialog, message, onConfirm, this))
              .setNegativeButton("CANCEL", null);
      builder.show();
    } else {
      String errorMessage = result.message;
      DeviceFlags.showError((MauditActivity) screen.activity, errorMessage);
    }
    // Returns null on both paths, since the Void result carries no value.
    return null;
  }
}
