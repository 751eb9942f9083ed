package com.sydetec.droid.maudit.settings;

/**
 * Whether app-usage rows are uploaded. When on, OldDataPurger deletes the uploaded (synced) rows
 * that are more than eight days old; when off, usage rows are kept. Off unless an uploader turns
 * it on.
 */
public final class UsageSyncConfig {
    public static boolean enabled;

    private UsageSyncConfig() {
    }
}
