// Stand-in for the Baidu Map SDK's MarkerOptions (com.baidu.mapapi; no registry serves it).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay create() {
        // A null position or icon is accepted here; the Baidu SDK throws when such a marker is
        // added.
        return new Marker(position, icon, zIndex);
    }
}
