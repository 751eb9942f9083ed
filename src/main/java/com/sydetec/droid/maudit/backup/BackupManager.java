package com.sydetec.droid.maudit.backup;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.util.Preferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backs up the phone's contacts, SMS messages and call log, each as a JSON array sent to the app's
 * server under this device's account (ServerClient), then records the backup time (and the number
 * of contacts) for the Backup screen. ContactRestorer reads the contacts backup back from there.
 */
public class BackupManager {
    /** The kinds of backup the server keeps. */
    public static final String CONTACTS = "contacts";
    static final String SMS = "sms";
    static final String CALLS = "calls";
    private static final Uri SMS_URI = Uri.parse("content://sms");
    private static final int PERMISSION_REQUEST = 21;
    private static BackupManager instance;

    public static synchronized BackupManager getInstance() {
        if (instance == null)
            instance = new BackupManager();
        return instance;
    }

    public void backupContacts(Activity activity) {
        start(activity, Manifest.permission.READ_CONTACTS, "contacts", new Job() {
            public int run(Context c) throws Exception {
                return saveContacts(c);
            }
        });
    }

    public void backupSms(Activity activity) {
        start(activity, Manifest.permission.READ_SMS, "messages", new Job() {
            public int run(Context c) throws Exception {
                return saveSms(c);
            }
        });
    }

    /** Sends the phone's SMS messages as the sms backup; returns their number. */
    int saveSms(Context c) throws IOException, JSONException {
        return save(c, SMS_URI, new String[]{"address", "body", "date", "type", "read"}, SMS);
    }

    public void backupCalls(Activity activity) {
        start(activity, Manifest.permission.READ_CALL_LOG, "calls", new Job() {
            public int run(Context c) throws Exception {
                return saveCalls(c);
            }
        });
    }

    /** Sends the phone's call log as the calls backup; returns the number of calls. */
    int saveCalls(Context c) throws IOException, JSONException {
        return save(c, CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION}, CALLS);
    }

    /**
     * Sends every contact that has a phone number or e-mail address, as {name, phones, emails},
     * and records the count and time of the backup. Returns the number of contacts written.
     */
    public int saveContacts(Context context) throws IOException, JSONException {
        Map<Long, JSONObject> contacts = new LinkedHashMap<Long, JSONObject>();
        Cursor c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                        ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1},
                ContactsContract.Data.MIMETYPE + " IN (?, ?)",
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE},
                ContactsContract.Data.CONTACT_ID);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    JSONObject contact = contacts.get(c.getLong(0));
                    if (contact == null) {
                        contact = new JSONObject().put("name", c.getString(1))
                                .put("phones", new JSONArray()).put("emails", new JSONArray());
                        contacts.put(c.getLong(0), contact);
                    }
                    boolean phone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(c.getString(2));
                    contact.getJSONArray(phone ? "phones" : "emails").put(c.getString(3));
                }
            } finally {
                c.close();
            }
        }
        ServerClient.getInstance().sendBackup(CONTACTS, new JSONArray(contacts.values()).toString());
        Preferences.getInstance().putInt("MobileHeal", "numContactsBackedUp", contacts.size());
        HealSummary.getInstance().setLastBackupTime(System.currentTimeMillis());
        return contacts.size();
    }

    /** Sends the given columns of every row of a provider table as the backup of the kind; returns the number of rows. */
    int save(Context context, Uri uri, String[] columns, String kind) throws IOException, JSONException {
        JSONArray rows = new JSONArray();
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(uri, columns, null, null, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < columns.length; i++)
                        row.put(columns[i], c.getString(i));
                    rows.put(row);
                }
            } finally {
                c.close();
            }
        }
        ServerClient.getInstance().sendBackup(kind, rows.toString());
        HealSummary.getInstance().setLastBackupTime(System.currentTimeMillis());
        return rows.length();
    }

    /** Asks for the read permission if needed, else runs the backup off the main thread. */
    private void start(final Activity activity, String permission, final String what, final Job job) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST);
            Toast.makeText(activity, "Allow access to your " + what + ", then try again.", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, "Backing up " + what + "..", Toast.LENGTH_SHORT).show();
        final Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            public void run() {
                String result;
                try {
                    result = job.run(context) + " " + what + " backed up.";
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    result = "Backup of " + what + " failed.";
                }
                final String message = result;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }, "backup").start();
    }

    private interface Job {
        int run(Context context) throws Exception;
    }
}
