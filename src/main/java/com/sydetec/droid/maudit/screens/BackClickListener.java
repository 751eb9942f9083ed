/*
 * Handles a registration screen's back button by running the activity's own back-press handling,
 * with CLICK_REGISTERBACK passed to the TrackedClickListener base.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

class BackClickListener extends TrackedClickListener<MauditActivity> {
    BackClickListener(MauditActivity activity) {
        super(activity, ClickEvents.CLICK_REGISTERBACK);
    }
    
    @Override
    protected void handleClick(View view) {
        activity.onBackPressed();
    }
}
