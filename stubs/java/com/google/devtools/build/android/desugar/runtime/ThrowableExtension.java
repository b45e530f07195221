// Stand-in for the desugar runtime's ThrowableExtension (the helper class the Android build tool injects into
// desugared code): only printStackTrace, which the project's code calls by its full name.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    /** Prints the throwable and its trace to standard error, as Throwable.printStackTrace() does. */
    public static void printStackTrace(Throwable t) {
        t.printStackTrace();
    }
}
