/*
 * Shows a scrollable home listing with banners, categories and hot goods. initViews puts the last
 * city name on screen, attaches an IXiaoHomeStarAdapter to the RecyclerView, wires events and asks
 * the presenter to load. The presenter answers through the HomeBannerView callbacks, each of which
 * hands its data to the adapter. A load is started by the first setup, by pull-to-refresh, by any
 * EmptyState event on the EventBus, and by ChangeCityActivity returning result code 2; every path
 * but the event one goes through refreshData, which re-reads the city name first.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoHomeStarAdapter;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.MvpCompatActivity;
import com.renteto.parents.x.compat.contract.HomeBannerContract.HomeBannerPresenter;
import com.renteto.parents.x.compat.contract.HomeBannerContract.HomeBannerView;
import com.renteto.parents.x.compat.presenter.HomePagePresenter;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import java.util.List;

import rx.functions.Action1;

public class GrowUpBusinessActivity extends MvpCompatActivity<HomeBannerPresenter> implements HomeBannerView {

    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;

    @Bind(R.id.city)
    TextView city;

    private IXiaoHomeStarAdapter adapter;

    /**
     * Opens this screen through the NavigatorProvider navigator instead of calling startActivity
     * directly.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, GrowUpBusinessActivity.class);
        NavigatorProvider.navigator.start(context, intent);
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from HomePagePresenter.create, and its loadData is what every
        // refresh path calls.
        return HomePagePresenter.create();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void hideRefresh() {
        // Stops the swipe spinner; the refresh listener only starts a load and never clears the
        // spinner itself.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void initViews() {
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        // The adapter has to exist before refreshData runs at the end of this method, because the
        // show callbacks write straight into it.
        adapter = new IXiaoHomeStarAdapter(getActivityContext());

        swipe_target.setLayoutManager(new LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false));
        swipe_target.setAdapter(adapter);
        bindEvents();
        refreshData();
    }

    public void bindEvents() {
        // Any EmptyState event reloads the data and re-reads the city name; the event's contents
        // are not used.
        addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState event) {
                onMerchantChanged(event);
            }
            public void onMerchantChanged(EmptyState event) {
                presenter.loadData();
                Log.d("ChangeMerchantEvent", "IXiaoStarHomeFragment \u9009\u8bfe");
                city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            }
        }));

        // Search taps pass through CategoryUtils.throttleTransformer before opening SearchActivity
        // with a course filter.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    public void onSearchClicked(Void aVoid) {
                        SearchActivity.launch(GrowUpBusinessActivity.this, new SearchFilter.Builder().course());
                    }

                    @Override
                    public void call(Void aVoid) {
                        onSearchClicked(aVoid);
                    }
                }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(city)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {

                    public void onCityClicked(Void aVoid) {
                        // Request code 1 is the one onActivityResult checks for.
                        NavigatorProvider.navigator.startForResult(GrowUpBusinessActivity.this, ChangeCityActivity.class, 1);
                    }

                    @Override
                    public void call(Void aVoid) {
                        onCityClicked(aVoid);
                    }
                }));


        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }


    public void refreshData() {
        // Re-reading the city before loading keeps the label in step with whatever city is stored
        // now.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        presenter.loadData();
    }

    @Override
    protected int getLayoutResId() {
        // Reuses the fragment_main_home layout, which must contain the four ids bound by the view
        // binder.
        return R.layout.fragment_main_home;
    }

    @Override
    protected void onSetup() {

    }

    @Override
    protected void hideView() {
        // Hides the loading view inherited from the base activity.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean bean) {
        // Only bean.hot_goods is used; a null bean would throw here.
        adapter.setHotGoods(bean.hot_goods);
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> bannerBeen, int screenWidth, int screenHeight) {
        adapter.setBanners(bannerBeen, screenWidth, screenHeight);
    }

    @Override
    public void showCategories(List<IXiaoCategoryResponse.ResultBean.Category> categories) {
        adapter.setCategories(categories);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 returning result code 2 reloads; for example, a cancel (RESULT_CANCELED,
        // 0) or RESULT_OK (-1) from ChangeCityActivity leaves the screen as it was.
        if (requestCode == 1 && resultCode == 2) {
            refreshData();
        }
    }


}
