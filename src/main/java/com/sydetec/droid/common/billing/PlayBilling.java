package com.sydetec.droid.common.billing;

import android.app.Activity;

/**
 * Stand-in for Google Play billing, an outside service that is not rebuilt here. It makes no
 * purchase: the purchase screen it stands for closes at once, and it answers that nothing was
 * bought. Only a test's own call to setPurchase makes it answer that a licence was bought.
 */
public final class PlayBilling {
    /** The request code under which a Play purchase result comes back. */
    public static final int REQUEST_CODE = 1001;

    private static Long purchasedUntil;

    private PlayBilling() {
    }

    /** Runs the purchase screen; returns its result code (RESULT_OK only for a purchase). */
    public static synchronized int purchase(Activity activity) {
        return purchasedUntil == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
    }

    /** The end time of the licence that the purchase behind a result bought, or null if none. */
    public static synchronized Long getPurchase(Object resultData) {
        return purchasedUntil;
    }

    /** For tests only: the next purchases buy a licence running until the given time (null: none). */
    public static synchronized void setPurchase(Long until) {
        purchasedUntil = until;
    }
}
