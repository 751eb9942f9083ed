package com.sydetec.droid.components.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.sydetec.droid.common.listeners.TrackedClickListener;

/**
 * The Cancel button of a map refresh: stops the load, closes its progress dialog and stops the
 * header's refresh image turning.
 */
public class CancelRefreshListener<A extends Activity> extends TrackedClickListener<A> {
    private final AccordionFragment<A> fragment;
    private final MapDataTask<A> task;
    private final View container;
    private final AlertDialog dialog;

    public CancelRefreshListener(A activity, AccordionFragment<A> fragment, MapDataTask<A> task, View container,
                                 AlertDialog dialog) {
        super(activity);
        this.fragment = fragment;
        this.task = task;
        this.container = container;
        this.dialog = dialog;
    }

    @Override
    protected void handleClick(View view) {
        task.cancel(true);
        dialog.dismiss();
        container.findViewById(fragment.getRefreshImageId()).clearAnimation();
    }
}
