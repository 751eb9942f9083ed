package com.sydetec.droid.maudit.ui;

import com.sydetec.core.platform.device.DeviceInfo;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.server.ServerClient;
import com.sydetec.droid.util.AppContextHolder;

import java.io.IOException;

/**
 * The upload of Update Now (the job that UpdateAction hands to the progress dialog,
 * which runs it off the main thread, and then to both of its end actions). It sends this device's
 * information to the app's server. A failed upload keeps its error and throws, so the dialog ends
 * on the error action; a cancelled one has no error.
 */
class DeviceInfoUpload implements Runnable {
    volatile IOException error;

    @Override
    public void run() {
        DeviceInfo device = new DeviceInfo(AppContextHolder.getContext());
        try {
            ServerClient.getInstance().sendDeviceInfo(device.getId(), device.getBrand(), device.getModel(),
                    SettingsStore.getInstance().getImei());
        } catch (IOException e) {
            error = e;
            throw new IllegalStateException("upload failed", e);
        }
    }
}
