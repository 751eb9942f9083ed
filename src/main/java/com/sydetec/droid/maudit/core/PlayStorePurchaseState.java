package com.sydetec.droid.maudit.core;

import com.sydetec.droid.common.licensing.WizardStep;

/**
 * The licence as it stood when a purchase (Play Store or voucher) came back: the wizard step
 * that the purchase result and the voucher flow work from.
 */
public class PlayStorePurchaseState extends WizardStep {
    private final long expiryTime;

    public PlayStorePurchaseState() {
        expiryTime = SettingsStore.getInstance().getExpiryTime();
    }

    /** The expiry after a purchase that runs until the given time: a purchase never shortens it. */
    @Override
    public long extendTo(long purchasedUntil) {
        return Math.max(expiryTime, purchasedUntil);
    }
}
