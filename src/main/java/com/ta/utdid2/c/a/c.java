/*
 * Keeps one set of key-value settings in two places: an app-private SharedPreferences file and a
 * copy opened from a d store in a directory under external storage. The constructor compares
 * timestamps stored under "t", or under "t2" when the second-timestamp flag is set, and copies one
 * side over the other. It then writes a fresh "t2" in some cases. putString and remove stage
 * changes in both editors, and commit saves both, attaches the external copy if storage has since
 * become mounted, and reloads both. getString prefers the local value and falls back to the
 * external one.
 */
package com.ta.utdid2.c.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ta.utdid2.b.a.i;

import java.io.File;
import java.util.Map;

/**
 * 本地与外部存储双份保存的配置，按时间戳互相同步
 */

public class c {
    private String prefName;
    private String externalDirName;
    private SharedPreferences localPrefs;
    private b externalPrefs;
    private SharedPreferences.Editor localEditor;
    private b.a_2 externalEditor;
    private Context context;
    private d externalStore;
    private boolean isPrimary;
    /**
     * Set in the constructor from the storage state: "mounted" makes both flags true, "mounted_ro"
     * only readable, and anything else neither. Only externalWritable gates creating the external
     * editor in prepareEditors.
     */
    private boolean externalReadable;
    private boolean externalWritable;
    /**
     * False compares "t" stamps and lets commit write "t"; true compares "t2" stamps and commit
     * writes no stamp at all.
     */
    private boolean useSecondTimestamp;

