/*
 * Keeps process-wide counters in static Integer fields that start null; each mutator treats null
 * as 0, and every base or delta change recomputes sum as delta plus base.
 */
package com.renteto.parents.x.b.event;

public class CounterStats {

    public static Integer total = null;
    public static Integer count = null;
    public static Integer sum = null;
    private static Integer base = null;
    public static Integer delta = null;

    public static void addTotal(int value){
        if(total == null) total = 0;
        total += value;
    }

    /**
     * Leaves sum, base and delta as they are.
     */
    public static void resetTotals(){
        total = 0;
        count = 0;
    }

    public static void setBase(int value){
        if(base == null) base = 0;
        base = value;
        // Example: base 5 with delta 3 gives sum 8; a later resetDelta makes sum 5.
        sum = ( delta != null ? delta : 0 ) + ( base != null ? base : 0 );
    }

    public static void addDelta(int value){
        if(delta == null) delta = 0;
        delta += value;
        sum = ( delta != null ? delta : 0 ) + ( base != null ? base : 0 );
    }

    public static void resetDelta(){
        delta = 0;
        sum = ( delta != null ? delta : 0 ) + ( base != null ? base : 0 );
    }
}
