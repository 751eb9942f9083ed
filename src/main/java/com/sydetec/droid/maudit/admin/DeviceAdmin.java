package com.sydetec.droid.maudit.admin;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.sydetec.droid.util.AppContextHolder;

import org.apache.log4j.Logger;

/**
 * The app as an Android device administrator (anti-theft lock and wipe, uninstall protection),
 * through DevicePolicyManager. The system creates this receiver when the administrator is enabled
 * or disabled; the app reaches the same administrator through getInstance().
 */
public class DeviceAdmin extends DeviceAdminReceiver {
    private static final Logger LOG = Logger.getLogger(DeviceAdmin.class);
    private static DeviceAdmin instance;

    public static synchronized DeviceAdmin getInstance() {
        if (instance == null) instance = new DeviceAdmin();
        return instance;
    }

    private DevicePolicyManager policies() {
        return (DevicePolicyManager) AppContextHolder.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    /** This administrator, as named in the request to enable it. */
    public ComponentName getComponentName() {
        return new ComponentName(AppContextHolder.getContext(), DeviceAdmin.class);
    }

    public boolean isAdminActive() {
        return policies().isAdminActive(getComponentName());
    }

    /** Whether the anti-theft lock holds: this administrator requires a screen password. */
    public boolean isLockEnabled() {
        return isAdminActive()
                && policies().getPasswordQuality(getComponentName()) != DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED;
    }

    /** Lifts the anti-theft lock: drops the password requirement and clears the screen password. */
    @SuppressWarnings("deprecation")
    public void disablePassword() {
        DevicePolicyManager dpm = policies();
        dpm.setPasswordQuality(getComponentName(), DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
        try {
            dpm.resetPassword("", 0);
        } catch (SecurityException e) {
            // Android 7 and later let only a device owner clear the password.
            LOG.warn("The screen password cannot be cleared: " + e.getMessage());
        }
    }
}
