// Stand-in for desugar's runtime ThrowableExtension, which the Android build tool injects into apps
// (no registry serves it): only printStackTrace(Throwable), as the callers use it.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
