/*
 * Holds one mutable boolean in a public field, set by the constructor.
 */
package com.renteto.parents.x.b.event;

import android.support.annotation.NonNull;

public class BoolHolder {
    @NonNull
    public boolean value;

    public BoolHolder(
            @NonNull boolean value
    ) {
        this.value = value;
    }
}
