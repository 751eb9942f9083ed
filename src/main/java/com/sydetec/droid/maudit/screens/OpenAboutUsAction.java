package com.sydetec.droid.maudit.screens;

import com.sydetec.core.util.Action;
import com.sydetec.droid.common.ui.ClickAction;
import com.sydetec.droid.maudit.app.MauditActivity;
import com.sydetec.droid.maudit.ui.DialogHelper;

final class OpenAboutUsAction extends ClickAction {
  final MauditActivity activity;
  OpenAboutUsAction(Action action, MauditActivity activity) {
    super(action);
    this.activity = activity;
  }
  @Override
  protected void execute() {
    DialogHelper.getInstance().showAbout(activity);
  }
}
