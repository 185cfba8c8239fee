/*
 * Holds the cost text, the favourable price text and the add-to-shopping-car CarouseButton of a
 * package row. All three are resolved by id once, when the holder is constructed.
 */
package com.renteto.parents.x.ui.timetable.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CarouseButton;

public class PackageCostViewHolder extends RecyclerView.ViewHolder {
    public TextView costText;
    public TextView favourablePriceText;
    public CarouseButton addShoppingCarButton;

    public PackageCostViewHolder(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    public void findViews(View v) {
        costText = v.findViewById(R.id.tv_package_cost);
        favourablePriceText = v.findViewById(R.id.tv_favourable_price);
        // This view is assigned to a CarouseButton field, so the layout element with this id must
        // be of that type.
        addShoppingCarButton = v.findViewById(R.id.btn_add_shoppingcar);
    }
}
