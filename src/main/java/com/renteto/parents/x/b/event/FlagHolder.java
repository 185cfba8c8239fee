/*
 * Holds one mutable boolean enabled flag, set in the constructor.
 */
package com.renteto.parents.x.b.event;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled){
        this.enabled = enabled;
    }
}
