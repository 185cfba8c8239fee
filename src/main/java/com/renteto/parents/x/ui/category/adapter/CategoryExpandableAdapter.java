/*
 * Feeds an expandable list of categories in which group 0 stands for the whole top category and
 * each later group is one level-1 category. Each of those groups has a single child row: a
 * FixedGridView of the group's level-2 entries, backed by a Level2CategoryAdapter that puts an
 * extra leading cell before them. Group rows show a title and one of two arrow images, chosen by
 * whether the group is expanded. Taps on grid cells, not on list children, reach the shared
 * OnCategoryClickListener. updateData swaps the top category and its list and redraws.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;

import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group n (n ≥ 1) shows element n - 1 of this list; when the list is null, only group 0
     * remains.
     */
    private List<CategoryResponse.Result.Level0Category.Level1Category> level1Categories;
    private CategoryResponse.Result.Level0Category topCategory;
    private OnCategoryClickListener listener;

    public CategoryExpandableAdapter(List<CategoryResponse.Result.Level0Category.Level1Category> level1Categories, CategoryResponse.Result.Level0Category topCategory, OnCategoryClickListener listener) {
        this.topCategory = topCategory;
        this.level1Categories = level1Categories;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // One extra group for the top category: three level-1 entries give four groups, and a null
        // list gives one.
        return level1Categories != null ? level1Categories.size() + 1 : 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 never expands; every other group has exactly one child, the grid holding all of
        // its level-2 entries.
        return groupPosition == 0 ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupCategory(groupPosition);
    }

    /**
     * Group 0 maps to topCategory and group n to list element n - 1; an index out of range or a
     * null list is caught and yields null.
     */
    public Category getGroupCategory(int groupPosition) {
        Category category = null;
        if (groupPosition == 0) {
            category = topCategory;
        } else {
            try {
                category = level1Categories.get(groupPosition - 1);
            } catch (Exception ignored) {
            }
        }
        return category;
    }

    private String getGroupTitle(int groupPosition) {
        return groupPosition == 0 ? "全部" : getGroupCategory(groupPosition).getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildCategory(groupPosition, childPosition);
    }

    public Category getChildCategory(int groupPosition, int childPosition) {
        Category category = null;
        try {
            category = level1Categories.get(groupPosition).child.get(childPosition);
        } catch (Exception ignored) {
        }
        return category;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever updateData replaces the lists.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // The holder is created once per inflated view and stored as its tag, so recycled views
        // skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_expandable_level1_category, null);
            holder = new GroupHolder(convertView);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.bind(getGroupTitle(groupPosition), isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GridChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_level1_category_grid, null);
            holder = new GridChildHolder(convertView);
        } else {
            holder = (GridChildHolder) convertView.getTag();
        }
        // The group-0 branch binds only the top category, so every cell of that grid reports it;
        // other groups bind their level-2 list and their parent level-1 entry.
        if (groupPosition == 0) {
            holder.bind(null, topCategory, null, listener);
        } else
            holder.bind(level1Categories.get(groupPosition - 1).child, null, level1Categories.get(groupPosition - 1), listener);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable in the list itself; clicks are handled by the grid's item
        // click listener set in GridChildHolder.bind.
        return false;
    }

    static class GroupHolder {
        TextView titleView;
        ImageView arrowView;

        GroupHolder(View view) {
            titleView = view.findViewById(R.id.name);
            arrowView = view.findViewById(R.id.expand_anchor);
            view.setTag(this);
        }

        public void bind(String title, boolean isExpanded) {
            titleView.setText(title);
            if (isExpanded) {
                arrowView.setImageResource(R.mipmap.ic_expandable_anchor_down);
            } else {
                arrowView.setImageResource(R.mipmap.ic_expandable_arrorw);
            }
        }
    }

    class GridChildHolder {
        FixedGridView gridView;

        GridChildHolder(View view) {
            gridView = (FixedGridView) view;
            view.setTag(this);
        }


        public void bind(final List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> children, final CategoryResponse.Result.Level0Category topCategory, final CategoryResponse.Result.Level0Category.Level1Category level1Category, final OnCategoryClickListener listener) {
            // A recycled grid keeps its existing adapter and only gets the new item list; a fresh
            // grid gets a new adapter.
            if (gridView.getAdapter() != null) {
                ((Level2CategoryAdapter) gridView.getAdapter()).setItems(children);
            } else gridView.setAdapter(new Level2CategoryAdapter(children, level1Category));
            // The listener is set again on every bind, so the click closure always refers to the
            // current group's data.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (topCategory != null) {
                        listener.onCategoryClick(topCategory);
                    } else if (listener != null) {
                        // Cell 0 is the extra leading cell and selects the level-1 entry itself;
                        // cell n selects child n - 1, so cell 3 reports child index 2.
                        Category selectedCategory = position == 0 ? level1Category : children.get(position - 1);
                        listener.onCategoryClick(selectedCategory);
                    }
                }
            });
        }
    }

    public void updateData(List<CategoryResponse.Result.Level0Category.Level1Category> level1Categories, CategoryResponse.Result.Level0Category topCategory) {
        this.topCategory = topCategory;
        this.level1Categories = level1Categories;
        // Redraws every group and grid from the new top category and list.
        notifyDataSetChanged();
    }

}
