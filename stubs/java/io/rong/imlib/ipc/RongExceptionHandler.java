// Stand-in for RongCloud IM's RongExceptionHandler (io.rong; no registry serves the SDK): hands each
// uncaught exception on to the handler that was the default before it.
package io.rong.imlib.ipc;

import android.content.Context;

public class RongExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public RongExceptionHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (previous != null) previous.uncaughtException(thread, throwable);
        else throwable.printStackTrace();
    }
}
