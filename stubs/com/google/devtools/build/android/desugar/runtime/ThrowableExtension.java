package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for desugar's ThrowableExtension, the runtime that Android's desugar tool injects into an
 * app (no Maven artifact ships it). Only the member the app calls.
 */
public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
