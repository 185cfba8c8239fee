/*
 * Shows a City entry's name in a province row through the provinceName view, which is found once
 * in the constructor.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class ProvinceViewHolder extends SimpleViewHolder<City> {
    TextView provinceName;
    public ProvinceViewHolder(View itemView) {
        super(itemView);
        provinceName= itemView.findViewById(R.id.provinceName);
    }

    /**
     * Each call overwrites the label, so a reused row never shows an earlier province.
     */
    public void bindData(City bean, int position) {
        provinceName.setText(bean.getName());
    }
}
