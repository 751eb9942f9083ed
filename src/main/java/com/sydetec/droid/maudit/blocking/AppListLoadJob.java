package com.sydetec.droid.maudit.blocking;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sydetec.droid.maudit.apps.AppListItem;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.Holder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Background job of the Loading Apps dialog: puts the installed apps, by label, into the shared
 * holder, with Gmail first when the installed-app query leaves it out, as the parental-control
 * app list has it.
 */
final class AppListLoadJob implements Runnable {
    private static final String GMAIL = "com.google.android.gm";
    private final Holder<ArrayList<AppListItem>> appList;

    AppListLoadJob(Holder<ArrayList<AppListItem>> appList) {
        this.appList = appList;
    }

    @Override
    public void run() {
        PackageManager pm = AppContextHolder.getContext().getPackageManager();
        ArrayList<AppListItem> list = new ArrayList<AppListItem>();
        boolean gmailListed = false;
        for (ApplicationInfo app : DeviceFlags.getInstalledApps(false)) {
            list.add(new AppListItem(app.loadLabel(pm).toString(), app.packageName));
            gmailListed |= app.packageName.equals(GMAIL);
        }
        Collections.sort(list, new Comparator<AppListItem>() {
            @Override
            public int compare(AppListItem a, AppListItem b) {
                return a.getLabel().compareToIgnoreCase(b.getLabel());
            }
        });
        if (!gmailListed) {
            try {
                ApplicationInfo gmail = pm.getApplicationInfo(GMAIL, 0);
                list.add(0, new AppListItem(gmail.loadLabel(pm).toString(), GMAIL));
            } catch (PackageManager.NameNotFoundException e) {
                // Not on this device.
            }
        }
        appList.set(list);
    }
}
