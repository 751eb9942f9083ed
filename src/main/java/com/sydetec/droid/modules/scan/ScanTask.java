package com.sydetec.droid.modules.scan;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.antivirus.threats.ThreatCache;
import com.sydetec.droid.antivirus.threats.ThreatInfo;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.screens.ScreenRouter;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.ui.ThreatViewHelper;
import com.sydetec.droid.modules.lists.ListItems;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans the installed apps that are neither system apps nor whitelisted for unsafe behaviour,
 * judged by the permissions each app requests. The threats found replace those of the last
 * scan, the scan time is stored and, with the number of threats, added to the scan history, and
 * the anti-virus screen is rebuilt if it is still shown.
 */
public class ScanTask extends AsyncTask<Object, Void, Integer> {

    /** Services that cost you money: an app asking for any of these is flagged. */
    private static final List<String> COST_MONEY = Arrays.asList(
            "android.permission.SEND_SMS", "android.permission.CALL_PHONE");
    /** Your personal information: flagged when the app can also reach the internet. */
    private static final List<String> PERSONAL_INFO = Arrays.asList(
            "android.permission.READ_CONTACTS", "android.permission.READ_SMS", "android.permission.READ_CALL_LOG");

    private final MauditActivity activity;
    private final View root;
    private final PackageManager pm;

    public ScanTask(MauditActivity activity, View root) {
        this.activity = activity;
        this.root = root;
        this.pm = activity.getPackageManager();
    }

    @Override
    protected Integer doInBackground(Object... params) {
        ThreatCache.getInstance().clear();
        LinkedHashMap<String, String> found = new LinkedHashMap<String, String>();
        for (ThreatInfo app : ThreatInfo.loadThreats(pm, false, false).values()) {
            if (isCancelled())
                return null;
            if (app.packageName.equals(activity.getPackageName()))
                continue;
            String description = describe(app.packageName);
            if (description != null)
                found.put(app.packageName, description);
        }
        if (isCancelled())
            return null;
        try {
            new PropertyMap().store(new File(SettingsStore.getInstance().dataDir, "threats_detected.prop"));
        } catch (IOException e) {
            ClickEvents.STORE_THREATS_FILE.reporter.report();
        }
        for (Map.Entry<String, String> threat : found.entrySet())
            ThreatViewHelper.saveThreat(threat.getKey(), threat.getValue());
        long now = System.currentTimeMillis();
        HealSummary.getInstance().setLastScanPerformed(now);
        ListItems.addScan(now, found.size());
        return found.size();
    }

    /**
     * What the app can do that makes it unsafe, or null when it requests none of it.
     */
    String describe(String packageName) {
        String[] requested;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (requested == null)
            return null;
        List<String> permissions = Arrays.asList(requested);
        StringBuilder description = new StringBuilder();
        for (String permission : COST_MONEY) {
            if (permissions.contains(permission)) {
                description.append("Can send messages or make calls that cost you money.");
                break;
            }
        }
        if (permissions.contains("android.permission.INTERNET")) {
            for (String permission : PERSONAL_INFO) {
                if (permissions.contains(permission)) {
                    if (description.length() > 0)
                        description.append('\n');
                    description.append("Can read your personal information and send it over the internet.");
                    break;
                }
            }
        }
        return description.length() == 0 ? null : description.toString();
    }

    @Override
    protected void onPostExecute(Integer threatCount) {
        // Only while the scanning panel is still on screen; elsewhere the next visit shows the result.
        if (root.getParent() != null)
            ScreenRouter.AntiVirus.openWith(activity, null, null);
    }
}
