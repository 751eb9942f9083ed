/*
 * Checks a full contact backup and restore through a local server stub. The test points the
 * settings at the stub, registers a device and stores its key. It then fills an in-memory contacts
 * provider and backs the contacts up. After that it empties the provider, restores the contacts
 * twice and backs up again. The nested provider keeps only data rows and answers queries by mime
 * type, so the backup and restore code see ordinary contact rows.
 */
package com.sydetec.droid.maudit.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import com.sydetec.droid.maudit.TestProvider;
import com.sydetec.droid.maudit.backup.BackupManager;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.droid.maudit.stats.HealSummary;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.stubs.AppServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactRoundTripTest {

    @Test
    public void restoredContactsMatchTheBackupKeptByTheServerAndAreNotAddedTwice() throws Exception {
        AppServerStub server = AppServerStub.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Set first, because the singletons used below take their context from this holder.
            AppContextHolder.set(app);
            SharedPreferences settings = app.getSharedPreferences(SettingsStore.PREFS_NAME, Context.MODE_PRIVATE);
            settings.edit().putString("server.url", server.url()).commit();
            // Registers with the stub and saves the returned key, so later backup and fetch calls
            // are made as this device.
            settings.edit().putString("server.deviceKey",
                    ServerClient.getInstance().register("9774d56d682e549c", null, null, null)).commit();
            // Before any save the restorer answers -1, not zero.
            assertEquals("no backup kept yet", -1, ContactRestorer.getInstance().restoreContacts(app));
            // Registering the provider under the contacts authority routes the app's resolver
            // queries on contacts to this in-memory store.
            Contacts phone = Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY).get();
            phone.add("Ann", "555-1", "ann@example.org");
            // Bob has no email, so the backup also has to carry a contact with fewer data rows.
            phone.add("Bob", "555-2", null);

            assertEquals(2, BackupManager.getInstance().saveContacts(app));
            // A snapshot of the stored backup, compared again at the end.
            String backup = ServerClient.getInstance().fetchBackup(BackupManager.CONTACTS);
            assertEquals(2, HealSummary.getInstance().getNumContactsBackedUp());
            assertTrue(HealSummary.getInstance().getLastBackupTime() > 0);

            // Only the data rows are dropped and the id counter keeps going, so the restored rows
            // get new ids.
            phone.rows.clear();
            // Both contacts come back from the server copy.
            assertEquals(2, ContactRestorer.getInstance().restoreContacts(app));
            // A second restore adds nothing, because both contacts are already on the phone.
            assertEquals(0, ContactRestorer.getInstance().restoreContacts(app));
            BackupManager.getInstance().saveContacts(app);
            // A new backup taken after the restore must equal the first one, so names, numbers and
            // the single email all came back unchanged.
            assertEquals(backup, ServerClient.getInstance().fetchBackup(BackupManager.CONTACTS));
        } finally {
            server.stop();
        }
    }

    /** The phone's contacts: data rows of raw contacts, each contact's name from its name row. */
    public static class Contacts extends TestProvider {
        /**
         * Holds only data rows. A raw contact consumes an id but leaves no row.
         */
        public final List<ContentValues> rows = new ArrayList<ContentValues>();
        /**
         * One counter for all inserts. For example, Ann gets raw id 1 and rows 2 to 4, Bob raw id
         * 5 and rows 6 and 7.
         */
        private long ids;

        public void add(String name, String number, String email) {
            // The raw contact's id is read back from the returned URI and links the data rows
            // below to it.
            long raw = ContentUris.parseId(insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
            data(raw, StructuredName.CONTENT_ITEM_TYPE, name);
            data(raw, Phone.CONTENT_ITEM_TYPE, number);
            if (email != null)
                data(raw, Email.CONTENT_ITEM_TYPE, email);
        }

        private void data(long raw, String mime, String value) {
            ContentValues v = new ContentValues();
            v.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
            v.put(ContactsContract.Data.MIMETYPE, mime);
            v.put(ContactsContract.Data.DATA1, value);
            insert(ContactsContract.Data.CONTENT_URI, v);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = ++ids;
            // The data URI path contains data and the raw contacts path does not, which is how the
            // two kinds of insert are told apart. The values are copied before storing.
            if (uri.getPath().contains("data"))
                rows.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (ContentValues r : rows) {
                // The selection text is ignored. A row is kept when its mime type is one of the
                // arguments, and every row is kept when there are none.
                if (args != null && !Arrays.asList(args).contains(r.getAsString(ContactsContract.Data.MIMETYPE)))
                    continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String col = projection[i];
                    // The contact id is the raw contact id, so each raw contact stands as its own
                    // contact. The display name comes from the name row, and any other column is
                    // read by name, giving null when the row lacks it.
                    row[i] = col.equals(ContactsContract.Data.CONTACT_ID) ? r.get(ContactsContract.Data.RAW_CONTACT_ID)
                            : col.equals(ContactsContract.Data.DISPLAY_NAME) ? nameOf(r.getAsLong(ContactsContract.Data.RAW_CONTACT_ID))
                            : r.get(col);
                }
                c.addRow(row);
            }
            return c;
        }

        /**
         * Returns the value of the first name row of that raw contact, or null when it has none.
         */
        private String nameOf(long raw) {
            for (ContentValues r : rows)
                if (r.getAsLong(ContactsContract.Data.RAW_CONTACT_ID) == raw
                        && StructuredName.CONTENT_ITEM_TYPE.equals(r.getAsString(ContactsContract.Data.MIMETYPE)))
                    return r.getAsString(ContactsContract.Data.DATA1);
            return null;
        }
    }
}
