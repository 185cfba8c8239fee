/*
 * Fills one campus search-result row from a SearchCampusResponse campus: name, star rating,
 * address and distance. It routes taps on the call icon and the info area to a
 * CampusActionListener given to the constructor. ButterKnife binds the views once in the
 * constructor, and bindData can then run again for each reused row.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.renteto.parents.x.widget.StarLevelBar;

public class ServiceCampusVH extends SimpleViewHolder<SearchCampusResponse.Result.Campus> {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;
    @Bind(R.id.callPhone)
    ImageView callPhone;
    @Bind(R.id.infoArea)
    LinearLayout infoArea;

    /**
     * Set once in the constructor. Both click handlers call it without a null check.
     */
    private CampusActionListener listener;

    public interface CampusActionListener {
        void onInfoClick(SearchCampusResponse.Result.Campus campus);

        void onCallClick(SearchCampusResponse.Result.Campus campus);
    }


    public ServiceCampusVH(View itemView, CampusActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public void bindData(final SearchCampusResponse.Result.Campus campus, int position) {
        name.setText(campus.name);

        try {
            // Double.valueOf throws on a null or non-numeric score, and the catch then shows zero
            // stars instead of the previous row's rating.
            starLevelBar.setScore(Double.valueOf(campus.comment_score));
        } catch (Exception e) {
            starLevelBar.setStarLevel(0);
        }

        address.setText(campus.address);


        // An empty nearest value hides the distance. The text is still formatted below either way,
        // so the hidden view holds the kilometre string built from the empty value.
        if (TextUtils.isEmpty(campus.nearest))
            distanceCounter.setVisibility(View.GONE);
        else distanceCounter.setVisibility(View.VISIBLE);

        distanceCounter.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_kilometer_ext, campus
                .nearest));

        // Both listeners are replaced on every bind so they refer to the campus currently shown.
        callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCallClick(campus);
            }
        });
        infoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInfoClick(campus);
            }
        });
    }
}
