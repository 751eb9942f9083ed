package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.AppHistoryManager;

/**
 * The trash button of the app history: after confirmation it deletes the stored history and shows
 * the (now empty) history screen again.
 */
class ClearHistoryClickListener extends TrackedClickListener<MauditActivity> {
	ClearHistoryClickListener(MauditActivity activity) {
		super(activity);
	}

	@Override
	protected void handleClick(View view) {
		new CustomAlertDialog(activity)
				.setIcon(R.drawable.alert_triangle_dark)
				.setTitle("Confirm")
				.setMessage("Are you sure you want to clear App History.")
				.setPositiveButton("YES", new TrackedClickListener<MauditActivity>(activity) {
					@Override
					protected void handleClick(View v) {
						AppHistoryManager.getInstance().clearHistory();
						activity.getCurrentScreen().show(activity, null, null);
					}
				})
				.setNegativeButton("NO", null)
				.show();
	}
}
