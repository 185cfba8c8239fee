/*
 * Shows a vertical ranking list filled by a RankingAdapter, with a header row above the items and
 * VideoPresenter as its presenter. initViews creates the adapter with the host activity, sets the
 * layout manager and adapter on the list, then inflates the header layout and hands it to the
 * adapter. The bound text views and the swipe layout get no data here.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity2.VideoPresenter;
import com.renteto.parents.x.kungfu.ui.adapter.RankingAdapter;
import com.renteto.parents.x.kungfu.ui.view.NewsFavoriteView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;

public class VoteRankingFragment extends BaseMvpViewFragment implements NewsFavoriteView {

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tvApplyCount)
    TextView tvApplyCount;
    @Bind(R.id.tvVoteCount)
    TextView tvVoteCount;
    @Bind(R.id.tvVisitCount)
    TextView tvVisitCount;
    @Bind(R.id.tvApplyTime)
    TextView tvApplyTime;
    @Bind(R.id.tvEvaluateTime)
    TextView tvEvaluateTime;

    private RankingAdapter adapter;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The adapter is built with the host activity, so this must run while the fragment is
        // attached.
        adapter = new RankingAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setAdapter(adapter);
        // The list is passed as parent only for layout parameters; attachToRoot is false so the
        // adapter, not the RecyclerView, places the header row.
        View h = LayoutInflater.from(ParentApplication.getApplication()).inflate(R.layout.widget_ranking_head, swipeTarget, false);
        adapter.setHeaderView(h);
    }


    /**
     * The presenter type returned here is what createPresenter hands to the base fragment.
     */
    protected VideoPresenter newPresenter() {
        return new VideoPresenter();
    }
}
