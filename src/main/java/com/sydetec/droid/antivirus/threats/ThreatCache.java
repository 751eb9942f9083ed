package com.sydetec.droid.antivirus.threats;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;

/**
 * The installed apps as last read from the package manager, so that the threat list does not
 * read every label again. A scan starts from a fresh read; an uninstall clears it.
 */
public class ThreatCache {

    private static final ThreatCache INSTANCE = new ThreatCache();

    private LinkedHashMap<String, ThreatInfo> installed;

    private ThreatCache() {
    }

    public static ThreatCache getInstance() {
        return INSTANCE;
    }

    synchronized LinkedHashMap<String, ThreatInfo> getInstalledApps(PackageManager pm) {
        if (installed == null) {
            installed = new LinkedHashMap<String, ThreatInfo>();
            for (ApplicationInfo app : pm.getInstalledApplications(0))
                installed.put(app.packageName, new ThreatInfo(pm, app));
        }
        return installed;
    }

    public synchronized void clear() {
        installed = null;
    }
}
