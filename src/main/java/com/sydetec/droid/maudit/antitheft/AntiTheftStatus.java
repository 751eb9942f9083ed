package com.sydetec.droid.maudit.antitheft;

import com.sydetec.droid.maudit.admin.DeviceAdmin;

/**
 * Anti-theft protection state, for the home status panel.
 */
public class AntiTheftStatus {
    private static final AntiTheftStatus INSTANCE = new AntiTheftStatus();

    public static AntiTheftStatus getInstance() {
        return INSTANCE;
    }

    /** Protected once the app is a device administrator: remote lock and wipe need it. */
    public boolean isEnabled() {
        return DeviceAdmin.getInstance().isAdminActive();
    }
}
