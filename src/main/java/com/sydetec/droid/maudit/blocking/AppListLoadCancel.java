package com.sydetec.droid.maudit.blocking;

import com.sydetec.droid.util.Holder;

/**
 * Runs when the Loading Apps dialog is cancelled or the load fails: marks the load cancelled so
 * that the block-apps dialog does not open.
 */
final class AppListLoadCancel implements Runnable {
    private final Holder<Boolean> cancelled;

    AppListLoadCancel(AppListLoader loader, Holder<Boolean> cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        cancelled.set(true);
    }
}
