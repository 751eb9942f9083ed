package com.sydetec.droid.maudit.ui;

import android.view.View;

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
	// the map needs Google Play services; 0 means they are available
	int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
	if ( errorCode != 0 )
		GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 10).show();
	else
		MenuEntries.SosMap.open(activity);
}
}
