/*
 * Reads and writes single values in named, private SharedPreferences files through one shared
 * instance. Every call looks the file up again through AppContextHolder, so AppContextHolder.set
 * must have run first.
 */
package com.sydetec.droid.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: each value lives under a key in a named SharedPreferences file.
 */
public class Preferences {
    private static final Preferences INSTANCE = new Preferences();

    public static Preferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences file(String name) {
        // MODE_PRIVATE keeps the file to this app alone.
        return AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String name, String key, boolean defValue) {
        return file(name).getBoolean(key, defValue);
    }

    public int getInt(String name, String key, int defValue) {
        return file(name).getInt(key, defValue);
    }

    public long getLong(String name, String key, long defValue) {
        return file(name).getLong(key, defValue);
    }

    public String getString(String name, String key, String defValue) {
        return file(name).getString(key, defValue);
    }

    public void putBoolean(String name, String key, boolean value) {
        // apply writes to disk in the background and returns at once; a read right after it
        // already sees the new value in memory.
        file(name).edit().putBoolean(key, value).apply();
    }

    public void putInt(String name, String key, int value) {
        file(name).edit().putInt(key, value).apply();
    }

    public void putLong(String name, String key, long value) {
        file(name).edit().putLong(key, value).apply();
    }
}
