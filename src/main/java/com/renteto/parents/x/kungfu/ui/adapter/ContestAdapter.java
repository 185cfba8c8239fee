/*
 * Supplies rows for a header-capable RecyclerView of ActiveListResonse.Activies.Active items. Each
 * row is built from widget_contest_item and filled in bindItemViewHolder with the cover, name,
 * signup text, optional detail lines, a level badge and a status label. Rows are reused, so every
 * bind sets the visibility and text of the views it uses.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class ContestAdapter extends HeaderRecyclerAdapter<ActiveListResonse.Activies.Active> {

    /**
     * Used only for the text color in the third signup state; the other strings and images come
     * from the application object.
     */
    private Context context;

    public ContestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_contest_item, parent, false);
        return new ContestViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final ActiveListResonse.Activies.Active item) {
        // The cast holds for every row made by createItemViewHolder.
        final ContestViewHolder contestViewHolder = (ContestViewHolder) holder;
        //更新UI
        ImageLoader.load(ParentApplication.getApplication(), item.cover_url, contestViewHolder.iv_contest, new RequestOptions().error(R.mipmap.active_default_details).placeholder(R.mipmap.active_default_details));
        // Each of the four detail lines is hidden when its value is null or empty, as
        // TextUtils.isEmpty treats both alike. This stops a reused row from showing a blank line
        // left over from another item.
        ViewUtils.setVisibleOrGone(contestViewHolder.tv_game_time, !TextUtils.isEmpty(item.activity_time));
        ViewUtils.setVisibleOrGone(contestViewHolder.tv_game_address, !TextUtils.isEmpty(item.address));
        ViewUtils.setVisibleOrGone(contestViewHolder.tv_game_province, !TextUtils.isEmpty(item.provinces));
        ViewUtils.setVisibleOrGone(contestViewHolder.tv_game_city, !TextUtils.isEmpty(item.host_city));

        contestViewHolder.tv_contest_name.setText(item.activity_name);
        // Concatenation turns each value into text, including non-string values. A null becomes
        // the word null, which the visibility checks above hide for the last four lines.
        contestViewHolder.tv_apply_time.setText(item.signup + "");
        contestViewHolder.tv_game_time.setText(item.activity_time + "");
        contestViewHolder.tv_game_address.setText(item.address + "");
        contestViewHolder.tv_game_province.setText(item.provinces + "");
        contestViewHolder.tv_game_city.setText(item.host_city + "");

        ViewUtils.setVisibleOrGone(contestViewHolder.iv_game_tips, !TextUtils.isEmpty(item.level));
        // The level badge is shown only when the item has a level.
        if (TextUtils.isEmpty(item.level)) {
            contestViewHolder.iv_game_tips.setVisibility(View.GONE);
        } else {
            contestViewHolder.iv_game_tips.setVisibility(View.VISIBLE);
            int resId = "".equals(item.level) ? R.mipmap.country_game : R.mipmap.city_game;
            // The badge image goes through the same loader as the cover, with plain request
            // options.
            ImageLoader.load(ParentApplication.getApplication(), resId, contestViewHolder.iv_game_tips, new RequestOptions());
        }

        // Sets the status label for signup_status "1", "2" or "3", and other values change
        // nothing. signup_status must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (item.signup_status) {
            case "1":
                contestViewHolder.tv_des.setText("");
                contestViewHolder.tv_des.setBackgroundResource(R.drawable.bg_rectangle_1e9fff);
                break;
            case "2":
                // getString puts signup_real into the format placeholder of the signup_count
                // resource.
                contestViewHolder.tv_des.setText(ParentApplication.getApplication().getString(R.string.signup_count, item.signup_real));
                contestViewHolder.tv_des.setBackgroundResource(R.drawable.bg_rectangle_f1b203);
                break;
            case "3":
                contestViewHolder.tv_des.setText(ParentApplication.getApplication().getString(R.string.signup_over, item.signup_real));
                contestViewHolder.tv_des.setBackgroundResource(R.drawable.bg_rectangle_dedede);
                // The color is read through the context passed to the constructor.
                contestViewHolder.tv_des.setTextColor(context.getResources().getColor(R.color.color_333333));
                break;
            default:
        }

    }


    /**
     * Keeps the row's nine views, found once when the row is created.
     */
    class ContestViewHolder extends HeaderViewHolder {

        @Bind(R.id.iv_contest)
        ImageView iv_contest;
        @Bind(R.id.iv_game_tips)
        ImageView iv_game_tips;   //活动赛事的图标
        @Bind(R.id.tv_des)
        TextView tv_des;
        @Bind(R.id.tv_apply_time)
        TextView tv_apply_time;
        @Bind(R.id.tv_contest_name)
        TextView tv_contest_name;
        @Bind(R.id.tv_game_time)
        TextView tv_game_time;
        @Bind(R.id.tv_game_address)
        TextView tv_game_address;
        @Bind(R.id.tv_game_province)
        TextView tv_game_province;
        @Bind(R.id.tv_game_city)
        TextView tv_game_city;

        public ContestViewHolder(View itemView) {
            super(itemView);
            // Binds the fields through the matching ViewBinder; a missing id fails here rather
            // than later in bind.
            ButterKnife.bind(this, itemView);

        }
    }
}
