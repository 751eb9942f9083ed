package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.AppEdition;

/**
 * The Buy Now button of the fixed home table (shown while the licence needs attention): records
 * the click with the purchase tracker, then starts the edition's purchase flow.
 */
public class BuyNowClickListener extends TrackedClickListener<MauditActivity> {
    protected BuyNowClickListener(MauditActivity activity) {
        super(activity);
    }

    @Override
    protected void handleClick(View v) {
        activity.getPurchaseTracker().onBuyClicked();
        AppEdition.getInstance().getPurchaseFlow().start(activity);
    }
}
