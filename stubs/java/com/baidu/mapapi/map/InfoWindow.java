// Stand-in for the Baidu Map SDK's InfoWindow (com.baidu.mapapi; no registry serves it): a view, or
// an image with a click listener, shown at a point of the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final LatLng position;
    final int yOffset;
    private View view;
    private final BitmapDescriptor bitmap;
    private final OnInfoWindowClickListener listener;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public InfoWindow(View view, LatLng position, int yOffset) {
        this(null, position, yOffset, null);
        this.view = view;
    }

    View getView(Context context) {
        if (view == null) {
            ImageView image = new ImageView(context);
            image.setImageBitmap(bitmap.getBitmap(context));
            image.setOnClickListener(v -> {
                if (listener != null) listener.onInfoWindowClick();
            });
            view = image;
        }
        return view;
    }
}
