package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * List row handler for EnterpriseControlScreen. Position 0, the enterprise header row, does
 * nothing, and so does any position past 2.
 */
class EnterpriseItemClickListener extends TrackedItemClickListener<MauditActivity> {
    private final EnterpriseControlScreen infoScreen;
    EnterpriseItemClickListener(final MauditActivity activity,final EnterpriseControlScreen infoScreen) {
        super(activity, ClickEvents.CLICK_ENTPR_ACTION);
        this.infoScreen = infoScreen;
    }
    @Override
    protected void handleItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Cases must stay in step with the adapter order in EnterpriseControlScreen.buildInfoView.
        switch(position){
            case 1: infoScreen.toggleAppBlocking(activity);break;
            case 2: infoScreen.toggleSafeBrowsing(activity);break;
        }
    }
}
