/*
 * Opens the About dialog through the shared DialogHelper when the click action executes; the
 * callback goes to ClickAction unchanged.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.ui.ClickAction;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.DialogHelper;

final class OpenAboutUsAction extends ClickAction {
  final MauditActivity activity;
  OpenAboutUsAction(Callback action, MauditActivity activity) {
    super(action);
    this.activity = activity;
  }
  @Override
  protected void execute() {
    DialogHelper.getInstance().showAbout(activity);
  }
}
