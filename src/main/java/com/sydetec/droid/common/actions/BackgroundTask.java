package com.sydetec.droid.common.actions;

import android.app.Activity;

/**
 * A job bound to an activity that takes one value and gives one back, run by whoever it is handed
 * to (for example when a purchase result comes back) on that caller's thread.
 *
 * @param <A> the activity the job acts on
 */
public abstract class BackgroundTask<A extends Activity> {
    protected final A activity;

    protected BackgroundTask(A activity) {
        this.activity = activity;
    }

    public Object execute(Object param) {
        return runInBackground(param);
    }

    protected abstract Object runInBackground(Object param);
}
