/*
 * Ranking list adapter over homework entries, built on HeaderRecyclerAdapter through its
 * createItemViewHolder and bindItemViewHolder hooks. Each item row is inflated from
 * widget_ranking_item and kept in a RankingViewHolder that holds three text views.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;

public class RankingAdapter extends HeaderRecyclerAdapter<ChildWorkResponse.ResultBean.HomeWork> {

    private Context context;

    public RankingAdapter(Context context) {
        this.context = context;

    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_ranking_item, parent, false);
        return new RankingViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final ChildWorkResponse.ResultBean.HomeWork homeWork) {
    }


    class RankingViewHolder extends HeaderViewHolder {
        @Bind(R.id.rank)
        TextView rank;
        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.voteCount)
        TextView voteCount;

        public RankingViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor, so rank, name and voteCount are set before the holder is
            // bound.
            ButterKnife.bind(this, itemView);

        }
    }
}
