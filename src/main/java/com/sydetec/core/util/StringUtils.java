package com.sydetec.core.util;

import org.apache.log4j.Logger;

/**
 * Text helpers for values that may be missing.
 */
public final class StringUtils {
    private static final Logger LOG = Logger.getLogger(StringUtils.class);

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return JoinUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The number, or 0 when there is none. */
    public static Number orZero(Number n) {
        return n == null ? Integer.valueOf(0) : n;
    }

    public static String pluralize(int count, String word) {
        return JoinUtils.pluralize(count, word);
    }

    /** Writes the error, with its stack trace, to the log. */
    public static void logError(Throwable t) {
        LOG.error(t.getMessage(), t);
    }
}
