/*
 * Shows the grow-up interaction page: a merchant header, a category grid and a business grid, plus
 * links to more features, live streams and the child's work. onViewCreated wires every listener
 * and then calls refreshHeader. refreshHeader asks the presenter to refresh and load, and fills
 * the header from AppPreferences. Grid data arrives through showFunctions and showPageFunctions,
 * each of which keeps its own adapter. An EmptyState event repeats refreshHeader, and all Rx
 * subscriptions are registered through addSubscription.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.InterActionsAdapter;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.compat.contract.FunctionSetContract;
import com.renteto.parents.x.compat.base.BaseMvpFragment;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.presenter.GrowUpPresenter;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamActivity;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import rx.functions.Action1;

public class GrowUpInteractionFragment extends BaseMvpFragment<FunctionSetContract.FunctionSetPresenter> implements FunctionSetContract.FunctionSetView {

    /**
     * ButterKnife sets these from the layout. They hold views only between bind and unbind.
     */
    @Bind(R.id.featuredCategories) FixedGridView featuredCategories;
    @Bind(R.id.featuredBusiness) FixedGridView featuredBusiness;
    @Bind(R.id.swipe_target) CallbackableScrollView swipe_target;
    @Bind(R.id.more) TextView more;
    @Bind(R.id.ivLogo) ImageView ivLogo;
    @Bind(R.id.tvMerchant) TextView tvMerchant;
    @Bind(R.id.viewFlipper) ViewFlipper viewFlipper;
    @Bind(R.id.writeWork) LinearLayout writeWork;
    @Bind(R.id.live) LinearLayout live;

    /**
     * These are kept across calls so that new data only replaces an adapter's list instead of
     * building a new grid adapter.
     */
    private InterActionsAdapter categoryAdapter;
    private InterActionsAdapter businessAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base setup runs first; then listeners are wired before the first load is started.
        super.onViewCreated(view, savedInstanceState);
        bindEvents();
        refreshHeader();
    }

    public void bindEvents() {
        // Any EmptyState on the bus reloads data and the header. The event's contents are ignored.
        addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState changeMerchantEvent) {
                refreshHeader();
            }
        }));

        // Each click stream passes through CategoryUtils.throttleTransformer before its handler
        // runs. 'more' navigates to the fixed feature number 19.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(more).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                FeatureNavigator.navigate(getActivity(), 19);
            }
        }));

        // The live and writeWork rows each open their screen with 0 as the second argument.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(live).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LiveStreamActivity.launch(getBaseActivity(),0);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(writeWork).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MyChildWorkActivity.start(getBaseActivity(),0);
            }
        }));

        //分类网格点击
        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent adapterViewItemClickEvent) {
                // The item is read from whatever adapter the grid holds at click time and cast to
                // PageFunction, so that adapter must hold PageFunction items.
                int position = adapterViewItemClickEvent.position();
                FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                FeatureNavigator.navigate(getActivity(), function.module_num);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredBusiness).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent adapterViewItemClickEvent) {
                int position = adapterViewItemClickEvent.position();
                // This is the same lookup and navigation as the category grid, using the business
                // grid's adapter.
                FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) featuredBusiness.getAdapter().getItem(position);
                FeatureNavigator.navigate(getActivity(), function.module_num);
            }
        }));

    }

    public void refreshHeader() {
        // Asks the presenter to refresh and then to load. The header text and logo come straight
        // from AppPreferences, not from the presenter's results.
        presenter.refresh();
        presenter.loadData();
        //更新头部信息
        tvMerchant.setText(AppPreferences.getMerchantName());
        // If the logo load fails, category_default is shown. No placeholder is set for this
        // request.
        ImageLoader.load(ParentApplication.getApplication(),AppPreferences.getMerchantLogo(), ivLogo,new RequestOptions().error(R.mipmap.category_default));
    }

    @Override
    public void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        // The adapter is created on first data for each grid view and then reused; later calls only swap its list.
        if (categoryAdapter == null || featuredCategories.getAdapter() != categoryAdapter) {
            // Example: after the view is rebuilt, the new grid has no adapter, which differs from
            // the kept categoryAdapter. A fresh adapter is then built and attached.
            categoryAdapter = new InterActionsAdapter(pageFunctions);
            featuredCategories.setAdapter(categoryAdapter);
        }
        // This also runs right after construction, handing the same list over a second time.
        categoryAdapter.setFunctions(pageFunctions);
    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        // The business grid follows the same reuse rule as showFunctions, with its own adapter.
        if (businessAdapter == null || featuredBusiness.getAdapter() != businessAdapter) {
            businessAdapter = new InterActionsAdapter(pageFunctions);
            featuredBusiness.setAdapter(businessAdapter);
        }
        businessAdapter.setFunctions(pageFunctions);
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return GrowUpPresenter.create();
    }

    /**
     * lazyLoad does nothing here; loading starts in onViewCreated instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_interaction;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The root view is hidden whenever the fragment is reported not visible and shown again
        // when it is. Before the view exists, only the base call runs.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
