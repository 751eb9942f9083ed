package com.sydetec.droid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Asks the user to turn location on when it is off.
 */
public final class LocationPrompts {
    private LocationPrompts() {
    }

    /** Says that location is off and offers the system's location settings. */
    public static void showLocationDisabled(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Location disabled")
                .setMessage("Location services are turned off. Turn them on to see your location and send alerts.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
