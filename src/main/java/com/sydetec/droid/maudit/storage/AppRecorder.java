package com.sydetec.droid.maudit.storage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.DbTask;
import com.sydetec.core.event.app.AppEventType;
import com.sydetec.droid.antivirus.threats.ThreatWhitelist;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.device.DeviceFlags;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Brings the app history and the app usage up to date with what Android tells, each time the app
 * runs (an app cannot hear of other apps' installs from the manifest on Android 8 and later).
 * <p>
 * History: the installed apps that are not part of the system are compared with those seen the
 * last time, kept with their update times: a new one is an install (at its install time), a
 * later update time an update, and one that is gone an uninstall (now; it also leaves the
 * anti-virus whitelist).
 * <p>
 * Usage: the times apps were in the foreground, from UsageStatsManager's events (which need usage
 * access), one row per app and day (the day its use began) with the total time, the start of the
 * last use, and synced off until it is uploaded. A first run goes seven days back; a use still
 * going on is recorded once it has ended.
 */
public class AppRecorder implements DbTask<Context, Void> {
    private static final String SEEN_APPS = "installed_apps";
    private static final String USAGE = "app_usage_recorded";
    /** Events are read from here on (the start of the first use that had not ended). */
    private static final String READ_FROM = "readFrom";
    /** Uses that ended by this time are recorded. */
    private static final String RECORDED_TO = "recordedTo";

    @Override
    public Void run(Database db, Context context) {
        recordChanges(db.getSqliteDatabase(), context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !DeviceFlags.needsUsageAccessPermission())
            recordUsage(db.getSqliteDatabase(), context);
        return null;
    }

    private void recordChanges(SQLiteDatabase db, Context context) {
        PackageManager pm = context.getPackageManager();
        SharedPreferences seen = context.getSharedPreferences(SEEN_APPS, Context.MODE_PRIVATE);
        Map<String, ?> gone = new HashMap<String, Object>(seen.getAll());
        SharedPreferences.Editor now = seen.edit();
        for (PackageInfo app : pm.getInstalledPackages(0)) {
            if (app.applicationInfo != null && (app.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                continue;
            Long updated = (Long) gone.remove(app.packageName);
            if (updated == null)
                addEvent(db, appId(db, pm, app.packageName), AppEventType.INSTALL, app.firstInstallTime);
            else if (app.lastUpdateTime > updated)
                addEvent(db, appId(db, pm, app.packageName), AppEventType.UPDATE, app.lastUpdateTime);
            now.putLong(app.packageName, app.lastUpdateTime);
        }
        for (String packageName : gone.keySet()) {
            addEvent(db, appId(db, pm, packageName), AppEventType.UNINSTALL, System.currentTimeMillis());
            ThreatWhitelist.removeFromWhitelist(packageName);
            now.remove(packageName);
        }
        now.commit();
    }

    private void recordUsage(SQLiteDatabase db, Context context) {
        SharedPreferences state = context.getSharedPreferences(USAGE, Context.MODE_PRIVATE);
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        weekAgo.set(Calendar.HOUR_OF_DAY, 0);
        weekAgo.set(Calendar.MINUTE, 0);
        weekAgo.set(Calendar.SECOND, 0);
        weekAgo.set(Calendar.MILLISECOND, 0);
        long recordedTo = state.getLong(RECORDED_TO, 0);
        long now = System.currentTimeMillis();
        UsageStatsManager stats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents events = stats.queryEvents(state.getLong(READ_FROM, weekAgo.getTimeInMillis()), now);
        Map<String, Long> started = new HashMap<String, Long>();
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            String app = event.getPackageName();
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && !started.containsKey(app))
                started.put(app, event.getTimeStamp());
            else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND && started.containsKey(app)) {
                long start = started.remove(app);
                if (event.getTimeStamp() > recordedTo)
                    addUse(db, appId(db, context.getPackageManager(), app), start, event.getTimeStamp() - start);
            }
        }
        long readFrom = now;
        for (long start : started.values())
            readFrom = Math.min(readFrom, start);
        state.edit().putLong(READ_FROM, readFrom).putLong(RECORDED_TO, now).commit();
    }

    /** Adds the use to its app's row for the day it began, or makes that row. */
    private void addUse(SQLiteDatabase db, long appId, long start, long duration) {
        String day = new SimpleDateFormat("yyMMdd", DateFormats.LOCALE).format(start);
        SQLiteStatement update = db.compileStatement("update mb_ma_app_usage_report set duration = duration + ?,"
                + " start_time = max(start_time, ?), synced = 0 where app_id = ? and day_id = ?");
        update.bindLong(1, duration);
        update.bindLong(2, start);
        update.bindLong(3, appId);
        update.bindLong(4, Integer.parseInt(day));
        if (update.executeUpdateDelete() == 0) {
            ContentValues row = new ContentValues();
            row.put("app_id", appId);
            row.put("start_time", start);
            row.put("day_id", Integer.parseInt(day));
            row.put("duration", duration);
            row.put("synced", 0);
            db.insert("mb_ma_app_usage_report", null, row);
        }
        update.close();
    }

    private void addEvent(SQLiteDatabase db, long appId, AppEventType type, long date) {
        ContentValues row = new ContentValues();
        row.put("app_id", appId);
        row.put("date", date);
        row.put("event_type", type.ordinal());
        db.insert("mb_ma_app_history", null, row);
    }

    /** The app's id in mb_ma_app, where a new one is added with its label (its package once gone). */
    private long appId(SQLiteDatabase db, PackageManager pm, String packageName) {
        Cursor c = db.rawQuery("select id from mb_ma_app where package_name = ?", new String[]{packageName});
        try {
            if (c.moveToFirst())
                return c.getLong(0);
        } finally {
            c.close();
        }
        ContentValues row = new ContentValues();
        row.put("package_name", packageName);
        try {
            row.put("label", pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString());
        } catch (PackageManager.NameNotFoundException e) {
            row.put("label", packageName);
        }
        return db.insert("mb_ma_app", null, row);
    }
}
