// Stand-in for the desugar runtime's ThrowableExtension (inserted by Android's desugar tool; not on Maven Central).
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    /** Prints the stack trace, suppressed exceptions included, as Throwable itself does on this runtime. */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
