/*
 * Declares a campus search row whose logo, name, browse count, address and distance views are
 * filled by its ViewBinder, plus a shared table of five default logo images.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;

public class SearchCampusTempleteVH extends SimpleRecyclerViewHolder<SearchCampusResponse.Result.Campus> {
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.browserCounter)
    TextView browserCounter;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;
    /**
     * The same five images, in the same order, as SearchCampusVH.campusLogos.
     */
    public static final int[] campusLogos = {
            R.mipmap.ic_campus_logo_default0,
            R.mipmap.ic_campus_logo_default1,
            R.mipmap.ic_campus_logo_default2,
            R.mipmap.ic_campus_logo_default3,
            R.mipmap.ic_campus_logo_default4,
    };

    protected SearchCampusTempleteVH() {
        super(null);
    }
}
