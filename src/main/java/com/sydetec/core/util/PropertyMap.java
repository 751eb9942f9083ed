package com.sydetec.core.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A map of string keys to string values, read and written in the java.util.Properties text form
 * ("key=value" lines, '#' comments, backslash escapes) as UTF-8. Keys keep the order they were
 * read or put in.
 */
public class PropertyMap extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;

    /** Adds the entries of the file. */
    public void load(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            read(in);
        } finally {
            in.close();
        }
    }

    /** Adds the entries of the text (for instance a server's answer). */
    public void parse(byte[] bytes) throws IOException {
        read(new ByteArrayInputStream(bytes));
    }

    /** Writes every entry to the file, replacing what it held. */
    public void store(File file) throws IOException {
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            for (Map.Entry<String, String> e : entrySet()) {
                out.write(escape(e.getKey(), true));
                out.write('=');
                out.write(escape(e.getValue(), false));
                out.write('\n');
            }
        } finally {
            out.close();
        }
    }

    private void read(InputStream in) throws IOException {
        // Properties does the parsing; each entry it reads comes here in file order.
        new Properties() {
            @Override
            public synchronized Object put(Object key, Object value) {
                return PropertyMap.this.put((String) key, (String) value);
            }
        }.load(new InputStreamReader(in, "UTF-8"));
    }

    private static String escape(String s, boolean key) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\f': sb.append("\\f"); break;
                case ' ':
                    sb.append(key || i == 0 ? "\\ " : " ");
                    break;
                case '=': case ':': case '#': case '!':
                    if (key || i == 0) {
                        sb.append('\\');
                    }
                    sb.append(c);
                    break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
