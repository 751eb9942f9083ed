package com.sydetec.droid.util;

/**
 * The periods that background sync can be set to run at.
 */
public final class SyncSchedule {
    private static final String FREQUENCY_OPTIONS = "30 minutes|1 hour|2 hours|6 hours|12 hours|24 hours";

    private SyncSchedule() {
    }

    /** The choices, separated by '|'; "2 hours" is the default one. */
    public static String getFrequencyOptions() {
        return FREQUENCY_OPTIONS;
    }

    /** The period of one of the choices ("30 minutes", "6 hours", ...), in milliseconds. */
    public static long getPeriodMillis(String choice) {
        String[] parts = choice.split(" ");
        return Long.parseLong(parts[0]) * (parts[1].startsWith("minute") ? 60000L : 3600000L);
    }
}
