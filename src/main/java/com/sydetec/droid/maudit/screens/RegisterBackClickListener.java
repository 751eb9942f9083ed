package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.events.names.ClickActions;
import com.sydetec.droid.common.ui.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Cancel button of the registration form. It acts like the system back key and is tracked as
 * CLICK_REGISTERBACK.
 */
class RegisterBackClickListener extends TrackedClickListener<MauditActivity> {
	RegisterBackClickListener(MauditActivity router){
		super(router,ClickActions.CLICK_REGISTERBACK);
	}
	
	@Override
	protected void onClicked(View view){
		activity.onBackPressed();
	}
}
