package com.sydetec.droid.antivirus.threats;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.util.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The packages the user marked as safe. Scans skip them and the threat list leaves them out.
 */
public final class ThreatWhitelist {

    private static final String FILE = "av_whitelist";
    private static final String PACKAGES = "packages";

    private ThreatWhitelist() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    static Set<String> getPackages() {
        return new HashSet<String>(prefs().getStringSet(PACKAGES, new HashSet<String>()));
    }

    private static void setPackages(Set<String> packages) {
        prefs().edit().putStringSet(PACKAGES, packages).apply();
    }

    public static void addToWhitelist(String packageName) {
        Set<String> packages = getPackages();
        packages.add(packageName);
        setPackages(packages);
    }

    public static void removeFromWhitelist(String packageName) {
        Set<String> packages = getPackages();
        packages.remove(packageName);
        setPackages(packages);
    }

    /**
     * One row per whitelisted app that is still installed, by label, its ThreatInfo as the
     * payload.
     */
    public static List<AppItem> getWhitelistedApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ThreatInfo> apps = new ArrayList<ThreatInfo>();
        for (String packageName : getPackages()) {
            try {
                apps.add(new ThreatInfo(pm, pm.getApplicationInfo(packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since it was whitelisted: nothing to show.
            }
        }
        Collections.sort(apps, new Comparator<ThreatInfo>() {
            @Override
            public int compare(ThreatInfo a, ThreatInfo b) {
                return a.appName.compareToIgnoreCase(b.appName);
            }
        });
        List<AppItem> items = new ArrayList<AppItem>();
        for (ThreatInfo info : apps)
            items.add(new AppItem(info.appName, null, info.getIcon(context), info));
        return items;
    }
}
