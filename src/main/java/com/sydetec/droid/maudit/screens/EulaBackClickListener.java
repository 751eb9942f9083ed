/*
 * Back button of the terms-and-conditions page; a click just calls the activity's onBackPressed,
 * which is the same handling the device back key gets.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class EulaBackClickListener extends TrackedClickListener<MauditActivity> {
	final EulaScreen screen;
	EulaBackClickListener(EulaScreen screen, MauditActivity activity){
		super(activity);
		this.screen = screen;
	}
	@Override
	protected void onClicked(View v){
		activity.onBackPressed();
	}
}
