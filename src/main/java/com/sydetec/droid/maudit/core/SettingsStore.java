package com.sydetec.droid.maudit.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.common.licensing.LicenseCheck;
import com.sydetec.droid.maudit.model.HomeLayout;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.Preferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * The app's settings and licence state, one store for the app context that AppContextHolder holds.
 * Values live in the SharedPreferences "maudit_settings"; a setting that is not stored there takes
 * its value from settings.properties, shipped beside this class. A setter changes the value for
 * every reader at once; save() writes the changes to storage.
 * Licence state (key, expiry, activation, trial, payment) never takes a shipped value: a fresh
 * install is unlicensed, not activated and not registered until a server-checked key, or a test's
 * own setup, writes it.
 */
public class SettingsStore {
    public static final String PREFS_NAME = "maudit_settings";
    /** The key a Play Store purchase leaves until the server has verified it. */
    static final String TMP_LICENSE = "TMP-LICENSE";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final Properties DEFAULTS = loadDefaults();
    private static SettingsStore instance;

    /** The app's own files (threat list, voucher list). */
    public final File dataDir;
    /** Where the database backup is written. */
    public final File databaseFile;

    private final Context context;
    private final SharedPreferences prefs;
    /** Values set since the last save(); a null value removes the stored one. */
    private final Map<String, String> changed = new HashMap<String, String>();

