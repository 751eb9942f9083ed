package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * The "Parental Control ON" tile: parental control is guarded by its password, so the tile asks
 * for it and opens Parental Control only once it is right (ParentControlRunnable).
 */
public class ParentControlOnTileClickListener extends TrackedClickListener<MauditActivity> {
    protected ParentControlOnTileClickListener(MauditActivity activity) {
        super(activity, ClickEvents.CLICK_PARENTCONTROLTILE);
    }

    @Override
    protected void handleClick(View v) {
        DialogHelper.getInstance().showParentalPasswordPrompt(activity, new ParentControlRunnable(this));
    }
}
