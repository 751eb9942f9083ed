/*
 * Opens a usage screen when its tile is clicked: DeviceUsage when that feature flag is enabled,
 * otherwise PhoneUsage.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.maudit.screens.MenuEntries;

public class PhoneUsageTileClickListener extends TrackedClickListener<MauditActivity> {
protected PhoneUsageTileClickListener(MauditActivity activity) {
    super(activity, ClickEvents.CLICK_PHONEUSAGETILE);
}
@Override
protected void handleClick(View v) {
    // The flag is read at each click, so a change to it takes effect on the next click without a
    // new listener.
    if ( FeatureFlag.DeviceUsage.isEnabled() )
        MenuEntries.DeviceUsage.open(activity);
    else
        MenuEntries.PhoneUsage.open(activity);
}
}
