// Stand-in for the native logging switch of the peer-connection library that com.lanredor names (no
// registry serves it); there is no native side to trace.
package com.lanredor;

import java.util.EnumSet;

public class Logging {
    public enum TraceLevel { TRACE_DEFAULT }

    public static void enableTracing(String path, EnumSet<TraceLevel> levels) {
    }
}
