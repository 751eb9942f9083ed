/*
 * Handles the upgrade screen's buy button: it records the click with the activity's purchase
 * tracker, then starts the current edition's purchase flow from the same activity.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.AppEdition;

class BuyNowClickListener extends TrackedClickListener<MauditActivity>{
    final UpgradeScreen screen;
    BuyNowClickListener(UpgradeScreen screen, MauditActivity ctx){
        super(ctx);
        this.screen = screen;
    }
    @Override
    protected void handleClick(View view){
        activity.getPurchaseTracker().onBuyClicked();
        AppEdition.getInstance().getPurchaseFlow().start(activity);
    }
}
