/*
 * Next button of the terms-and-conditions page; a click opens the registration page through
 * ScreenRouter.Registration, and nothing is checked or stored first.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class EulaNextClickListener extends TrackedClickListener<MauditActivity> {
	final EulaScreen screen;
	EulaNextClickListener(EulaScreen screen, MauditActivity activity){
		super(activity);
		this.screen = screen;
	}
	
	@Override
    protected void onClicked(View v){
		ScreenRouter.Registration.show(activity);
	}
}
