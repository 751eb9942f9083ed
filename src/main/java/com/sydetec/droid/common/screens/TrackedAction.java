package com.sydetec.droid.common.screens;

import android.app.Activity;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;

/**
 * A Runnable bound to an activity that records its event, then acts. Subclasses override onClick
 * or show: run records the event and hands on to onClick, which hands on to show.
 *
 * @param <A> the activity the action acts on
 */
public abstract class TrackedAction<A extends Activity> implements Runnable {
    protected final A activity;
    /** The same activity, under the name some actions read. */
    protected final A act;
    private final Callback<TrackingContext> event;

    protected TrackedAction(A activity, Callback<TrackingContext> event) {
        this.activity = activity;
        this.act = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (event != null) new EventRecorder(String.valueOf(event)).track();
        onClick();
    }

    protected void onClick() {
        show();
    }

    protected void show() {
    }
}
