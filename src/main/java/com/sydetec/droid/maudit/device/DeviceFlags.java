/*
 * Answers questions about the build, the look and the device as static methods, with no instances.
 * Boolean settings go through flag(), which caches each answer per SettingsStore instance, while
 * the edition, support email and buy URL are read from the store on every call. Device answers
 * come from the context held by AppContextHolder and from Build.VERSION, and are never cached. The
 * message helpers show a toast on any context, or a dialog that needs an Activity.
 */
package com.sydetec.droid.maudit.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;
import android.widget.Toast;

import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.util.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What this build and this device are: the edition (the "flavour" setting), the look and the extra
 * features that settings switch on, and what the device offers. The settings' values are read
 * once and kept until reset() or refreshState(); a new settings store (a new app context) reads
 * them again. Also the app's plain messages: toasts and error dialogs.
 */
public final class DeviceFlags {
    /**
     * Cached setting values keyed by setting name; only flag() and reset() touch it, both under
     * the class lock.
     */
    private static final Map<String, Boolean> flags = new HashMap<String, Boolean>();
    /**
     * The store whose values the cache holds. It is compared by identity, not by equality.
     */
    private static SettingsStore source;

    private DeviceFlags() {
    }

    private static synchronized boolean flag(String name) {
        SettingsStore settings = SettingsStore.getInstance();
        // A different store instance drops every cached value. For example, with "sos" cached from
        // store A, a call after getInstance() starts returning store B clears the map and reads
        // "sos" from B.
        if (settings != source) {
            flags.clear();
            source = settings;
        }
        Boolean on = flags.get(name);
        // Null means the setting has not been read yet. A stored false is a cached answer, so it
        // is not read again.
        if (on == null) {
            on = settings.isSettingOn(name);
            flags.put(name, on);
        }
        return on;
    }

    /** Forgets the settings read so far, so that the next question reads them again. */
    public static synchronized void reset() {
        flags.clear();
    }

    /**
     * Does exactly what reset() does.
     */
    public static void refreshState() {
        reset();
    }

    private static Context context() {
        return AppContextHolder.getContext();
    }

    // ---- edition

    /** The edition that the "flavour" setting names (an AppEdition constant). */
    private static String edition() {
        // This value is not cached, so a changed "flavour" shows up on the next call without a
        // reset.
        return SettingsStore.getInstance().getSetting("flavour");
    }

    public static boolean isLavaBuild() {
        // Both edition names count. edition() runs a second time only when the first comparison
        // fails.
        return "Lava".equals(edition()) || "LavaEdu".equals(edition());
    }

    public static boolean isPartnerBuild() {
        return isLavaBuild();
    }

    public static boolean isPaidBuild() {
        return "Paid".equals(edition());
    }

    public static boolean isEnterpriseDevice() {
        return flag("enterprise");
    }

    public static boolean isSosEnabled() {
        return flag("sos");
    }

    public static boolean isMobileHealEnabled() {
        return flag("mobileheal");
    }

    public static boolean isPhoneSupportAvailable() {
        return flag("phone.support");
    }

    public static String getSupportEmail() {
        return SettingsStore.getInstance().getSetting("support.email");
    }

    public static String getBuyUrl() {
        return SettingsStore.getInstance().getSetting("buy.url");
    }

    // ---- look

    public static boolean isLightTheme() {
        return flag("theme.light");
    }

    public static boolean isLightVariant() {
        return isLightTheme();
    }

    public static boolean isDarkVariant() {
        return flag("theme.dark");
    }

    public static boolean isPaleVariant() {
        return flag("theme.pale");
    }

    public static boolean isTileTheme() {
        return flag("layout.tiles");
    }

    public static boolean useTiles() {
        return isTileTheme();
    }

    public static boolean useTileLayout() {
        return isTileTheme();
    }

    public static boolean isTileVariant() {
        return isTileTheme();
    }

    public static boolean isTransparentTheme() {
        return flag("layout.transparent");
    }

    public static boolean useTransparentLists() {
        return isTransparentTheme();
    }

    public static boolean useTransparentBackground() {
        return isTransparentTheme();
    }

    public static boolean hasTransparentBackground() {
        return isTransparentTheme();
    }

    public static boolean isTransparentLayout() {
        return isTransparentTheme();
    }

    public static boolean isCompactVariant() {
        return flag("layout.compact");
    }

    public static boolean useWhiteBackground() {
        return flag("background.white");
    }

    // ---- device

    public static boolean isTablet() {
        // The threshold is 600dp of smallest width. A 411dp-wide phone is false, and a 600dp or
        // wider screen is true in either orientation.
        return context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLegacyDevice() {
        // True below API 21.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLowMemory() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // isLowRamDevice() exists from API 19. The version test runs first and short-circuits, so
        // older devices get false without calling it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && am.isLowRamDevice();
    }

    /** App blocking watches the foreground app, which needs usage access on Android 5 and later. */
    public static boolean needsUsageAccessPermission() {
        // Before API 21 the foreground app is read without usage access, so none is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
        AppOpsManager ops = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        // Any mode other than MODE_ALLOWED means access is still needed, including MODE_DEFAULT as
        // well as MODE_IGNORED and MODE_ERRORED.
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context().getPackageName()) != AppOpsManager.MODE_ALLOWED;
    }

    /** The installed apps, the system's own ones only if asked for. */
    public static List<ApplicationInfo> getInstalledApps(boolean withSystemApps) {
        List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo app : context().getPackageManager().getInstalledApplications(0)) {
            // An app is left out only when the caller excludes system apps and its FLAG_SYSTEM bit
            // is set.
            if (withSystemApps || (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) apps.add(app);
        }
        return apps;
    }

    // ---- messages

    public static void showMessage(String message) {
        // Uses the held application context, so it works without an Activity.
        showMessage(context(), message);
    }

    public static void showMessage(Context context, String message) {
        // Always uses the long duration.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showError(Activity activity, String message) {
        // The null button listener means OK only dismisses the dialog. The builder needs an
        // Activity for its window.
        new AlertDialog.Builder(activity).setTitle("Error!").setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public static void showFeatureLocked(Activity activity, String title) {
        // The caller gives the title, while the message is fixed.
        new AlertDialog.Builder(activity).setTitle(title)
                .setMessage("This feature has been disabled. Please buy license to unlock this feature.")
                .setPositiveButton("OK", null).show();
    }
}
