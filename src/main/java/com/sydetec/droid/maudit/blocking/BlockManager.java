package com.sydetec.droid.maudit.blocking;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.sydetec.core.model.blocking.BlockRuleType;
import com.sydetec.core.util.ErrorReporter;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.tracked.TrackedRunnable;
import com.sydetec.droid.util.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The anti-spam block rules: blocked callers, blocked SMS senders (phone numbers) and blocked SMS
 * keywords. Each type's rules are kept in order in the app's preferences, as JSON objects with the
 * value, the contact name (if any) and the time the rule was made.
 */
public class BlockManager {
    private static final String PREFS = "spam_rules";
    private static BlockManager instance;

    public static synchronized BlockManager getInstance() {
        if (instance == null)
            instance = new BlockManager();
        return instance;
    }

    /** The number of block rules of all types. */
    public int getBlockedCount() {
        int count = 0;
        for (BlockRuleType type : BlockRuleType.values())
            count += load(type).length();
        return count;
    }

    /**
     * Adds a rule and returns false if the type already has it. A number keeps only its digits and
     * a leading '+', so that "+1 (555) 123-4567" and "+15551234567" are one sender; a keyword is
     * trimmed. An empty value is not added.
     */
    public synchronized boolean addRule(BlockRuleType type, String value, String name) {
        String rule = normalize(type, value);
        if (rule.length() == 0 || indexOf(load(type), rule) >= 0)
            return false;
        try {
            JSONArray rules = load(type);
            rules.put(new JSONObject().put("value", rule).put("name", name).put("time", System.currentTimeMillis()));
            store(type, rules);
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return false;
        }
        return true;
    }

    public synchronized void removeRule(BlockRuleType type, String value) {
        JSONArray rules = load(type);
        int index = indexOf(rules, value);
        if (index >= 0) {
            rules.remove(index);
            store(type, rules);
        }
    }

    /**
     * Whether a rule of the type catches the value: for keywords, a text that holds one in any case;
     * for callers and SMS senders, a number that is the rule's, written with or without the
     * country code.
     */
    public boolean matches(BlockRuleType type, String value) {
        JSONArray rules = load(type);
        for (int i = 0; value != null && i < rules.length(); i++) {
            String rule = rules.optJSONObject(i).optString("value");
            if (type == BlockRuleType.SMS_CONTENT_BLOCK
                    ? value.toLowerCase(Locale.ROOT).contains(rule.toLowerCase(Locale.ROOT))
                    : PhoneNumberUtils.compare(rule, value))
                return true;
        }
        return false;
    }

    /**
     * One row per rule of the type (value, and the contact name below it), with a delete icon that
     * removes the rule and then runs onChange.
     */
    public List<AppItem> createItems(Context c, final TrackedRunnable<?> onChange, final BlockRuleType type) {
        int icon = type == BlockRuleType.CALL_SENDER_BLOCK ? R.drawable.call_block
                : type == BlockRuleType.SMS_SENDER_BLOCK ? R.drawable.red_sms : R.drawable.blocked_events;
        List<AppItem> items = new ArrayList<AppItem>();
        JSONArray rules = load(type);
        for (int i = 0; i < rules.length(); i++) {
            JSONObject rule = rules.optJSONObject(i);
            final String value = rule.optString("value");
            AppItem item = new AppItem(c, value, rule.isNull("name") ? null : rule.optString("name"), icon, R.drawable.delete);
            item.setActionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeRule(type, value);
                    if (onChange != null)
                        onChange.start();
                }
            });
            items.add(item);
        }
        return items;
    }

    private static String normalize(BlockRuleType type, String value) {
        if (value == null)
            return "";
        value = value.trim();
        if (type == BlockRuleType.SMS_CONTENT_BLOCK)
            return value;
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (Character.isDigit(ch) || (ch == '+' && number.length() == 0))
                number.append(ch);
        }
        return number.toString();
    }

    private static int indexOf(JSONArray rules, String value) {
        for (int i = 0; i < rules.length(); i++) {
            JSONObject rule = rules.optJSONObject(i);
            if (rule != null && value.equals(rule.optString("value")))
                return i;
        }
        return -1;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONArray load(BlockRuleType type) {
        try {
            return new JSONArray(prefs().getString(type.name(), "[]"));
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return new JSONArray();
        }
    }

    private static void store(BlockRuleType type, JSONArray rules) {
        prefs().edit().putString(type.name(), rules.toString()).apply();
    }
}
