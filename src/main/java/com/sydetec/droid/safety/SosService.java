package com.sydetec.droid.safety;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.util.AppContextHolder;

import java.util.LinkedList;

/**
 * Runs while the SOS alarm or tracking is on, that is while an Alarm or a Track Me contact is
 * stored. It collects the device's location at most every collection frequency, and only once
 * the device has moved the chosen distance. The alarm: a shake past the chosen sensitivity, or the
 * power button pressed POWER_PRESSES times within POWER_WINDOW_MS, sends the last location to the
 * Alarm contacts. Tracking: every SMS frequency, a location collected since the last report goes
 * to the Track Me contacts. Each start re-reads the settings.
 */
public class SosService extends Service implements SensorEventListener, LocationListener {
    public static final int MAX_SENSITIVITY = 10;
    public static final int POWER_PRESSES = 4;
    public static final long POWER_WINDOW_MS = 5000;
    /** After an alarm, shakes and presses are let go this long: one shake gives many readings. */
    static final long ALARM_PAUSE_MS = 30000;
    private static final long MINUTE_MS = 60000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<Long> presses = new LinkedList<Long>();
    private float shakeThreshold;
    private long reportInterval;
    private long lastAlarm = -1;
    private Location latest;
    private Location reported;
    private boolean receiving;

    private final BroadcastReceiver powerButton = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long now = SystemClock.elapsedRealtime();
            presses.add(now);
            while (now - presses.getFirst() > POWER_WINDOW_MS) presses.removeFirst();
            if (presses.size() >= POWER_PRESSES) {
                presses.clear();
                raiseAlarm();
            }
        }
    };

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (latest != null && latest != reported) {
                reported = latest;
                SosMessenger.send(SosService.this, "track", "Track Me", latest);
            }
            handler.postDelayed(this, reportInterval);
        }
    };

    /** Starts the service while the alarm or tracking is on, stops it otherwise. */
    public static void update(Context context) {
        SettingsStore settings = SettingsStore.getInstance();
        Intent intent = new Intent(context, SosService.class);
        if (settings.isAlarmEnabled() || settings.isTrackEnabled()) context.startService(intent);
        else context.stopService(intent);
    }

    /** The strength of a shake, in g, that raises the alarm at the sensitivity (0 to MAX_SENSITIVITY). */
    static float shakeThreshold(int sensitivity) {
        return 4f - 0.2f * sensitivity;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (AppContextHolder.getContext() == null) AppContextHolder.set(getApplicationContext());
        stopWatching();
        SettingsStore settings = SettingsStore.getInstance();
        if (!settings.isAlarmEnabled() && !settings.isTrackEnabled()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        LocationManager locations = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            for (String provider : PROVIDERS) {
                if (locations.getAllProviders().contains(provider))
                    locations.requestLocationUpdates(provider, settings.getCollectionFrequency() * MINUTE_MS,
                            settings.getDistance(), this, Looper.getMainLooper());
            }
        } catch (SecurityException notPermitted) {
            ErrorReporter.report(notPermitted);
        }
        if (settings.isAlarmEnabled()) {
            shakeThreshold = shakeThreshold(settings.getShakeSensitivity());
            SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
            Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            screen.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(powerButton, screen);
            receiving = true;
        }
        if (settings.isTrackEnabled()) {
            reportInterval = settings.getSmsFrequency() * MINUTE_MS;
            handler.postDelayed(report, reportInterval);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopWatching();
        super.onDestroy();
    }

    private void stopWatching() {
        handler.removeCallbacks(report);
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        if (receiving) unregisterReceiver(powerButton);
        receiving = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        double g = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) / SensorManager.GRAVITY_EARTH;
        if (g >= shakeThreshold) raiseAlarm();
    }

    private void raiseAlarm() {
        long now = SystemClock.elapsedRealtime();
        if (lastAlarm >= 0 && now - lastAlarm < ALARM_PAUSE_MS) return;
        lastAlarm = now;
        SosMessenger.send(this, "alarm", "SOS! I need help.", lastLocation());
    }

    /** The newest of the fixes collected and the ones the device last knew. */
    private Location lastLocation() {
        Location best = latest;
        LocationManager locations = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            for (String provider : PROVIDERS) {
                Location known = locations.getAllProviders().contains(provider) ? locations.getLastKnownLocation(provider) : null;
                if (known != null && (best == null || known.getTime() > best.getTime())) best = known;
            }
        } catch (SecurityException notPermitted) {
            ErrorReporter.report(notPermitted);
        }
        return best;
    }

    @Override
    public void onLocationChanged(Location location) {
        latest = location;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
