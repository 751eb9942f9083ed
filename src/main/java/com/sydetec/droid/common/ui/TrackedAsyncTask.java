package com.sydetec.droid.common.ui;

import android.app.Activity;
import android.os.AsyncTask;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.core.tracking.TrackingContext;
import com.sydetec.core.util.Callback;

import org.apache.log4j.Logger;

import java.util.Arrays;
import java.util.Date;

/**
 * An AsyncTask bound to an activity that records one event when its background work starts and one
 * when its result is delivered. The work is runInBackground (by default loadInBackground, for tasks
 * given dates); if it throws, failed is set and the result is null. The result is delivered on the
 * main thread to onResult, which hands on to onTaskResult, then onFinish, then onPostResult;
 * subclasses override whichever one they need.
 *
 * @param <A> the activity the task acts on
 */
public abstract class TrackedAsyncTask<A extends Activity, P, G, R> extends AsyncTask<P, G, R> {
    protected final A activity;
    /** Set when the background work threw. */
    protected volatile boolean failed;
    /** Set when the task was cancelled. */
    protected volatile boolean cancelled;
    private final Callback<TrackingContext> backgroundEvent;
    private final Callback<TrackingContext> resultEvent;

    protected TrackedAsyncTask(A activity, Callback<TrackingContext> backgroundEvent, Callback<TrackingContext> resultEvent) {
        this.activity = activity;
        this.backgroundEvent = backgroundEvent;
        this.resultEvent = resultEvent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected R doInBackground(P... params) {
        if (backgroundEvent != null) new EventRecorder(String.valueOf(backgroundEvent)).track();
        try {
            return runInBackground(params);
        } catch (Exception e) {
            Logger.getLogger(getClass()).error("background work failed", e);
            failed = true;
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    protected R runInBackground(P[] params) throws Exception {
        return (R) loadInBackground(params == null ? null : Arrays.copyOf(params, params.length, Date[].class));
    }

    protected Object loadInBackground(Date... dates) {
        return null;
    }

    @Override
    protected void onPostExecute(R result) {
        if (resultEvent != null) new EventRecorder(String.valueOf(resultEvent)).track();
        onResult(result);
    }

    @Override
    protected void onCancelled() {
        cancelled = true;
    }

    protected void onResult(R result) {
        onTaskResult(result);
    }

    protected void onTaskResult(R result) {
        onFinish(result);
    }

    protected void onFinish(R result) {
        onPostResult(result);
    }

    protected void onPostResult(R result) {
    }
}
