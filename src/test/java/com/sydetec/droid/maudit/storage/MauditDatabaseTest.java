/*
 * Exercises the app database directly: purging old data, storing and finding model objects, app
 * usage queries, and schema migrations. Each test opens a database through the helper and writes
 * rows with raw SQL, then reads them back through the repository or by id. The helper sets the
 * application context first, because the settings store keeps the schema version there. The
 * migration test builds a version 2 file by hand and compares its migrated schema with a freshly
 * created one.
 */
package com.sydetec.droid.maudit.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydetec.core.data.model.Message;
import com.sydetec.core.db.Condition;
import com.sydetec.core.db.Operator;
import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.db.model.Registration;
import com.sydetec.core.model.policy.PolicyInfo;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.settings.UsageSyncConfig;
import com.sydetec.droid.maudit.stats.AppUsageRecord;
import com.sydetec.droid.maudit.stats.UsageSummary;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MauditDatabaseTest {
    private Context ctx;
    private MauditDatabase db;
    private SQLiteDatabase sql;

    @Before
    public void open() {
        ctx = RuntimeEnvironment.getApplication();
        AppContextHolder.set(ctx);
    }

    private void openDb() {
        // Opening the database creates or migrates the schema to the current version.
        db = new MauditDatabase(ctx, null);
        sql = db.getSqliteDatabase();
    }

    /**
     * The day id is six digits, two each for year, month and day, for the date that many days
     * back.
     */
    private static int day(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        return Integer.parseInt(new SimpleDateFormat("yyMMdd", Locale.US).format(c.getTime()));
    }

    /**
     * Ids in ascending order, so tests can compare whole lists.
     */
    private List<Long> ids(String table) {
        List<Long> ids = new ArrayList<Long>();
        Cursor c = sql.rawQuery("select id from " + table + " order by id", null);
        while (c.moveToNext())
            ids.add(c.getLong(0));
        c.close();
        return ids;
    }

    @Test
    public void purgeKeepsRecentRowsAndTheNewest500Logs() {
        openDb();
        // Autoincrement gives the 505 log lines the ids 1 to 505.
        for (int i = 1; i <= 505; i++)
            sql.execSQL("insert into mb_ma_log (time, message) values (?, ?)", new Object[]{i, "line " + i});
        // One stat is 300 days old and one is from today, with ids 1 and 2.
        sql.execSQL("insert into mb_ma_daily_stat (day_id, name, total) values (?, 'calls', 3), (?, 'calls', 4)",
                new Object[]{day(300), day(0)});
        long now = System.currentTimeMillis();
        // One batch is 100 days old and one is from now.
        sql.execSQL("insert into mb_ma_batch (time) values (?), (?)", new Object[]{now - 100L * 86400000L, now});
        // Row 1 is synced and 10 days old, row 2 is the same age but unsynced, and row 3 is synced
        // and one day old.
        sql.execSQL("insert into mb_ma_app_usage_report (app_id, day_id, synced) values (1, ?, 1), (2, ?, 0), (3, ?, 1)",
                new Object[]{day(10), day(10), day(1)});
        // Turned on only for this purge and reset in finally, so other tests see it off.
        UsageSyncConfig.enabled = true;
        try {
            db.run(new OldDataPurger(), null);
        } finally {
            UsageSyncConfig.enabled = false;
        }
        List<Long> logs = ids("mb_ma_log");
        assertEquals(500, logs.size());
        // Keeping the newest 500 of 505 removes ids 1 to 5.
        assertEquals(6L, (long) logs.get(0));
        assertEquals(Arrays.asList(2L), ids("mb_ma_daily_stat"));
        assertEquals(Arrays.asList(2L), ids("mb_ma_batch"));
        // Only the old synced report is removed. The old unsynced one and the recent one stay.
        assertEquals(Arrays.asList(2L, 3L), ids("mb_ma_app_usage_report"));
    }

    @Test
    public void registrationPolicyAndMessagesAreStoredAndFound() {
        openDb();
        AppUsageRepository repo = new AppUsageRepository(db);
        CustomerInfo customer = new CustomerInfo();
        customer.setEmail("asha@example.com");
        Registration registration = new Registration();
        registration.setInvoiceNo("INV-7");
        registration.setPackValue(499);
        repo.saveRegistration(customer, registration);
        registration.setActivationTime(new Timestamp(2000L));
        // The activation time is set after the first save, so it reaches the stored row only
        // through the update.
        repo.updateRegistration(registration);

        // The customer comes back attached to the registration.
        Registration found = (Registration) repo.findOne(new ModelRequest(new Registration(), null, null));
        assertEquals("asha@example.com", found.getCustomer().getEmail());
        // No policy has been saved yet, so the fetch returns null.
        assertNull(repo.fetch(new ModelRequest<PolicyInfo>(new PolicyInfo(), null, null)));

        PolicyInfo policy = new PolicyInfo();
        policy.setExecutiveName("Ravi");
        repo.save(policy);
        policy.getCustomerInfo().setFirstName("Asha");
        repo.save(policy.getCustomerInfo());
        // The loaded policy combines the saved customer, with its new first name and the email
        // from the registration, and the registration's fields. Pack value 499 comes back as paid
        // amount 499.0, and activation time 2000 as the start date.
        PolicyInfo loaded = (PolicyInfo) repo.load(new ModelRequest(new PolicyInfo(), null, null));
        assertEquals("Asha", loaded.getCustomerInfo().getFirstName());
        assertEquals("asha@example.com", loaded.getCustomerInfo().getEmail());
        assertEquals("INV-7", loaded.getInvoiceNo());
        assertEquals(499.0, loaded.getPaidAmount(), 0);
        assertEquals(2000L, loaded.getStartDate().getTime());
        // Saving the customer again did not add a second row.
        assertEquals(1, repo.count(new ModelRequest(new CustomerInfo(), null, null)));

        for (int i = 1; i <= 4; i++)
            sql.execSQL("insert into mb_ma_message (title, text, read) values (?, 'body', 0)", new Object[]{"m" + i});
        // id below 4 keeps m1 to m3, and -id sorts them newest first, so m3 leads.
        List<Message> before3 = repo.query(new ModelRequest<Message>(new Message(),
                Arrays.asList(new Condition("id", Operator.LT, "4")), "-id"));
        assertEquals("m3", before3.get(0).getTitle());
        assertEquals(3, before3.size());
        before3.get(0).setRead(true);
        repo.update(before3.get(0));
        // With these arguments the query returns two messages.
        assertEquals(2, new Message().query(db, 1, 2, "id").size());
        Message read = new Message();
        read.setRead(true);
        // Finding by example matches on the read flag, which only m3 has.
        assertEquals("m3", read.findOne(db).getTitle());
        read.findOne(db).delete(db);
        // Deleting m3 leaves three of the four messages.
        assertEquals(3, repo.count(new ModelRequest(new Message(), null, null)));
    }

    @Test
    public void usageSummaryUnusedAppsAndHistory() {
        openDb();
        AppUsageRepository repo = new AppUsageRepository(db);
        sql.execSQL("insert into mb_ma_app (package_name, label) values ('com.a', 'Alpha'), ('com.b', 'Beta'), ('com.c', 'Gamma')");
        // Three reports are from today and one, for Gamma, is ten days old.
        sql.execSQL("insert into mb_ma_app_usage_report (app_id, start_time, day_id, duration) values"
                + " (1, 100, ?, 1000), (2, 200, ?, 500), (1, 300, ?, 2000), (3, 50, ?, 700)",
                new Object[]{day(0), day(0), day(0), day(10)});
        UsageSummary summary = repo.getSummary(day(0));
        // Only today's rows count: 1000 + 2000 for Alpha plus 500 for Beta gives 3500 over two
        // apps.
        assertEquals(3500L, summary.getTotalUsageMs());
        assertEquals(2, summary.getAppCount());
        assertEquals("com.a", summary.getRecords().get(0).getPackageName());
        // Alpha comes first and carries 300, the later of its two start times.
        assertEquals(300L, summary.getRecords().get(0).getTimestamp());

        // Of the three names, only Gamma's record is returned. com.x has no app row.
        List<AppUsageRecord> unused = repo.getRecordsFor(Arrays.asList("com.a", "com.c", "com.x"));
        assertEquals(1, unused.size());
        assertEquals("Gamma", unused.get(0).getLabel());
        assertEquals(3, repo.getAll().size());

        // Beta's entry has the later date, 20, and is listed first.
        sql.execSQL("insert into mb_ma_app_history (app_id, date, event_type) values (1, 10, 0), (2, 20, 2)");
        assertEquals("Beta", repo.getHistoryEntries().get(0).getLabel());
        assertTrue(repo.getHistoryEntries().get(1).getRecord().getEventType() == 0);
        repo.clearHistoryEntries();
        assertTrue(repo.getHistoryEntries().isEmpty());
    }

    /**
     * Maps each table.column of the app tables to its declared type. The TreeMap sorts the
     * entries, so two schemas compare equal with equals.
     */
    private Map<String, String> schema() {
        Map<String, String> columns = new TreeMap<String, String>();
        Cursor t = sql.rawQuery("select name from sqlite_master where type = 'table' and name like 'mb_ma_%'", null);
        while (t.moveToNext()) {
            Cursor c = sql.rawQuery("pragma table_info(" + t.getString(0) + ")", null);
            while (c.moveToNext())
                columns.put(t.getString(0) + "." + c.getString(1), c.getString(2));
            c.close();
        }
        t.close();
        return columns;
    }

    @Test
    public void migrationsFromVersion2ReachTheCreatedSchemaAndKeepRows() {
        openDb();
        // A freshly created database records version 28.
        assertEquals(28L, SettingsStore.getInstance().getDbVersion());
        Map<String, String> created = schema();
        // Closed before the file is deleted, so the next open starts from the file built below.
        sql.close();
        ctx.deleteDatabase("maudit.db");

        // a version 2 database: logs and batches only, one log line in it
        SQLiteDatabase old = ctx.openOrCreateDatabase("maudit.db", Context.MODE_PRIVATE, null);
        old.execSQL("create table mb_ma_log (id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, message TEXT)");
        old.execSQL("create table mb_ma_batch (id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, data TEXT)");
        old.execSQL("insert into mb_ma_log (time, message) values (1, 'kept')");
        old.close();
        // The stored version tells the next open to migrate from 2, not to create.
        SettingsStore.getInstance().setDbVersion(2);

        openDb();
        // The migrated tables and columns must equal the freshly created ones.
        assertEquals(created, schema());
        // The one log row written at version 2 survives the migrations.
        assertEquals(Arrays.asList(1L), ids("mb_ma_log"));
        assertEquals(28L, SettingsStore.getInstance().getDbVersion());
        // Guards against passing only because both schema reads came back empty.
        assertFalse(created.isEmpty());
    }
}
