/*
 * Shows a City's name in a list row; the label is looked up under the id tradeName, the same id
 * that TradeViewHolder binds.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class CityViewHolder extends SimpleViewHolder<City> {
    TextView cityName;

    public CityViewHolder(View itemView) {
        super(itemView);
        cityName = itemView.findViewById(R.id.tradeName);
    }

    /**
     * Each call overwrites the label, so a reused row never keeps an earlier city's name.
     */
    public void bindData(City bean, int position) {
        cityName.setText(bean.getName());
    }

}
