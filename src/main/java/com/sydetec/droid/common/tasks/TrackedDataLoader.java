package com.sydetec.droid.common.tasks;

import android.app.Activity;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;

/**
 * Loads the data a view is built from: load records the event, then returns loadData's result.
 *
 * @param <A> the activity the data is loaded for
 */
public abstract class TrackedDataLoader<A extends Activity> {
    protected final A activity;
    private final Callback<TrackingContext> event;

    protected TrackedDataLoader(A activity, Callback<TrackingContext> event) {
        this.activity = activity;
        this.event = event;
    }

    public Object load(Object param) {
        if (event != null) new EventRecorder(String.valueOf(event)).track();
        return loadData(param);
    }

    protected abstract Object loadData(Object param);
}
