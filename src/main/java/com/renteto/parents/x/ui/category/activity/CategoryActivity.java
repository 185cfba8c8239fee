/*
 * Shows a two-level category browser: a left list of top-level categories and a right list of
 * their children, filled when the presenter calls setLevel0Categories. initViews wires throttled
 * click streams for the toolbar's search button, the "全部…课程" label and the top-level list, then
 * asks the presenter to load categories. Selecting a top-level entry stores it in selectedLevel0
 * and swaps the right list's items. Category clicks from the label or the child list go through
 * categoryListener, which opens a course search filtered by that category on a screen chosen by
 * the app's template setting.
 */
package com.renteto.parents.x.ui.category.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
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
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

/**
 * 分类列表
 */
public class CategoryActivity extends BaseMvpActivity implements OnRefreshListener2,CategoryView {

    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.level0Categories)
    ListView level0Categories;
    @Bind(R.id.level1Categories)
    ListView level1Categories;
    @Bind(R.id.level0Category)
    TextView level0Category;
    /**
     * Top-level category last selected; it stays null until a list has been delivered, so the
     * label click does nothing before then.
     */
    private CategoryResponse.Result.Level0Category selectedLevel0;
    /**
     * List most recently passed to setLevel0Categories; positions from the left list index into
     * it.
     */
    private List<CategoryResponse.Result.Level0Category> categories;
    /**
     * Shared by the label and the child adapter, so every category level leads to the same search:
     * templet001 and templet003 open CourseSearchListTempletFitstActivity, any other template
     * opens SearchListActivity.
     */
    private OnCategoryClickListener categoryListener = new OnCategoryClickListener() {
        @Override
        public void onCategoryClick(Category category) {
            SearchFilter searchFilter = new SearchFilter.Builder().withCategory(category).course();
            switch (AppConfig.templet){
                case templet001:
                case templet003:
                    CourseSearchListTempletFitstActivity.launch(getHostActivity(),searchFilter,null);
                    break;
                default:
                    //跳转页面
                    SearchListActivity.startFromActivity(getHostActivity(), searchFilter,null);
                    break;
            }

        }
    };


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        NavigatorProvider.navigator.start(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }


    @Override
    protected void initViews() {
        // Each click stream is throttled through CategoryUtils.throttleTransformer and registered
        // with addSubscription.
        addSubscription(RxView.clicks(toolbar.getRightImageButton())
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launch(CategoryActivity.this,null);
                    }
                }));

        addSubscription(RxView.clicks(level0Category)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Guards against a label click before the first list arrives, when no
                        // top-level category is selected yet.
                        if (selectedLevel0 != null) {
                            categoryListener.onCategoryClick(selectedLevel0);
                        }
                    }
                }));

        addSubscription(RxAdapterView.itemClickEvents(level0Categories).compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent itemClickEvent) {
                        selectLevel0(itemClickEvent.position());
                    }
                }));
        ((CategoryPresenter) presenter).loadCategories();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * initViews casts presenter to CategoryPresenter, so an override must return that type or a
     * subclass.
     */
    protected CategoryPresenter newPresenter() {
        return new CategoryPresenter();
    }


    @Override
    public void onRefresh2() {

    }

    @Override
    public void setLevel0Categories(List<CategoryResponse.Result.Level0Category> categoryList) {
        // Stored before selectLevel0 runs, because that method reads the selected entry from this
        // field.
        categories = categoryList;
        level0Categories.setAdapter(new Level0CategoryAdapter(categoryList));
        // The first top-level category is selected on every load, so a refresh resets the
        // selection; an empty list selects nothing.
        if (!categoryList.isEmpty()) {
            selectLevel0(0);
        }
    }

    /**
     * Marks the position in the left adapter, sets the label to the chosen name and shows that
     * category's children on the right; position must be a valid index into categories. The right
     * adapter is created once with categoryListener and afterwards only receives new items, e.g.
     * picking the third entry reuses it and calls setItems with categories.get(2).child.
     */
    private void selectLevel0(int position) {
        level0Category.setVisibility(View.VISIBLE);
        ((Level0CategoryAdapter) level0Categories.getAdapter()).setSelectedPosition(position);
        selectedLevel0 = categories.get(position);
        level0Category.setText("全部" + selectedLevel0.getName() + "课程");
        if (level1Categories.getAdapter() == null) {
            level1Categories.setAdapter(new Level1CategoryAdapter(categories.get(position).child,categoryListener));
        } else {
            ((Level1CategoryAdapter) level1Categories.getAdapter()).setItems(categories.get(position).child);
        }
    }

}
