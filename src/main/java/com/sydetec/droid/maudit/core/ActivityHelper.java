package com.sydetec.droid.maudit.core;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.sydetec.core.platform.device.DeviceInfo;

/**
 * What the app knows about its user and device, for an activity: the user's account (name and
 * email, for billing and registration), the device profile (IMEI) and the device itself.
 */
public class ActivityHelper {
    public final Account account;
    public final Profile profile;
    public final DeviceInfo device;
    public final DeviceInfo deviceInfo;

    private ActivityHelper(Activity activity) {
        Context context = activity.getApplicationContext();
        account = new Account(context);
        profile = new Profile(context);
        device = new DeviceInfo(context);
        deviceInfo = device;
    }

    public static ActivityHelper get(Activity activity) {
        return new ActivityHelper(activity);
    }

    public static ActivityHelper of(Activity activity) {
        return get(activity);
    }

    public static ActivityHelper forActivity(Activity activity) {
        return get(activity);
    }

    /** The user's account on the device: its email, and the owner's name from the device profile. */
    public static class Account {
        private final Context context;

        Account(Context context) {
            this.context = context;
        }

        /** The first device account that is an email address, or null. */
        public String getEmail() {
            try {
                for (android.accounts.Account a : AccountManager.get(context).getAccounts()) {
                    if (a.name != null && a.name.indexOf('@') > 0) return a.name;
                }
            } catch (SecurityException e) {
                // Accounts may not be read without permission.
            }
            return null;
        }

        /** The device owner's name ("Me" contact), else the email. */
        public String getName() {
            try {
                Cursor c = context.getContentResolver().query(ContactsContract.Profile.CONTENT_URI,
                        new String[] {ContactsContract.Profile.DISPLAY_NAME}, null, null, null);
                if (c != null) {
                    try {
                        if (c.moveToFirst() && c.getString(0) != null) return c.getString(0);
                    } finally {
                        c.close();
                    }
                }
            } catch (SecurityException e) {
                // Contacts may not be read without permission.
            }
            return getEmail();
        }
    }

    /** The device's profile with the app: its IMEI, once known, else the one the phone reports. */
    public static class Profile {
        private final Context context;

        Profile(Context context) {
            this.context = context;
        }

        @SuppressWarnings("deprecation")
        public String getImei() {
            String imei = SettingsStore.getInstance().getImei();
            if (imei != null && imei.length() > 0) return imei;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            } catch (SecurityException e) {
                // Newer Android versions give the IMEI to system apps only.
                return null;
            }
        }
    }
}
