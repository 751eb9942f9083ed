package com.sydetec.droid.common.ui;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.core.util.Callback;

/**
 * A Runnable that records its event (if any), then runs execute.
 */
public abstract class ClickAction implements Runnable {
    private final Callback<?> event;

    protected ClickAction(Callback<?> event) {
        this.event = event;
    }

    @Override
    public void run() {
        if (event != null) new EventRecorder(String.valueOf(event)).track();
        execute();
    }

    protected abstract void execute();
}
