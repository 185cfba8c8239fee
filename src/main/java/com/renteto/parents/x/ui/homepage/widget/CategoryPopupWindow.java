/*
 * Popup that shows a one-column list of category items and passes filter changes from that list to
 * the listener given at construction. BasePopupWindow calls the overridden hooks to get the layout
 * id, the size (four fifths of screen width, full height) and extra window attributes.
 * onViewCreated binds rv_category. updateCategories relies on that binding having happened before
 * its first call. Closing the popup resets the activity window's alpha.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.CategoryMultiAdapter;
import com.renteto.parents.x.widget.BasePopupWindow;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CategoryPopupWindow extends BasePopupWindow {
    @Bind(R.id.rv_category)
    RecyclerView rv_category;//类别
    private List<MultiItemEntity> categories;

    private CategoryMultiAdapter categoryAdapter;

    private CourseFilterPopupWindow.CourseFilter courseFilter = new CourseFilterPopupWindow.CourseFilter();

    public CategoryPopupWindow(Activity activity, CategoryMultiAdapter.OnFilterChangeListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Passed to the adapter only when the adapter is first built, so reassigning this field later
     * does not reach an existing adapter.
     */
    CategoryMultiAdapter.OnFilterChangeListener listener;


    public void updateCategories(List<MultiItemEntity> categories) {
        this.categories = categories;
        // The first call builds the adapter from this list and attaches it with a one-column grid.
        // Later calls append the given items with addData rather than replacing them, so list
        // contents build up across calls.
        if (categoryAdapter == null) {
            categoryAdapter =new CategoryMultiAdapter(categories,listener);
            GridLayoutManager manager =  new GridLayoutManager(ParentApplication.getApplication(), 1);
            rv_category.setLayoutManager(manager);
            rv_category.setAdapter(categoryAdapter);
        } else {
            categoryAdapter.addData(categories);
        }
    }

    @Override
    protected int getWindowWidth() {
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 4 / 5 = 864.
        return ScreenUtils2.getScreenWidth(baseActivity) * 4 / 5;
    }

    @Override
    protected int getWindowHeight() {

        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_category;
    }

    @Override
    protected void onViewCreated(View content) {
        // Fills rv_category from the inflated content; updateCategories needs this done first.
        ButterKnife.bind(this, content);
    }


    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        // Sets the custom animation style used when the popup opens and closes.
        setAnimationStyle(R.style.AnimationLeftFade);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the activity window's alpha each time the popup closes.
                ScreenUtils2.resetWindowAlpha(baseActivity);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }
}
