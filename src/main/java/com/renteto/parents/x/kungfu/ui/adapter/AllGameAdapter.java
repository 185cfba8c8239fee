/*
 * Supplies the rows of a header-capable RecyclerView list of ChildWorkResponse.ResultBean.HomeWork
 * items. The base adapter asks createItemViewHolder for a row built from widget_allgame_item, then
 * passes each row back with its item and position to bindItemViewHolder.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;

public class AllGameAdapter extends HeaderRecyclerAdapter<ChildWorkResponse.ResultBean.HomeWork> {

    private Context context;

    public AllGameAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take its layout params
        // from the RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.widget_allgame_item, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, ChildWorkResponse.ResultBean.HomeWork item) {

    }


    /**
     * Holds the six views of one row. They are found once, when the row is made, so later binds do
     * not search the layout again.
     */
    class GameViewHolder extends HeaderViewHolder {


        @Bind(R.id.iv_contest)
        ImageView iv_contest;
        @Bind(R.id.iv_game_tips)
        TextView iv_game_tips;
        @Bind(R.id.player)
        TextView player;
        @Bind(R.id.voteCount)
        TextView voteCount;
        @Bind(R.id.reward)
        TextView reward;
        @Bind(R.id.vote)
        TextView vote;

        public GameViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields above from itemView through the matching ViewBinder. If any
            // id is missing from the layout, the constructor fails.
            ButterKnife.bind(this, itemView);

        }
    }
}
