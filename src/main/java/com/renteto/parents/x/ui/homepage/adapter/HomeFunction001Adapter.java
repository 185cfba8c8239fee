/*
 * Feeds home page function entries into a RecyclerView through a header-aware base adapter. Each
 * row is inflated from the home function layout and bound by ButterKnife in the holder
 * constructor. It then gets its icon and name from one PageFunction item.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;

/**
 * 卡片001功能适配器
 */
public class HomeFunction001Adapter extends HeaderRecyclerAdapter<FunctionSetResponse.ResultBean.PageFunction> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the list attaches the row itself, while parent still supplies
        // the layout params.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, FunctionSetResponse.ResultBean.PageFunction pageFunction) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The icon URL comes from img_path; the category default image is shown while loading and
        // if the load fails.
        ImageLoader.load(ParentApplication.getApplication(), pageFunction.img_path, viewHolder.icon,
                new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.category_default)
                        .error(R.mipmap.category_default)
        );
        viewHolder.name.setText(pageFunction.name);
    }

    /**
     * Constructing it binds icon and name by id, so the row layout must contain both views.
     */
    class ViewHolder extends HeaderViewHolder {

        @Bind(R.id.icon)
        ImageView icon;//图标
        @Bind(R.id.name)
        TextView name;//名称

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
