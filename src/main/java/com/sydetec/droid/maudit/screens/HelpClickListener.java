package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * The "?" button of a list screen: opens the app's help.
 */
class HelpClickListener extends TrackedClickListener<MauditActivity> {
	HelpClickListener(MauditActivity activity) {
		super(activity);
	}

	@Override
	protected void handleClick(View view) {
		ScreenRouter.Help.open(activity);
	}
}
