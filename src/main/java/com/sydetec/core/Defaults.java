package com.sydetec.core;

import java.util.TimeZone;

/**
 * Fixed defaults of the app's data: the time zone that stored dates are counted in.
 */
public final class Defaults {
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("UTC");

    private Defaults() {
    }
}
