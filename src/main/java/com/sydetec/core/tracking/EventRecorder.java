package com.sydetec.core.tracking;

import org.apache.log4j.Logger;

/**
 * Stand-in for the analytics service (an outside service that is not rebuilt here): recording an
 * event only writes it to the log. A callback or result handed over with an event is run after the
 * event is recorded, as the tracker would do once the hit is sent.
 */
public class EventRecorder {
    private static final Logger LOG = Logger.getLogger("analytics");

    private final String event;

    public EventRecorder(String event) {
        this.event = event;
    }

    /** Records the event. */
    public void track() {
        LOG.info("track " + event);
    }

    /** Records the event, then runs the callback (if any). */
    public void track(Runnable callback, Object label) {
        LOG.info("track " + event + (label == null ? "" : " " + label));
        if (callback != null) {
            callback.run();
        }
    }

    /** Counts one more occurrence of the event. */
    public void increment() {
        LOG.info("count " + event);
    }

    /** Reports the event as an error. */
    public void report() {
        LOG.warn("error " + event);
    }

    /** Records the event, then processes the result it came with. */
    public void handle(Runnable result) {
        LOG.info("result " + event);
        result.run();
    }
}
