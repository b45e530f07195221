// Stand-in for the UTDID preferences store (obfuscated as com.ta.utdid2.c.a.b), as com/ta/utdid2/c/a/c.java calls it:
// a small key-value store like SharedPreferences, kept in one java.util.Properties file. Each value is written with
// its type in front ("s:", "i:", "l:", "f:", "b:") so that it reads back as the type it was put as.
package com.ta.utdid2.c.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class b {

    private final File file;
    private final Map<String, Object> values = new HashMap<>();
    /** lastModified and length of the file when this store last read or wrote it. */
    private long fileTime;
    private long fileLength;

    b(File file) {
        this.file = file;
        synchronized (b.class) {
            load();
        }
    }

    public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : defValue;
    }

    public synchronized String getString(String key, String defValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    /** A new editor; its changes reach this store and its file on commit(). */
    public a_2 a() {
        return new a_2();
    }

    /**
     * Re-reads the file if it was changed (or removed) since this store last read or wrote it. Returns true when it
     * did, false when the store was already in step with the file.
     */
    public boolean a_5() {
        synchronized (b.class) {
            synchronized (this) {
                if (file.lastModified() == fileTime && file.length() == fileLength) {
                    return false;
                }
                load();
                return true;
            }
        }
    }

    /** Reads the file into values; a missing or unreadable file gives an empty store. */
    private void load() {
        values.clear();
        Properties props = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                props.clear();
            }
        }
        for (String key : props.stringPropertyNames()) {
            Object v = decode(props.getProperty(key));
            if (v != null) {
                values.put(key, v);
            }
        }
        fileTime = file.lastModified();
        fileLength = file.length();
    }

    private boolean save() {
        Properties props = new Properties();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            props.setProperty(e.getKey(), encode(e.getValue()));
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (IOException e) {
            return false;
        }
        fileTime = file.lastModified();
        fileLength = file.length();
        return true;
    }

    private static String encode(Object v) {
        if (v instanceof Integer) return "i:" + v;
        if (v instanceof Long) return "l:" + v;
        if (v instanceof Float) return "f:" + v;
        if (v instanceof Boolean) return "b:" + v;
        return "s:" + v;
    }

    private static Object decode(String s) {
        if (s == null || s.length() < 2 || s.charAt(1) != ':') {
            return null;
        }
        String v = s.substring(2);
        try {
            switch (s.charAt(0)) {
                case 's': return v;
                case 'i': return Integer.valueOf(v);
                case 'l': return Long.valueOf(v);
                case 'f': return Float.valueOf(v);
                case 'b': return Boolean.valueOf(v);
                default: return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Editor of the store: puts, removes and clears are kept until commit(). */
    public class a_2 {

        private final Map<String, Object> changes = new HashMap<>();
        private final Set<String> removals = new HashSet<>();
        private boolean clear;

        public synchronized a_2 a(String key, String value) {
            if (value == null) {
                return a(key);
            }
            return put(key, value);
        }

        public synchronized a_2 a(String key, int value) {
            return put(key, value);
        }

        public synchronized a_2 a(String key, long value) {
            return put(key, value);
        }

        public synchronized a_2 a(String key, float value) {
            return put(key, value);
        }

        public synchronized a_2 a(String key, boolean value) {
            return put(key, value);
        }

        /** Removes key. */
        public synchronized a_2 a(String key) {
            changes.remove(key);
            removals.add(key);
            return this;
        }

        /** Removes every key that was in the store before this editor's puts. */
        public synchronized a_2 b() {
            clear = true;
            return this;
        }

        /**
         * Applies the changes to the file's latest contents and writes it, so that stores read earlier from the
         * same file lose nothing. Returns false when the file could not be written.
         */
        public boolean commit() {
            synchronized (b.class) {
                synchronized (b.this) {
                    synchronized (this) {
                        if (!clear && changes.isEmpty() && removals.isEmpty()) {
                            return true;
                        }
                        load();
                        if (clear) {
                            values.clear();
                        }
                        values.keySet().removeAll(removals);
                        values.putAll(changes);
                        clear = false;
                        changes.clear();
                        removals.clear();
                        return save();
                    }
                }
            }
        }

        private a_2 put(String key, Object value) {
            removals.remove(key);
            changes.put(key, value);
            return this;
        }
    }
}
