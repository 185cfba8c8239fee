/*
 * Wraps one mutable int value in a public field.
 */
package com.renteto.parents.x.b.event;

import android.support.annotation.NonNull;

public class IntBox {
    @NonNull
    public int value;

    public IntBox(@NonNull int value) {
        this.value = value;
    }
}
