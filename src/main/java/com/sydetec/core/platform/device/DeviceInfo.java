package com.sydetec.core.platform.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device the app runs on: its id (the one the app's server and portal know it by), brand and
 * model.
 */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }
}
