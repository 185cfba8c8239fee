/*
 * Lists page functions as icon-and-name cells in an AdapterView, reporting 0 cells for a null or
 * empty list. setFunctions swaps the list and notifies observers. getView reuses recycled cells
 * through the ViewHolder kept in each view's tag; that holder's constructor binds the fields and
 * stores the tag. The icon is then loaded either from a bundled resource or from a path, depending
 * on the function's image type.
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

public class InterActionsAdapter extends BaseAdapter {

    private List<FunctionSetResponse.ResultBean.PageFunction> functions;


    public InterActionsAdapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
    }

    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (functions != null && !functions.isEmpty()) ? functions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getFunction(position);
    }

    /**
     * Reads the list directly; positions come from getCount, so they stay below the list size.
     */
    public FunctionSetResponse.ResultBean.PageFunction getFunction(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FunctionSetResponse.ResultBean.PageFunction data = functions.get(position);
        ViewHolder holder;
        // A new cell is inflated without a parent and gets its holder here; recycled cells already
        // carry one in their tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_interaction, null);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // An imgType of "1" loads resId, and any other value, including null, loads img_path;
        // calling equals on the literal avoids a null check. Both paths show the default category
        // drawable while loading and on error.
        if ("1".equals(data.imgType)) {
            ImageLoader.load(ParentApplication.getApplication(), data.resId, holder.icon, new RequestOptions()
                    .placeholder(R.mipmap.category_default)
                    .error(R.mipmap.category_default));
        } else {
            ImageLoader.load(ParentApplication.getApplication(), data.img_path, holder.icon, new RequestOptions()
                    .placeholder(R.mipmap.category_default)
                    .error(R.mipmap.category_default));
        }

        holder.name.setText(data.name);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        /**
         * Binding and setTag both happen here, because getView reads the holder back only from the
         * tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }


}
