/*
 * Opens the SOS map when its tile is clicked, but first asks Google Play services whether they are
 * usable on the device.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.screens.MenuEntries;

public class SosMapTileClickListener extends TrackedClickListener<MauditActivity> {
protected SosMapTileClickListener(MauditActivity activity) {
    super(activity, ClickEvents.CLICK_SOSMAPTILE);
}
@Override
protected void handleClick(View v) {
	// the map needs Google Play services
	int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
	// Any result other than SUCCESS shows the Play services error dialog for that code instead of
	// the map; the dialog's result returns to the activity under request code 10.
	if ( errorCode != ConnectionResult.SUCCESS )
		GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 10).show();
	else
		MenuEntries.SosMap.open(activity);
}
}
