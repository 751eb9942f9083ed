package com.sydetec.droid.common.screens;

import android.app.Activity;

/**
 * A Runnable bound to an activity, handed to dialogs and loaders that run it once the user or a
 * load is done. Subclasses override one of the hooks perform, onRun or showDialog: run hands on to
 * perform, which hands on to onRun, which hands on to showDialog.
 *
 * @param <A> the activity the task acts on
 */
public abstract class ActivityTask<A extends Activity> implements Runnable {
    protected final A activity;

    protected ActivityTask(A activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        perform();
    }

    protected void perform() {
        onRun();
    }

    protected void onRun() {
        showDialog();
    }

    protected void showDialog() {
    }
}
