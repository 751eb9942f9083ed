/*
 * Drives the scheduled background backup end to end under Robolectric. setUp starts a local server
 * stub, points the stored server URL at it, grants the read permissions and seeds one contact and
 * one call-log row, so a run has something to send. The tests pick a period through the Settings
 * dialogs, fire the shadow alarm manager's next alarm themselves and read the uploads back through
 * the app's own server client. The stub and the seeded providers belong to one test and the stub
 * is stopped after it.
 */
package com.sydetec.droid.maudit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.restore.ContactRoundTripTest;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.stubs.AppServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The background backup, from the start: it runs at the Tasks Schedule's period, and each run the
 * alarm manager fires sends the backups ticked in Backup Settings to the server replacement;
 * unlicensed, a run sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupSyncTest {
    /**
     * One hour in milliseconds, the unit the alarm intervals are compared in; 6 hours is 21600000.
     */
    private static final long HOUR = 3600000L;
    private AppServerStub server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub take any free port, so its address is only known after start and is
        // read back through url().
        server = AppServerStub.start(0);
        // commit writes synchronously, so the stub's URL is stored before any test launches the
        // activity.
        StartApp.settings().edit().putString("server.url", server.url()).commit();
        // READ_SMS is granted too, so a missing SMS backup later comes from the Backup Settings
        // choice and not from a refused permission.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS);
        // Registers the test contacts provider under the real authority so the app's contact reads
        // reach it; the added name is what the contacts backup is checked for.
        Robolectric.buildContentProvider(ContactRoundTripTest.Contacts.class).create(ContactsContract.AUTHORITY).get()
                .add("Ann", "555-1", null);
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "555-2");
        // This call-log row's number is what the calls backup must later contain.
        Robolectric.buildContentProvider(PhoneEventsTest.CallLogProvider.class).create(CallLog.AUTHORITY).get()
                .insert(CallLog.Calls.CONTENT_URI, call);
    }

    @After
    public void tearDown() {
        // Stopping the stub means the next test's start(0) gets a fresh server and no uploads
        // carry over.
        server.stop();
    }

    @Test
    public void theTickedBackupsRunAtTheChosenPeriod() throws Exception {
        // licensed, and registered with the server replacement at the start
        MauditActivity activity = ScreensOpenTest.licensed("account.linked", "false");
        PhoneEventsTest.tap(activity, "Settings");
        PhoneEventsTest.tap(activity, "BACKUP SETTINGS");
        // The assertions below expect no sms backup after this one click, so it leaves SMS
        // unticked while contacts and calls stay ticked.
        PhoneEventsTest.dialog().findViewById(R.id.backupSmsHistoryContainer).performClick();
        PhoneEventsTest.ok(PhoneEventsTest.dialog());
        // Choosing 6 hours reschedules the repeating alarm, and its interval must be 6 * HOUR =
        // 21600000 ms.
        ShadowAlarmManager alarms = schedule(activity, "6 hours");
        assertEquals(6 * HOUR, alarms.peekNextScheduledAlarm().getIntervalMs());

        // Robolectric never fires alarms on its own, so the test fires the next one itself; the
        // upload runs in the background, so it polls for the calls backup before checking the
        // others.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ServerDataTest.until(() -> backup("calls") != null);
        assertTrue(backup("contacts").contains("Ann"));
        assertTrue(backup("calls").contains("555-2"));
        assertNull(backup("sms"));
        activity.onBackPressed();
        PhoneEventsTest.tap(activity, "Backup");
        PhoneEventsTest.await(activity, "Last Backup on " + new SimpleDateFormat("d MMM, yyyy", DateFormats.LOCALE).format(new Date()));

        activity.onBackPressed();
        PhoneEventsTest.tap(activity, "Settings");
        // Switching to 12 hours must replace the alarm rather than add one: the interval becomes
        // 43200000 ms and the manager still holds a single alarm.
        assertEquals(12 * HOUR, schedule(activity, "12 hours").peekNextScheduledAlarm().getIntervalMs());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void unlicensedARunSendsNothing() throws Exception {
        MauditActivity activity = StartApp.launch().get();
        // Even without a licence the schedule is set, here at the default period of 2 hours.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2 * HOUR, alarms.peekNextScheduledAlarm().getIntervalMs());
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling runs the posted work and the sleep gives any background upload time to arrive, so
        // the null checks mean nothing was sent rather than not yet sent.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertNull(backup("contacts"));
        assertNull(backup("calls"));
    }

    /** Chooses the period in the Tasks Schedule (Settings is shown); returns the alarm manager. */
    private static ShadowAlarmManager schedule(MauditActivity activity, String period) throws InterruptedException {
        PhoneEventsTest.tap(activity, "TASKS SCHEDULE");
        Spinner periods = (Spinner) PhoneEventsTest.dialog().findViewById(R.id.taskScheduleSpinner);
        // getPosition looks the label up in the spinner's adapter; a label it lacks gives -1.
        periods.setSelection(((ArrayAdapter<String>) periods.getAdapter()).getPosition(period));
        PhoneEventsTest.ok(PhoneEventsTest.dialog());
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Reads what the server holds for one kind; null means nothing of that kind arrived, and an IO
     * failure becomes an AssertionError so the method can be called inside a lambda.
     */
    private static String backup(String kind) {
        try {
            return ServerClient.getInstance().fetchBackup(kind);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
