package com.sydetec.droid.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydetec.droid.util.AppContextHolder;

/**
 * The user's account details kept on the device (shared preferences "user_prefs"): e-mail, which
 * is the account's user name, phone or mobile number, name, full name, city and session token.
 */
public final class UserPrefs {
    private static final String FILE = "user_prefs";
    private static final String EMAIL = "email";
    private static final String PHONE = "phone";
    private static final String NAME = "name";
    private static final String FULL_NAME = "fullName";
    private static final String TOKEN = "token";
    private static final String CITY = "city";
    private static final UserPrefs INSTANCE = new UserPrefs();

    private UserPrefs() {
    }

    public static UserPrefs getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.get().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The account's user name: the e-mail it was registered with, or "" before that. */
    public String getUsername() {
        return prefs().getString(EMAIL, "");
    }

    /** Forgets every stored detail. */
    public void clear() {
        prefs().edit().clear().apply();
    }

    public void setEmail(String email) {
        put(EMAIL, email);
    }

    public void setPhone(String phone) {
        put(PHONE, phone);
    }

    public void setMobileNo(String mobileNo) {
        put(PHONE, mobileNo);
    }

    public void setName(String name) {
        put(NAME, name);
    }

    public void setFullName(String fullName) {
        put(FULL_NAME, fullName);
    }

    public void setCity(String city) {
        put(CITY, city);
    }

    public void setToken(String token) {
        put(TOKEN, token);
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
