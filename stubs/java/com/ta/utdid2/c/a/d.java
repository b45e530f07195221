// Stand-in for the UTDID file store folder (obfuscated as com.ta.utdid2.c.a.d), as com/ta/utdid2/c/a/c.java calls it:
// the named preference stores kept as small files in one folder.
package com.ta.utdid2.c.a;

import java.io.File;

public class d {

    private final File dir;

    public d(String dir) {
        this.dir = new File(dir);
    }

    /** The store for name, read afresh from its file (name + ".properties" in the folder); mode is not used. */
    public b a(String name, int mode) {
        return new b(new File(dir, name + ".properties"));
    }
}
