/*
 * Shows categories in a single-column RecyclerView built by CategoryMultiAdapter from entries the
 * presenter prepares. initViews asks the presenter for cached categories and then for a network
 * fetch; each result arrives through setLevel1Categories, which creates the adapter on first use
 * and replaces its data afterwards. Choosing a filter in the adapter opens the search list with
 * that filter.
 */
package com.renteto.parents.x.ui.category.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.CategoryMultiAdapter;
import com.renteto.parents.x.ui.category.contract.CategoryAdapterView;
import com.renteto.parents.x.ui.category.presenter.CategoryVariantPresenter;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class CategoryVariantActivity extends BaseMvpActivity implements CategoryAdapterView {
    @Bind(R.id.rv_category)
    RecyclerView rv_category;
    /**
     * Null until the first list arrives; its null state decides whether setLevel1Categories builds
     * the list or only updates it.
     */
    private CategoryMultiAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_category;
    }


    protected CategoryVariantPresenter newPresenter() {
        return new CategoryVariantPresenter();
    }

    /**
     * The cache is requested before the network call, and both route their results to
     * setLevel1Categories.
     */
    @Override
    protected void initViews() {
        ((CategoryVariantPresenter)presenter).loadCachedCategories();
        ((CategoryVariantPresenter)presenter).fetchCategories();
    }


    /**
     * The first call builds the adapter and layout; later calls, such as a network reply after the
     * cache, replace the adapter's data.
     */
    @Override
    public void setLevel1Categories(ArrayList<MultiItemEntity> categories) {
       if(adapter==null){
           // The listener ignores requirement and isAddFilter and always navigates with the given
           // filter.
           adapter = new CategoryMultiAdapter(categories, new CategoryMultiAdapter.OnFilterChangeListener() {
               @Override
               public void onFilterChanged(SearchFilter filter,String requirement,boolean isAddFilter) {
                   //跳转到搜索列表
                   SearchListActivity.startFromCompat(CategoryVariantActivity.this, filter);
               }
           });
           // A span count of 1 lays the items out in one column.
           GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
           rv_category.setLayoutManager(layoutManager);
           rv_category.setAdapter(adapter);
       }else{
           // Items are replaced, so a cache load followed by an update shows only the latest set.
           adapter.setNewData(categories);
       }
    }
}
