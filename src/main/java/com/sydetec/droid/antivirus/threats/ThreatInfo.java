package com.sydetec.droid.antivirus.threats;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * An installed app as the anti-virus sees it: its package and its label. The label is in both
 * name (threat rows) and appName (whitelist rows).
 */
public class ThreatInfo {

    public final String packageName;
    public final String name;
    public final String appName;
    final boolean systemApp;

    ThreatInfo(PackageManager pm, ApplicationInfo app) {
        packageName = app.packageName;
        name = app.loadLabel(pm).toString();
        appName = name;
        systemApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * The installed apps by package, in the package manager's order, leaving out system apps and
     * whitelisted apps unless asked for.
     */
    public static LinkedHashMap<String, ThreatInfo> loadThreats(PackageManager pm, boolean includeSystemApps, boolean includeWhitelisted) {
        Set<String> whitelisted = ThreatWhitelist.getPackages();
        LinkedHashMap<String, ThreatInfo> apps = new LinkedHashMap<String, ThreatInfo>();
        for (ThreatInfo info : ThreatCache.getInstance().getInstalledApps(pm).values()) {
            if (info.systemApp && !includeSystemApps)
                continue;
            if (!includeWhitelisted && whitelisted.contains(info.packageName))
                continue;
            apps.put(info.packageName, info);
        }
        return apps;
    }

    /** The app's icon, or the system's default icon once the app is gone. */
    public Drawable getIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }
}
