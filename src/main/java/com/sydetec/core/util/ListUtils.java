/*
 * Copies the given items into a new ArrayList under three names, so the result can grow or shrink,
 * unlike the fixed-size view Arrays.asList returns.
 */
package com.sydetec.core.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Makes modifiable lists from the given items.
 */
public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asList(T... items) {
        // A null array argument makes Arrays.asList throw a NullPointerException.
        return new ArrayList<T>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> ArrayList<T> of(T... items) {
        return asList(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> toList(T... items) {
        return asList(items);
    }
}
