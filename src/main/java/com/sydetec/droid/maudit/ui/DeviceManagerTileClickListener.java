/*
 * Handles a click on the device manager tile: the base receives the CLICK_FREEGIFTSTILE event, and
 * the click then opens the DeviceManager menu entry.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.screens.MenuEntries;

public class DeviceManagerTileClickListener extends TrackedClickListener<MauditActivity> {
protected DeviceManagerTileClickListener(MauditActivity activity) {
    // The same event constant as AppZoneTileClickListener, so both tiles report one event.
    super(activity, ClickEvents.CLICK_FREEGIFTSTILE);
}
@Override
protected void handleClick(View v) {
    MenuEntries.DeviceManager.open(activity);
}
}
