/*
 * Opens the PrivacyAdvisor menu entry with the inherited activity when its tile is clicked;
 * CLICK_PRIVACYADVTILE is handed to TrackedClickListener as the event.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.screens.MenuEntries;

public class PrivacyAdvTileClickListener extends TrackedClickListener<MauditActivity> {
protected PrivacyAdvTileClickListener(MauditActivity activity) {
    super(activity, ClickEvents.CLICK_PRIVACYADVTILE);
}
@Override
protected void handleClick(View v) {
    MenuEntries.PrivacyAdvisor.open(activity);
}
}
