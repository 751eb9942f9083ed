/*
 * Handles the Cancel button on the anti-virus loading dialog. It asks for the load task to be
 * cancelled with interruption, then opens the Home screen.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class CancelDialogClickListener extends TrackedClickListener<MauditActivity>{
	
	final AntiVirusScreen screen;
	final AntiVirusLoadTask  task;
	
	CancelDialogClickListener(AntiVirusScreen screen,MauditActivity mauditActivity,AntiVirusLoadTask task){
		super(mauditActivity);
		this.screen = screen;
		this.task = task;
	}
	
	@Override
	protected void handleClick(View view){
		// Cancellation is requested before Home opens.
		task.cancel(true);
		ScreenRouter.Home.openWith(activity,null,null);
	}

}
