package com.sydetec.droid.common.listeners;

import android.app.Activity;
import android.view.View;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;

import org.apache.log4j.Logger;

/**
 * A click listener bound to an activity that records its click event (if any) before it handles
 * the click. Subclasses override one of the hooks onClick, onClicked or handleClick: onClick records
 * the event and hands on to onClicked, which hands on to handleClick. A hook that stops on a checked
 * exception (unparsable input, a file that cannot be written) leaves the rest of the click undone;
 * the exception is logged.
 *
 * @param <A> the activity the listener acts on
 */
public abstract class TrackedClickListener<A extends Activity> implements View.OnClickListener {
    public final A activity;
    /** The same activity, under the name some listeners read. */
    protected final A act;
    private final Callback<TrackingContext> event;

    protected TrackedClickListener(A activity, Callback<TrackingContext> event) {
        this.activity = activity;
        this.act = activity;
        this.event = event;
    }

    protected TrackedClickListener(A activity) {
        this(activity, null);
    }

    @Override
    public void onClick(View view) {
        if (event != null) new EventRecorder(String.valueOf(event)).track();
        try {
            onClicked(view);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            getLogger().error("click not handled", e);
        }
    }

    protected void onClicked(View view) throws Exception {
        handleClick(view);
    }

    protected void handleClick(View view) throws Exception {
    }

    protected Logger getLogger() {
        return Logger.getLogger(getClass());
    }

    protected Logger logger() {
        return getLogger();
    }
}
