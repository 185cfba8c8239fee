/*
 * Shows one teaching-mode option for a one-to-one course. PriceSystemAdapter sets priceSystem and
 * then calls showTeachingMode to render the mode text.
 */
package com.renteto.parents.x.ui.timetable.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.holder.BaseRecyclerHolder;

/********************************************
 * 功能：一对一 授课模式 选择器 VH
 *******************************************/
public class ShouKeModelVH extends BaseRecyclerHolder {
    @Bind(R.id.itemOneToOne)
    public TextView itemOneToOne;
    /**
     * PriceSystemAdapter.bindItem assigns this before calling showTeachingMode. Its click handler
     * and auto-selection also read price_system_sub from it.
     */
    public OtoGoodsDetailsResponse.Result.PriceSystem priceSystem;

    public ShouKeModelVH(View itemView) {
        super(itemView);
    }

    public void showTeachingMode(Context context){
        itemOneToOne.setText(priceSystem.oto_teaching_mode);
    }

}
