/*
 * Feeds the app phone events as the platform delivers them and checks what it records, blocks and
 * shows. A call is a ringing broadcast (unless outgoing), then a row in a test call-log provider
 * whose start time is a second after the last, then an idle broadcast. An SMS is a hex PDU turned
 * into bytes and broadcast as SMS_RECEIVED. The tap, await, dialog and ok helpers, which other
 * tests in the package use as well, find views by their visible text, poll background loads and
 * press the latest dialog's positive button. Counts are read from EventFilters, and the Settings,
 * Anti Spam and Parental Control screens are driven as a user would drive them.
 */
package com.sydetec.droid.maudit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.maudit.TestProvider;
import com.sydetec.droid.maudit.admin.DeviceAdmin;
import com.sydetec.droid.maudit.blocking.BlockManager;
import com.sydetec.droid.maudit.events.EventFilters;
import com.sydetec.droid.maudit.screens.ScreenRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Calls and SMS as the phone gives them (phone-state broadcasts with the call log, SMS broadcasts
 * with real PDUs) are recorded for Call and SMS History and the hub's counts, as the Activity
 * settings allow; those that a block rule catches are blocked and listed in Blocked Events.
 * Unlicensed, the rules block nothing. Parental control turns on in one pass, and then its tile
 * asks for its password; Safe Browsing turned on while it is off is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneEventsTest {
    /** GSM SMS-DELIVER PDUs: "See you at noon" from +15550100, "Win a free prize now" from +15550199. */
    private static final String SEE_YOU = "00040891515510000000523011214365000FD37219947FD741613AC8FD7EBB01";
    private static final String PRIZE = "000408915155109900005230112143650014D7B41B140699E5E532082E4FEBCB20F7FB0E";

    /**
     * Built again in setUp, so each test starts with an empty call log.
     */
    private CallLogProvider callLog;
    /** When the last call started; each next one starts a second later. */
    private long callTime = System.currentTimeMillis();

    /** The phone's call log, as the phone's provider keeps it. */
    public static class CallLogProvider extends TestProvider {
        /**
         * An in-memory database (null path), so no row outlives the provider.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Holds only the columns that call() writes.
            db.execSQL("create table calls (_id INTEGER PRIMARY KEY, number TEXT, name TEXT, type INTEGER, date INTEGER,"
                    + " duration INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The uri is ignored; columns, selection and order go straight to SQLite on the one
            // table.
            return db.query("calls", columns, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is dropped and the given uri is returned as it came.
            db.insert("calls", null, values);
            return uri;
        }
    }

    @Before
    public void setUp() {
        callLog = Robolectric.buildContentProvider(CallLogProvider.class).create(CallLog.AUTHORITY).get();
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs the receivers before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sms(String pdu) {
        // Two hex digits make one byte, so an 8-digit string becomes 4 bytes.
        byte[] bytes = new byte[pdu.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(pdu.substring(2 * i, 2 * i + 2), 16);
        // The pdus extra holds one PDU per message part, here one, and format 3gpp tells the
        // platform parser they are GSM PDUs.
        broadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{bytes})
                .putExtra("format", "3gpp"));
    }

    private static void phone(String state, String number) {
        // The number goes with every state; the idle state passes null.
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    /** A call: it rings (when it comes in), the call log gets it, then the phone is idle. */
    private void call(String number, String name, int type, long seconds) {
        // Outgoing calls never ring, so only the other call types get the ringing state first.
        if (type != CallLog.Calls.OUTGOING_TYPE)
            phone(TelephonyManager.EXTRA_STATE_RINGING, number);
        ContentValues entry = new ContentValues();
        entry.put(CallLog.Calls.NUMBER, number);
        entry.put(CallLog.Calls.CACHED_NAME, name);
        entry.put(CallLog.Calls.TYPE, type);
        // callTime is advanced before it is stored, so two calls in one test never share a start
        // time.
        entry.put(CallLog.Calls.DATE, callTime += 1000);
        entry.put(CallLog.Calls.DURATION, seconds);
        // The log row is written before the idle broadcast, the order in which the phone makes the
        // call visible.
        callLog.insert(CallLog.Calls.CONTENT_URI, entry);
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    /** Waits for the screen to show the text (its loads run in the background). */
    static List<String> await(Activity activity, String text) throws InterruptedException {
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        // At most 200 rounds of 25 ms, about five seconds, re-reading the visible texts after each
        // idle.
        for (int i = 0; i < 200 && !texts.contains(text); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            texts = StartApp.visibleTexts(activity.getWindow().getDecorView());
        }
        // The failure message lists everything that was on screen.
        assertTrue(text + " in " + texts, texts.contains(text));
        // Returns the last snapshot so callers can check a neighbouring row.
        return texts;
    }

    /** Taps the tile, button or list row that shows the text. */
    static void tap(Activity activity, String text) throws InterruptedException {
        await(activity, text);
        View view = StartApp.find(activity.getWindow().getDecorView(), text);
        // Climbs from the text's view to the first ancestor with a click listener, stopping
        // instead at a child of a list.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView))
            view = (View) view.getParent();
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // A list row has no listener of its own, so the click goes through the list at the
            // row's position.
            list.performItemClick(view, list.getPositionForView(view), 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void ok(AlertDialog dialog) {
        // The positive button's id comes from the UI config, not from a fixed R id.
        dialog.findViewById(UiConfigs.get().getPosButtonId()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsAndSmsShowInTheirHistoriesAndTheHubCounts() throws Exception {
        MauditActivity activity = ScreensOpenTest.licensed();
        call("+15550100", "Ann Smith", CallLog.Calls.INCOMING_TYPE, 65);
        // Android 9 and later tell of each state twice; the call is recorded once
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        sms(SEE_YOU);

        tap(activity, "Device Manager");
        // The hub's counts load in the background; the call count is checked in the same snapshot
        // that the SMS count appeared in.
        assertTrue(await(activity, "1 sms today").contains("1 calls today"));
        tap(activity, "CALL HISTORY");
        List<String> calls = await(activity, "Ann Smith\n+15550100");
        // The row after the caller is the call's detail, where 65 seconds is shown as 1m 5s.
        assertTrue(calls.get(calls.indexOf("Ann Smith\n+15550100") + 1).endsWith("\nfor 1m 5s"));
        activity.onBackPressed();
        tap(activity, "SMS HISTORY");
        List<String> sms = await(activity, "+15550100");
        // Likewise, the row after the sender ends with the message text.
        assertTrue(sms.get(sms.indexOf("+15550100") + 1).endsWith("\nSee you at noon"));
    }

    @Test
    public void activitySettingsStayAsSetAndOnlyWhatTheyTickIsRecorded() throws Exception {
        MauditActivity activity = ScreensOpenTest.licensed();
        tap(activity, "Settings");
        tap(activity, "ACTIVITY SETTINGS");
        // One click unticks SMS History; reopening the dialog confirms the choice was kept and
        // Call History stayed ticked.
        dialog().findViewById(R.id.activitySmsHistoryContainer).performClick();
        ok(dialog());
        tap(activity, "ACTIVITY SETTINGS");
        assertFalse(((CheckBox) dialog().findViewById(R.id.activitySmsHistory)).isChecked());
        assertTrue(((CheckBox) dialog().findViewById(R.id.activityCallHistory)).isChecked());

        sms(SEE_YOU);
        call("+15550100", null, CallLog.Calls.OUTGOING_TYPE, 10);
        // The SMS is therefore not recorded, while the outgoing call is.
        assertEquals(0, EventFilters.LocalSms.count());
        assertEquals(1, EventFilters.LocalCalls.count());
    }

    @Test
    public void whileRoamingCallsAndSmsGoToTheRoamingLists() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // While roaming, both events go to the roaming lists and the local lists stay empty.
        shadowOf(phone).setIsNetworkRoaming(true);
        sms(SEE_YOU);
        call("+15550100", null, CallLog.Calls.INCOMING_TYPE, 30);
        assertEquals(1, EventFilters.RoamingSms.count());
        assertEquals(1, EventFilters.RoamingCalls.count());
        assertEquals(0, EventFilters.LocalSms.count() + EventFilters.LocalCalls.count());
    }

    @Test
    public void whatARuleCatchesIsBlockedAndListedAndEachAntiSpamRowOpensItsPage() throws Exception {
        MauditActivity activity = ScreensOpenTest.licensed();
        BlockManager rules = BlockManager.getInstance();
        // The sender rule omits the + and country code and the caller rule has spaces, yet they
        // catch +15550100 and 5550123; the keyword differs in case from the message.
        rules.addRule(BlockRuleType.SMS_SENDER_BLOCK, "555-0100", null);
        rules.addRule(BlockRuleType.SMS_CONTENT_BLOCK, "Prize", null);
        rules.addRule(BlockRuleType.CALL_SENDER_BLOCK, "+1 555 0123", "Spammer");
        sms(SEE_YOU);
        sms(PRIZE);
        // A rejected call from the blocked number counts as blocked.
        call("5550123", null, CallLog.Calls.REJECTED_TYPE, 0);
        // a call out to a blocked caller is not blocked
        call("5550123", null, CallLog.Calls.OUTGOING_TYPE, 5);
        // Both messages and the rejected call are blocked; only the outgoing call is recorded.
        assertEquals(0, EventFilters.LocalSms.count());
        assertEquals(1, EventFilters.LocalCalls.count());

        tap(activity, "Anti Spam");
        // Rows and the screens they must open are paired by index.
        String[] rows = {"CALLER BLOCK", "SMS SENDER BLOCK", "KEYWORD BLOCK"};
        Object[] pages = {ScreenRouter.CallerBlock, ScreenRouter.SmsSenderBlock, ScreenRouter.KeywordBlock};
        for (int i = 0; i < rows.length; i++) {
            tap(activity, rows[i]);
            assertSame(rows[i], pages[i], activity.getCurrentScreen());
            activity.onBackPressed();
        }
        tap(activity, "BLOCKED EVENTS");
        assertSame(ScreenRouter.BlockedEvents, activity.getCurrentScreen());
        List<String> blocked = await(activity, "5550123");
        assertTrue(blocked.toString(), blocked.contains("+15550100") && blocked.contains("+15550199"));
        activity.onBackPressed();
        // Back on Anti Spam, the count covers the two messages and the one rejected call.
        await(activity, "3 Blocked Events");
    }

    @Test
    public void unlicensedTheRulesBlockNothingAndTheCallsAndSmsAreRecorded() throws Exception {
        // Marked active but not licensed, so the rules are stored but not applied.
        StartApp.settings().edit().putString("active", "true").commit();
        StartApp.launch();
        BlockManager rules = BlockManager.getInstance();
        rules.addRule(BlockRuleType.SMS_CONTENT_BLOCK, "noon", null);
        rules.addRule(BlockRuleType.CALL_SENDER_BLOCK, "+1 555 0123", "Spammer");
        sms(SEE_YOU);
        call("5550123", null, CallLog.Calls.INCOMING_TYPE, 20);
        assertEquals(1, EventFilters.LocalSms.count());
        assertEquals(1, EventFilters.LocalCalls.count());
        // Nothing is added to the blocked list either.
        assertEquals(0, EventFilters.AllBlocked.count());
    }

    @Test
    public void parentalControlTurnsOnInOnePassAndThenItsTableTileAsksForThePassword() throws Exception {
        // The Table home layout's Parental Control tile is the one that asks for the password once
        // control is on.
        MauditActivity activity = ScreensOpenTest.licensed("home.layout", "Table");
        tap(activity, "Parental Control");
        tap(activity, "PARENTAL CONTROL DISABLED");
        ok(dialog());
        // Turning control on first asks the system to add the device admin; the test makes the
        // admin active and returns RESULT_OK itself, as the user's consent would.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        DevicePolicyManager policies = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policies).setActiveAdmin(DeviceAdmin.getInstance().getComponentName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        ((EditText) dialog().findViewById(R.id.parentalControlPwd)).setText("1234");
        ((EditText) dialog().findViewById(R.id.parentalControlConfirmPwd)).setText("1234");
        // A matching password and confirmation complete the single pass.
        ok(dialog());
        await(activity, "PARENTAL CONTROL ENABLED");

        activity.onBackPressed();
        tap(activity, "Parental Control");
        // With control on, the tile keeps the app on Home and opens the password dialog instead.
        assertSame(ScreenRouter.Home, activity.getCurrentScreen());
        ((EditText) dialog().findViewById(R.id.parentalControlPwd)).setText("1234");
        ok(dialog());
        // The right password opens the Parental Control screen.
        assertSame(ScreenRouter.ParentalControl, activity.getCurrentScreen());
    }

    @Test
    public void safeBrowsingTurnedOnWithParentalControlOffIsKept() throws Exception {
        MauditActivity activity = ScreensOpenTest.licensed();
        tap(activity, "Parental Control");
        tap(activity, "SAFE BROWSING");
        tap(activity, "SAFE BROWSING DISABLED");
        ok(dialog());
        // Safe Browsing can be enabled while Parental Control stays off.
        await(activity, "SAFE BROWSING ENABLED");
        // what a new process reads
        assertEquals("true", StartApp.settings().getString("safeBrowsing", null));
    }
}
