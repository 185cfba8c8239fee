/*
 * Shows a list of function entries, one row per entry with an icon and a name. The list is held by
 * reference and is replaced by setFunctions, which asks the view to redraw. getView reuses the
 * recycled row's ViewHolder, found through the view tag that the ViewHolder constructor sets. It
 * loads the icon either from a mipmap named by img_path or from img_path itself.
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

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MineFunctionAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0. getView and getFunction index it directly, so
     * they rely on AdapterView asking only for positions below getCount.
     */
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;

    @Override
    public Object getItem(int i) {
        // Returns the entry itself, so AdapterView item lookups give a PageFunction.
        return this.getFunction(i);
    }

    public MineFunctionAdapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
    }

    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return functions != null && !functions.isEmpty() ? functions.size() : 0;
    }

    public FunctionSetResponse.ResultBean.PageFunction getFunction(int position) {
        return this.functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever setFunctions reorders or replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        FunctionSetResponse.ResultBean.PageFunction function = this.functions.get(position);
        if (convertView == null) {
            // Inflated without a parent, so the root layout attributes of the row layout are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_mine_function_001, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // imgType "1" means img_path names a local mipmap resource
        if (!TextUtils.isEmpty(function.imgType) && function.imgType.equals("1")) {
            ImageLoader.load(ParentApplication.getApplication(),
                    ViewUtils.getMipmapResId(ParentApplication.getApplication(), function.img_path), holder.icon,
                    new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        } else {
            // Any imgType other than "1", including null or empty, passes img_path straight to the
            // image loader. category_default is shown while loading and on failure.
            ImageLoader.load(ParentApplication.getApplication(), function.img_path, holder.icon,
                    new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        }
        holder.name.setText(function.name);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Storing the holder as the tag is what lets getView's reuse branch recover it with
            // getTag.
            view.setTag(this);
        }
    }
}
