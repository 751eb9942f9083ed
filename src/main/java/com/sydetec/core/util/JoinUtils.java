package com.sydetec.core.util;

/**
 * Text helpers: emptiness checks, joining parts, shortening, plural forms and durations.
 */
public final class JoinUtils {
    private JoinUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** True for null, "" or text of white space only. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /** Joins the parts with the separator, leaving out null and empty parts. */
    public static String join(String separator, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            String s = part == null ? null : part.toString();
            if (isEmpty(s)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /** Text longer than maxWidth is cut to maxWidth characters, the last three being "...". */
    public static String abbreviate(CharSequence text, int maxWidth) {
        if (text == null) {
            return null;
        }
        String s = text.toString();
        if (s.length() <= maxWidth) {
            return s;
        }
        return s.substring(0, Math.max(0, maxWidth - 3)) + "...";
    }

    /** The word as is for a count of one, else with an "s": pluralize(3, " app") is " apps". */
    public static String pluralize(int count, String word) {
        return count == 1 ? word : word + "s";
    }

    /** A duration as "2h 5m 9s", "5m 9s" or "9s". */
    public static String formatSeconds(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return h + "h " + m + "m " + s + "s";
        }
        return m > 0 ? m + "m " + s + "s" : s + "s";
    }
}
