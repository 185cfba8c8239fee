/*
 * Holds one mutable int number, set by the constructor.
 */
package com.renteto.parents.x.b.event;

public class NumberHolder {
    public int number;

    public NumberHolder(int number){
        this.number = number;
    }
}
