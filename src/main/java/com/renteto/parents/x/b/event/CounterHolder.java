/*
 * Holds a mutable int count; the constructor overwrites the zero default.
 */
package com.renteto.parents.x.b.event;

public class CounterHolder {
    public int count = 0;

    public CounterHolder(int count){
        this.count = count;
    }
}
