/*
 * Ends a text-entry step: it hides the keyboard for the field, opens the Home screen, then runs
 * the activity's reload.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.core.util.Callback;
import com.sydetec.droid.common.ui.ClickAction;
import com.sydetec.droid.common.widgets.LatoEditText;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.util.ViewUtils;

class SaveTextAction extends ClickAction {
  final ActivationKeyClickListener owner;
  final LatoEditText textField;
  SaveTextAction(ActivationKeyClickListener owner, Callback action, LatoEditText textField) {
    super(action);
    this.owner = owner;
    this.textField = textField;
  }

  @Override
  protected void execute() {
    ViewUtils.hideKeyboard(owner.activity, textField);
    // Home opens before the reload runs, the reverse of the order in BuyPageWebViewClient.
    MenuEntries.Home.open(owner.activity);
    ((MauditActivity) owner.activity).createReloadRunnable(false).run();
  }
}
