package com.sydetec.droid.maudit.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydetec.core.policy.rules.RuleSet;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored safe-browsing website lists: the user's own allow and block lists, and those of a
 * managed policy. Each list is kept in order in the app's preferences.
 */
public class RuleStore {

    private static final String FILE = "browsing_rules";
    private static final String ALLOW_LIST = "allowList";
    private static final String BLOCK_LIST = "blockList";
    private static final String POLICY_ALLOW_LIST = "policyAllowList";
    private static final String POLICY_BLOCK_LIST = "policyBlockList";

    private final SharedPreferences prefs;

    RuleStore(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The user's own lists. */
    public RuleSet getRules() {
        return new RuleSet(getAllowList(), getBlockList());
    }

    /** The lists of the managed policy; empty until a policy has been stored. */
    public RuleSet getPolicy() {
        return new RuleSet(read(POLICY_ALLOW_LIST), read(POLICY_BLOCK_LIST));
    }

    public ArrayList<String> getAllowList() {
        return read(ALLOW_LIST);
    }

    public ArrayList<String> getBlockList() {
        return read(BLOCK_LIST);
    }

    public void setAllowList(List<String> list) {
        write(ALLOW_LIST, list);
    }

    public void setBlockList(List<String> list) {
        write(BLOCK_LIST, list);
    }

    private ArrayList<String> read(String key) {
        ArrayList<String> list = new ArrayList<String>();
        String json = prefs.getString(key, null);
        if (json == null)
            return list;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++)
                list.add(array.getString(i));
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable rule list " + key, e);
        }
        return list;
    }

    private void write(String key, List<String> list) {
        prefs.edit().putString(key, new JSONArray(list).toString()).apply();
    }
}
