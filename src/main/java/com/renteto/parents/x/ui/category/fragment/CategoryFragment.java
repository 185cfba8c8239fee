/*
 * Shows a two-level course category browser: a left list of top-level categories and a right list
 * of their children, topped by a label that opens all courses of the chosen top level. After the
 * view is created the fragment subscribes throttled click streams and asks CategoryPresenter to
 * load categories, which come back through setLevel0Categories. Selecting a top-level entry
 * records it in selectedLevel0 and refills the child list, and every category click, from the
 * label or a child row, goes through categoryListener to open a course search list.
 */
package com.renteto.parents.x.ui.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.adapter.Level0CategoryAdapter;
import com.renteto.parents.x.ui.category.adapter.Level1CategoryAdapter;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.contract.CategoryView;
import com.renteto.parents.x.ui.category.presenter.CategoryPresenter;
import com.renteto.parents.x.ui.click.OnRefreshListener2;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchListTempletFitstActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

public class CategoryFragment
        extends BaseMvpFragment
        implements OnRefreshListener2, CategoryView {

    @Bind(R.id.toolbar) ToolbarWrapper toolbar;

    @Bind(R.id.level0Categories) ListView level0Categories;


    @Bind(R.id.level1Categories) ListView level1Categories;

    @Bind(R.id.level0Category) TextView level0Category;


    @Bind(R.id.statusBarPlaceHolder) View statusBarPlaceHolder;

    private List<CategoryResponse.Result.Level0Category> categories;

    private CategoryResponse.Result.Level0Category selectedLevel0;


    /**
     * Turns a chosen category into a course search filter and opens the results screen; the screen
     * depends on AppConfig.templet, with templet001 using its own activity and every other value
     * using SearchListActivity.
     */
    private OnCategoryClickListener categoryListener = new OnCategoryClickListener() {
        @Override
        public void onCategoryClick(Category category) {
            SearchFilter filter=new SearchFilter.Builder().withCategory(category).course();
            switch (AppConfig.templet){
                case templet001:
                    CourseSearchListTempletFitstActivity.launch(getHostActivity(),filter,null);
                    break;
                default:
                    SearchListActivity.start(CategoryFragment.this,filter);
                    break;
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    /**
     * Subclasses can override this to supply another presenter; it must stay a CategoryPresenter
     * because the fragment casts presenter to that type when loading.
     */
    protected CategoryPresenter newPresenter() {
        return new CategoryPresenter();
    }


    @Override
    public void onRefresh2() {
        // The bound field is null before binding and after unbind, so the colour change is skipped
        // then.
        if (statusBarPlaceHolder != null) {
            statusBarPlaceHolder.setBackgroundColor(AppConstants.colorRed);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscription(RxView.clicks(toolbar.getRightImageButton())
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launchFromFragment(CategoryFragment.this,null);
                    }
                }));

        addSubscription(RxView.clicks(level0Category)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // selectedLevel0 stays null until a first selection, so a click before
                        // categories arrive does nothing.
                        if (selectedLevel0 != null) {
                            categoryListener.onCategoryClick(selectedLevel0);
                        }
                    }
                }));
        // The clicked row position is passed on unchanged as an index into categories.
        addSubscription(RxAdapterView.itemClickEvents(level0Categories)
                .compose(CategoryUtils.<AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent adapterViewITEMCLICKEvent) {
                        selectLevel0(adapterViewITEMCLICKEvent.position());
                    }
                }));
        ((CategoryPresenter) presenter).loadCategories();
    }

    @Override
    public void setLevel0Categories(List<CategoryResponse.Result.Level0Category> categories) {
        // The first item is selected right away when the list has any items.
        this.categories = categories;
        //默认第一个选中第一项
        level0Categories.setAdapter(new Level0CategoryAdapter(categories));
        // An empty list leaves selectedLevel0 and the child list as they were from any earlier
        // load.
        if (!categories.isEmpty()) {
            selectLevel0(0);
        }
    }

    /**
     * Highlights the row, remembers the category and fills the label; for a category named 数学 the
     * label reads 全部数学课程. position must be inside categories.
     */
    private void selectLevel0(int position) {
        level0Category.setVisibility(View.VISIBLE);
        //可选中一级分类
        ((Level0CategoryAdapter) level0Categories.getAdapter()).setSelectedPosition(position);
        selectedLevel0 = categories.get(position);
        level0Category.setText(String.format("全部%s课程", selectedLevel0.getName()));
        // The child adapter is built once with categoryListener attached, and later selections
        // only swap its items.
        if (level1Categories.getAdapter() == null) {
            level1Categories.setAdapter(new Level1CategoryAdapter(categories.get(position).child, categoryListener));
        } else {
            ((Level1CategoryAdapter) level1Categories.getAdapter()).setItems(categories.get(position).child);
        }
    }

    /**
     * Hides the root view while the fragment is not user-visible and reloads categories each time
     * it becomes visible; before the view exists only the base call runs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getView()!=null){
            getView().setVisibility(isVisibleToUser?View.VISIBLE:View.GONE);
            if(isVisibleToUser){
                ((CategoryPresenter) presenter).loadCategories();
            }
        }
    }
}
