/*
 * Shows one nearby-campus row in a list. The constructor binds the annotated fields through
 * ButterKnife, and bindData fills them from a NearCampus item. The logo is a default image chosen
 * by the row's position rather than from the data. The browse count and distance are formatted
 * through string resources, and the distance view is hidden when there is no distance.
 */
package com.renteto.parents.x.kungfu.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.NearCampusResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;

public class NearCampusVH extends SimpleViewHolder<NearCampusResponse.NearCampus> {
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
    @Bind(R.id.campusStamp)
    TextView campusStamp;

    /**
     * Holds five default logos that are reused in turn down the list.
     */
    public static final int[] logoResIds = {
            R.mipmap.ic_campus_logo_default0,
            R.mipmap.ic_campus_logo_default1,
            R.mipmap.ic_campus_logo_default2,
            R.mipmap.ic_campus_logo_default3,
            R.mipmap.ic_campus_logo_default4
    };

    public NearCampusVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(NearCampusResponse.NearCampus data, int position) {
        // The modulo cycles the logos by position. For example, position 7 gives 7 % 5 = 2 and
        // shows default2, the same logo as position 2.
        logo.setImageResource(logoResIds[position % logoResIds.length]);
        name.setText(data.campus_name);
        campusStamp.setText(data.campus_name);
        browserCounter.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_campus_browse_number, data.browse_number));
        address.setText(data.address);
        // An empty or null distance hides the view. The text on the following line is still set in
        // either case, so a recycled row never keeps an older value.
        if (TextUtils.isEmpty(data.distance)) {
            distanceCounter.setVisibility(View.GONE);
        } else {
            distanceCounter.setVisibility(View.VISIBLE);
        }
        distanceCounter.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_kilometer_ext, data.distance));
    }
}
