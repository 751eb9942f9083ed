package com.sydetec.droid.maudit.model;

import com.sydetec.droid.maudit.core.SettingsStore;

/**
 * Switches of the screens: whether Phone Usage offers APP USAGE (the "app.usage" setting, read when
 * this class is first used).
 */
public class MauditUIState {
    public static boolean appUsageEnabled = SettingsStore.getInstance().isSettingOn("app.usage");
}
