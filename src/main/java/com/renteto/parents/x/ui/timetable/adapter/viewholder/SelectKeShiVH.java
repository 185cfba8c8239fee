/*
 * Shows one selectable class-hour option in a one-to-one chooser. The option's end_class_hour is
 * rendered as its label.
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
 * 功能：一对一 课节 选择器 VH
 *******************************************/
public class SelectKeShiVH extends BaseRecyclerHolder {
    @Bind(R.id.itemOneToOne)
    public TextView itemOneToOne;
    /**
     * Must be assigned before showClassHour is called, which reads end_class_hour from it.
     */
    public OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub priceSystemSub;

    public SelectKeShiVH(View itemView) {
        super(itemView);
    }

    public void showClassHour(Context context){
        // The count is followed by the class-hour unit, so an end_class_hour of 10 is shown as
        // "10节".
        itemOneToOne.setText(priceSystemSub.end_class_hour+"节");
    }
}