    public c(Context c, String dir, String prefFile, boolean externalIsPrimary, boolean useExtStamp) {

        this.prefName = "";
        this.externalDirName = "";
        this.isPrimary = false;
        this.externalReadable = false;
        this.externalWritable = false;
        this.localPrefs = null;
        this.externalPrefs = null;
        this.localEditor = null;
        this.externalEditor = null;
        this.context = null;
        this.externalStore = null;
        this.useSecondTimestamp = false;
        this.isPrimary = externalIsPrimary;
        this.useSecondTimestamp = useExtStamp;
        this.prefName = prefFile;
        this.externalDirName = dir;
        this.context = c;
        // Both stamps stay 0 when a store is absent or lacks the key, and the comparisons below
        // give 0 special meaning.
        long localTime = 0;

        long externalTime = 0;
        if (this.context != null) {
            this.localPrefs = this.context.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
            localTime = this.localPrefs.getLong("t", 0);
        }
        String cardState = null;
        try {
            cardState = Environment.getExternalStorageState();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The two strings are the values of Environment.MEDIA_MOUNTED and
        // Environment.MEDIA_MOUNTED_READ_ONLY.
        if (i.a(cardState)) {
            this.externalWritable = false;
            this.externalReadable = false;
        } else if (cardState.equals("mounted")) {
            this.externalWritable = true;
            this.externalReadable = true;
        } else if (cardState.equals("mounted_ro")) {
            this.externalReadable = true;
            this.externalWritable = false;
        } else {
            this.externalWritable = false;
            this.externalReadable = false;
        }
        // The external copy is opened only when storage is at least readable, a context exists and
        // i.a(dir) is false; otherwise externalPrefs stays null and externalTime stays 0.
        if ((this.externalReadable || this.externalWritable) && this.context != null && !i.a(dir)) {
            this.externalStore = openExternalStore(dir);
            if (this.externalStore != null) {
                try {
                    this.externalPrefs = this.externalStore.a(prefFile, 0);
                    externalTime = this.externalPrefs.getLong("t", 0);
                    if (!this.useSecondTimestamp) {
                        // In "t" mode the larger stamp wins: local 200 and external 100 copies
                        // local over external. Equal stamps also push local outward.
                        if (localTime > externalTime) {
                            copyPrefs(this.localPrefs, this.externalPrefs);

                            // The target is reopened after each copy so the field reflects what
                            // was just written.
                            this.externalPrefs = this.externalStore.a(prefFile, 0);
                        } else if (localTime < externalTime) {
                            copyPrefs(this.externalPrefs, this.localPrefs);

                            this.localPrefs = this.context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
                        } else if (localTime == externalTime) {
                            copyPrefs(this.localPrefs, this.externalPrefs);

                            this.externalPrefs = this.externalStore.a(prefFile, 0);
                        }
                    } else {
                        // In "t2" mode the smaller nonzero stamp wins: local 100 and external 200
                        // copies local over external. A zero stamp loses to any nonzero one, and
                        // equal stamps, including both zero, push local outward.
                        localTime = this.localPrefs.getLong("t2", 0);
                        externalTime = this.externalPrefs.getLong("t2", 0);
                        if (localTime < externalTime && localTime > 0) {
                            copyPrefs(this.localPrefs, this.externalPrefs);

                            this.externalPrefs = this.externalStore.a(prefFile, 0);
                        } else if (localTime > externalTime && externalTime > 0) {
                            copyPrefs(this.externalPrefs, this.localPrefs);

                            this.localPrefs = this.context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
                        } else if (localTime == 0 && externalTime > 0) {
                            copyPrefs(this.externalPrefs, this.localPrefs);

                            this.localPrefs = this.context.getSharedPreferences(prefFile, Context.MODE_PRIVATE);
                        } else if (externalTime == 0 && localTime > 0) {
                            copyPrefs(this.localPrefs, this.externalPrefs);

                            this.externalPrefs = this.externalStore.a(prefFile, 0);
                        } else if (localTime == externalTime) {
                            copyPrefs(this.localPrefs, this.externalPrefs);

                            this.externalPrefs = this.externalStore.a(prefFile, 0);
                        }
                    }
                } catch (Exception localException1) {
                }
            }
        }
        // Uses the stamps read before copying. In "t" mode any difference, or both zero, stamps
        // "t2" with the current time on both sides. In "t2" mode this happens only when both were
        // zero, so an existing nonzero "t2" is never rewritten here.
        if ((localTime != externalTime) || ((localTime == 0) && (externalTime == 0))) {
            long now = System.currentTimeMillis();
            if ((!this.useSecondTimestamp) || ((this.useSecondTimestamp) && (localTime == 0) && (externalTime == 0))) {
                if (this.localPrefs != null) {
                    SharedPreferences.Editor editor = this.localPrefs.edit();
                    editor.putLong("t2", now);
                    editor.commit();
                }
                // Failures while stamping the external copy are swallowed, leaving only the local
                // stamp written.
                try {
                    if (this.externalPrefs != null) {
                        b.a_2 extEditor = this.externalPrefs.a();

                        extEditor.a("t2", now);
                        extEditor.commit();
                    }
                } catch (Exception localException2) {
                }
            }
        }
    }

    /**
     * Also stores the new d in externalStore. Returns null when ensureExternalDir gives null, and
     * leaves the field unchanged in that case.
     */
    private d openExternalStore(String extDirName) {
        File fileDir = ensureExternalDir(extDirName);
        if (fileDir != null) {
            this.externalStore = new d(fileDir.getAbsolutePath());

            return this.externalStore;
        }
        return null;
    }

    /**
     * Builds the path as the external storage root, a separator and extDirName, and creates
     * missing directories. The File is returned whether or not mkdirs succeeds; the result is null
     * only when getExternalStorageDirectory returns null.
     */
    private File ensureExternalDir(String extDirName) {
        File sdCard = Environment.getExternalStorageDirectory();
        File fileDir = null;

        if (sdCard != null) {
            fileDir = new File(String.format("%s%s%s", sdCard.getAbsolutePath(), File.separator, extDirName));
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }
        return fileDir;
    }

    /**
     * Copies each String, Integer, Long, Float and Boolean entry, including the "t" and "t2"
     * stamps, after calling editor.b(), then commits once. Values of other types, such as string
     * sets, are skipped.
     */
    private void copyPrefs(SharedPreferences from, b to) {
        if ((from == null) || (to == null)) {
            return;
        }
        b.a_2 editor = to.a();
        if (editor != null) {
            editor.b();

            for (Map.Entry<String, ?> e : from.getAll().entrySet()) {
                String k = e.getKey();
                Object v = e.getValue();
                if ((v instanceof String)) {
                    editor.a(k, (String) v);
                } else if ((v instanceof Integer)) {
                    editor.a(k, ((Integer) v).intValue());
                } else if ((v instanceof Long)) {
                    editor.a(k, ((Long) v).longValue());
                } else if ((v instanceof Float)) {
                    editor.a(k, ((Float) v).floatValue());
                } else if ((v instanceof Boolean)) {
                    editor.a(k, ((Boolean) v).booleanValue());
                }
            }
            editor.commit();
        }
    }

    /**
     * Clears the local file first, so local keys missing from the source are dropped; it uses the
     * same type filter and single commit as the other overload.
     */
    private void copyPrefs(b from, SharedPreferences to) {
        if ((from == null) || (to == null)) {
            return;
        }
        SharedPreferences.Editor editor = to.edit();
        if (editor != null) {
            editor.clear();
            for (Map.Entry e : from.getAll().entrySet()) {
                String k = (String) e.getKey();
                Object v = e.getValue();
                if ((v instanceof String)) {
                    editor.putString(k, (String) v);
                } else if ((v instanceof Integer)) {
                    editor.putInt(k, ((Integer) v).intValue());
                } else if ((v instanceof Long)) {
                    editor.putLong(k, ((Long) v).longValue());
                } else if ((v instanceof Float)) {
                    editor.putFloat(k, ((Float) v).floatValue());
                } else if ((v instanceof Boolean)) {
                    editor.putBoolean(k, ((Boolean) v).booleanValue());
                }
            }
            editor.commit();
        }
    }

    /**
     * Returns externalPrefs.a_5() and calls commit() when that is false. Because prepareEditors
     * and getString call this, a false result commits pending edits on every put, remove and read.
     * With no external copy it returns false without committing.
     */
    private boolean syncExternal() {
        boolean didSync = false;
        if (this.externalPrefs != null) {
            didSync = this.externalPrefs.a_5();
            if (!didSync) {
                commit();
            }
        }
        return didSync;
    }

    /**
     * Editors are created once and reused across calls. The external editor is made here only when
     * storage was writable at construction, though commit can also set it later.
     */
    private void prepareEditors() {
        if ((this.localEditor == null) && (this.localPrefs != null)) {
            this.localEditor = this.localPrefs.edit();
        }
        if ((this.externalWritable) && (this.externalEditor == null) &&
                (this.externalPrefs != null)) {
            this.externalEditor = this.externalPrefs.a();
        }
        syncExternal();
    }

    public void putString(String k, String v) {
        // Keys for which i.a is true and the stamp key "t" are ignored. Changes are staged in both
        // editors and are saved only by commit.
        if ((i.a(k)) || (k.equals("t"))) {
            return;
        }
        prepareEditors();
        if (this.localEditor != null) {
            this.localEditor.putString(k, v);
        }
        if (this.externalEditor != null) {
            this.externalEditor.a(k, v);
        }
    }

    /**
     * Uses the same key guard as putString, and the removal is saved only by commit.
     */
    public void remove(String k) {
        if ((i.a(k)) || (k.equals("t"))) {
            return;
        }
        prepareEditors();
        if (this.localEditor != null) {
            this.localEditor.remove(k);
        }
        if (this.externalEditor != null) {
            this.externalEditor.a(k);
        }
    }

    /**
     * "t" is stamped only in "t" mode. The result turns false if either editor's commit fails, and
     * it stays true when there are no editors at all.
     */
    public boolean commit() {
        boolean didCommit = true;
        long now = System.currentTimeMillis();
        if (this.localEditor != null) {
            if ((!this.useSecondTimestamp) && (this.localPrefs != null)) {
                this.localEditor.putLong("t", now);
            }
            if (!this.localEditor.commit()) {
                didCommit = false;
            }
        }
        if ((this.localPrefs != null) && (this.context != null)) {
            // Reopened so localPrefs reflects the file just committed.
            this.localPrefs = this.context.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
        }
        String cardState = null;
        try {
            cardState = Environment.getExternalStorageState();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (!i.a(cardState)) {
            if (cardState.equals("mounted")) {
                // When no external copy was opened at construction, for example because storage
                // was unmounted, one is opened now and filled from local, and its editor is kept
                // for later writes.
                if (this.externalPrefs == null) {
                    d ds = openExternalStore(this.externalDirName);
                    if (ds != null) {
                        this.externalPrefs = ds.a(this.prefName, 0);
                        // The local store holds what was just committed, in either timestamp mode.
                        copyPrefs(this.localPrefs, this.externalPrefs);
                        this.externalEditor = this.externalPrefs.a();
                    }
                } else if (this.externalEditor != null) {
                    // Otherwise the staged external edits are saved, and a failure also makes the
                    // result false.
                    if (!this.externalEditor.commit()) {
                        didCommit = false;
                    }
                }
            }
            // Reloads externalPrefs from externalStore when storage is mounted, or read-only with
            // a copy already open. Errors are swallowed and the previous object is kept.
            if ((cardState.equals("mounted")) || (cardState.equals("mounted_ro") && this.externalPrefs != null)) {
                try {
                    if (this.externalStore != null) {
                        this.externalPrefs = this.externalStore.a(this.prefName, 0);
                    }
                } catch (Exception localException1) {
                }
            }
        }
        return didCommit;
    }

    /**
     * A local value for which i.a is false is returned directly. Otherwise the external value is
     * returned, or "" when there is no external copy; a missing key reads as "" on both sides.
     */
    public String getString(String k) {
        syncExternal();
        String v;
        if (this.localPrefs != null) {
            v = this.localPrefs.getString(k, "");
            if (!i.a(v)) {
                return v;
            }
        }
        if (this.externalPrefs != null) {
            v = this.externalPrefs.getString(k, "");
        } else {
            return "";
        }
        return v;
    }
}
