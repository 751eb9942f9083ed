/*
 * Handles the trash-can click on the blocked-events page: it records the click event through
 * TrackedClickListener and asks for confirmation before anything is deleted.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;

class ClearBlockedHistoryAction extends TrackedClickListener<MauditActivity> {
  ClearBlockedHistoryAction(MauditActivity activity) {
    super(activity, ClickEvents.CLICK_DELETEBLOCKEDHISTORY);
  }

  @Override
  public void onClick(View t) {
    // NO just closes the dialog; only YES reaches ConfirmClearBlockedAction.
    CustomAlertDialog builder =
        new CustomAlertDialog(activity)
            .setTitle("Confirm")
            .setMessage("Are you sure you want to clear Blocked Events.")
            .setPositiveButton("YES", new ConfirmClearBlockedAction(activity))
            .setNegativeButton("NO", null);
    builder.show();
  }
}
