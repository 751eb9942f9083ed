package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.UpdateAction;

/**
 * UPDATE DEFINITIONS of the anti-virus screen: runs the app's update (which also fetches the virus
 * signatures). It does not use the clicked view, so it may be run with none.
 */
class UpdateDefinitionsClickListener extends TrackedClickListener<MauditActivity> {
	UpdateDefinitionsClickListener(MauditActivity activity) {
		super(activity, ClickEvents.CLICK_UPDATENOW);
	}

	@Override
	protected void handleClick(View view) {
		new UpdateAction(activity).run();
	}
}
