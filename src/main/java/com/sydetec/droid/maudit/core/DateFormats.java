package com.sydetec.droid.maudit.core;

import java.util.Locale;

/**
 * The locale that dates are formatted in: English month names and ASCII digits, so that day keys
 * such as "yyMMdd" parse back as numbers on any device.
 */
public final class DateFormats {
    public static final Locale LOCALE = Locale.US;
    public static final Locale DATE_LOCALE = LOCALE;
    public static final Locale TIME_LOCALE = LOCALE;
    public static final Locale DEFAULT = LOCALE;
    public static final Locale DEFAULT_LOCALE = LOCALE;
    public static final Locale EXPIRY_LOCALE = LOCALE;
    public static final Locale locale = LOCALE;

    private DateFormats() {
    }
}
