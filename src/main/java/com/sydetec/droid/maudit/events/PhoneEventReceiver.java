package com.sydetec.droid.maudit.events;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.PhoneLookup;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telecom.TelecomManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.sydetec.core.db.model.EventRecord;
import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.maudit.blocking.BlockManager;
import com.sydetec.droid.maudit.core.FeatureFlag;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.Preferences;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the phone's calls and SMS (table mb_ma_event, through EventFilters) as the Activity
 * settings allow (MobileHeal/activityCall and activitySms), and, while Anti Spam is enabled
 * (FeatureFlag.SpamControl), applies the anti-spam block rules of BlockManager: a call from a
 * blocked caller is ended, and an SMS from a blocked sender or with
 * a blocked keyword is kept from the other apps, which Android allows only before 4.4. Either is
 * recorded as blocked, whatever the settings. A call is recorded from the call log once the phone
 * is idle again, with its direction and duration; the calls that came from a blocked caller are
 * left out there, as they were recorded when they rang.
 */
public class PhoneEventReceiver extends BroadcastReceiver {
    static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private static final String SCOPE = "MobileHeal";
    /** The time of the latest call log entry read. */
    private static final String LAST_CALL = "lastCallLogTime";
    private static final int PERMISSION_REQUEST = 23;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppContextHolder.set(context);
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        try {
            if (SMS_RECEIVED.equals(intent.getAction()))
                onSms(context, intent);
            else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state))
                onRinging(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state))
                readCallLog(context);
        } catch (SecurityException e) {
            // a permission the user has not given
            ErrorReporter.report(e);
        }
    }

    /** Asks for the permissions that recording and blocking need, where Android asks the user. */
    public static void askPermissions(Activity activity) {
        List<String> missing = new ArrayList<String>();
        for (String p : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS})
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED)
                missing.add(p);
        if (!missing.isEmpty())
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @SuppressWarnings("deprecation")
    private void onSms(Context context, Intent intent) {
        Object[] pdus = intent.getExtras() == null ? null : (Object[]) intent.getExtras().get("pdus");
        String sender = null;
        StringBuilder text = new StringBuilder();
        for (int i = 0; pdus != null && i < pdus.length; i++) {
            SmsMessage part = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? SmsMessage.createFromPdu((byte[]) pdus[i], intent.getStringExtra("format"))
                    : SmsMessage.createFromPdu((byte[]) pdus[i]);
            if (part != null) {
                sender = part.getOriginatingAddress();
                text.append(part.getMessageBody());
            }
        }
        if (sender == null)
            return;
        boolean blocked = blocks(BlockRuleType.SMS_SENDER_BLOCK, sender)
                || blocks(BlockRuleType.SMS_CONTENT_BLOCK, text.toString());
        if (blocked && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && isOrderedBroadcast())
            abortBroadcast();
        if (blocked || Preferences.getInstance().getBoolean(SCOPE, "activitySms", true))
            record(context, 1, sender, null, text.toString(), System.currentTimeMillis(), 0, false, blocked);
    }

    private void onRinging(Context context, String number) {
        if (blocks(BlockRuleType.CALL_SENDER_BLOCK, number)) {
            endCall(context);
            record(context, 0, number, null, null, System.currentTimeMillis(), 0, false, true);
        }
    }

    /** Whether a block rule matches the value while Anti Spam, which blocking is, is enabled (licensed). */
    private static boolean blocks(BlockRuleType type, String value) {
        return FeatureFlag.SpamControl.isEnabled() && BlockManager.getInstance().matches(type, value);
    }

    /** Reads the calls that the call log got since it was last read, and records them. */
    private void readCallLog(Context context) {
        Preferences prefs = Preferences.getInstance();
        long last = prefs.getLong(SCOPE, LAST_CALL, 0);
        Cursor c = context.getContentResolver().query(Calls.CONTENT_URI, new String[]{Calls.NUMBER,
                Calls.CACHED_NAME, Calls.TYPE, Calls.DATE, Calls.DURATION}, Calls.DATE + " > ?",
                new String[]{String.valueOf(last)}, Calls.DATE);
        if (c == null)
            return;
        try {
            while (c.moveToNext()) {
                boolean outgoing = c.getInt(2) == Calls.OUTGOING_TYPE;
                last = c.getLong(3);
                if (prefs.getBoolean(SCOPE, "activityCall", true) && (outgoing
                        || !blocks(BlockRuleType.CALL_SENDER_BLOCK, c.getString(0))))
                    record(context, 0, c.getString(0), c.getString(1), null, last, c.getLong(4), outgoing, false);
            }
        } finally {
            c.close();
        }
        prefs.putLong(SCOPE, LAST_CALL, last);
    }

    /** Stores the event, as a roaming one while the phone roams; the contacts give a missing name. */
    private static void record(Context context, int type, String number, String name, String details, long time,
                               long duration, boolean outgoing, boolean blocked) {
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (phone != null && phone.isNetworkRoaming())
            type += 2;
        EventFilters.add(new EventRecord(type, name != null ? name : contactName(context, number), number, details,
                time, duration, outgoing, blocked));
    }

    private static String contactName(Context context, String number) {
        Cursor c = context.getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number)), new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null);
        try {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } finally {
            if (c != null)
                c.close();
        }
    }

    /** Ends the ringing call: through TelecomManager from Android 9 on, the phone service before. */
    @SuppressWarnings("deprecation")
    private static void endCall(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
            } else {
                Method getter = TelephonyManager.class.getDeclaredMethod("getITelephony");
                getter.setAccessible(true);
                Object telephony = getter.invoke(context.getSystemService(Context.TELEPHONY_SERVICE));
                telephony.getClass().getMethod("endCall").invoke(telephony);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
