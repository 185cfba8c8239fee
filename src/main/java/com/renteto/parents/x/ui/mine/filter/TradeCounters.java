/*
 * Holds three public static int counters, each starting at zero and shared process-wide.
 */
package com.renteto.parents.x.ui.mine.filter;

public class TradeCounters {
    public static int offset = 0;
    public static int index = 0;
    public static int limit = 0;
}
