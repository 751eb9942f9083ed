package com.sydetec.droid.common.tasks;

import android.app.Activity;
import android.app.AlertDialog;

import com.sydetec.droid.common.config.LicenseConfig;
import com.sydetec.droid.common.license.LicenseCheckResult;
import com.sydetec.droid.common.licensing.LicenseCheck;
import com.sydetec.droid.common.ui.ResultHandler;
import com.sydetec.droid.common.ui.TrackedAsyncTask;

import java.io.IOException;

/**
 * Checks a licence key in the background while a progress dialog shows. By default the check is
 * the one the app's licence config (registered once at start) builds for the key and the force
 * flag. When the result comes
 * back the dialog is dismissed; a valid key runs onSuccess, anything else (a refusal, a key to
 * confirm, or a failed check) goes to the result handler.
 *
 * @param <A> the activity the check runs for
 */
public class ProgressTask<A extends Activity> extends TrackedAsyncTask<A, Object, Object, Object> {
    private static LicenseConfig licenseConfig;
    private final AlertDialog progress;
    /** The key sent to the licence server. */
    protected final String requestKey;
    private final Runnable onSuccess;
    private final ResultHandler<LicenseCheckResult> handler;
    /** Whether the check is forced: the key is moved to this device from the one it is in use on. */
    protected final boolean force;

    public ProgressTask(A activity, AlertDialog progress, String key, Runnable onSuccess,
                        ResultHandler<LicenseCheckResult> handler, boolean force) {
        super(activity, null, null);
        this.progress = progress;
        this.requestKey = key;
        this.onSuccess = onSuccess;
        this.handler = handler;
        this.force = force;
    }

    /** Registers the app's licence config, whose licence check the tasks run. */
    public static void setLicenseConfig(LicenseConfig config) {
        licenseConfig = config;
    }

    @Override
    protected Object runInBackground(Object[] params) throws Exception {
        return loadResult(params);
    }

    protected LicenseCheckResult loadResult(Object[] params) throws IOException {
        if (licenseConfig == null) throw new IllegalStateException("No LicenseConfig registered");
        LicenseCheck check = licenseConfig.buildLicenseCheck(requestKey, force);
        if (check.run()) return new LicenseCheckResult(true, "Valid Key");
        LicenseCheckResult result = new LicenseCheckResult(false, check.getMessage());
        if (check.needsConfirmation()) {
            result.setRegisteredWithUser(true);
            result.setConfirmMessage(check.getMessage());
        }
        return result;
    }

    @Override
    protected void onResult(Object result) {
        onTaskResult((LicenseCheckResult) result);
    }

    protected void onTaskResult(LicenseCheckResult result) {
        dismissProgress();
        if (failed || result == null) {
            deliverResult(new LicenseCheckResult(false, "There was an error. Please try again later"));
        } else if (result.success) {
            if (onSuccess != null) onSuccess.run();
        } else {
            deliverResult(result);
        }
    }

    /** Hands a result that was not a plain success to the result handler. */
    protected void deliverResult(LicenseCheckResult result) {
        if (handler != null) handler.onResult(result);
    }

    protected void dismissProgress() {
        if (progress != null && progress.isShowing()) progress.dismiss();
    }
}
