package com.sydetec.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads whole streams (assets, pages) as UTF-8 text.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Reads the stream to its end as UTF-8, and closes it when close is true. */
    public static String readString(InputStream in, boolean close) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            if (close) {
                in.close();
            }
        }
    }

    /** Same as {@link #readString(InputStream, boolean)}. */
    public static String readAll(InputStream in, boolean close) throws IOException {
        return readString(in, close);
    }
}