    private SettingsStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        dataDir = context.getFilesDir();
        databaseFile = new File(dataDir, "maudit_backup.db");
        if (stored("usage.lastDay") == null) {
            // Usage is counted from the day the app first ran.
            put("usage.lastDay", new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()));
            save();
        }
    }

    private static Properties loadDefaults() {
        Properties p = new Properties();
        try {
            InputStream in = SettingsStore.class.getResourceAsStream("settings.properties");
            try {
                p.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("settings.properties cannot be read", e);
        }
        return p;
    }

    /** The store of the app context that AppContextHolder holds (a new one when that changes). */
    public static synchronized SettingsStore getInstance() {
        Context ctx = AppContextHolder.getContext();
        if (ctx == null) throw new IllegalStateException("No app context: AppContextHolder.set is called first");
        if (instance == null || instance.context != ctx) instance = new SettingsStore(ctx);
        return instance;
    }

    public static SettingsStore get() {
        return getInstance();
    }

    public static SettingsStore getSettings() {
        return getInstance();
    }

    public static SettingsStore getLicense() {
        return getInstance();
    }

    private static SettingsStore of(Context context) {
        if (AppContextHolder.getContext() == null) AppContextHolder.set(context);
        return getInstance();
    }

    /**
     * Marks whether the app's state is in step with the server; an activity result clears it, so
     * that the next launch check refreshes. Saved at once.
     */
    public static void setActive(Context context, boolean active) {
        SettingsStore s = of(context);
        s.put("active", active);
        s.save();
    }

    /** Sets the licence-active flag (cleared while a purchase is under way). Saved at once. */
    public static void setLicenseFlag(Context context, boolean active) {
        SettingsStore s = of(context);
        s.setLicenseActive(active);
        s.save();
    }

    // ---- storage

    private synchronized String stored(String key) {
        if (changed.containsKey(key)) return changed.get(key);
        return prefs.getString(key, null);
    }

    private synchronized void put(String key, Object value) {
        changed.put(key, value == null ? null : String.valueOf(value));
    }

    private boolean storedFlag(String key) {
        return Boolean.parseBoolean(stored(key));
    }

    private long storedLong(String key) {
        String v = stored(key);
        return v == null ? 0L : Long.parseLong(v);
    }

    /** Writes every value set since the last save. */
    public synchronized void save() {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> e : changed.entrySet()) {
            if (e.getValue() == null) editor.remove(e.getKey());
            else editor.putString(e.getKey(), e.getValue());
        }
        editor.commit();
        changed.clear();
    }

    /** A setting: the stored value, else the shipped one (null if neither has it). */
    public String getSetting(String name) {
        String v = stored(name);
        return v != null ? v : DEFAULTS.getProperty(name);
    }

    public boolean isSettingOn(String name) {
        return Boolean.parseBoolean(getSetting(name));
    }

    private int intSetting(String name) {
        return Integer.parseInt(getSetting(name));
    }

    // ---- home and server

    /** Shows the home screen that the "home.layout" setting names. */
    public void populate(HomeLayout layout, Boolean animate) {
        String name = getSetting("home.layout");
        if ("Default".equals(name)) layout.showDefaultHome(animate);
        else if ("Alternate".equals(name)) layout.showAlternateHome(animate);
        else if ("Sos".equals(name)) layout.showSosHome(animate);
        else if ("Basic".equals(name)) layout.showBasicHome(animate);
        else if ("BasicCompact".equals(name)) layout.showBasicHomeCompact(animate);
        else if ("Map".equals(name)) layout.showMapHome(animate);
        else if ("Services".equals(name)) layout.showServicesHome(animate);
        else if ("SosRow".equals(name)) layout.showSosRowHome(animate);
        else if ("AntivirusSos".equals(name)) layout.showAntivirusSosHome(animate);
        else if ("RedSos".equals(name)) layout.showRedSosHome(animate);
        else if ("General".equals(name)) layout.showGeneralHome(animate);
        else if ("BasicLegacy".equals(name)) layout.showBasicHomeLegacy(animate);
        else if ("Table".equals(name)) layout.showTableHome(animate);
        else throw new IllegalStateException("Unknown home.layout setting: " + name);
    }

    public boolean isAccountLinked() {
        return storedFlag("account.linked");
    }

    void setAccountLinked(boolean linked) {
        put("account.linked", linked);
    }

    /** The key the server gave this device when its account was registered (null before). */
    public String getDeviceKey() {
        return stored("server.deviceKey");
    }

    void setDeviceKey(String key) {
        put("server.deviceKey", key);
    }

    public boolean isActive() {
        return storedFlag("active");
    }

    public boolean isUsageTrackingEnabled() {
        return isSettingOn("usage.tracking");
    }

    public boolean isAutoRefreshEnabled() {
        return isSettingOn("auto.refresh");
    }

    /** The day usage counting started, as a yyMMdd number. */
    public int getUsageStartDay() {
        return Integer.parseInt(stored("usage.lastDay"));
    }

    public float getPrice() {
        return Float.parseFloat(getSetting("price"));
    }

    public boolean isEnterprise() {
        return isSettingOn("enterprise");
    }

    public boolean isEnterpriseControlEnabled() {
        return isEnterprise();
    }

    /** Whether the registration step of the running edition is done (AppEdition). */
    boolean isRegistered() {
        return storedFlag("registered");
    }

    public void setRegistered(boolean registered) {
        put("registered", registered);
    }

    public void setRegistrationComplete(boolean complete) {
        put("registration.complete", complete);
    }

    public String getImei() {
        return stored("imei");
    }

    public void setImei(String imei) {
        put("imei", imei);
    }

    // ---- licence

    /** A check of the key with the licence server; an accepted key becomes this store's licence. */
    public LicenseCheck createLicenseCheck(final String authKey, final boolean installSupported) {
        return new LicenseCheck() {
            @Override
            protected byte[] ask() throws IOException {
                return ServerClient.getInstance().checkKey(authKey, installSupported);
            }

            @Override
            protected void apply(PropertyMap answer) {
                setLicenseKey(authKey);
                setLicenseExpiry(Long.parseLong(answer.get("expirationTime")));
                setActivated(true);
                setLicenseVerified(true);
                save();
            }
        };
    }

    private String getLicenseKey() {
        String key = stored("license.key");
        return key == null ? "" : key;
    }

    public void setLicenseKey(String key) {
        put("license.key", key);
    }

    /** The key of a licence bought in the web store, which makes it the app's activated licence. */
    public void setProductKey(String key) {
        setLicenseKey(key);
        setActivated(true);
    }

    /**
     * TMP-LICENSE while a Play purchase waits for verification, else Paid, Trial, Licensed
     * (an activated key) or Unlicensed.
     */
    public String getLicenseType() {
        if (TMP_LICENSE.equalsIgnoreCase(getLicenseKey())) return TMP_LICENSE;
        if (isPaid()) return "Paid";
        if (isTrial()) return "Trial";
        return isActivated() ? "Licensed" : "Unlicensed";
    }

    public long getExpiryTime() {
        return storedLong("license.expiry");
    }

    public Date getExpiry() {
        return new Date(getExpiryTime());
    }

    public void setLicenseExpiry(long time) {
        put("license.expiry", time);
    }

    public void setExpirationTime(long time) {
        setLicenseExpiry(time);
    }

    public void setExpiry(long time) {
        setLicenseExpiry(time);
    }

    /** True once the expiry time has passed; a licence that never had one is expired. */
    public boolean isExpired() {
        return getExpiryTime() < System.currentTimeMillis();
    }

    /** Whole days until the expiry time (negative once it has passed). */
    public int getDaysLeft() {
        return (int) Math.floor((getExpiryTime() - System.currentTimeMillis()) / (double) DAY_MS);
    }

    public boolean isActivated() {
        return storedFlag("license.activated");
    }

    public void setActivated(boolean activated) {
        put("license.activated", activated);
    }

    public void setLicenseActivated(boolean activated) {
        setActivated(activated);
    }

    public void setLicenseActive(boolean active) {
        put("license.active", active);
    }

    public void setLicenseVerified(boolean verified) {
        put("license.verified", verified);
    }

    /** A licence is in force when a key was activated by the server and has not expired. */
    public boolean isLicensed() {
        return isActivated() && !isExpired();
    }

    public boolean isTrial() {
        return storedFlag("license.trial");
    }

    public boolean isPaid() {
        return storedFlag("license.paid");
    }

    public void setStatus(String status) {
        put("license.status", status);
    }

    // ---- managed (server) policy

    public boolean isManaged() {
        return storedFlag("policy.managed");
    }

    public boolean isPolicyManaged() {
        return isManaged();
    }

    public boolean isAndroidPolicyEnabled() {
        return isManaged();
    }

    public boolean isSmartMode() {
        return isManaged();
    }

    /** A managed app list can be looked at but not changed. */
    public boolean isViewOnlyMode() {
        return isManaged();
    }

    public boolean isBlockingStarted() {
        return isViewOnlyMode();
    }

    public boolean hasFullControl() {
        return storedFlag("policy.fullControl");
    }

    // ---- parental control and safe browsing

    public boolean isParentalControlEnabled() {
        return storedFlag("parental.on");
    }

    public boolean isParentalControlOn() {
        return isParentalControlEnabled();
    }

    public void setParentalControlActive(boolean on) {
        put("parental.on", on);
    }

    /** Parental control has just been turned on: admin removal now asks for its password. */
    public void onParentalControlEnabled() {
        setAdminLockEnabled(true);
        if (isSafeBrowsingEnabled()) applyBrowsingPolicy();
        save();
    }

    /** Turns parental control off and forgets its password and admin lock. */
    public void clearParentalControl() {
        put("parental.on", false);
        put("parental.password", null);
        setAdminLockEnabled(false);
    }

    public void onParentalControlDisabled() {
        clearBrowsingPolicy();
        save();
    }

    public void setDisabledByUser(boolean disabled) {
        put("parental.disabledByUser", disabled);
    }

    /** The parental control password, or null if none is set. */
    public String getParentalPassword() {
        return stored("parental.password");
    }

    public void setParentalPassword(String password) {
        put("parental.password", password);
    }

    public boolean isAdminLockEnabled() {
        return storedFlag("parental.adminLock");
    }

    public void setAdminLockEnabled(boolean enabled) {
        put("parental.adminLock", enabled);
    }

    /** Whether safe browsing is on. */
    public boolean isSafeBrowsingEnabled() {
        return storedFlag("safeBrowsing");
    }

    public boolean isNewPolicyEnabled() {
        return isSafeBrowsingEnabled();
    }

    public void setSafeBrowsingEnabled(boolean enabled) {
        put("safeBrowsing", enabled);
    }

    /** Marks the browsing policy as in force. */
    public void applyBrowsingPolicy() {
        put("browsing.policyApplied", true);
        save();
    }

    public void clearBrowsingPolicy() {
        put("browsing.policyApplied", false);
        save();
    }

    public void setRulesChanged(boolean changed) {
        put("rules.changed", changed);
    }

    public void setBlockRulesEnabled(boolean enabled) {
        put("blockRules", enabled);
    }

    public void setAppBlockingEnabled(boolean enabled) {
        put("appBlocking", enabled);
    }

    public void setHasBlockedApps(boolean blocked) {
        setAppBlockingEnabled(blocked);
    }

    /** The Activity settings: which of location, calls and SMS the app records. Saved at once. */
    public void setLocationActivityEnabled(boolean enabled) {
        Preferences.getInstance().putBoolean("MobileHeal", "activityLocation", enabled);
    }

    public void setCallActivityEnabled(boolean enabled) {
        Preferences.getInstance().putBoolean("MobileHeal", "activityCall", enabled);
    }

    public void setSmsActivityEnabled(boolean enabled) {
        Preferences.getInstance().putBoolean("MobileHeal", "activitySms", enabled);
    }

    // ---- SOS

    public boolean isAlarmEnabled() {
        return storedFlag("sos.alarm");
    }

    public boolean isTrackEnabled() {
        return storedFlag("sos.track");
    }

    /** The call option of the contact being added (kept while the contact picker is open). */
    public boolean isCallEnabled() {
        return storedFlag("contact.call");
    }

    public void setCallEnabled(boolean enabled) {
        put("contact.call", enabled);
    }

    public void setPendingFirstOption(boolean enabled) {
        setCallEnabled(enabled);
    }

    /** The SMS option of the contact being added. */
    public boolean isSmsEnabled() {
        return storedFlag("contact.sms");
    }

    public void setSmsEnabled(boolean enabled) {
        put("contact.sms", enabled);
    }

    public void setPendingSecondOption(boolean enabled) {
        setSmsEnabled(enabled);
    }

    public void setContactsNotice(boolean show) {
        put("contacts.notice", show);
    }

    public int getCollectionFrequency() {
        return intSetting("collection.frequency");
    }

    public void setCollectionFrequency(int minutes) {
        put("collection.frequency", minutes);
    }

    public int getSmsFrequency() {
        return intSetting("sms.frequency");
    }

    public void setSmsFrequency(int minutes) {
        put("sms.frequency", minutes);
    }

    public int getDistance() {
        return intSetting("distance");
    }

    public void setDistance(int metres) {
        put("distance", metres);
    }

    /** The alarm is on while an Alarm contact is stored (ActivityResultDispatcher sets it). */
    public void setAlarmEnabled(boolean enabled) {
        put("sos.alarm", enabled);
    }

    /** Tracking is on while a Track Me contact is stored. */
    public void setTrackEnabled(boolean enabled) {
        put("sos.track", enabled);
    }

    /** How easily a shake raises the SOS alarm: 0 takes a hard shake, 10 a light one. */
    public int getShakeSensitivity() {
        return intSetting("shake.sensitivity");
    }

    public void setShakeSensitivity(int sensitivity) {
        put("shake.sensitivity", sensitivity);
    }

    // ---- database

    public long getDbVersion() {
        return storedLong("db.version");
    }

    public void setDbVersion(int version) {
        put("db.version", version);
        save();
    }
}
