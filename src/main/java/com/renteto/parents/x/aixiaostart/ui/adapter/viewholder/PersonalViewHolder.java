/*
 * A row holder for page functions. The constructor binds its two @Bind views with ButterKnife, and
 * bind shows one function's icon and name.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class PersonalViewHolder extends SimpleViewHolder<FunctionSetResponse.ResultBean.PageFunction>{
    @Bind(R.id.functionName) TextView functionName;
    @Bind(R.id.iv_function) ImageView iv_function;

    public PersonalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(FunctionSetResponse.ResultBean.PageFunction item, int position) {
        // img_path loads through the application context. category_default is shown both while
        // loading and when the load fails.
        ImageLoader.load(ParentApplication.getApplication(),item.img_path,iv_function,
                new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        // The position argument is not used; only the item's name and image are shown.
        functionName.setText(item.name);
    }
}
