// Stand-in for the UTDID string helper (obfuscated as com.ta.utdid2.b.a.i), as com/ta/utdid2/c/a/c.java calls it.
package com.ta.utdid2.b.a;

public final class i {

    private i() {
    }

    /** Whether s is null or empty. */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
