/*
 * Holds either an image URL or a Bitmap; each constructor sets one field and leaves the other at
 * its default null.
 */
package com.renteto.parents.x.b.event;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

public class ImageHolder {
    @NonNull
    public Bitmap obj;
    public String url;

    public ImageHolder(@NonNull String url) {
        this.url = url;
    }

    public ImageHolder(@NonNull Bitmap obj) {
        this.obj = obj;
    }
}
