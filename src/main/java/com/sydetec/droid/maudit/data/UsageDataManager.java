/*
 * Gathers the App Manager's and data-usage screens' rows from the system PackageManager and
 * NetworkStatsManager, building them fresh on each call. App and permission lists start from
 * userPackages, which filters and sorts the installed packages, and then read the static GROUPS
 * table through permissionsIn and groupOf to link permissions to group labels. Usage lists start
 * in getUsageItems, which works out a day or month window, has queryBytesByUid sum the system's
 * buckets per app id, and turns the sums into a header row plus rows sorted by size. The only
 * shared state is GROUPS, filled once when the class loads, and the lazily made single instance.
 */
package com.sydetec.droid.maudit.data;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.format.Formatter;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.storage.UsageNetworkType;
import com.sydetec.droid.util.AppContextHolder;

import org.apache.log4j.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The App Manager's and the data-usage screens' source: installed apps and the permissions they
 * request (grouped under Android's classic permission-group labels, such as "Services that cost you
 * money"), and the data each app used per day or month on Wi-Fi, mobile or roaming networks, as
 * the system's network statistics record it.
 */
public class UsageDataManager {
    private static final Logger LOG = Logger.getLogger("UsageDataManager");
    /**
     * Created on first request; the class has no instance fields, so every caller shares one
     * stateless object.
     */
    private static UsageDataManager instance;

    /** The classic permission groups: label, then the permissions that belong to it. */
    private static final Map<String, List<String>> GROUPS = new LinkedHashMap<String, List<String>>();
    static {
        group("Services that cost you money", "SEND_SMS", "CALL_PHONE");
        group("Your personal information", "READ_CONTACTS", "WRITE_CONTACTS", "READ_CALENDAR",
                "WRITE_CALENDAR", "READ_CALL_LOG", "WRITE_CALL_LOG");
        group("Your messages", "READ_SMS", "RECEIVE_SMS", "RECEIVE_MMS", "RECEIVE_WAP_PUSH");
        group("Your location", "ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION", "ACCESS_BACKGROUND_LOCATION");
        group("Phone calls", "READ_PHONE_STATE", "PROCESS_OUTGOING_CALLS", "READ_PHONE_NUMBERS");
        group("Your accounts", "GET_ACCOUNTS");
        group("Hardware controls", "CAMERA", "RECORD_AUDIO");
        group("Storage", "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE");
        group("Network communication", "INTERNET");
    }

    private static void group(String label, String... permissions) {
        // Each short name gets the "android.permission." prefix so it matches the full names in
        // PackageInfo.requestedPermissions, for example "SEND_SMS" becomes
        // "android.permission.SEND_SMS".
        List<String> names = new ArrayList<String>();
        for (String p : permissions)
            names.add("android.permission." + p);
        GROUPS.put(label, names);
    }

    public static synchronized UsageDataManager getInstance() {
        if (instance == null)
            instance = new UsageDataManager();
        return instance;
    }

    /** The user's installed apps, by label; each row's tag is its package name. */
    public List<AppItem> getApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppItem> items = new ArrayList<AppItem>();
        for (PackageInfo p : userPackages(pm)) {
            // requestedPermissions is null for an app that requests none, so that app counts 0;
            // the text is singular only for 1, as in "1 permission" and "3 permissions".
            int count = p.requestedPermissions == null ? 0 : p.requestedPermissions.length;
            items.add(new AppItem(label(pm, p), count + (count == 1 ? " permission" : " permissions"),
                    icon(pm, p), p.packageName));
        }
        return items;
    }

    /** The permissions that one app requests; the text names the group each belongs to. */
    public List<AppItem> getAppsByPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<AppItem> items = new ArrayList<AppItem>();
        PackageInfo p;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in; a package that
            // is no longer installed gives an empty list.
            p = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            return items;
        }
        if (p.requestedPermissions == null)
            return items;
        for (String name : p.requestedPermissions) {
            // Starts from the part after the last dot, for example "CAMERA" from
            // "android.permission.CAMERA", and switches to the system's label when the permission
            // is declared on the device.
            String label = name.substring(name.lastIndexOf('.') + 1);
            try {
                PermissionInfo info = pm.getPermissionInfo(name, 0);
                label = info.loadLabel(pm).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // an undeclared permission keeps its short name
            }
            String group = groupOf(name);
            // A permission outside every group gets empty text; the row's tag is the full
            // permission name.
            items.add(new AppItem(label, group == null ? "" : group, null, name));
        }
        return items;
    }

    /** The permission groups that at least one installed app uses, with the number of such apps. */
    public List<AppItem> getPermissions(Context context) {
        List<PackageInfo> packages = userPackages(context.getPackageManager());
        List<AppItem> items = new ArrayList<AppItem>();
        // Each app counts once per group, however many of the group's permissions it requests, and
        // groups that no app uses are left out.
        for (String group : GROUPS.keySet()) {
            int count = 0;
            for (PackageInfo p : packages)
                if (!permissionsIn(p, group).isEmpty())
                    count++;
            if (count > 0)
                items.add(new AppItem(context, group, count + (count == 1 ? " app" : " apps"),
                        R.drawable.alert_circular_dark, -1));
        }
        return items;
    }

    /** The installed apps that request a permission of the group with this label. */
    public List<AppItem> getAppsByPermissionGroup(Context context, String group) {
        PackageManager pm = context.getPackageManager();
        List<AppItem> items = new ArrayList<AppItem>();
        for (PackageInfo p : userPackages(pm)) {
            // Holds the short names this app requests from the group, which become the row text,
            // for example "READ_SMS, RECEIVE_SMS"; an unknown group label makes it empty for every
            // app, so the result is empty.
            List<String> used = permissionsIn(p, group);
            if (!used.isEmpty())
                items.add(new AppItem(label(pm, p), join(used), icon(pm, p), p.packageName));
        }
        return items;
    }

    /** Same as {@link #getAppsByPermissionGroup}: the apps behind a group's count. */
    public List<AppItem> getItems(Context context, String group) {
        return getAppsByPermissionGroup(context, group);
    }

    /**
     * The data used in the day (daily) or month of the given date on one kind of network. Item 0
     * is the header: the period as heading and the total as text; then one row per app, the
     * largest first. Empty when nothing was recorded.
     */
    public List<AppItem> getUsageItems(Date date, boolean daily, UsageNetworkType type) {
        Context context = AppContextHolder.getContext();
        Calendar from = Calendar.getInstance();
        from.setTime(date);
        // Cuts the date back to local midnight. Daily, a time on the 14th gives the window from
        // the 14th 00:00 up to the 15th 00:00; monthly, the day is also set to the 1st, so the
        // window runs to the 1st of the next month, and Calendar.add carries December into the
        // next year.
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        if (!daily)
            from.set(Calendar.DAY_OF_MONTH, 1);
        Calendar to = (Calendar) from.clone();
        to.add(daily ? Calendar.DAY_OF_MONTH : Calendar.MONTH, 1);

        Map<Integer, Long> bytesByUid = queryBytesByUid(context, type, from.getTimeInMillis(), to.getTimeInMillis());
        List<AppItem> items = new ArrayList<AppItem>();
        long total = 0;
        for (Long b : bytesByUid.values())
            total += b;
        // No header is added when nothing was used, so an empty list also covers the case where
        // statistics could not be read.
        if (total == 0)
            return items;
        // DateFormats.LOCALE makes the month names English on any device.
        String period = new SimpleDateFormat(daily ? "d MMM, yyyy" : "MMMM yyyy", DateFormats.LOCALE).format(from.getTime());
        items.add(new AppItem(period, "Total : " + Formatter.formatFileSize(context, total), null, null));

        List<Map.Entry<Integer, Long>> rows = new ArrayList<Map.Entry<Integer, Long>>(bytesByUid.entrySet());
        Collections.sort(rows, new Comparator<Map.Entry<Integer, Long>>() {
            @Override
            public int compare(Map.Entry<Integer, Long> a, Map.Entry<Integer, Long> b) {
                // Compares b with a, so the largest byte count comes first.
                return b.getValue().compareTo(a.getValue());
            }
        });
        PackageManager pm = context.getPackageManager();
        for (Map.Entry<Integer, Long> row : rows) {
            // Zero-byte apps are skipped, so every listed row has some usage.
            if (row.getValue() == 0)
                continue;
            // uidLabel is only a fallback; when the id maps to packages, the first package's label
            // and icon are used, and if its info cannot be loaded the package name is shown.
            String label = uidLabel(row.getKey());
            Drawable icon = null;
            String[] packages = pm.getPackagesForUid(row.getKey());
            if (packages != null && packages.length > 0) {
                try {
                    ApplicationInfo info = pm.getApplicationInfo(packages[0], 0);
                    label = info.loadLabel(pm).toString();
                    icon = info.loadIcon(pm);
                } catch (PackageManager.NameNotFoundException e) {
                    label = packages[0];
                }
            }
            // Ids with no package, such as removed apps or tethering, get a null tag.
            items.add(new AppItem(label, Formatter.formatFileSize(context, row.getValue()), icon, packages == null ? null : packages[0]));
        }
        return items;
    }

    /** Received plus sent bytes per app id in [start, end), from the system's network statistics. */
    Map<Integer, Long> queryBytesByUid(Context context, UsageNetworkType type, long start, long end) {
        Map<Integer, Long> bytes = new HashMap<Integer, Long>();
        // Below API level 24 this returns an empty map, so the usage screens show nothing.
        if (Build.VERSION.SDK_INT < 24)
            return bytes;
        NetworkStatsManager manager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        if (manager == null)
            return bytes;
        // Roaming is queried as mobile traffic and told apart by each bucket's roaming state
        // below; Wi-Fi keeps every bucket.
        int network = type == UsageNetworkType.WIFI ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        NetworkStats stats = null;
        try {
            // One app id can have several summary buckets, so bytes are added up per id; for
            // example buckets of 2 MB and 1 MB for the same id give 3 MB.
            stats = manager.querySummary(network, null, start, end);
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                boolean roaming = bucket.getRoaming() == NetworkStats.Bucket.ROAMING_YES;
                // mobile rows leave out roaming, which has its own tab
                if (type == UsageNetworkType.MOBILE && roaming || type == UsageNetworkType.ROAMING && !roaming)
                    continue;
                Long sum = bytes.get(bucket.getUid());
                bytes.put(bucket.getUid(), (sum == null ? 0 : sum) + bucket.getRxBytes() + bucket.getTxBytes());
            }
        } catch (Exception e) {
            // without usage access the system refuses other apps' statistics
            LOG.error("network statistics unavailable: " + e);
        } finally {
            // stats stays null when querySummary throws, so only a query that was opened gets
            // closed.
            if (stats != null)
                stats.close();
        }
        return bytes;
    }

    private static String uidLabel(int uid) {
        // These reserved ids get fixed labels; any other id reads "App " followed by its number.
        if (uid == NetworkStats.Bucket.UID_REMOVED)
            return "Removed apps";
        if (uid == NetworkStats.Bucket.UID_TETHERING)
            return "Tethering & hotspot";
        return "App " + uid;
    }

    /** Installed apps that the user put on the device (updated system apps count too), by label. */
    private static List<PackageInfo> userPackages(final PackageManager pm) {
        List<PackageInfo> packages = new ArrayList<PackageInfo>();
        for (PackageInfo p : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            ApplicationInfo ai = p.applicationInfo;
            // A package without ApplicationInfo is kept as well, and label() then shows its
            // package name.
            if (ai == null || (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    || (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
                packages.add(p);
        }
        // Each label is loaded once before sorting so the comparator only reads the map; the order
        // ignores case.
        final Map<PackageInfo, String> labels = new HashMap<PackageInfo, String>();
        for (PackageInfo p : packages)
            labels.put(p, label(pm, p));
        Collections.sort(packages, new Comparator<PackageInfo>() {
            @Override
            public int compare(PackageInfo a, PackageInfo b) {
                return labels.get(a).compareToIgnoreCase(labels.get(b));
            }
        });
        return packages;
    }

    private static List<String> permissionsIn(PackageInfo p, String group) {
        List<String> used = new ArrayList<String>();
        List<String> members = GROUPS.get(group);
        // An unknown group or an app without requested permissions gives an empty list.
        if (members == null || p.requestedPermissions == null)
            return used;
        for (String name : p.requestedPermissions)
            if (members.contains(name))
                used.add(name.substring(name.lastIndexOf('.') + 1));
        return used;
    }

    private static String groupOf(String permission) {
        // Returns the first group, in GROUPS order, that lists the permission, or null when none
        // does.
        for (Map.Entry<String, List<String>> g : GROUPS.entrySet())
            if (g.getValue().contains(permission))
                return g.getKey();
        return null;
    }

    private static String label(PackageManager pm, PackageInfo p) {
        return p.applicationInfo == null ? p.packageName : p.applicationInfo.loadLabel(pm).toString();
    }

    private static Drawable icon(PackageManager pm, PackageInfo p) {
        return p.applicationInfo == null ? null : p.applicationInfo.loadIcon(pm);
    }

    private static String join(List<String> names) {
        StringBuilder sb = new StringBuilder();
        // A separator goes before every name after the first, so ["READ_SMS", "RECEIVE_SMS"]
        // becomes "READ_SMS, RECEIVE_SMS" and an empty list becomes "".
        for (String n : names)
            sb.append(sb.length() == 0 ? "" : ", ").append(n);
        return sb.toString();
    }
}
