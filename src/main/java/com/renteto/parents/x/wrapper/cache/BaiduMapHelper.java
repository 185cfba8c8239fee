/*
 * Shares one Baidu LocationClient among callers. init creates it; the first startLocation
 * configures and starts it, and later calls only add a listener and request a fresh fix. A count
 * of registrations drives shutdown: when stopLocation brings it to zero, the client is stopped and
 * the locating flag is cleared, so the next start configures it again. Before init, startLocation
 * does nothing.
 */
package com.renteto.parents.x.wrapper.cache;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.renteto.parents.common.util.Logger;

public class BaiduMapHelper {

    private static LocationClient locationClient;
    private static final LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;

    private static boolean locating = false;
    /**
     * Counts registrations, not distinct listeners, so each stopLocation must match one earlier
     * start for the count to stay accurate.
     */
    private static int listenerCount = 0;

    public static void init(Context context) {
        SDKInitializer.initialize(context);
        locationClient = new LocationClient(context);
    }

    public static void startLocation(BDLocationListener locationListener) {
        if (locationClient != null) {
            if (locationListener != null) {
                // While the client is already running, its options are kept and only an immediate
                // request is made.
                if (locating) {
                    registerListener(locationListener);
                    locationClient.requestLocation();//直接请求
                } else {
                    LocationClientOption option = new LocationClientOption();
                    option.setLocationMode(locationMode);
                    // Coordinates are bd09ll; the scan span of 1000 × 60 × 10 gives periodic fixes
                    // every 600,000 ms (10 minutes), with address, location description and POI
                    // list requested.
                    option.setCoorType("bd09ll");
                    option.setScanSpan(1000 * 60 * 10);
                    option.setIsNeedAddress(true);
                    option.setOpenGps(true);
                    option.setLocationNotify(true);
                    option.setIgnoreKillProcess(true);
                    option.setEnableSimulateGps(false);
                    option.setIsNeedLocationDescribe(true);
                    option.setIsNeedLocationPoiList(true);
                    locationClient.setLocOption(option);

                    locationClient.start();//开启发起定位
                    registerListener(locationListener);
                    // Only this path sets locating to true, and only stopClient clears it.
                    locating = true;//标识已经在定位中
                    Logger.Printer.DEFAULT.info("BaiDuMapSdk", "BaiDu SDK locating");
                }
            }
        }
    }

    /**
     * 注册位置监听
     */
    private static void registerListener(BDLocationListener locationListener) {
        if (locationClient != null && locationListener != null) {
            locationClient.registerLocationListener(locationListener);
            listenerCount++;
        }
    }

    /**
     * 注销监听
     */
    public static void stopLocation(BDLocationListener locationListener) {
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            listenerCount--;

            // 没有监听时自动停止定位
            if (!hasListeners()) {
                stopClient();
                Logger.Printer.DEFAULT.warn("BaiDuMapSdk", "BaiDu Locating auto stop when unhandled.");
            }
        }
    }

    private static boolean hasListeners() {
        return listenerCount > 0;
    }

    /**
     * 停止定位的方法
     */
    private static void stopClient() {
        if (locationClient != null) {
            // If the client was never started, locating keeps its value.
            if (locationClient.isStarted()) {
                locationClient.stop();//停止定位
                locating = false;
            }
        }
    }

    /**
     * 隐藏地图不必要的控件，比如比例尺、缩放控制器
     */
    public static void hideMapControls(MapView mapView) {
        try {
            // Hides the map view's second child when it is an ImageView or ZoomControls; any
            // exception is swallowed, so another layout just leaves the map unchanged.
            View child = mapView.getChildAt(1);
            if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
                child.setVisibility(View.INVISIBLE);
            }
            mapView.showScaleControl(false);
            mapView.showZoomControls(false);
        } catch (Exception e) {

        }
    }
}
