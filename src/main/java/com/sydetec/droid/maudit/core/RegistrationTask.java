package com.sydetec.droid.maudit.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;

import com.sydetec.droid.common.prefs.UserPrefs;
import com.sydetec.droid.maudit.device.DeviceFlags;
import com.sydetec.droid.maudit.server.ServerClient;

import org.apache.log4j.Logger;

import java.io.IOException;

/**
 * Registers the device and its user's account (the e-mail the user gave) with the app's server,
 * off the UI thread. On success the device key is stored and the account counts as linked, and the
 * inbox takes the messages the server keeps for the device (MessageSync); then the progress dialog
 * closes and the completion action runs. On failure the dialog closes with a message, and the next
 * launch tries again.
 */
public class RegistrationTask extends AsyncTask<Void, Void, Boolean> {
    private static final Logger LOG = Logger.getLogger(RegistrationTask.class);
    private final Activity activity;
    private final Runnable onDone;
    private final AlertDialog dialog;

    public RegistrationTask(Activity activity, Runnable onDone, AlertDialog dialog) {
        this.activity = activity;
        this.onDone = onDone;
        this.dialog = dialog;
    }

    @Override
    protected Boolean doInBackground(Void... none) {
        ActivityHelper helper = ActivityHelper.get(activity);
        try {
            // the e-mail the user gave in the first-run wizard, else the device account's
            String email = UserPrefs.getInstance().getUsername();
            if (email.isEmpty()) email = helper.account.getEmail();
            String key = ServerClient.getInstance().register(helper.device.getId(), email,
                    helper.deviceInfo.getBrand(), helper.deviceInfo.getModel());
            SettingsStore settings = SettingsStore.getInstance();
            settings.setDeviceKey(key);
            settings.setAccountLinked(true);
            settings.save();
            MessageSync.run();
            return true;
        } catch (IOException e) {
            LOG.error("Registration failed", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean registered) {
        dialog.dismiss();
        if (registered) onDone.run();
        else DeviceFlags.showMessage(activity, "Registration failed. Please try again later");
    }
}
