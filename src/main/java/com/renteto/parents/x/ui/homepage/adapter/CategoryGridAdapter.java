/*
 * Fills a grid with category cells. Each cell inflates ixiaostar_category_item once and keeps its
 * icon and name views in a ViewHolder stored as the view's tag. Every getView call then sets the
 * category's menu_name and loads its img_path into the icon.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<IXiaoCategoryResponse.ResultBean.Category>categories;

    public CategoryGridAdapter(Context context, List<IXiaoCategoryResponse.ResultBean.Category> categories ){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // The category list must be non-null, and its size is the cell count.
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a cell with no recycled view is inflated and looked up. Recycled cells reuse the
        // tagged holder, so the text and image are set on every call to overwrite the category
        // shown before.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.ixiaostar_category_item,null);
            viewHolder = new ViewHolder();
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.title = convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(categories.get(position).menu_name);
        // Loads through the application context and shows category_default if loading fails.
        ImageLoader.load(ParentApplication.getApplication(),categories.get(position).img_path,viewHolder.icon,
                new com.bumptech.glide.request.RequestOptions()
                .error(R.mipmap.category_default));
        return convertView;

    }
    class ViewHolder {
        ImageView icon ;
        TextView title ;
    }
}
