package com.sydetec.droid.maudit.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.safety.SosService;
import com.sydetec.droid.util.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The SOS contacts: phone numbers and e-mail addresses that get the alarm (emergency) messages,
 * the track-me (location) messages, or both. Contacts come from the manual forms or from the
 * system contact picker (activity results 9 for a phone, 8 for an e-mail); the options ticked in
 * the add-contact dialog are kept in SettingsStore until then. The list rows can delete a contact.
 */
public class ActivityResultDispatcher {
    private static final String PREFS = "sos_contacts";
    private static final String KEY = "contacts";
    private static ActivityResultDispatcher instance;
    /** Redraws the contacts list that is showing (the last one built). */
    private TrackedRunnable<?> refresh;

    public static synchronized ActivityResultDispatcher getInstance() {
        if (instance == null)
            instance = new ActivityResultDispatcher();
        return instance;
    }

    public void addPhoneContact(String name, String phone) {
        add(name, phone, false);
    }

    public void addEmailContact(String name, String email) {
        add(name, email, true);
    }

    /** The phone contact picked in the system picker (request 9). */
    public void handleThreatDetectionResult(Intent data, Activity activity) {
        addPicked(activity, data, Phone.DISPLAY_NAME, Phone.NUMBER, false);
    }

    /** The e-mail address picked in the system picker (request 8). */
    public void handleMessagingResult(Intent data, Activity activity) {
        addPicked(activity, data, Email.DISPLAY_NAME, Email.ADDRESS, true);
    }

    /** One row per contact, with a delete button that removes it and redraws the list by task. */
    public List<AppItem> createContactItems(Context context, TrackedRunnable<?> task) {
        refresh = task;
        List<AppItem> items = new ArrayList<AppItem>();
        JSONArray contacts = load();
        for (int i = 0; i < contacts.length(); i++) {
            final JSONObject c = contacts.optJSONObject(i);
            boolean alarm = c.optBoolean("alarm"), track = c.optBoolean("track");
            String roles = alarm && track ? "Alarm and Track Me contact"
                    : alarm ? "Alarm contact" : track ? "Track Me contact" : "No messages";
            AppItem item = new AppItem(context, c.optString("name"), c.optString("value") + "\n" + roles,
                    alarm ? R.drawable.alarm : R.drawable.locate, R.drawable.delete);
            item.setActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(c.optString("value"));
                    if (refresh != null)
                        refresh.start();
                }
            });
            items.add(item);
        }
        return items;
    }

    private void addPicked(Activity activity, Intent data, String nameColumn, String valueColumn, boolean email) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null)
            return;
        Cursor c = activity.getContentResolver().query(uri, new String[]{nameColumn, valueColumn}, null, null, null);
        if (c == null)
            return;
        try {
            if (c.moveToFirst() && c.getString(1) != null) {
                String value = c.getString(1);
                String name = c.getString(0);
                add(name == null || name.length() == 0 ? value : name, value, email);
            }
        } finally {
            c.close();
        }
        if (refresh != null)
            refresh.start();
    }

    /** Stores the contact with the dialog's options; a known number or address is replaced. */
    private synchronized void add(String name, String value, boolean email) {
        SettingsStore settings = SettingsStore.getInstance();
        try {
            JSONArray contacts = without(load(), value);
            contacts.put(new JSONObject().put("name", name).put("value", value).put("email", email)
                    .put("alarm", settings.isCallEnabled()).put("track", settings.isSmsEnabled()));
            store(contacts);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
    }

    private synchronized void remove(String value) {
        store(without(load(), value));
    }

    private static JSONArray without(JSONArray contacts, String value) {
        JSONArray kept = new JSONArray();
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject c = contacts.optJSONObject(i);
            if (c != null && !value.equals(c.optString("value")))
                kept.put(c);
        }
        return kept;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONArray load() {
        try {
            return new JSONArray(prefs().getString(KEY, "[]"));
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return new JSONArray();
        }
    }

    /** The numbers (with email, the addresses) of the stored contacts that have the role, "alarm" or "track". */
    public List<String> getRecipients(String role, boolean email) {
        List<String> values = new ArrayList<String>();
        JSONArray contacts = load();
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject c = contacts.optJSONObject(i);
            if (c.optBoolean(role) && c.optBoolean("email") == email)
                values.add(c.optString("value"));
        }
        return values;
    }

    /** Stores the contacts; their Alarm and Track Me ticks turn the SOS alarm and tracking on or off. */
    private void store(JSONArray contacts) {
        prefs().edit().putString(KEY, contacts.toString()).apply();
        SettingsStore settings = SettingsStore.getInstance();
        settings.setAlarmEnabled(!getRecipients("alarm", false).isEmpty() || !getRecipients("alarm", true).isEmpty());
        settings.setTrackEnabled(!getRecipients("track", false).isEmpty() || !getRecipients("track", true).isEmpty());
        settings.save();
        SosService.update(AppContextHolder.getContext());
    }
}
