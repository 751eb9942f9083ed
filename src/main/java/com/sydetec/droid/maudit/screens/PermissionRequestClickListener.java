package com.sydetec.droid.maudit.screens;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * OK of the app blocking permission notice: opens the system's usage access settings, where the
 * user grants the app the permission app blocking needs.
 */
class PermissionRequestClickListener extends TrackedClickListener<MauditActivity> {
	PermissionRequestClickListener(BlockingScreen screen, MauditActivity activity) {
		super(activity);
	}

	@Override
	protected void handleClick(View view) {
		activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
	}
}
