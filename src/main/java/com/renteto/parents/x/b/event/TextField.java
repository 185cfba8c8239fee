/*
 * Holds one public text string, left null until a caller assigns it.
 */
package com.renteto.parents.x.b.event;

import android.support.annotation.NonNull;

public class TextField {

    @NonNull
    public String text;
}
