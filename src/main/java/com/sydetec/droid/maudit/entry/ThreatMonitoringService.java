package com.sydetec.droid.maudit.entry;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.sydetec.droid.maudit.security.AppWhitelist;

import java.util.List;

/**
 * Runs while parental control is on. Every second it looks at the app in the foreground and,
 * when that app is one parental control blocks, sends the user to the home screen. From Android
 * 5 on it reads the foreground app from usage events, which needs the usage access the blocking
 * screen asks for.
 */
public class ThreatMonitoringService extends Service {

    static final long CHECK_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!AppWhitelist.getInstance().isEnabled()) {
                stopSelf();
                return;
            }
            String foreground = foregroundPackage();
            if (foreground != null && !foreground.equals(getPackageName())
                    && AppWhitelist.getInstance().getPackages().contains(foreground)) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
            }
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        handler.post(check);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The package last brought to the foreground in the last two checks' time, or null when none
     * was.
     */
    private String foregroundPackage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            return tasks.isEmpty() ? null : tasks.get(0).topActivity.getPackageName();
        }
        UsageStatsManager usage = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usage.queryEvents(now - 2 * CHECK_INTERVAL_MS, now);
        String foreground = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
                foreground = event.getPackageName();
        }
        return foreground;
    }
}
