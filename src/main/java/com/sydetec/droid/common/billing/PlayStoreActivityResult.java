package com.sydetec.droid.common.billing;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sydetec.droid.common.actions.BackgroundTask;
import com.sydetec.droid.common.licensing.WizardStep;

/**
 * The result of a Play Store purchase, handled when run. A purchase that Play billing confirms
 * becomes a temporary licence (the reset task, given its end time) that the refresh task then has
 * the server verify; a result without a purchase changes nothing.
 */
public class PlayStoreActivityResult implements Runnable {
    private final Activity activity;
    private final Intent data;
    private final int resultCode;
    private final WizardStep previous;
    private final BackgroundTask refreshTask;
    private final BackgroundTask resetTask;

    public PlayStoreActivityResult(Activity activity, Intent data, int resultCode, WizardStep previous,
            BackgroundTask refreshTask, BackgroundTask resetTask) {
        this.activity = activity;
        this.data = data;
        this.resultCode = resultCode;
        this.previous = previous;
        this.refreshTask = refreshTask;
        this.resetTask = resetTask;
    }

    @Override
    public void run() {
        Long until = resultCode == Activity.RESULT_OK ? PlayBilling.getPurchase(data) : null;
        if (until == null) {
            Toast.makeText(activity, "No purchase was made", Toast.LENGTH_SHORT).show();
            return;
        }
        purchased(until);
    }

    /** A purchase running until the given time: the temporary licence, then the refresh. */
    public void purchased(long until) {
        resetTask.execute(Long.valueOf(previous.extendTo(until)));
        refreshTask.execute(null);
    }
}
