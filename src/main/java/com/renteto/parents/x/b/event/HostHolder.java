/*
 * Holds a host name string and rejects null at construction by throwing NullPointerException with
 * a message.
 */
package com.renteto.parents.x.b.event;

import android.support.annotation.NonNull;

public class HostHolder {
    @NonNull
    public String host;

    public HostHolder(
            @NonNull String host
    ) {
        if (host == null) {
            throw new NullPointerException("host name can't be null");
        }
        this.host = host;
    }
}
