/*
 * Fills one campus search result row from a Campus record. The constructor binds the views at
 * once, and bindCampus then sets the logo, name, rating stars, counters, address and distance. The
 * row position only picks which default logo is shown.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.StarLevelBar;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;

public class SearchCampusVH extends SimpleViewHolder<SearchCampusResponse.Result.Campus> {
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;
    @Bind(R.id.browserCounter)
    TextView browserCounter;
    @Bind(R.id.teacherCounter)
    TextView teacherCounter;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;
    @Bind(R.id.campusStamp)
    TextView campusStamp;
    @Bind(R.id.excellentCampus)
    ImageView excellentCampus;
    public static final int[] campusLogos = {
            R.mipmap.ic_campus_logo_default0,
            R.mipmap.ic_campus_logo_default1,
            R.mipmap.ic_campus_logo_default2,
            R.mipmap.ic_campus_logo_default3,
            R.mipmap.ic_campus_logo_default4,
    };

    public SearchCampusVH(final View item) {
        super(item);
        ButterKnife.bind(this, item);
    }

    public void bindCampus(SearchCampusResponse.Result.Campus data, int position) {
        // position picks a logo cyclically: position 7 gives 7 % 5 = 2, so ic_campus_logo_default2
        // is shown. A negative position gives a negative index and throws.
        logo.setImageResource(campusLogos[position % campusLogos.length]);
        name.setText(data.name);
        ViewUtils.setVisibleOrGone(excellentCampus, "1".equals(data.is_recommend));
        try {
            // A null comment_score throws NullPointerException and a non-numeric one throws
            // NumberFormatException. Both are caught, and the bar falls back to star level 0.
            starLevelBar.setScore(Double.valueOf(data.comment_score));
        } catch (Exception e) {
            starLevelBar.setStarLevel(0);
        }
        campusStamp.setText(data.name);
        // Each counter string is built from a string resource, with the raw field value as its
        // argument.
        browserCounter.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_campus_browse_number, data.browse_number));
        teacherCounter.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_campus_teacher_count, data.teacher_count));
        courseCounter.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_campus_goods_count, data.goods_count));
        commentCounter.setText(data.comment_sum);
        address.setText(data.address);
        // The distance view is hidden when nearest is null or empty, but its text is still set
        // below, so the text is current if the view is shown again.
        if (TextUtils.isEmpty(data.nearest)) {
            distanceCounter.setVisibility(View.GONE);
        } else {
            distanceCounter.setVisibility(View.VISIBLE);
        }
        distanceCounter.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_kilometer_ext, data.nearest));
    }
}
