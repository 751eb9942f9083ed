package com.sydetec.droid.maudit.layouts;

import android.os.Looper;

import com.sydetec.droid.common.ui.SafeRunnable;

/**
 * A licensing action as the licence config hands it out (wrapRunnable): it runs on the activity's
 * main thread, whichever thread starts it, and a failure is logged instead of taking the screen
 * down.
 */
class RunnableWrapper extends SafeRunnable {
    private final LicenseLayout licenseLayout;
    private final Runnable runnable;

    RunnableWrapper(LicenseLayout licenseLayout, Runnable runnable) {
        this.licenseLayout = licenseLayout;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.run();
        } else {
            licenseLayout.activity.runOnUiThread(this);
        }
    }

    @Override
    protected void runTask() {
        runnable.run();
    }
}
