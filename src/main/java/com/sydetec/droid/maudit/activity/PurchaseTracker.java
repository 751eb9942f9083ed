package com.sydetec.droid.maudit.activity;

import com.sydetec.core.tracking.EventRecorder;

/**
 * Stand-in for the purchase analytics of the app's activity (an outside analytics service that is
 * not rebuilt here): it records when an offer is shown and when its buy button is pressed, which
 * only writes them to the log.
 */
public class PurchaseTracker {
    private final EventRecorder offerShown = new EventRecorder("PURCHASE_OFFER_SHOWN");
    private final EventRecorder buyClicked = new EventRecorder("PURCHASE_BUY_CLICKED");

    public void onOfferShown() {
        offerShown.track();
    }

    public void onBuyClicked() {
        buyClicked.track();
    }
}
