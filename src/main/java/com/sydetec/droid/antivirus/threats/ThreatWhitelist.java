package com.sydetec.droid.antivirus.threats;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sydetec.core.data.model.Query;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The packages the user marked as safe, kept as the Query rows that the anti-virus status counts.
 * Scans skip them and the threat list leaves them out.
 */
public final class ThreatWhitelist {

    private ThreatWhitelist() {
    }

    static Set<String> getPackages() {
        Set<String> packages = new HashSet<String>();
        for (Query row : AppUsageRepository.getInstance().query(new ModelRequest<Query>(new Query(), null, null)))
            packages.add(row.getPackageName());
        return packages;
    }

    public static void addToWhitelist(String packageName) {
        if (!getPackages().contains(packageName))
            AppUsageRepository.getInstance().save(new Query(packageName));
    }

    public static void removeFromWhitelist(String packageName) {
        AppUsageRepository.getInstance().delete(new ModelRequest<Query>(new Query(packageName), null, null));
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
