package com.sydetec.droid.maudit.security;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydetec.core.policy.rules.RuleSet;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.policy.BrowsingPolicySettings;
import com.sydetec.droid.maudit.store.RuleStore;
import com.sydetec.droid.maudit.store.RuleStoreProvider;
import com.sydetec.droid.util.AppContextHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What parental control enforces: the packages of the apps it blocks, whether blocking is on, and
 * the website lists and default policy of safe browsing.
 */
public class AppWhitelist {

    /** Play Store and Settings, which every save of the blocked apps adds. */
    private static final String[] ALWAYS_BLOCKED = {"com.android.vending", "com.android.settings"};
    private static final String FILE = "app_blocking";
    private static final String PACKAGES = "packages";
    private static final String ENABLED = "enabled";
    private static final AppWhitelist INSTANCE = new AppWhitelist();

    private AppWhitelist() {
    }

    public static AppWhitelist getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** A copy of the blocked packages, free to change and hand back to setPackages. */
    public Set<String> getPackages() {
        return new HashSet<String>(prefs().getStringSet(PACKAGES, new HashSet<String>()));
    }

    public void setPackages(Set<String> packages) {
        prefs().edit().putStringSet(PACKAGES, new HashSet<String>(packages)).apply();
    }

    /** The apps the user chose to block, without the two that are always blocked. */
    public Set<String> getBlockedApps() {
        Set<String> apps = getPackages();
        for (String pkg : ALWAYS_BLOCKED)
            apps.remove(pkg);
        return apps;
    }

    public boolean isEnabled() {
        return prefs().getBoolean(ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean(ENABLED, enabled).apply();
    }

    /** The allowed websites of the lists in force: the managed policy's when there is one. */
    public List<String> getAllowedList() {
        return rulesInForce().getAllowList();
    }

    public List<String> getBlockedList() {
        return rulesInForce().getBlockList();
    }

    /** The default policy: 0 Smart Block, 1 Allow All, 2 Block All. */
    public int getBlockMode() {
        return BrowsingPolicySettings.get().getPolicyIndex();
    }

    private RuleSet rulesInForce() {
        RuleStore store = RuleStoreProvider.get();
        return SettingsStore.getInstance().isAndroidPolicyEnabled() ? store.getPolicy() : store.getRules();
    }
}
