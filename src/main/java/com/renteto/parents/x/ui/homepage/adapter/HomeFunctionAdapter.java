/*
 * Adapts a list of home page function entries to an AdapterView through BaseAdapter. getCount,
 * getItem and getView all read the same list, which setFunctions can replace. getView reuses row
 * views by keeping a holder in each view's tag. Four boolean flags can be set one at a time or
 * cleared together, and each change triggers notifyDataSetChanged.
 */
package com.renteto.parents.x.ui.homepage.adapter;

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
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class HomeFunctionAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero, so the view requests no rows.
     */
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;

    private boolean firstFlag = false;

    private boolean secondFlag = false;

    private boolean thirdFlag = false;

    private boolean fourthFlag = false;

    @Override
    public Object getItem(int position) {
        return getFunction(position);
    }

    public HomeFunctionAdapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
    }

    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
        this.notifyDataSetChanged();
    }

    /**
     * Clears all four flags with a single refresh, not one refresh per setter.
     */
    public void resetFlags(){
        this.firstFlag = false;
        this.secondFlag = false;
        this.thirdFlag = false;
        this.fourthFlag = false;
        this.notifyDataSetChanged();
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
        this.notifyDataSetChanged();
    }

    public void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
        this.notifyDataSetChanged();
    }

    public void setThirdFlag(boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
        this.notifyDataSetChanged();
    }

    public void setFourthFlag(boolean fourthFlag) {
        this.fourthFlag = fourthFlag;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0; a three-item list gives 3.
        return functions == null || functions.isEmpty() ? 0 : functions.size();
    }

    /**
     * position must be below getCount, otherwise List.get throws.
     */
    public FunctionSetResponse.ResultBean.PageFunction getFunction(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id, so an item's id changes if setFunctions reorders the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final FunctionSetResponse.ResultBean.PageFunction pageFunction = functions.get(position);
        ViewHolder viewHolder;
        if(convertView == null) {
            // The layout id comes from HomeLayoutConfig, so whatever layout it returns must
            // contain the icon, name and red ids the holder binds.
            convertView = LayoutInflater.from(parent.getContext()).inflate(HomeLayoutConfig.getHomeFunctionLayout(),null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.load(ParentApplication.getApplication(), pageFunction.img_path, viewHolder.icon,
                new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.category_default)
                        .error(R.mipmap.category_default)
        );

        viewHolder.name.setText(pageFunction.name);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;//图标

        @Bind(R.id.name)
        TextView name;//名称

        @Bind(R.id.red)
        TextView red;//红点

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Storing the holder as the tag lets getView recover it from a recycled convertView
            // without repeating the view lookups.
            view.setTag(this);
        }
    }

}
