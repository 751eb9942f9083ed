/*
 * Runs when the Refresh header is clicked: if the SOS map has a location, it refreshes the
 * fragment with that location; otherwise it shows the location-disabled prompt.
 */
package com.sydetec.droid.maudit.ui;

import android.location.Location;

import com.sydetec.droid.common.screens.ActivityTask;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.screens.SosMapView;
import com.sydetec.droid.util.LocationPrompts;

class RefreshLocationTask extends ActivityTask<MauditActivity> {
	
	private final RefreshFragment fragment;
	
	RefreshLocationTask(MauditActivity activity, RefreshFragment fragment) {
		super(activity);
		this.fragment = fragment;
	}
	
	@Override
	protected void onRun() {
		// The current screen is cast to SosMapView, so this works only while that screen is shown.
		if( ((SosMapView)activity.getCurrentScreen()).getMap().isLocationAvailable() ) {
			Location location = ((SosMapView)activity.getCurrentScreen()).getMap().getLocation();
			// Passes clearCache true, unlike the location callback in SosMapSectionProvider, which
			// passes false.
			fragment.refreshLocation(location, true);
		}
		else {
			LocationPrompts.showLocationDisabled(activity);
		}
	}
}
