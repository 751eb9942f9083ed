/*
 * Handles the cancel icon shown while a scan runs. It asks the ScanTask to cancel with
 * interruption, then reopens the anti-virus screen, which reloads its status and rebuilds the
 * menu.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.modules.scan.ScanTask;
import com.sydetec.droid.maudit.activity.MauditActivity;

class CancelScanClickListener extends TrackedClickListener<MauditActivity>{

	final ScanNowClickListener scanNow;
	final ScanTask scanTask;
	
	CancelScanClickListener(ScanNowClickListener scanNowClick,MauditActivity activity,ScanTask  scanTask){
		super(activity);
		this.scanNow = scanNowClick;
		this.scanTask = scanTask;
	}
	
	@Override
	protected void handleClick(View v){
		// Cancellation is requested before the screen is reopened.
		scanTask.cancel(true);
		ScreenRouter.AntiVirus.openWith(activity,null,null);
	}
	
	
}
