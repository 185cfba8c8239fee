/*
 * Shows one page function as an icon and a name. When imgType is "1", img_path is turned into a
 * resource id through ViewUtils.getMipmapResId and loaded from that id. Otherwise img_path goes to
 * the image loader as it stands. category_default serves as both placeholder and error image.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class FunctionFourthViewHolder extends SimpleViewHolder<FunctionSetResponse.ResultBean.PageFunction> {

    @Bind(R.id.functionName)
    TextView functionName;
    @Bind(R.id.iv_function)
    ImageView iv_function;

    /**
     * Binding here fills both view fields before bindData runs.
     */
    public FunctionFourthViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void bindData(FunctionSetResponse.ResultBean.PageFunction data, int position) {

        // A null or empty imgType, or any value other than "1", takes the else branch and loads
        // img_path directly.
        if (!TextUtils.isEmpty(data.imgType) && data.imgType.equals("1")) {
            ImageLoader.load(ParentApplication.getApplication(), ViewUtils.getMipmapResId(ParentApplication.getApplication(), data.img_path), iv_function, new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        } else {
            ImageLoader.load(ParentApplication.getApplication(), data.img_path, iv_function, new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        }
        // The name is set after the icon request is made, and it does not depend on which branch
        // loaded the icon.
        functionName.setText(data.name);
    }
}
