/*
 * Drives the whole app from StartApp.launch under Robolectric, with settings written first, apps
 * installed in the shadow package manager and usage events added to the shadow usage stats
 * service. Tests move between screens by tapping visible texts. After each tap, settle lets queued
 * background tasks and their main-thread results finish. Checks read the visible texts of the
 * content view, or the app's own stores such as the threat count and the usage summary. Two tests
 * run a local server stub whose address goes into the settings, and they stop it in finally so a
 * failing check does not leave it running.
 */
package com.sydetec.droid.maudit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ListView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.maudit.ui.ThreatViewHelper;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.stubs.AppServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Anti-virus and apps from the start, with apps installed, changed and used as a device has them:
 * the whitelisted count and the scan history, a threat's uninstall, the definitions date of an
 * update, the app history and a day's app usage; and how the use of apps is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsAndAntiVirusTest {
    /**
     * One day in milliseconds, 86,400,000. The long literal keeps products such as 30 * DAY,
     * 2,592,000,000, from overflowing int.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * The application context, used to reach the system services and their shadows.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The screen under test. Each test that launches the app sets it, and texts and tap read it.
     */
    private MauditActivity activity;

    @Test
    public void eachScanIsInTheHistoryAndAWhitelistedThreatIsCounted() throws Exception {
        // Two apps, each requesting one permission, are on the device before the scan.
        licensed();
        install("com.example.smsdeals", "SMS Deals", 5, 5, "android.permission.SEND_SMS");
        install("com.example.dialer", "Quick Dialer", 4, 4, "android.permission.CALL_PHONE");
        scanFromTheStart();
        // Whitelists Quick Dialer from the threats list, then goes back so the summary shows the
        // whitelisted count.
        tap("Quick Dialer");
        tap("WHITELIST");
        activity.onBackPressed();
        settle();
        assertTrue(texts().contains("You have 1 app whitelisted"));
        // A second scan, now with one app whitelisted, adds a second entry to the scan history.
        tap("SCAN NOW");
        tap("SCAN HISTORY");
        List<String> texts = texts();
        // The texts at index 1 and 3 are the two entries' threat counts. The whole text list is
        // the failure message, so a mismatch shows the screen.
        assertEquals(texts.toString(), Arrays.asList("1 Threat Found", "2 Threats Found"),
                Arrays.asList(texts.get(1), texts.get(3)));
    }

    @Test
    public void anUninstallCancelledKeepsTheThreatAndAFinishedOneTakesItOff() throws Exception {
        licensed();
        install("com.example.smsdeals", "SMS Deals", 5, 5, "android.permission.SEND_SMS");
        install("com.example.dialer", "Quick Dialer", 4, 4, "android.permission.CALL_PHONE");
        // A local stub server, whose address is written to the settings before launch.
        AppServerStub server = AppServerStub.start(0);
        try {
            StartApp.settings().edit().putString("server.url", server.url()).commit();
            ActivityController<MauditActivity> controller = scanFromTheStart();
            // The cancelled round runs first, because the app must still be installed for the
            // confirmed round to remove it.
            for (boolean confirmed : new boolean[] {false, true}) {
                tap("Quick Dialer");
                tap("UNINSTALL");
                // The uninstall asks the system through an ACTION_DELETE intent, and the test
                // plays the system's part from here on.
                Intent prompt = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_DELETE, prompt.getAction());
                // Pausing and stopping stand for the app leaving the screen while the system
                // prompt is up. A confirmed prompt removes the package from the shadow package
                // manager before the app comes back.
                controller.pause().stop();
                if (confirmed) shadowOf(context.getPackageManager()).deletePackage("com.example.dialer");
                controller.restart();
                // The result is delivered for the same intent before the resume: OK when
                // confirmed, CANCELED otherwise.
                shadowOf(activity).receiveResult(prompt, confirmed ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                controller.resume();
                settle();
                // Quick Dialer stays listed only after a cancel, and SMS Deals stays listed in
                // both rounds.
                assertEquals(Arrays.asList(!confirmed, true),
                        Arrays.asList(texts().contains("Quick Dialer"), texts().contains("SMS Deals")));
                // The threat count is 2 after the cancel and 1 after the confirmed removal.
                assertEquals(confirmed ? 1 : 2, ThreatViewHelper.countThreats());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSuccessfulUpdateSetsTheDefinitionsDate() throws Exception {
        AppServerStub server = AppServerStub.start(0);
        try {
            // The licence is activated with an expiry 30 days ahead, and the settings get the stub
            // server's address.
            StartApp.settings().edit().putString("server.url", server.url()).putString("license.activated", "true")
                    .putString("license.expiry", String.valueOf(System.currentTimeMillis() + 30 * DAY)).commit();
            activity = StartApp.launch().get();
            // The definitions were last updated 40 days ago, so the text can only show today's
            // date after a successful update.
            HealSummary.getInstance().setVirusDefinitionsUpdatedOn(System.currentTimeMillis() - 40 * DAY);
            tap("Anti Virus");
            tap("UPDATE DEFINITIONS");
            tap("OK");
            // The expected text is formatted with the same pattern and locale as the helper date.
            assertTrue(texts().contains("Virus Definitions Updated : " + date("d MMM, yyyy", System.currentTimeMillis())));
        } finally {
            server.stop();
        }
    }

    @Test
    public void installsUpdatesAndRemovalsShowInAppHistory() throws Exception {
        licensed();
        install("com.example.radio", "Radio", 5, 5);
        install("com.example.chess", "Chess", 6, 6);
        // Launches the app and keeps its controller, so it can be paused and resumed around the
        // package changes.
        ActivityController<MauditActivity> controller = StartApp.launch();
        activity = controller.get();
        settle();
        // The history is emptied after the first launch has settled, so only changes made while
        // paused are listed.
        AppUsageRepository.getInstance().clearHistoryEntries();
        // While paused, Radio's update time moves to one day ago, Weather is installed now and
        // Chess is removed.
        controller.pause();
        install("com.example.radio", "Radio", 5, 1);
        install("com.example.weather", "Weather", 0, 0);
        shadowOf(context.getPackageManager()).deletePackage("com.example.chess");
        controller.resume();
        tap("App Manager");
        tap("APP HISTORY");
        String today = date("d MMM, yyyy", System.currentTimeMillis());
        // Radio's change is dated by its lastUpdateTime, one day before today, not by when the
        // change was found. The six texts are name and change pairs.
        assertEquals(Arrays.asList("Chess", "Uninstalled on " + today, "Weather", "Installed on " + today, "Radio",
                "Updated on " + date("d MMM, yyyy", System.currentTimeMillis() - DAY)), texts().subList(0, 6));
    }

    @Test
    public void aDaysUseShowsInAppUsageReachedThroughItsTile() throws Exception {
        licensed();
        grantUsageAccess();
        install("com.example.maps", "City Maps", 9, 9);
        // Yesterday at 12:30, in local time.
        Calendar noon = Calendar.getInstance();
        noon.add(Calendar.DAY_OF_MONTH, -1);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        // 15 * 60000 ms is 900,000 ms, which is shown below as "15m 0s".
        use("com.example.maps", noon.getTimeInMillis(), noon.getTimeInMillis() + 15 * 60000);
        activity = StartApp.launch().get();
        tap("Phone Usage");
        assertTrue(texts().contains("2 total apps installed"));
        tap("APP USAGE");
        // The left arrow is pressed once before the texts are read, and every expected text
        // carries yesterday's date.
        activity.findViewById(R.id.data_usage_leftArrowContainer).performClick();
        settle();
        List<String> texts = texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1 app used on " + date("d MMM, yyyy", noon.getTimeInMillis()),
                "Total app usage on " + date("d MMM, yyyy", noon.getTimeInMillis()) + " 15m 0s", "City Maps",
                date("d MMM, ", noon.getTimeInMillis()) + "12:30 PM")));
    }

    @Test
    public void aUseStillGoingOnIsRecordedOnceWhenItHasEnded() throws Exception {
        // No activity is launched here, so the shared context is set by hand before the repository
        // is used.
        AppContextHolder.set(context);
        grantUsageAccess();
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Chess moved to the foreground 900 ms ago and has no background event yet, so its use is
        // still going on.
        shadowOf(usage).addEvent("com.example.chess", now - 900, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Maps is used for 100 ms, from 800 ms ago to 700 ms ago.
        use("com.example.maps", now - 800, now - 700);
        AppUsageRepository.getInstance().recordApps(context);
        settle();
        // The day key is the yyMMdd text of now, read as an int.
        int today = Integer.parseInt(date("yyMMdd", now));
        // Only the Maps use has ended, so it alone counts: 100 ms.
        assertEquals(100, AppUsageRepository.getInstance().getSummary(today).getTotalUsageMs());
        // The sleep makes end later than now, so the Chess use has a positive length.
        Thread.sleep(5);
        long end = System.currentTimeMillis();
        shadowOf(usage).addEvent("com.example.chess", end, UsageEvents.Event.MOVE_TO_BACKGROUND);
        AppUsageRepository.getInstance().recordApps(context);
        settle();
        // The second record adds only Chess, from now - 900 to end, and does not count Maps again.
        // For end = now + 6, the total is 100 + 906 = 1006 ms.
        assertEquals(100 + end - (now - 900), AppUsageRepository.getInstance().getSummary(today).getTotalUsageMs());
    }

    /** Starts the app and scans from the Anti Virus screen, then opens the threats found. */
    private ActivityController<MauditActivity> scanFromTheStart() throws Exception {
        ActivityController<MauditActivity> controller = StartApp.launch();
        activity = controller.get();
        tap("Anti Virus");
        tap("SCAN NOW");
        // settle lets what the click started finish before the caller reads the screen.
        activity.findViewById(R.id.tickOrCross).performClick();
        settle();
        return controller;
    }

    /** Installs (or updates) the app, installed and last updated the given numbers of days ago. */
    private void install(String packageName, String label, int installedDaysAgo, int updatedDaysAgo, String... permissions) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        app.requestedPermissions = permissions;
        long now = System.currentTimeMillis();
        // For installedDaysAgo = 5, firstInstallTime is now - 432,000,000 ms. The int times the
        // long DAY is computed as a long.
        app.firstInstallTime = now - installedDaysAgo * DAY;
        app.lastUpdateTime = now - updatedDaysAgo * DAY;
        shadowOf(context.getPackageManager()).installPackage(app);
    }

    /**
     * One use of the app: a foreground event at from and a background event at to.
     */
    private void use(String packageName, long from, long to) {
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(packageName, from, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usage).addEvent(packageName, to, UsageEvents.Event.MOVE_TO_BACKGROUND);
    }

    private void grantUsageAccess() {
        // Sets the usage-stats app op to allowed for this app's uid and package.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private static void licensed() {
        // Settings for a licence that is activated, linked and active and runs 30 days past now,
        // plus the Table home layout. commit writes them before the app is launched.
        StartApp.settings().edit().putString("license.activated", "true").putString("home.layout", "Table")
                .putString("license.expiry", String.valueOf(System.currentTimeMillis() + 30 * DAY))
                .putString("account.linked", "true").putString("active", "true").commit();
    }

    private static String date(String pattern, long time) {
        // DateFormats.LOCALE keeps the expected texts in the app's own date locale.
        return new SimpleDateFormat(pattern, DateFormats.LOCALE).format(time);
    }

    /** The texts shown on the screen. */
    private List<String> texts() {
        // Read from the content view, so window decor outside it is not included.
        return StartApp.visibleTexts(activity.findViewById(android.R.id.content));
    }

    /** Taps the text shown (its list row, or the view that takes its clicks), then lets the loads end. */
    private void tap(String text) throws Exception {
        // The latest dialog's window is searched when that dialog is showing, otherwise the
        // activity's window. From the found text, the search climbs to the nearest view with a
        // click listener, or to a row that is a direct child of a ListView.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = StartApp.find(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof ListView)) view = (View) view.getParent();
        // List rows are clicked through their ListView, so its item-click listener gets the row's
        // position and id.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Every tap ends with settle, so the next step sees the loads that this tap started as
        // finished.
        settle();
    }

    /** Lets the background work started so far, and what its results start, end. */
    private static void settle() throws Exception {
        // Four rounds, so tasks started by the results of earlier tasks also finish, up to that
        // depth.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A no-op on the serial executor finishes only after every task queued on it before,
            // so waiting on it, for up to 20 seconds, waits for those tasks.
            FutureTask<Void> done = new FutureTask<Void>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(done);
            done.get(20, TimeUnit.SECONDS);
            // Runs the main-thread results that those tasks posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
