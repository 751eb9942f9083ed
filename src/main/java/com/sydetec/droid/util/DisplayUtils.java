/*
 * Converts between dp and pixels using the display's density, maps the configuration's screen-size
 * bits to ScreenSize, and builds or shows the app's dialogs. showProgressDialog goes through
 * showProgress to createProgressDialog, and every message helper ends in the three-argument
 * showMessage, so a change to how these dialogs look is made in one place.
 */
package com.sydetec.droid.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen-size facts, dp/pixel conversions, and the app's message and progress dialogs.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        // Pixels are dp times density, rounded: at density 1.5, 10 dp gives 15 px, and 3 dp gives
        // 4.5, which Math.round takes up to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        // The inverse of dpToPx with the same rounding, so a round trip can be off by one: at
        // density 1.5, 5 px gives 3.33, rounded to 3 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static ScreenSize getScreenSize(Context context) {
        // The mask keeps only the size bits of screenLayout; a normal or undefined size, and any
        // value not listed, fall to Normal.
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL: return ScreenSize.Small;
            case Configuration.SCREENLAYOUT_SIZE_LARGE: return ScreenSize.Large;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: return ScreenSize.XLarge;
            default: return ScreenSize.Normal;
        }
    }

    /** A spinning progress dialog with the message, not yet shown. */
    public static AlertDialog createProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        // When not cancelable, the back key cannot close the dialog, so the caller has to dismiss
        // it.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** Shows a spinning progress dialog with the message; the caller dismisses it. */
    public static AlertDialog showProgress(Context context, String message, boolean cancelable) {
        AlertDialog dialog = createProgressDialog(context, message, cancelable);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showProgressDialog(Context context, String message, boolean cancelable) {
        return showProgress(context, message, cancelable);
    }

    /** Shows the message in a dialog with an OK button. */
    public static void showMessage(Context context, String message) {
        showMessage(context, null, message);
    }

    public static void showMessage(Context context, String title, String message) {
        // The OK button has a null listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void showAlert(Context context, String title, String message) {
        showMessage(context, title, message);
    }
}
