// Stand-in for the native tracer switch of the peer-connection library that com.lanredor names (no
// registry serves it); there is no native side to trace.
package com.lanredor;

public class Tracing {
    public static class InternalTracer {
        public static void setInternalTracerEnabled(boolean enabled) {
        }
    }
}
