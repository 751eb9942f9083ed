/*
 * The restore method checks both contacts permissions, requesting them and stopping if either is
 * missing, then runs restoreContacts on a background thread and shows its outcome in a toast on
 * the UI thread. restoreContacts fetches the backup JSON from the server, collects the names
 * already on the phone, and inserts each missing contact as one batch: a raw contact, then its
 * name, phone and e-mail rows.
 */
package com.sydetec.droid.maudit.restore;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.maudit.backup.BackupManager;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.droid.maudit.stats.HealSummary;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Puts the contacts of the last contacts backup (BackupManager), which the app's server keeps for
 * this device's account, back into the phone's contacts, leaving out those whose name the phone
 * already has, and records the restore time.
 */
public class ContactRestorer {
    /**
     * Request code sent with the permission request; the activity's permission result comes back
     * under this code.
     */
    private static final int PERMISSION_REQUEST = 22;
    private static ContactRestorer instance;

    public static synchronized ContactRestorer getInstance() {
        if (instance == null)
            instance = new ContactRestorer();
        return instance;
    }

    public void restore(final Activity activity) {
        String[] needed = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        for (String p : needed) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are requested together even if only one is missing, and the
                // method returns, so the user must start the restore again after granting.
                ActivityCompat.requestPermissions(activity, needed, PERMISSION_REQUEST);
                Toast.makeText(activity, "Allow access to your contacts, then try again.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        final Context context = activity.getApplicationContext();
        Toast.makeText(activity, "Restoring contacts..", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            public void run() {
                String result;
                try {
                    int added = restoreContacts(context);
                    // A negative count means no backup, e.g. -1 gives "No contacts backup found.",
                    // while 0 means a backup existed but every name was already present.
                    result = added < 0 ? "No contacts backup found." : added + " contacts restored.";
                } catch (Exception e) {
                    // Network, JSON or provider failures all land here and become the failure
                    // message instead of ending the thread unreported.
                    ErrorReporter.report(e);
                    result = "Restore of contacts failed.";
                }
                final String message = result;
                // Toasts have to be shown from the UI thread, so the message is posted back to the
                // activity.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }, "restore").start();
    }

    /** Adds the backed-up contacts that are missing; returns how many were added, or -1 when the server keeps no backup. */
    public int restoreContacts(Context context) throws Exception {
        String backup = ServerClient.getInstance().fetchBackup(BackupManager.CONTACTS);
        if (backup == null)
            return -1;
        // The backup is a JSON array of objects, each with a "name" string and optional "phones"
        // and "emails" string arrays.
        JSONArray contacts = new JSONArray(backup);
        ContentResolver resolver = context.getContentResolver();
        Set<String> present = existingNames(resolver);
        int added = 0;
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject contact = contacts.getJSONObject(i);
            // A missing name becomes the empty string, so at most one unnamed contact is added per
            // restore: after the first, "" is in the present set.
            String name = contact.optString("name", "");
            if (present.contains(name))
                continue;
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            // Null account type and name mean the raw contact belongs to no sync account.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());
            // Every data row refers back to operation 0, so the raw contact insert must stay first
            // in the list.
            ops.add(data(StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, name, null));
            JSONArray phones = contact.optJSONArray("phones");
            for (int j = 0; phones != null && j < phones.length(); j++)
                ops.add(data(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, phones.getString(j), Phone.TYPE_MOBILE));
            JSONArray emails = contact.optJSONArray("emails");
            for (int j = 0; emails != null && j < emails.length(); j++)
                ops.add(data(Email.CONTENT_ITEM_TYPE, Email.ADDRESS, emails.getString(j), Email.TYPE_HOME));
            // One batch per contact: if a batch throws, the loop ends, contacts already inserted
            // stay, and the restore time is not recorded.
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            // Adding the name also skips later entries with the same name inside the backup
            // itself.
            present.add(name);
            added++;
        }
        HealSummary.getInstance().setLastRestoreTime(System.currentTimeMillis());
        return added;
    }

    /** A data row of the raw contact inserted first in the same batch. */
    private static ContentProviderOperation data(String mimeType, String column, String value, Integer type) {
        ContentProviderOperation.Builder b = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType)
                .withValue(column, value);
        if (type != null)
            b.withValue(ContactsContract.Data.DATA2, type);
        return b.build();
    }

    private static Set<String> existingNames(ContentResolver resolver) {
        Set<String> names = new HashSet<String>();
        // No selection, so every data row's display name on the phone is read; the set keeps each
        // name once.
        Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.Data.DISPLAY_NAME},
                null, null, null);
        // A null cursor leaves the set empty, so every backed-up contact is inserted.
        if (c != null) {
            try {
                while (c.moveToNext())
                    names.add(c.getString(0));
            } finally {
                c.close();
            }
        }
        return names;
    }
}
