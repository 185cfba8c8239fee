/*
 * Backs an AdapterView of home-page categories from a list passed to setCategories, which also
 * refreshes the view. Each cell shows the category name and an icon. A category with an empty
 * level gets a bundled icon; any other category gets its small icon URL loaded through
 * ImageLoader, with a local default shown while loading or on failure. A null list counts as zero
 * items, so no cells are built until data arrives.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.HomeCategoryResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FeaturedCategoriesAdapter extends BaseAdapter {
    /**
     * Null until setCategories is called.
     */
    private List<HomeCategoryResponse.ResultBean.Category> categories;

    public void setCategories(List<HomeCategoryResponse.ResultBean.Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public int getCount() {
        return categories == null || categories.isEmpty() ? 0 : categories.size();
    }

    public HomeCategoryResponse.ResultBean.Category getCategory(int position) {
        // Indexes the list directly. It is valid only from 0 to getCount minus 1, and only after a
        // list has been set.
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeCategoryResponse.ResultBean.Category category = categories.get(position);
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_featured_category, null);
            holder = new ViewHolder(convertView);
        } else {
            // The holder comes from the tag set in the ViewHolder constructor, so new views need
            // no setTag here.
            holder = (ViewHolder) convertView.getTag();
        }

        // categories without a level get the generic local icon
        if (TextUtils.isEmpty(category.level)) {
            ImageLoader.load(ParentApplication.getApplication(), R.mipmap.category, holder.icon, new RequestOptions()
                    .placeholder(R.mipmap.category)
                    .error(R.mipmap.category));
        } else {
            // placeholder is shown while loading, and error replaces a failed load; both use the
            // same local default.
            ImageLoader.load(ParentApplication.getApplication(), category.icon_small, holder.icon, new RequestOptions()
                    .placeholder(R.mipmap.category_default)
                    .error(R.mipmap.category_default));
        }

        holder.name.setText(category.name);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Storing itself on the tag lets getView recover the holder from a recycled cell.
            view.setTag(this);
        }

    }
}
