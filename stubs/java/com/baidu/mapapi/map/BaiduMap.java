// Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi; no registry serves it): keeps the
// overlays, the shown info window, the map status, "my location" and the click listeners; its
// MapView shows them plainly and routes clicks on markers and on the map back here.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaiduMap {
    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(null, 12);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        changed();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        changed();
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
        changed();
    }

    /**
     * The status changes at once in this stub, unlike the Baidu map, which animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    void changed() {
        view.refresh();
    }

    String describe() {
        String text = String.format(Locale.US, "Centre %s, zoom %.1f", status.target == null ? "not set" : status.target, status.zoom);
        if (myLocationEnabled && myLocationData != null) {
            text += String.format(Locale.US, "\nMy location %.6f, %.6f (±%.0f m)", myLocationData.latitude, myLocationData.longitude, myLocationData.accuracy);
        }
        return text;
    }

    List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        return markers;
    }

    View infoWindowView() {
        return infoWindow == null ? null : infoWindow.getView(view.getContext());
    }

    void clickMarker(Marker marker) {
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }

    /**
     * The listener gets the map centre, not the tapped point as on the Baidu map, and this stub
     * never calls onMapPoiClick.
     */
    void clickMap() {
        if (mapClickListener != null) mapClickListener.onMapClick(status.target);
    }
}
