// Stand-in for the stats observer of the peer-connection library that com.lanredor names (no
// registry serves it). The stand-in connection has no transport and so no stats to report.
package com.lanredor;

public interface StatsObserver {
}
