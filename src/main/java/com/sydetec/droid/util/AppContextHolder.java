package com.sydetec.droid.util;

import android.content.Context;

/**
 * Holds the application context for code that is given none. The activity sets it when it is
 * created.
 */
public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    /** Keeps the application context of the given one. */
    public static void set(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
