package com.sydetec.droid.maudit.settings;

import com.sydetec.droid.maudit.core.SettingsStore;

/**
 * Whether Settings' UPDATE NOW may run: it sends device data to the portal, a licensed feature.
 */
public class UpdateSettings {
    private static final UpdateSettings INSTANCE = new UpdateSettings();

    public static UpdateSettings getInstance() {
        return INSTANCE;
    }

    /** Locked while no licence is in force. */
    public boolean isLocked() {
        return !SettingsStore.getInstance().isLicensed();
    }
}
