/*
 * Runnable that opens the backup settings dialog for its activity through the shared DialogHelper;
 * InfoPage runs it for position 1.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.DialogHelper;

final class OpenBackupSettingsTask implements Runnable {
  final MauditActivity activity;

  OpenBackupSettingsTask(MauditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    DialogHelper.getInstance().showBackupSettings(this.activity);
  }
}
