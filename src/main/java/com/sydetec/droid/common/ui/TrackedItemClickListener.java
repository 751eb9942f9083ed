package com.sydetec.droid.common.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;

/**
 * A list item click listener bound to an activity that records its click event (if any) before it
 * handles the click. Subclasses override one of the hooks onItemClick, onItemClicked or
 * handleItemClick: onItemClick records the event and hands on to onItemClicked, which hands on to
 * handleItemClick.
 *
 * @param <A> the activity the listener acts on
 */
public abstract class TrackedItemClickListener<A extends Activity> implements AdapterView.OnItemClickListener {
    protected final A activity;
    private final Callback<TrackingContext> event;

    protected TrackedItemClickListener(A activity, Callback<TrackingContext> event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (event != null) new EventRecorder(String.valueOf(event)).track();
        onItemClicked(parent, view, position, id);
    }

    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        handleItemClick(parent, view, position, id);
    }

    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
