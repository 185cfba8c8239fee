/*
 * Backs a list or grid of discover-page functions, showing each entry's image and name in an
 * item_discover_category cell. The list can be swapped through setPageFunctions, which refreshes
 * the view. getView reuses recycled cells by reading the ViewHolder stored as each cell's tag.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class IXiaoDiscoverActionAdapter extends BaseAdapter {

    private List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions;

    public IXiaoDiscoverActionAdapter(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        this.pageFunctions = pageFunctions;
    }

    public void setPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        this.pageFunctions = pageFunctions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows nothing rather than failing when no
        // data has been set.
        return pageFunctions != null && !pageFunctions.isEmpty() ? pageFunctions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getPageFunction(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they do not stay with an entry when the list is replaced.
        return position;
    }

    public FunctionSetResponse.ResultBean.PageFunction getPageFunction(int position) {
        return pageFunctions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FunctionSetResponse.ResultBean.PageFunction pageFunction = pageFunctions.get(position);
        // A new cell is inflated and its holder created only when there is no view to recycle; a
        // recycled view already carries its holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_category, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The default category image shows while the icon loads and stays if loading fails.
        ImageLoader.load(ParentApplication.getApplication(), pageFunction.img_path, holder.icon, new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        holder.name.setText(pageFunction.name);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Storing the holder as the tag is what lets getView recover it from a recycled
            // convertView.
            view.setTag(this);
        }
    }
}
