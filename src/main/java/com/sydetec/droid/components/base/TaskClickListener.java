package com.sydetec.droid.components.base;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.droid.common.listeners.TrackedClickListener;

/**
 * A click listener that records the click with the given tracker and then runs a task.
 */
public class TaskClickListener<A extends Activity> extends TrackedClickListener<A> {
    private final EventRecorder tracker;
    private final Runnable task;

    public TaskClickListener(A activity, EventRecorder tracker, Runnable task) {
        super(activity);
        this.tracker = tracker;
        this.task = task;
    }

    @Override
    protected void handleClick(View view) {
        tracker.track(task, null);
    }
}
