/*
 * Loads the category tree for a CategoryView from two sources: a local cache, read only when an
 * update time is stored, and the API, which is sent that update time. An API reply is rendered and
 * its update_time stored only when is_update equals "1". Without a stored time the cache is
 * skipped and the loading indicator is shown instead.
 */
package com.renteto.parents.x.ui.category.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.ui.category.contract.CategoryView;
import com.renteto.parents.app.utils.DataRepository;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.Subscription;

/**
 * 分类列表P层
 */
public class CategoryPresenter extends BaseMvpPresenter<CategoryView>{

    /**
     * 加载列表信息
     */
    public void loadCategories() {
        // The cache read is subscribed first, then the network request; both results go to
        // setLevel0Categories, so a later network reply replaces the cached list.
        loadCachedThenRefresh();
        fetchFromNetwork();
    }

    /**
     * 本地缓存数据
     */
    public void loadCachedThenRefresh() {
        final String updateTime = AppPreferences.getCategoryUpdateTime();
        if (!TextUtils.isEmpty(updateTime)) {
            //查找本地缓存的数据
            Subscription loadCache = DataRepository.loadCachedCategories()
                    .subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                        @Override
                        public void onSuccess(CategoryResponse response) {
                            renderCategories(response);
                        }
                    });
            addSubscription(loadCache);

        }
    }
    /**
     * 刷新数据
     */
    public void fetchFromNetwork() {
        final String updateTime = AppPreferences.getCategoryUpdateTime();
        if (TextUtils.isEmpty(updateTime)){
            getView().showLoading();
        }
        CategoryParams params = new CategoryParams.Builder()
                .updateTime(updateTime)
                .build();
        Subscription getUpdatedCategories = ParentApi.getCategories(params)
                .subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                    @Override
                    public void onSuccess(CategoryResponse categoryResponse) {
                        // Any other is_update value leaves both the view and the stored update
                        // time unchanged.
                        if ("1".equals(categoryResponse.result.is_update)) {
                            renderCategories(categoryResponse);
                            // Saved after rendering, so the next fetch sends this time and the
                            // next load reads the cache.
                            AppPreferences.setCategoryUpdateTime(categoryResponse.result.update_time);
                        }
                    }
                });
        addSubscription(getUpdatedCategories);
    }

    private void renderCategories(CategoryResponse categoryResponse) {
        getView().setLevel0Categories(categoryResponse.result.category);
    }
}
