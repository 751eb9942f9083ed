package com.sydetec.droid.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices that need no activity.
 */
public final class Alerts {
    private Alerts() {
    }

    /** Tells the user that the map is not ready yet. */
    public static void show(Context context) {
        Toast.makeText(context, "The map is not ready yet. Please try again in a moment.", Toast.LENGTH_LONG).show();
    }
}
