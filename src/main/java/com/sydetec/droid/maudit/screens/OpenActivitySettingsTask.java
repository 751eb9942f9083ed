/*
 * Runnable that opens the activity settings dialog for its activity through the shared
 * DialogHelper instance.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.DialogHelper;

final class OpenActivitySettingsTask implements Runnable {
  final MauditActivity activity;
  OpenActivitySettingsTask(MauditActivity activity){
    this.activity = activity;
  }
  @Override
  public void run() {
    DialogHelper.getInstance().showActivitySettings(activity);
  }
}
