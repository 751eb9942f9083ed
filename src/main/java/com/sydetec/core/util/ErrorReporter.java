package com.sydetec.core.util;

import org.apache.log4j.Logger;

/**
 * Writes caught errors, with their stack trace, to the error log.
 */
public final class ErrorReporter {
    private static final Logger LOG = Logger.getLogger(ErrorReporter.class);

    private ErrorReporter() {
    }

    /** An error that broke what the user asked for. */
    public static void report(Throwable t) {
        LOG.error(t.getMessage(), t);
    }

    /** An error that was got over. */
    public static void log(Throwable t) {
        LOG.warn(t.getMessage(), t);
    }
}
