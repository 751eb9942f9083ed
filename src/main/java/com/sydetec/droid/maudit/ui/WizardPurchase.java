package com.sydetec.droid.maudit.ui;

import android.app.Activity;

import com.sydetec.droid.common.billing.PlayStoreActivityResult;
import com.sydetec.droid.common.licensing.WizardStep;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * A purchase that comes back through a step of the licence wizard instead of from Play (a redeemed
 * voucher), handled as a Play purchase result is: a temporary licence until the bought time, which
 * the refresh then has the server verify.
 */
public final class WizardPurchase {
    private WizardPurchase() {
    }

    public static void complete(MauditActivity activity, WizardStep step, long until) {
        new PlayStoreActivityResult(activity, null, Activity.RESULT_OK, step,
                new BackgroundRefreshTask(activity), new LicenseResetTask(activity)).purchased(until);
    }
}
