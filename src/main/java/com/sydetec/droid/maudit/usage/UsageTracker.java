package com.sydetec.droid.maudit.usage;

import android.location.Location;

import com.sydetec.droid.util.ViewHelper;

import org.apache.log4j.Logger;

/**
 * Stand-in for the analytics service's usage tracker (an outside service that is not rebuilt
 * here): each usage record is only written to the log.
 */
public class UsageTracker {
    private static final UsageTracker INSTANCE = new UsageTracker();
    private static final Logger LOG = Logger.getLogger("analytics");

    public static UsageTracker getInstance() {
        return INSTANCE;
    }

    /** Records a view. */
    public void record(ViewHelper view) {
        LOG.info("usage view");
    }

    /** Records a view at a place. */
    public void store(ViewHelper view, Location location) {
        LOG.info("usage view at " + (location == null ? "unknown place"
                : location.getLatitude() + "," + location.getLongitude()));
    }

    /** Records a look at the usage of the given kind. */
    public void update(Object trackingType) {
        LOG.info("usage update " + trackingType);
    }
}
