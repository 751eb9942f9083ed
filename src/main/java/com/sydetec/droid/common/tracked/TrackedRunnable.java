package com.sydetec.droid.common.tracked;

import android.app.Activity;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;

/**
 * An action bound to an activity, kept to be run later by whoever it is handed to (a result
 * handler, a rule loader, the start). start() records its event (if any) and runs it.
 *
 * @param <A> the activity the action acts on
 */
public abstract class TrackedRunnable<A extends Activity> {
    protected final A activity;
    private final Callback<TrackingContext> event;

    protected TrackedRunnable(A activity, Callback<TrackingContext> event) {
        this.activity = activity;
        this.event = event;
    }

    protected TrackedRunnable(A activity) {
        this(activity, null);
    }

    public final void start() {
        if (event != null) new EventRecorder(String.valueOf(event)).track();
        run();
    }

    protected abstract void run();
}
