/*
 * Supplies rows for a header-capable RecyclerView of ActiveListResonse.Activies.Active items the
 * user takes part in. Each row shows the cover, name, signup count and signup text, and has two
 * buttons. One button opens the game card page by the item's id, and the other opens the signup
 * form by its activity_id.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity.FillGameFormActivity;
import com.renteto.parents.x.kungfu.ui.activity.GameCardWebActivity;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.view.BLTextView;

public class MyActiveAdapter extends HeaderRecyclerAdapter<ActiveListResonse.Activies.Active> {

    /**
     * Both button handlers cast this to Activity, so it must be an Activity.
     */
    private Context context;

    public MyActiveAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_active_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final ActiveListResonse.Activies.Active item) {
        // The cast holds for every row made by createItemViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        //更新UI
        ImageLoader.load(ParentApplication.getApplication(), item.cover_url, viewHolder.activeImg, new RequestOptions().error(R.mipmap.active_default).placeholder(R.mipmap.active_default));
        viewHolder.activeName.setText(item.activity_name);
        // Concatenation turns signup_real and signup into text; a null shows as the word null.
        viewHolder.activeCount.setText(item.signup_real + "");
        viewHolder.activeTime.setText(item.signup + "");
        //打开游戏卡详情页
        viewHolder.gameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If context is not an Activity, the cast throws when the button is tapped. The
                // card page receives the item's id.
                GameCardWebActivity.start((Activity) context, item.id);
            }
        });
        //打开游戏报名详情页
        viewHolder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form page is keyed by activity_id, while the card page above is keyed by id.
                FillGameFormActivity.start((Activity) context, item.activity_id);
            }
        });
    }


    /**
     * Keeps the row's six views, found once when the row is created.
     */
    class ViewHolder extends HeaderViewHolder {

        @Bind(R.id.activeImg)
        ImageView activeImg;
        @Bind(R.id.activeTime)
        TextView activeTime;
        @Bind(R.id.activeCount)
        TextView activeCount;
        @Bind(R.id.activeName)
        TextView activeName;
        @Bind(R.id.gameCard)
        BLTextView gameCard;
        @Bind(R.id.submit)
        BLTextView submit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
