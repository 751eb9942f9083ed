package com.sydetec.droid.common.ui;

import android.app.Activity;

/**
 * Receives the result of a check that did not simply succeed (see ProgressTask) and acts on it in
 * its activity. Subclasses override onResult or handle: onResult hands on to handle.
 *
 * @param <R> the result type
 */
public abstract class ResultHandler<R> {
    protected final Activity activity;

    protected ResultHandler(Activity activity) {
        this.activity = activity;
    }

    public Object onResult(R result) {
        return handle(result);
    }

    protected Object handle(Object result) {
        return null;
    }
}
