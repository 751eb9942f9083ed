/*
 * Runs the SOS feature end to end under Robolectric, with a shadowed SmsManager whose texts
 * collect in a static list, plus an accelerometer and enabled GPS set up before each test. Each
 * test calls start(), which writes the licence and SOS settings before launch; contacts are then
 * added either through the setup's dialogs or straight through SettingsStore and
 * ActivityResultDispatcher. startService takes the service start the app queued and runs
 * SosService itself. Shakes, screen on and off broadcasts, simulated fixes and advances of the
 * main looper's clock then drive it, and the texts and mail intent it produced are compared.
 */
package com.sydetec.droid.maudit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.contacts.ActivityResultDispatcher;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.screens.ScreenRouter;
import com.sydetec.droid.safety.SosService;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * SOS from the start: the setup stores its shake, walk and contact settings and Home says the
 * alarm and tracking are on once contacts are ticked for them; the service the app starts then
 * sends the alarm on a shake or the power-button presses, and the location while tracking, by
 * SMS (the device's radio, which SentTexts records) and the mail app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SosTest.SentTexts.class, qualifiers = "w360dp-h640dp")
public class SosTest {
    /**
     * Six decimals, as the expected texts show them: 12.9716 becomes 12.971600.
     */
    private static final String WHERE = "My location: 12.971600,77.594600";

    /** The device's SMS radio: every text sent, as "number: text". */
    @Implements(SmsManager.class)
    public static class SentTexts extends ShadowSmsManager {
        /**
         * Static, so the records outlive each shadow instance; the list is shared across tests and
         * emptied in device() before each one.
         */
        static final List<String> sent = new ArrayList<String>();

        /** A radio of the running test's own: the shared default one keeps the shadow it was first made with. */
        @Implementation
        protected static SmsManager getDefault() {
            // A new SmsManager on every call, built by reflection with a null Context and 0.
            return ReflectionHelpers.callConstructor(SmsManager.class, ClassParameter.from(Context.class, null), ClassParameter.from(int.class, 0));
        }

        @Implementation
        @Override
        protected void sendTextMessage(String to, String center, String text, PendingIntent sentIntent, PendingIntent delivered) {
            // Only the number and text are kept; both intents are ignored.
            sent.add(to + ": " + text);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void device() {
        SentTexts.sent.clear();
        // Gives the sensor manager an accelerometer, which shake() looks up with getDefaultSensor
        // and sends its events from.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void theSetupStoresItsPartsAndHomeSaysEnabledOnceContactsAreTickedForThem() throws Exception {
        MauditActivity activity = start();
        View decor = activity.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(decor).containsAll(Arrays.asList("Alarm Disabled", "Track Disabled")));
        StartApp.clickable(StartApp.find(decor, "SOS")).performClick();
        assertSame(ScreenRouter.SosSetup, activity.getCurrentScreen());
        assertTrue(StartApp.visibleTexts(decor).containsAll(Arrays.asList("Shake to send the alarm. Sensitivity: 5 of 10",
                "Or press the power button 4 times within 5 seconds to send the alarm.", "Collect location every 15 minutes",
                "Send SMS every 30 minutes", "Report after moving 500 metres")));
        ((SeekBar) activity.findViewById(R.id.shakeSeekBar)).setProgress(8);
        ((Spinner) activity.findViewById(R.id.collectionFreqSpinner)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.smsFreqSpinner)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.distSpinner)).setSelection(3);
        // Runs pending main-thread work so the controls' listeners have stored their values before
        // they are read.
        ShadowLooper.idleMainLooper();
        // Stored as strings: progress 8 as 8, and spinner indexes 0, 2 and 3 as 5 minutes, 60
        // minutes and 5000 metres.
        assertEquals(Arrays.asList("8", "5", "60", "5000"), Arrays.asList(StartApp.settings().getString("shake.sensitivity", null),
                StartApp.settings().getString("collection.frequency", null), StartApp.settings().getString("sms.frequency", null),
                StartApp.settings().getString("distance", null)));

        // Ticked for the alarm only: the setup then reports the alarm enabled and tracking still
        // disabled.
        addPhoneContact(activity, "5550101", R.id.emergencyContact);
        activity.onBackPressed();
        assertTrue(StartApp.visibleTexts(decor).containsAll(Arrays.asList("SOS Alarm : Enabled", "Track : Disabled")));
        addPhoneContact(activity, "5550102", R.id.walkWithMeContact);
        activity.onBackPressed();
        // Two backs: the contacts screen to the setup, then the setup to Home, where both states
        // now read enabled.
        activity.onBackPressed();
        assertTrue(StartApp.visibleTexts(decor).containsAll(Arrays.asList("Alarm Enabled", "Track Enabled")));
        // The shadow records the service start instead of running it; startService in the other
        // tests runs it by hand.
        assertEquals(SosService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aShakePastTheSensitivityOrThePowerButtonPressesSendTheLastLocationToEachAlarmContactOnly() throws Exception {
        start();
        // Two alarm numbers, one Track Me number and one alarm e-mail: the alarm must go by SMS to
        // the first two and by mail to the last, never to 5550102.
        contact("5550101", true, false);
        contact("5550103", true, false);
        contact("5550102", false, true);
        contact("ann@example.org", true, false);
        startService();
        shadowOf(locations).simulateLocation(fix(12.9716, 77.5946));
        // 2 g is below the 3 g that sensitivity 5 takes
        shake(0, 19.6f, 0);
        assertEquals(0, SentTexts.sent.size());
        // 25, 19.6 and 9.8 m/s² give √(625 + 384.16 + 96.04) ≈ 33.2 m/s², about 3.4 g; the repeat
        // still yields only one text per contact, as the assertion checks.
        shake(25f, 19.6f, 9.8f);
        shake(25f, 19.6f, 9.8f);
        String alarm = "SOS! I need help. " + WHERE + " https://maps.google.com/?q=12.971600,77.594600";
        assertEquals(Arrays.asList("5550101: " + alarm, "5550103: " + alarm), SentTexts.sent);
        // The e-mail contact gets the same text through a started activity with a mailto address.
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("mailto:ann@example.org", mail.getDataString());
        assertEquals(alarm, mail.getStringExtra(Intent.EXTRA_TEXT));

        SentTexts.sent.clear();
        // The clock moves 31 seconds on past the shake alarm, with the sent list emptied, so only
        // the power-button alarm can count.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        // presses 2 s apart never make 4 within 5 s
        pressPower(5, 2);
        assertEquals(0, SentTexts.sent.size());
        // The five presses ended at 8 s and the loop idled 2 s more; 10 s further puts the new
        // presses 12 s or more after them, outside any 5 s window.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Presses at 0, 1, 2 and 3 s: four within 5 s.
        pressPower(4, 1);
        assertEquals(Arrays.asList("5550101: " + alarm, "5550103: " + alarm), SentTexts.sent);
    }

    private void pressPower(int times, int secondsApart) {
        for (int press = 0; press < times; press++) {
            // Each press is one broadcast, alternating screen off and on from off; the clock moves
            // on after every press, the last too.
            app.sendBroadcast(new Intent(press % 2 == 0 ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_SCREEN_ON));
            ShadowLooper.idleMainLooper(secondsApart, TimeUnit.SECONDS);
        }
    }

    @Test
    public void trackingSendsTheLocationsThatMovedTheDistanceToTheTrackMeContactsEverySmsInterval() throws Exception {
        start();
        contact("5550101", true, false);
        contact("5550102", false, true);
        // collected every 15 minutes once moved 500 m; sent every 30 minutes
        startService();
        shadowOf(locations).simulateLocation(fix(12.9716, 77.5946));
        // The first SMS interval sends the one fix collected.
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertEquals(Arrays.asList("5550102: Track Me " + WHERE + " https://maps.google.com/?q=12.971600,77.594600"), SentTexts.sent);
        // 100 m on is too near to count: nothing new goes at the next interval
        shadowOf(locations).simulateLocation(fix(12.9725, 77.5946));
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertEquals(1, SentTexts.sent.size());
        // 0.01° north of the first fix, about 1.1 km at about 111 km per degree, past 500 m, so it
        // goes out as the second text.
        shadowOf(locations).simulateLocation(fix(12.9816, 77.5946));
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertEquals("5550102: Track Me My location: 12.981600,77.594600 https://maps.google.com/?q=12.981600,77.594600",
                SentTexts.sent.get(1));
    }

    /** The start with a licence in force, the SOS feature on and the SOS row on Home. */
    private static MauditActivity start() throws InterruptedException {
        // Written before launch; active is what StartApp.await waits on through isActive before
        // returning the activity.
        StartApp.settings().edit().putString("sos", "true").putString("home.layout", "SosRow")
                .putString("license.activated", "true")
                .putString("license.expiry", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000))
                .putString("account.linked", "true").putString("active", "true").commit();
        return StartApp.launch().get();
    }

    /** Adds a phone contact from the SOS setup, through the contacts screen's add dialog, with the given tick. */
    private static void addPhoneContact(MauditActivity activity, String number, int tick) {
        // Runs pending work first so the setup's rows are laid out before they are searched.
        ShadowLooper.idleMainLooper();
        View row = StartApp.find(activity.getWindow().getDecorView(), "SOS CONTACTS");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        // The action bar's right icon opens the add dialog.
        activity.getActionBarView().findViewById(R.id.titleRightIconContainer).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((CheckBox) add.findViewById(tick)).setChecked(true);
        add.findViewById(R.id.addPhone).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.emailViewEnterEmail)).setText(number);
        StartApp.find(form.getWindow().getDecorView(), "SAVE").performClick();
        ShadowLooper.idleMainLooper();
        // The new row shows the number, a newline and the kind that the tick chose.
        assertTrue(StartApp.visibleTexts(activity.getWindow().getDecorView()).contains(number + "\n"
                + (tick == R.id.emergencyContact ? "Alarm contact" : "Track Me contact")));
    }

    private static void contact(String value, boolean alarm, boolean track) {
        // Both flags are set before the add; the tests rely on the new contact taking them as its
        // alarm and Track Me ticks.
        SettingsStore.getInstance().setCallEnabled(alarm);
        SettingsStore.getInstance().setSmsEnabled(track);
        // A value with @ becomes an e-mail contact, any other a phone contact, with the value as
        // both arguments.
        if (value.contains("@")) ActivityResultDispatcher.getInstance().addEmailContact(value, value);
        else ActivityResultDispatcher.getInstance().addPhoneContact(value, value);
    }

    /** Runs the service as Android does with the start the app asked for. */
    private void startService() {
        // Fails the test unless the next queued start is SosService's.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SosService.class.getName(), start.getComponent().getClassName());
        // Flags 0 and start id 1, the service's first start.
        Robolectric.buildService(SosService.class, start).create().startCommand(0, 1);
    }

    private void shake(float x, float y, float z) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Delivered straight to the listeners registered with the sensor manager, as x, y, z in
        // m/s².
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, z}).build());
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // The elapsed-realtime stamp comes from Robolectric's clock, which idleMainLooper
        // advances, so a fix made after an idle carries a later stamp.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }
}
