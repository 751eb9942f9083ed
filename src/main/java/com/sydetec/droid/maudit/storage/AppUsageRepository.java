package com.sydetec.droid.maudit.storage;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.sydetec.core.data.entity.AppHistoryRecord;
import com.sydetec.core.data.model.AppUsageEntry;
import com.sydetec.core.db.Database;
import com.sydetec.core.db.Entity;
import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.db.model.Registration;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.maudit.history.AppHistoryEntry;
import com.sydetec.droid.maudit.stats.AppUsageRecord;
import com.sydetec.droid.maudit.stats.UsageSummary;
import com.sydetec.droid.util.AppContextHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's stored data, over MauditDatabase: records asked for by a ModelRequest (its model is
 * the example that rows must match, with its conditions and order), the registration, app
 * history and app usage. The shared instance opens the database and purges old data once for each app context.
 */
public class AppUsageRepository {
    private static AppUsageRepository instance;
    /** The app context that the shared instance's database belongs to. */
    private static Context instanceContext;

    private final Database db;

    AppUsageRepository(Database db) {
        this.db = db;
    }

    public static synchronized AppUsageRepository getInstance() {
        if (instance == null || instanceContext != AppContextHolder.getContext()) {
            instanceContext = AppContextHolder.getContext();
            Database db = new MauditDatabase(instanceContext, null);
            db.run(new OldDataPurger(), null);
            instance = new AppUsageRepository(db);
        }
        return instance;
    }

    /**
     * Records the apps' installs, updates, removals and use since the last time (AppRecorder), in
     * the background, before the loads started after it.
     */
    public void recordApps(final Context context) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                db.run(new AppRecorder(), context);
            }
        });
    }

    /** The first record that matches the request, or null. */
    public Object findOne(ModelRequest request) {
        List<?> rows = select(request, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first record that matches the request, or its model as a fresh record when none does. */
    public Object load(ModelRequest request) {
        Object record = findOne(request);
        return record != null ? record : request.getModel();
    }

    public Object fetch(ModelRequest request) {
        return findOne(request);
    }

    public <T extends Entity<T>> List<T> query(ModelRequest<T> request) {
        return select(request, -1);
    }

    public int count(ModelRequest request) {
        return ((Entity<?>) request.getModel()).count(db, request.getConditions());
    }

    public void save(Entity<?> record) {
        record.save(db);
    }

    public void update(Entity<?> record) {
        record.save(db);
    }

    /** Deletes the records that the request matches. */
    public void delete(ModelRequest request) {
        ((Entity<?>) request.getModel()).deleteWhere(db, request.getConditions());
    }

    /** Saves the customer, then the registration as that customer's. */
    public void saveRegistration(CustomerInfo customer, Registration registration) {
        customer.save(db);
        registration.setCustomer(customer);
        registration.save(db);
    }

    public void updateRegistration(Registration registration) {
        registration.save(db);
    }

    /** The app history, the latest first. */
    public List<AppHistoryEntry> getHistoryEntries() {
        List<AppHistoryEntry> entries = new ArrayList<AppHistoryEntry>();
        Cursor c = db.getSqliteDatabase().rawQuery("select h.*, a.package_name, a.label from mb_ma_app_history h"
                + " join mb_ma_app a on a.id = h.app_id order by h.date desc, h.id desc", null);
        try {
            while (c.moveToNext())
                entries.add(new AppHistoryEntry(new AppHistoryRecord().read(c),
                        c.getString(c.getColumnIndex("package_name")), c.getString(c.getColumnIndex("label"))));
        } finally {
            c.close();
        }
        return entries;
    }

    public void clearHistoryEntries() {
        new AppHistoryRecord().deleteAll(db);
    }

    /** The latest use of each app that has one. */
    public List<AppUsageEntry> getAll() {
        List<AppUsageEntry> entries = new ArrayList<AppUsageEntry>();
        Cursor c = db.getSqliteDatabase().rawQuery("select u.*, a.package_name from mb_ma_app_usage_report u"
                + " join mb_ma_app a on a.id = u.app_id"
                + " where u.id in (select max(id) from mb_ma_app_usage_report group by app_id)", null);
        try {
            while (c.moveToNext())
                entries.add(new AppUsageEntry().read(c));
        } finally {
            c.close();
        }
        return entries;
    }

    /**
     * The apps among the given packages that have usage recorded but none in the last seven days
     * (AppUsageCursor), by label, each with its last use.
     */
    public List<AppUsageRecord> getRecordsFor(List<String> packages) {
        Set<String> recent = new HashSet<String>();
        for (Object item : new AppUsageCursor(db).page(0, -1))
            recent.add(((AppUsageRecord) item).getPackageName());
        List<AppUsageRecord> records = new ArrayList<AppUsageRecord>();
        for (AppUsageRecord r : usage("", null, "a.label"))
            if (packages.contains(r.getPackageName()) && !recent.contains(r.getPackageName()))
                records.add(r);
        return records;
    }

    /** The apps used on the day (a yyMMdd number), the last used first, and their total time. */
    public UsageSummary getSummary(int dayId) {
        String[] day = {String.valueOf(dayId)};
        long total = 0;
        Cursor c = db.getSqliteDatabase().rawQuery("select sum(u.duration) from mb_ma_app_usage_report u"
                + " join mb_ma_app a on a.id = u.app_id where u.day_id = ?", day);
        try {
            if (c.moveToFirst())
                total = c.getLong(0);
        } finally {
            c.close();
        }
        return new UsageSummary(usage(" where u.day_id = ?", day, "start_time desc"), total);
    }

    /** One record per app with usage rows (those meeting the where clause), with its last start. */
    private List<AppUsageRecord> usage(String where, String[] args, String order) {
        List<AppUsageRecord> records = new ArrayList<AppUsageRecord>();
        Cursor c = db.getSqliteDatabase().rawQuery("select a.id, a.package_name, a.label, max(u.start_time) as start_time"
                + " from mb_ma_app_usage_report u join mb_ma_app a on a.id = u.app_id" + where
                + " group by a.id order by " + order, args);
        try {
            while (c.moveToNext())
                records.add(new AppUsageRecord(c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)));
        } finally {
            c.close();
        }
        return records;
    }

    private <T extends Entity<T>> List<T> select(ModelRequest<T> request, int limit) {
        String order = request.getOrderBy();
        return request.getModel().query(db, request.getConditions(), 0, limit, order != null ? order : "id");
    }
}
