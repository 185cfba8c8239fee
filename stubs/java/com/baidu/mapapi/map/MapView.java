// Stand-in for the Baidu Map SDK's MapView (com.baidu.mapapi; no registry serves it): a plain
// FrameLayout, no map tiles. It shows its BaiduMap's status, one row per marker (a click on it is a
// marker click) and the info window; a click elsewhere is a map click. It keeps the control and
// lifecycle status it is given.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final LinearLayout content;
    boolean scaleControlShown = true;
    boolean zoomControlsShown = true;
    boolean paused;
    boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setOnClickListener(v -> map.clickMap());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        destroyed = true;
        content.removeAllViews();
    }

    void refresh() {
        if (destroyed) return;
        content.removeAllViews();
        TextView status = new TextView(getContext());
        status.setText(map.describe());
        content.addView(status);
        for (final Marker marker : map.markers()) {
            TextView row = new TextView(getContext());
            row.setText(marker.getTitle() != null ? marker.getTitle() : String.valueOf(marker.getPosition()));
            if (marker.icon != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), marker.icon.getBitmap(getContext())), null, null, null);
            }
            row.setOnClickListener(v -> map.clickMarker(marker));
            content.addView(row);
        }
        View window = map.infoWindowView();
        if (window != null) {
            if (window.getParent() != null) ((ViewGroup) window.getParent()).removeView(window);
            content.addView(window);
        }
    }
}
