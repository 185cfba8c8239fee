/*
 * Pairs a required host name with an optional label; a null host throws NullPointerException,
 * while a null label is accepted.
 */
package com.renteto.parents.x.b.event;

import android.support.annotation.NonNull;

public class HostRecord {
    @NonNull
    public String host;
    public String label;

    public HostRecord(
        @NonNull String host,
        String label
    ) {
        if (host == null) {
            throw new NullPointerException("host name can't be null");
        }
        this.host = host;
        this.label = label;
    }
}
