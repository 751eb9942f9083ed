package com.sydetec.droid.common.licensing;

/**
 * Base type of a step of the licence wizard (a purchase or a voucher). LicenseConfig names the
 * class that the voucher step uses.
 */
public abstract class WizardStep {
    /** The licence's expiry after a purchase (or voucher) that runs until the given time. */
    public abstract long extendTo(long purchasedUntil);
}
