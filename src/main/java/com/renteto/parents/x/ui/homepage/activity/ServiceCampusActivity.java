/*
 * Shows a pull-to-refresh list of campuses that CampusListPresenter fills through the
 * CampusSearchView callbacks, switching between the list and an empty or error page. initData
 * wires the listeners, asks for location permission under request code 3 and starts the first
 * reload. A grant starts Baidu location updates that save coordinates to AppPreferences; a denial
 * saves 0,0 and shows the location hint. A campus's call button stores its number in phoneNumber
 * and checks CALL_PHONE under code 100 before calling, while its info button opens
 * CampusLocationActivity.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.runtime.permission.PermissionInvoker;
import com.renteto.parents.common.runtime.permission.PermissionRequest;
import com.renteto.parents.common.runtime.permission.PermissionType;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.ServiceCampusAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.ServiceCampusVH;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CampusListPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusSearchView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.cache.BaiduMapHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

import rx.functions.Action1;

public class ServiceCampusActivity extends BaseMvpActivity implements CampusSearchView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.location)
    TextView location;
    private ServiceCampusAdapter adapter;
    private String phoneNumber;
    /**
     * Receives fixes once location permission is granted. A null fix is ignored; otherwise the
     * location hint is hidden and the longitude and latitude are saved in AppPreferences.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                ServiceCampusActivity.this.location.setVisibility(View.GONE);
                Logger.LogcatLogger.INSTANCE.info("ServiceCampusActivity", "name:%s,code:%s,lng:%s,lat:%s", location.getCity(), location.getCityCode(), location.getLongitude(), location.getLatitude());
                AppPreferences.setLocation(location.getLongitude(), location.getLatitude());
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        setListeners();
        // The reload that follows is issued at once rather than after the permission result, so
        // the first list request does not wait for a location fix.
        requestLocationPermission();
        ((CampusListPresenter) presenter).reloadCampuses();
    }

    // The result for request code 3 arrives in the @PermissionGranted / @PermissionDenied callbacks below
    private void requestLocationPermission() {
        PermissionRequest.newInstance()
                .attach(this)
                .withPermissions(PermissionType.PermissionConstants.LOCATION)
                .withRequestCode(3)
                .dispatch();
    }

    public void setListeners() {
        // Tapping the location hint, which is made visible when location permission is denied,
        // opens the system location settings; clicks pass through CategoryUtils' throttle
        // transformer first.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(location)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }));
        // Near the end of the list the scroll listener only switches the swipe layout into its
        // loading-more state; the page request itself lives in the OnLoadMoreListener attached
        // below, which calls the presenter's loadMore.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.ListScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading state first and then reloads from the start, as the
                // pull-to-refresh listener does.
                showLoading();
                ((CampusListPresenter) presenter).reloadCampuses();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CampusListPresenter) presenter).reloadCampuses();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CampusListPresenter) presenter).loadMore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_servicecampus;
    }

    protected CampusListPresenter newPresenter() {
        return new CampusListPresenter();
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {

    }

    /**
     * The first call creates the adapter with the list whatever shouldScrollToTop is. Later calls
     * either replace the items and jump to the first row when shouldScrollToTop is true, or append
     * them otherwise. For example, with 40 rows shown, a reload delivering 20 rows leaves 20,
     * while a load-more delivering 20 leaves 60. In every case the list becomes visible and the
     * empty page is hidden.
     */
    @Override
    public void showCampuses(List<SearchCampusResponse.Result.Campus> campuses, final boolean shouldScrollToTop) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new ServiceCampusAdapter(campuses, new ServiceCampusVH.CampusActionListener() {
                @Override
                public void onCallClick(SearchCampusResponse.Result.Campus campus) {
                    // Only a can_dial of exactly "1" allows a call; null or any other value shows
                    // the not-available toast. The number is kept in phoneNumber because the call
                    // may be placed later, from the permission result.
                    if ("1".equals(campus.can_dial)) {
                        phoneNumber = campus.telephone;
                        checkCallPermission();
                    } else {
                        showToast("暂未开通电话咨询");
                    }
                }

                @Override
                public void onInfoClick(SearchCampusResponse.Result.Campus campus) {
                    CampusLocationActivity.startWithActivity(getActivity(), campus.id, campus.name, campus.lng, campus.lat);
                }
            });
            swipeTarget.setAdapter(adapter);
        } else if (shouldScrollToTop) {
            adapter.setItems(campuses);
            swipeTarget.setSelection(0);
        } else {
            adapter.addItems(campuses);
        }
    }

    @Override
    public void showRegion(SearchRegionResponse.Result region) {

    }

    @Override
    public void updateFilter(SearchFilter searchFilter) {

    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> dataBeans) {

    }


    /**
     * Only stops the refresh and load-more indicators; the list stays visible with the rows it
     * already has.
     */
    @Override
    public void showRetry() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Replaces the list with the empty page in its error state.
     */
    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    /**
     * Replaces the list with the empty page in its empty state.
     */
    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }


    /**
     * Leaves the list as it is and only shows a short no-more-campuses snackbar.
     */
    @Override
    public void hideEmpty() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Below Android M, needsCallPermission is false and the call is placed at once. From M on, a
     * missing grant triggers a request under code 100, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkCallPermission() {
        boolean needsCallPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED);
        if (needsCallPermission && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            callCampus();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 100 calls only when the first result is a grant. An empty result array or a denial
        // does nothing, and phoneNumber keeps the last tapped number.
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callCampus();
                }
                return;
            }
            default:
                // Every other code, including the location request's code 3, goes to
                // PermissionInvoker, which is how the annotated callbacks below are reached.
                PermissionInvoker.dispatchResult(this, requestCode, permissions, grantResults);
                return;
        }
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        BaiduMapHelper.startLocation(locationListener);
    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String deniedAuthorization) {
        location.setVisibility(View.VISIBLE);
        showToast(R.string.toast_error_location_permission_denied);
        // A denial overwrites the stored location with 0.0 for both coordinates instead of leaving
        // an earlier fix in place.
        AppPreferences.setLocation(0.0, 0.0);
    }

    /**
     * ACTION_CALL dials phoneNumber directly, without a dialer screen to confirm, which is why
     * callers go through checkCallPermission first.
     */
    private void callCampus() {
        Intent phoneIntent = new Intent();
        phoneIntent.setAction(Intent.ACTION_CALL);
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(phoneIntent);
    }
}
