/*
 * Shows a campus on a Baidu map, with a marker that pops up its address. The start methods pack
 * the address, the id and a LatLng built from string coordinates into the intent. setupViews reads
 * them back, zooms and moves the map to the point, and adds the marker. It also wires clicks so
 * the marker shows the address window and a tap elsewhere hides it. The lifecycle overrides
 * forward resume, pause and destroy to the MapView, and onDestroy also recycles the marker icon.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.CampusListBasePresenter;
import com.renteto.parents.x.ui.homepage.view.SimpleHomeView;
import com.renteto.parents.x.wrapper.cache.BaiduMapHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class CampusLocationActivity extends BaseMvpActivity implements SimpleHomeView {

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public static void startWithActivity(Activity context, String campusId, String campusAddress, String lng, String lat) {
        Intent intent = new Intent(context, CampusLocationActivity.class);
        intent.putExtra("CAMPUS_ADDRESS", campusAddress);
        try {
            // LatLng takes latitude first, so lat is passed before lng here: lng "121.5" and lat
            // "31.2" give LatLng(31.2, 121.5). A null or non-numeric string throws, and the
            // exception is only logged. The intent then goes out without LAT_LNG, and setupViews
            // shows the empty-location toast.
            intent.putExtra("LAT_LNG", new LatLng(Double.valueOf(lat), Double.valueOf(lng)));
        }catch (Exception e){
            e.printStackTrace();
        }
        intent.putExtra("CAMPUS_ID", campusId);
        context.startActivity(intent);
    }

    public static void startWithFragment(Fragment fragment, String campusId, String campusAddress, String lng, String lat) {
        Intent intent = new Intent(fragment.getActivity(), CampusLocationActivity.class);
        intent.putExtra("CAMPUS_ADDRESS", campusAddress);

        try {
            intent.putExtra("LAT_LNG", new LatLng(Double.valueOf(lat), Double.valueOf(lng)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent.putExtra("CAMPUS_ID", campusId);
        fragment.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_location;
    }

    /**
     * position, marker and markerIcon are set only when the intent carried LAT_LNG; otherwise they
     * stay null.
     */
    private LatLng position;
    private Marker marker;
    private BitmapDescriptor markerIcon;
    private String campusAddress;

    protected CampusListBasePresenter createPresenter() {
        return new CampusListBasePresenter();
    }

    @Override
    protected void setupViews() {
        position = getIntent().getParcelableExtra("LAT_LNG");
        // Without coordinates neither the address nor the map is set up, and no marker click
        // listener is registered, so showAddressInfoWindow is never reached with a null marker.
        if (position != null) {
            campusAddress = getIntent().getStringExtra("CAMPUS_ADDRESS");

            BaiduMapHelper.hideMapControls(map);

            markerIcon=BitmapDescriptorFactory.fromResource(R.mipmap.locationmap);
            map.getMap().setMyLocationEnabled(true);

            //缩放地图
            MapStatus zoomStatus = new MapStatus.Builder().zoom(14).build();
            map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(zoomStatus));
            //定位到坐标
            MapStatusUpdate moveToCampus = MapStatusUpdateFactory.newLatLng(position);
            map.getMap().animateMapStatus(moveToCampus);
            //添加标注
            MarkerOptions overlayOptions = new MarkerOptions().position(position).icon(markerIcon).zIndex(5);

            // The returned overlay is kept so the marker listener can tell this marker apart from
            // any other by reference.
            marker = (Marker) map.getMap().addOverlay(overlayOptions);

            map.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Any tap on the map itself closes the address window. Returning false from
                    // onMapPoiClick leaves point-of-interest taps unhandled.
                    map.getMap().hideInfoWindow();
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    return false;
                }
            });

            map.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returns true only for the campus marker, marking that click as consumed;
                    // other markers return false.
                    boolean isProcessed = false;
                    if (marker == CampusLocationActivity.this.marker) {
                        showAddressInfoWindow();
                        isProcessed = true;
                    }
                    return isProcessed;
                }
            });
        } else {
            showToast(R.string.toast_empty_lnglat);
        }
    }

    @Bind(R.id.map)
    MapView map;

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView receives the activity's lifecycle calls. map.onPause runs before
        // super.onPause, and map.onDestroy runs before super.onDestroy.
        map.onResume();
    }

    @Override
    protected void onPause() {
        map.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        map.onDestroy();
        // markerIcon is null when no coordinates were passed, hence the check. It is set to null
        // after recycling so the recycled descriptor is not used again.
        if (markerIcon != null) {
            markerIcon.recycle();
            markerIcon = null;
        }
        super.onDestroy();
    }

    private void showAddressInfoWindow() {
        // Inflated without a parent and turned into a bitmap by fromView, so the window is a
        // static image of the address. A tap on it reaches only the click listener, which hides
        // it.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_campus_extras_info, null);
        TextView textView = view.findViewById(R.id.address);
        textView.setText(campusAddress);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                map.getMap().hideInfoWindow();
            }
        };
        // Anchored at the marker's own position; a new InfoWindow is built on every marker click.
        LatLng ll = marker.getPosition();
        /**
         * 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
         */
        InfoWindow mInfoWindow = new InfoWindow(bitmapDescriptor, ll, -47, listener);
        //显示InfoWindow
        map.getMap().showInfoWindow(mInfoWindow);
    }
}
