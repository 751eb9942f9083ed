package com.sydetec.droid.maudit.backup;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;

import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.Preferences;
import com.sydetec.droid.util.SyncSchedule;

/**
 * The background sync of the Tasks Schedule: the alarm manager runs it every chosen period
 * (MobileHeal/syncFrequency, "2 hours" until one is chosen), and each run sends to the app's server
 * the backups ticked in Backup Settings (MobileHeal/backupContacts, backupCalls, backupSms) whose
 * read permission the user has given. Backup needs a licence: while its feature is not enabled, a
 * run backs up nothing.
 */
public class BackupSyncReceiver extends BroadcastReceiver {
    private static final String SCOPE = "MobileHeal";

    /** Schedules the sync every chosen period from now on, in place of the one scheduled before. */
    public static void schedule(Context context) {
        long period = SyncSchedule.getPeriodMillis(Preferences.getInstance().getString(SCOPE, "syncFrequency", "2 hours"));
        PendingIntent run = PendingIntent.getBroadcast(context, 0, new Intent(context, BackupSyncReceiver.class),
                Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + period, period, run);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppContextHolder.set(context);
        if (FeatureFlag.Backup.isLocked())
            return;
        final Context app = context.getApplicationContext();
        final PendingResult result = goAsync();
        new Thread(new Runnable() {
            public void run() {
                try {
                    backup(app);
                } finally {
                    result.finish();
                }
            }
        }, "backup sync").start();
    }

    /** Sends the ticked backups (all of them until Backup Settings are saved) whose permission was given. */
    private static void backup(Context context) {
        BackupManager backups = BackupManager.getInstance();
        try {
            if (chosen(context, "backupContacts", Manifest.permission.READ_CONTACTS))
                backups.saveContacts(context);
            if (chosen(context, "backupCalls", Manifest.permission.READ_CALL_LOG))
                backups.saveCalls(context);
            if (chosen(context, "backupSms", Manifest.permission.READ_SMS))
                backups.saveSms(context);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private static boolean chosen(Context context, String key, String permission) {
        return Preferences.getInstance().getBoolean(SCOPE, key, true)
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
