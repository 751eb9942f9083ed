package com.sydetec.droid.common.ui;

import android.app.Activity;
import android.widget.TabHost;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;

/**
 * A tab change listener bound to an activity that records its event, then hands the selected tab's
 * id to onSelected.
 *
 * @param <A> the activity the listener acts on
 */
public abstract class TrackedSelectionListener<A extends Activity> implements TabHost.OnTabChangeListener {
    protected final A activity;
    private final Callback<TrackingContext> event;

    protected TrackedSelectionListener(A activity, Callback<TrackingContext> event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (event != null) new EventRecorder(String.valueOf(event)).track();
        onSelected(tabId);
    }

    protected abstract void onSelected(String tabId);
}
