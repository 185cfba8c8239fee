/*
 * Loads the category tree for a CategoryAdapterView and flattens it into header, item and footer
 * entries for a multi-type list. Cache and network loading follow one rule: the cache is read only
 * when an update time is stored, the API gets that time, and a reply is used and its update_time
 * saved only when is_update is "1". buildCategoryList turns each level-0 category into an
 * OrderHeaderItem, each level-1 child into an OrderItem under it and each level-2 child into an
 * OrderFooterItem under that.
 */
package com.renteto.parents.x.ui.category.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category.Level2Category;
import com.renteto.parents.x.api.result.OrderFooterItem;
import com.renteto.parents.x.api.result.OrderHeaderItem;
import com.renteto.parents.x.api.result.OrderItem;
import com.renteto.parents.x.ui.category.contract.CategoryAdapterView;
import com.renteto.parents.app.utils.DataRepository;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 分类列表P层
 */
public class CategoryVariantPresenter extends BaseMvpPresenter<CategoryAdapterView>{

    /**
     * 本地缓存数据
     */
    public void loadCachedCategories() {
        // With no stored update time, null or empty, the cache is not read at all.
        final String updateTime = AppPreferences.getCategoryUpdateTime();
        if (!TextUtils.isEmpty(updateTime)) {
            //查找本地缓存的数据
            Subscription loadCache = DataRepository.loadCachedCategories()
                    .subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                        @Override
                        public void onSuccess(CategoryResponse response) {
                            buildCategoryList(response);
                        }
                    });
            addSubscription(loadCache);

        }
    }
    /**
     * 刷新数据
     */
    public void fetchCategories() {
        final String updateTime = AppPreferences.getCategoryUpdateTime();
        // The loading indicator appears only when no update time is stored, since otherwise
        // loadCachedCategories may already have supplied categories.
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
                        // Replies with any other is_update value change neither the view nor the
                        // stored time.
                        if ("1".equals(categoryResponse.result.is_update)) {
                            buildCategoryList(categoryResponse);
                            AppPreferences.setCategoryUpdateTime(categoryResponse.result.update_time);
                        }
                    }
                });
        addSubscription(getUpdatedCategories);
    }

    /**
     * Builds a fresh list on every call, so a network result fully replaces a cached one in the
     * view. A null result or an empty category list sends nothing to the view, leaving what is
     * shown unchanged.
     */
    private void buildCategoryList(CategoryResponse response) {
        ArrayList<MultiItemEntity> orderHeaderItems = new ArrayList<>();
        CategoryResponse.Result resultEntity=response.result;
        if(resultEntity!=null){
        List<Level0Category> level0Categorys=resultEntity.category;
            if(level0Categorys!=null&&level0Categorys.size()>0){
                for (int k0 = 0; k0 <level0Categorys.size() ; k0++) {
                    List<Level1Category> level1Categories=level0Categorys.get(k0).child;
                    boolean hasLevel1=(level1Categories!=null)
                            &&(level1Categories.size()>0);
                    // The second argument is the child count as a string, "0" when child is null
                    // or empty; e.g. three level-1 children give "3".
                    OrderHeaderItem orderHeaderItem=new OrderHeaderItem(level0Categorys.get(k0).getName(),hasLevel1?""+level1Categories.size():"0",level0Categorys.get(k0).getId());
                    if(hasLevel1){
                        for (int k1 = 0; k1 <level1Categories.size() ; k1++) {
                            List<Level2Category> level2Categories=level1Categories.get(k1).child;
                            boolean hasLevel2=(level2Categories!=null)
                                    &&(level2Categories.size()>0);
                            // Same rule one level down: the number of level-2 children as a
                            // string, or "0".
                            OrderItem orderItem=new OrderItem(level1Categories.get(k1).getName(),  hasLevel2?""+level2Categories.size():"0",level1Categories.get(k1).getId());
                            if(hasLevel2){
                                for (int k2 = 0; k2 <level2Categories.size() ; k2++) {
                                    // Level-2 entries carry only the name, with no id or count.
                                    orderItem.addSubItem(new OrderFooterItem(level2Categories.get(k2).getName()));
                                }
                            }
                            orderHeaderItem.addSubItem(orderItem);
                        }

                    }
                    orderHeaderItems.add(orderHeaderItem);
                }
             // Sent once, after every top-level entry has been added.
             getView().setLevel1Categories(orderHeaderItems);
            }
        }
    }
}
