package com.sydetec.droid.maudit.layouts;

import com.sydetec.droid.common.billing.PlayBilling;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.ui.ActivityResultHandler;

/**
 * Runs once the Play Store click is tracked: starts the Play purchase and hands its result to the
 * activity's result handling under request code 1001, as Play does when its screen closes.
 */
class BillingCallback implements Runnable {
    final BuyFromPlayStoreTask task;

    BillingCallback(BuyFromPlayStoreTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MauditActivity activity = task.licenseLayout.activity;
        int resultCode = PlayBilling.purchase(activity);
        new ActivityResultHandler(activity).onActivityResult(PlayBilling.REQUEST_CODE, resultCode, null);
    }
}
