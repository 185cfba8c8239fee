// Stand-in for the library's stats observer under its short name (com.lanredor, served by no
// registry). The stand-in connection has no transport and so no stats to report.
package com.lanredor;

public interface ae {
}
