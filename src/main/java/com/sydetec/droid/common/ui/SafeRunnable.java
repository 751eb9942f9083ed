package com.sydetec.droid.common.ui;

import org.apache.log4j.Logger;

/**
 * A Runnable whose failure is logged rather than thrown to its caller (a button or a config
 * action), so one failing action does not take the screen down.
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public void run() {
        try {
            runTask();
        } catch (RuntimeException e) {
            Logger.getLogger(getClass()).error("action failed", e);
        }
    }

    protected abstract void runTask();
}
