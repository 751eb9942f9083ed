/*
 * Cancel control of the secure-space activation page; a click switches to the buy-now page through
 * ScreenRouter.BuyNow instead of going back.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class SecureSpaceCancelListener extends TrackedClickListener<MauditActivity> {
	final SecureSpaceScreen screen;
	SecureSpaceCancelListener(SecureSpaceScreen screen, MauditActivity activity){
		super(activity);
		this.screen = screen;
	}
	@Override
	protected void onClicked(View view){
		ScreenRouter.BuyNow.show(activity);
	}
}
