/*
 * Runs after a key has been handled: it hides the keyboard, refreshes the activity only for a new
 * registration rather than a renewal, and opens the home menu entry.
 */
package com.sydetec.droid.maudit.ui;

import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.screens.MenuEntries;
import com.sydetec.droid.util.ViewUtils;

class LicenseKeyCallback implements Runnable {
	
	final LicenseKeyAction owner;
	
	LicenseKeyCallback(LicenseKeyAction owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() { 
		ViewUtils.hideKeyboard(owner.activity, owner.keyInput); 
		if ( !owner.renew )
			((MauditActivity)owner.activity).createRefreshRunnable(true).run(); 
		MenuEntries.Home.open(owner.activity);
	}
}
