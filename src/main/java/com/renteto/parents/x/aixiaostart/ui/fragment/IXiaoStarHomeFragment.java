/*
 * Home screen fragment with a search box, a city label and a pull-to-refresh list whose rows come
 * from IXiaoHomeStarAdapter. After the view is created it shows the stored city, attaches the
 * adapter, wires event and click subscriptions, then asks the presenter to load. The presenter
 * answers through showBanners, showCategories and showHotGoods, which hand the data to the
 * adapter, and through hideRefresh, which stops the refresh spinner. Four triggers run the same
 * reload path: pull-to-refresh, an EmptyState event on the bus, returning from the city chooser
 * with result code 2, and first view creation.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.compat.base.BaseFragment;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.contract.HomeBannerContract;
import com.renteto.parents.x.compat.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import java.util.List;

import rx.functions.Action1;

/**
 * 主页
 */
public class IXiaoStarHomeFragment extends BaseFragment<HomeBannerContract.HomeBannerPresenter> implements HomeBannerContract.HomeBannerView {

    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.city)
    TextView city;

    private IXiaoHomeStarAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The city label reads the last stored city name, passing the DEFAULT placeholder label as
        // the argument.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        // The adapter is created and attached before reloadData, because the presenter's show
        // callbacks write straight into it.
        adapter = new IXiaoHomeStarAdapter(getActivity());
        swipe_target.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        swipe_target.setAdapter(adapter);
        bindEvents();
        reloadData();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only recorded; afterwards the whole view is hidden
        // with GONE while not visible to the user.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    public void bindEvents() {
        // An EmptyState event repeats reloadData's work inline: reload through the presenter and
        // refresh the city label.
        addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState changeMerchantEvent) {
                presenter.loadData();
                Log.d("ChangeMerchantEvent", "IXiaoStarHomeFragment 选课");
                city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            }
        }));
        // Search clicks pass through the shared throttle transformer, so rapid taps open the
        // search page once; a course-mode SearchFilter builder is handed over.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launchFromFragment(IXiaoStarHomeFragment.this
                                , new SearchFilter
                                        .Builder()
                                        .course()
                        );
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(city)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is the one onActivityResult checks for the city chooser.
                        NavigatorProvider.navigator.startActivityForResult(IXiaoStarHomeFragment.this, ChangeCityActivity.class, 1);
                    }
                }));
        // Pull-to-refresh reloads; the spinner keeps running until the presenter calls
        // hideRefresh.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        // The presenter built here is the one the base class exposes as presenter, used by every
        // load call in this fragment.
        return HomePagePresenter.create();
    }

    @Override
    public void hideRefresh() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 reloads; any other result, such as leaving the chooser
        // without picking, leaves the page as it was.
        if (requestCode == 1 &&
                resultCode == 2) {
            //从城市选择页返回 刷新页面
            reloadData();
        }
    }

    /**
     * Refreshes the city label before loading so the header matches the stored city.
     */
    public void reloadData() {
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        presenter.loadData();
    }

    @Override
    public void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean resultBean) {
        // Only the hot_goods list of the result reaches the adapter.
        adapter.setHotGoods(resultBean.hot_goods);
    }


    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {
        // Banner width and height are passed to the adapter unchanged.
        adapter.setBanners(banners, width, height);
    }

    @Override
    public void showCategories(List<IXiaoCategoryResponse.ResultBean.Category> categories) {
        adapter.setCategories(categories);
    }
}
