/*
 * Shows a dialog saying a feature is locked whenever its view is clicked, instead of opening that
 * feature. The BUY button gets the listener that the current edition's buy entry creates for this
 * activity; CANCEL has no listener of its own.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.AppEdition;

public class LockedFeatureClickListener extends TrackedClickListener<MauditActivity> {
private final String featureName;

protected LockedFeatureClickListener(MauditActivity activity, String featureName) {
    // No click event is handed to TrackedClickListener, unlike the tile listeners.
    super(activity, null);
    this.featureName = featureName;
}

private void showLockedDialog(final MauditActivity activity, String featureName){
    final CustomAlertDialog alert = new CustomAlertDialog(activity);
    // For a featureName of Backup the title reads "Backup locked"; a null name gives "null
    // locked".
    final String title = featureName+" locked";
    final String msg = "This feature has been disabled. Please buy license to unlock this feature.";
    alert
      .setIcon(R.drawable.alert_triangle_dark)
      .setTitle(title)
      .setMessage(msg)
      .setPositiveButton("BUY", AppEdition.getInstance().getBuyEntry().createListener(activity, null, false))
      .setNegativeButton("CANCEL", null)
      ;
    alert.show();
}

@Override
protected void handleClick(View v) {
    showLockedDialog(activity, featureName);
}
}
