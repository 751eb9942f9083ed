package com.sydetec.droid.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The formats of money amounts and of the dates that the user enters (invoice date, date of
 * birth). Each call gives a new format, as formats are not thread-safe.
 */
public final class CurrencyFormat {
    private static final Locale LOCALE = new Locale("en", "IN");

    private CurrencyFormat() {
    }

    public static NumberFormat currency() {
        return NumberFormat.getCurrencyInstance(LOCALE);
    }

    /** Day/month/year, as "25/12/2015". */
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    }

    /** Same as {@link #getDateFormat()}. */
    public static DateFormat date() {
        return getDateFormat();
    }
}
