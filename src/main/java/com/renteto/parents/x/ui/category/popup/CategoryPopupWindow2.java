package com.renteto.parents.x.ui.category.popup;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.category.adapter.CategoryExpandableAdapter;
import com.renteto.parents.x.ui.category.adapter.Level0CategoryAdapter;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.List;

/**
 * Drop-down window for picking a category, with a top-level list on the left and an expandable
 * child list on the right. The top-level list carries one leading row with no category behind it,
 * so row n maps to level0Categories.get(n - 1), and row 0 reports null to the listener and empties
 * the child list. setData and showAt both run applyCategory, which turns a selected Category into
 * list positions through CategoryUtils and updates both lists. Clicks are forwarded to the
 * OnCategoryClickListener given at construction.
 */
public class CategoryPopupWindow2 extends BasePopupWindow {
    private ListView level0ListView;
    private ExpandableListView level1ListView;
    private List<CategoryResponse.Result.Level0Category> level0Categories;
    private OnCategoryClickListener categoryListener;

    public CategoryPopupWindow2(Activity activity, List<CategoryResponse.Result.Level0Category> categories, OnCategoryClickListener categoryListener) {
        super(activity);
        this.level0Categories = categories;
        this.categoryListener = categoryListener;
    }

    @Override
    protected int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        // Height is the screen height scaled by the home banner ratio, so it follows whatever that
        // ratio is configured to.
        return (int) (ScreenUtils2.getScreenHeight(baseActivity) * HomeLayoutConfig.getBannerRatio());
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_categories;
    }

    @Override
    protected void onViewCreated(View view) {
        level0ListView = view.findViewById(R.id.level0Categories);
        level1ListView = view.findViewById(R.id.level1Categories);
        level0ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Row 0 still goes on to be highlighted and to clear the child list after the
                // listener is told; the listener may be null.
                if (position == 0 && categoryListener != null) {
                    categoryListener.onCategoryClick(null);
                }
                ((Level0CategoryAdapter) level0ListView.getAdapter()).setSelectedPosition(position);
                // -1 means no child group is expanded after a manual click.
                updateSelection(position, -1);
            }
        });

        level1ListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                boolean result = false;
                // Group 0 is reported as a category pick and the click is consumed, so it never
                // expands; other groups return false and expand or collapse as usual.
                if (groupPosition == 0) {
                    if (categoryListener != null) {
                        categoryListener.onCategoryClick(((CategoryExpandableAdapter) level1ListView.getExpandableListAdapter()).getGroupCategory(groupPosition));
                    }
                    result = true;
                }
                return result;
            }
        });
    }

    /**
     * Builds the child adapter on first use and afterwards only swaps its data; for row 3 the
     * children and parent are taken from level0Categories.get(2).
     */
    private void updateSelection(int level0Position, int level1Position) {
        if (level1ListView.getExpandableListAdapter() != null) {
            if (level0Position == 0) {
                ((CategoryExpandableAdapter) level1ListView.getExpandableListAdapter()).updateData(null, null);
            } else {
                ((CategoryExpandableAdapter) level1ListView.getExpandableListAdapter()).updateData(level0Categories.get(level0Position - 1).child, level0Categories.get(level0Position - 1));
            }
        } else {
            if (level0Position == 0) {
                level1ListView.setAdapter(new CategoryExpandableAdapter(null, null, categoryListener));
            } else {
                level1ListView.setAdapter(new CategoryExpandableAdapter(level0Categories.get(level0Position - 1).child, level0Categories.get(level0Position - 1), categoryListener));
            }
        }
        expandGroup(level1Position);
    }

    /**
     * Only groups from 1 up are expanded, so -1 from a click and 0 for the non-expanding first
     * group both skip this.
     */
    private void expandGroup(int selectedLevel1Position) {
        //展开二级
        if (selectedLevel1Position >= 1) {
            level1ListView.expandGroup(selectedLevel1Position);
            level1ListView.setSelectedGroup(selectedLevel1Position);
        }
    }

    /**
     * level0ListView must already be set by onViewCreated, since applyCategory reads its adapter.
     */
    public void setData(List<CategoryResponse.Result.Level0Category> categories, Category selectedCategory) {
        level0Categories = categories;
        applyCategory(selectedCategory);
    }

    private void applyCategory(Category selectedCategory) {
        // level0Index is in row numbers of the top-level list, leading row included, as it is both
        // highlighted directly and shifted by one in updateSelection.
        CategoryIndex categoryPosition = CategoryUtils.getCategoryPosition(level0Categories, selectedCategory);
        if (level0ListView.getAdapter() == null) {
            level0ListView.setAdapter(new Level0CategoryAdapter(level0Categories, true));
            updateSelection(categoryPosition.level0Index, categoryPosition.level1Index);
        } else {
            // The data is replaced whenever a list is given, and the child list then follows the
            // selection.
            if (level0Categories != null) {
                ((Level0CategoryAdapter) level0ListView.getAdapter()).setItems(level0Categories);
            }
            updateSelection(categoryPosition.level0Index, categoryPosition.level1Index);
        }
        ((Level0CategoryAdapter) level0ListView.getAdapter()).setSelectedPosition(categoryPosition.level0Index);
        // Scrolls the top-level list so the selected row is in view.
        level0ListView.setSelection(categoryPosition.level0Index);
    }

    /**
     * Refreshes both lists for the given category before showing the window below the anchor view.
     */
    public void showAt(View view, Category selectedCategory) {
        applyCategory(selectedCategory);
        super.showAsDropDown(view);
    }

    /**
     * Plain holder for a category's position at up to three levels; unset indices stay 0.
     */
    public static class CategoryIndex {
        public int level0Index = 0;
        public int level1Index = 0;
        public int level2Index = 0;

        public CategoryIndex() {
        }

        public CategoryIndex(int level0Index) {
            this.level0Index = level0Index;
        }

        public CategoryIndex(int level0Index, int level1Index) {
            this.level0Index = level0Index;
            this.level1Index = level1Index;
        }

        public CategoryIndex(int level0Index, int level1Index, int level2Index) {
            this.level0Index = level0Index;
            this.level1Index = level1Index;
            this.level2Index = level2Index;
        }

        @Override
        public String toString() {
            return "CategoryIndex{" +
                    "level0Index=" + level0Index +
                    ", level1Index=" + level1Index +
                    ", level2Index=" + level2Index +
                    '}';
        }
    }
}
