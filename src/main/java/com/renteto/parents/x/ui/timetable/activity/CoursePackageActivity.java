/*
 * Loads the packages that contain the course whose goods id arrives under "GOODSID". It passes the
 * parent id and the stored latitude and longitude, and the presenter answers through
 * showGoodsPackages, showError or showEmpty. Each package is flattened into typed rows for one
 * adapter: itemType 1 for the header, 2 for each course and 3 for the cost. Course taps open the
 * course details, and sign-up taps go to order submission or, when nobody is logged in, to login.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.adapter.CoursePackageAdapter;
import com.renteto.parents.x.ui.timetable.presenter.PackagesPresenter;
import com.renteto.parents.x.ui.timetable.view.GoodsPackagesView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 报名套餐: the packages that contain one course. Each package is shown as a header row, one row
 * per course in it and a cost row with its sign-up button.
 */
public class CoursePackageActivity extends BaseMvpStatusActivity implements GoodsPackagesView, CoursePackageAdapter.PackageClickListener {
    RecyclerView packageList;
    private CoursePackageAdapter adapter;
    /**
     * loadData sends this id, so it must be read from the intent before loading starts.
     */
    private String goodsId;

    public static void start(Activity activity, String goodsId) {
        // Both start methods store the goods id under the same "GOODSID" key that initViews reads.
        activity.startActivity(new Intent(activity, CoursePackageActivity.class).putExtra("GOODSID", goodsId));
    }

    public static void start(Fragment fragment, String goodsId) {
        fragment.startActivity(new Intent(fragment.getActivity(), CoursePackageActivity.class).putExtra("GOODSID", goodsId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_package;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PackagesPresenter();
    }

    @Override
    protected void initViews() {
        setTitleText("报名套餐");
        goodsId = getIntent().getStringExtra("GOODSID");
        adapter = new CoursePackageAdapter(this);
        // The activity itself handles both the course taps and the sign-up taps.
        adapter.setOnPackageClickListener(this);
        packageList = findViewById(R.id.packageList);
        packageList.setLayoutManager(new LinearLayoutManager(this));
        packageList.setAdapter(adapter);
    }

    /**
     * Sends the fixed arguments 1 and 100, then latitude before longitude.
     */
    @Override
    protected void loadData() {
        ((PackagesPresenter) presenter).loadPackages(goodsId, UserSession.getParentId(), 1, 100,
                AppPreferences.getLocationLat(), AppPreferences.getLocationLng());
    }

    @Override
    public void showGoodsPackages(GoodsPackagesListResponse response) {
        statusLayout.showContent();
        List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> rows = new ArrayList<>();
        // Example: a package P with two courses gives the rows [header P, course 1, course 2, cost
        // P], so each package adds its course count plus two.
        for (GoodsPackagesListResponse.ResultBean.DataBean pkg : response.result.data) {
            // The header is a new row object that carries only the package's id, name and dates.
            GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean head = new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
            head.itemType = 1;
            head.package_id = pkg.package_id;
            head.package_name = pkg.package_name;
            head.start_date = pkg.start_date;
            head.end_date = pkg.end_date;
            rows.add(head);
            // A package with no sub_goods still gets its header and cost rows.
            for (GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean goods : pkg.sub_goods != null ? pkg.sub_goods
                    : Collections.<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean>emptyList()) {
                // The server's course objects are tagged in place and reused as rows.
                goods.itemType = 2;
                rows.add(goods);
            }
            // The cost row carries the price, the discount and is_buy for the sign-up button, plus
            // the package id that the click sends back.
            GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean foot = new GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean();
            foot.itemType = 3;
            foot.package_id = pkg.package_id;
            foot.payment_price = pkg.payment_price;
            foot.discount_money = pkg.discount_money;
            foot.is_buy = pkg.is_buy;
            rows.add(foot);
        }
        adapter.setPackages(rows);
    }

    @Override
    public void showError(String error) {
        toast(error);
        // Shows the server message as a toast and also switches the status layout to its error
        // state.
        statusLayout.showError();
    }

    @Override
    public void showEmpty() {
        statusLayout.showEmpty();
    }

    @Override
    public void onGoodsClick(String goodsId) {
        CourseDetailsActivity.start(this, goodsId);
    }

    @Override
    public void onSignUpClick(String packageId, int position) {
        // A logged-in parent goes to order submission with a one-item id list and the fixed type
        // "2".
        if (UserSession.isLoggedIn()) {
            List<String> ids = new ArrayList<>();
            ids.add(packageId);
            SubOrderActivity.start(this, UserSession.getParentId(), ids, "2");
        } else {
            // Opens login with a null target, so the login presenter's own city/main navigation
            // applies after login.
            LoginActivity.startFromActivity(this, null);
        }
    }
}
