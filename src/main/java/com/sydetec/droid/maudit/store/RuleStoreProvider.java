package com.sydetec.droid.maudit.store;

import com.sydetec.droid.util.AppContextHolder;

/**
 * Gives the rule store of the running app.
 */
public final class RuleStoreProvider {

    private RuleStoreProvider() {
    }

    public static RuleStore get() {
        return new RuleStore(AppContextHolder.getContext());
    }
}
