/*
 * Cancel button of the registration page. The click is tagged with CLICK_REGISTERBACK and then
 * handled as a back press through onBackPressed.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class RegisterBackClickListener extends TrackedClickListener<MauditActivity> {
	RegisterBackClickListener(MauditActivity activity){
		super(activity,ClickEvents.CLICK_REGISTERBACK);
	}
	
	@Override
	protected void onClicked(View view){
		activity.onBackPressed();
	}
}
