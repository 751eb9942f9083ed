package com.sydetec.droid.maudit.screens;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.admin.DeviceAdmin;

/**
 * Clears the system next-alarm text where the app may write system settings, removes the password
 * and returns to Home.
 */
class DisablePasswordClickListener extends TrackedClickListener<MauditActivity> {
	
	private final DeviceAdmin helper;
	
	DisablePasswordClickListener(MauditActivity activity,DeviceAdmin helper){
		super(activity,ClickEvents.CLICK_ANTI_THEFT_DISABLE_PASSWORD);
		this.helper = helper ; 
	}
	
	@Override
	protected void handleClick(View v){
		// Runs before disablePassword. Writing Settings.System values needs the WRITE_SETTINGS
		// permission, which Android 6 and later grant only through the system settings screen.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity))
			Settings.System.putString(activity.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED,"");
		helper.disablePassword();
		ScreenRouter.Home.open(activity);
	}

}
