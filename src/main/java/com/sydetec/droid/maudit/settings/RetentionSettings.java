package com.sydetec.droid.maudit.settings;

import com.sydetec.droid.util.Preferences;

/**
 * How long stored daily stats are kept: the "shortRetention" preference (file "retention") asks
 * for 60 days instead of 210. Off unless set.
 */
public class RetentionSettings {
    private static final RetentionSettings INSTANCE = new RetentionSettings();

    public static RetentionSettings getInstance() {
        return INSTANCE;
    }

    public boolean useShortRetention() {
        return Preferences.getInstance().getBoolean("retention", "shortRetention", false);
    }
}
