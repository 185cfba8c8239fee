/*
 * Shows the user's position on a Baidu map with a heading arrow, and lists nearby campuses both as
 * map markers and in a list. initData wires the back button and starts a LocationClient that asks
 * for a GPS-enabled fix in bd09ll coordinates every 30 seconds. Each fix updates the shared
 * latitude, longitude and accuracy fields and asks NearbyPresenter for campuses near that point.
 * Only the first fix centres and zooms the map. The presenter answers through showNearCampus or
 * showEmpty. The orientation sensor, registered in onResume and removed in onStop, redraws the
 * arrow from those same shared fields when the heading changes.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.renteto.parents.api.response.NearCampusResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.adapter.NearCampusAdapter;
import com.renteto.parents.x.kungfu.ui.activity2.NearbyPresenter;
import com.renteto.parents.x.kungfu.ui.view.NearCampusView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class CampusNearbyActivity extends BaseMvpActivity implements SensorEventListener, NearCampusView {

    @Bind(R.id.mapView)
    MapView mMapView;

    @Bind(R.id.swipe_target)
    ListView swipe_target;

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    @Bind(R.id.back)
    ImageView back;

    /**
     * Set in initLocation; onResume and onStop use it to attach and detach this activity as the
     * orientation listener.
     */
    private SensorManager sensorManager;

    LocationClient locationClient;
    /**
     * Receives every fix from locationClient; it is created with the activity, so it exists before
     * initLocation registers it.
     */
    public LocationListener locationListener = new LocationListener();
    private MyLocationData myLocationData;

    /**
     * One icon shared by all campus markers, recycled in onDestroy.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

    BaiduMap baiduMap;
    private InfoWindow infoWindow;
    private NearCampusAdapter campusAdapter;
    private float accuracy;

    /**
     * Heading and position shared by onSensorChanged and LocationListener. Until the first fix
     * arrives, a heading update draws the arrow at latitude 0 and longitude 0 with accuracy 0.
     */
    private int direction = 0;
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Only the first fix moves the camera, so later fixes leave the user's own pan and zoom alone.
     */
    boolean isFirstLocate = true;
    /**
     * Previous raw heading, compared against each new one to skip small changes.
     */
    private Double lastSensorValue = 0.0;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CampusNearbyActivity.class);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    /**
     * updateNearbyCampus casts the presenter back to this type, so the two must stay in step.
     */
    protected NearbyPresenter createPresenter() {
        return new NearbyPresenter();
    }

    @Override
    protected void initData() {
        initListeners();
        initLocation();
    }

    private void initListeners() {
        // The back arrow only finishes the activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void initLocation() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        baiduMap = mMapView.getMap();
        // Turns on the my-location layer that the later setMyLocationData calls fill.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        // The listener is registered before start, so the first fix reaches it.
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true); // 打开gps
        locationClientOption.setCoorType("bd09ll"); // 设置坐标类型
        // The scan span is in milliseconds: 30 * 1000 asks for a fix every 30 seconds.
        locationClientOption.setScanSpan(30 * 1000);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_nearby;
    }

    @Override
    public void showEmpty() {
        swipe_target.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showNearCampus(List<NearCampusResponse.NearCampus> nearCampusList) {
        swipe_target.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        addMarkers(nearCampusList);
        if (campusAdapter == null) {
            campusAdapter = new NearCampusAdapter(nearCampusList);
            swipe_target.setAdapter(campusAdapter);
        } else {
            campusAdapter.setItems(nearCampusList);
        }
    }

    private void addMarkers(List<NearCampusResponse.NearCampus> nearCampusList) {
        // Coordinates arrive as strings and are parsed with NumberUtils.parseDouble; the marker
        // title holds the campus name that the click handler shows.
        for (NearCampusResponse.NearCampus nearCampus : nearCampusList) {
            LatLng point = new LatLng(NumberUtils.parseDouble(nearCampus.lat), NumberUtils.parseDouble(nearCampus.lng));
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(markerIcon)
                    .zIndex(5);
            Marker marker = (Marker) baiduMap.addOverlay(option);
            marker.setTitle(nearCampus.campus_name);
        }
        // Setting the listener again on each call replaces the earlier one with an identical
        // handler.
        setMarkerClickListener();
    }

    private void setMarkerClickListener() {
        // A tap shows a button with the marker's title as an info window at the marker's position,
        // shifted by -47 on the y axis. Tapping that button hides the window. Returning true marks
        // the tap as handled.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                Button button = new Button(getApplicationContext());
                button.setBackgroundResource(R.drawable.popup);
                button.setText(marker.getTitle());
                button.setTextColor(Color.BLACK);
                LatLng ll = marker.getPosition();
                infoWindow = new InfoWindow(button, ll, -47);
                baiduMap.showInfoWindow(infoWindow);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        baiduMap.hideInfoWindow();
                    }
                });
                return true;
            }
        });

    }

    /**
     * Called with every location fix; the presenter reports back through showNearCampus or
     * showEmpty.
     */
    public void updateNearbyCampus(double latitude, double longitude) {
        ((NearbyPresenter) presenter).loadNearbyCampuses(latitude, longitude);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Index DATA_X of an orientation event holds the azimuth in degrees.
        double sensorValue = event.values[SensorManager.DATA_X];
        // The change is measured against the previous event, not against the last drawn heading.
        // From 90.4, a reading of 91.0 differs by 0.6 and is skipped, while 92.7 differs by 2.3
        // and redraws with direction 92 after the int cast. Steps under one degree never redraw,
        // however far they add up, because lastSensorValue moves on every event.
        if (Math.abs(sensorValue - lastSensorValue) > 1) {
            direction = (int) sensorValue;
            myLocationData = new MyLocationData.Builder().accuracy(accuracy)
                    .direction(direction).latitude(latitude).longitude(longitude).build();
            baiduMap.setMyLocationData(myLocationData);
        }
        lastSensorValue = sensorValue;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onPause() {
        // The map view is paused before the base pause runs, and below it is resumed before the
        // base resume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // The sensor is attached on every resume at UI rate and only detached in onStop, so it
        // keeps delivering between onPause and onStop.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop first, then the layer is turned off and the map destroyed. Nulling
        // mMapView makes any later fix return early in LocationListener.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        //销毁百度地图
        mMapView.onDestroy();
        mMapView = null;
        //回收 bitmap 资源
        markerIcon.recycle();
        super.onDestroy();
    }

    /**
     * Inner class, so it can write the activity's shared position fields and reach baiduMap and
     * the presenter.
     */
    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips null fixes and any fix that arrives after onDestroy has cleared mMapView.
            if (location == null || mMapView == null) {
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Radius of the fix, kept for later heading redraws in onSensorChanged.
            accuracy = location.getRadius();
            // 指南针指示的方向
            myLocationData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(direction).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // The arrow uses the heading last seen by onSensorChanged, which is 0 until the sensor
            // reports.
            baiduMap.setMyLocationData(myLocationData);
            if (isFirstLocate) {
                isFirstLocate = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zooms to level 18 on the first fix only.
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            // Every fix requests campuses, not only the first, so the list and markers are
            // requested again about every 30 seconds while locating continues.
            updateNearbyCampus(latitude, longitude);
        }
    }
}
