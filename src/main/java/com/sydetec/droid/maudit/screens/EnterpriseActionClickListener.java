/*
 * Routes a tile click to EnterpriseControlScreen by a fixed action id and calls the matching
 * app-blocking or safe-browsing toggle with the activity. The click is tracked under the
 * enterprise action event.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Tile click handler. actionId 2 toggles app blocking and 3 toggles safe browsing. These are
 * EnterpriseControlScreen's tile ids, not list positions.
 */
class EnterpriseActionClickListener extends TrackedClickListener<MauditActivity> {
    private final EnterpriseControlScreen infoScreen;
    private final int actionId;
    EnterpriseActionClickListener(final MauditActivity activity,final EnterpriseControlScreen infoScreen,final int actionId) {
        super(activity, ClickEvents.CLICK_ENTPR_ACTION);
        this.infoScreen = infoScreen;
        this.actionId = actionId;
    }

    @Override
    protected void handleClick(View view) {
        // Any id other than 2 or 3 falls through and does nothing; the header tile is built with
        // no listener, so it needs no case.
        switch(actionId){
            case 2: infoScreen.toggleAppBlocking(activity);break;
            case 3: infoScreen.toggleSafeBrowsing(activity);break;
        }
    }
}
