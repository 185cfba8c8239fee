/*
 * Shows a vertical list filled by an AllGameAdapter, with ShopPresenter as its presenter. Right
 * after the list is set up, an edit dialog opens, and its two buttons report back through
 * showMessage: the positive button shows the typed text and the negative button shows a fixed
 * message. The bound text views and swipe layout get no data here.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity2.ShopPresenter;
import com.renteto.parents.x.kungfu.ui.adapter.AllGameAdapter;
import com.renteto.parents.x.kungfu.ui.view.NewsCommentView;
import com.renteto.parents.x.widget.EditDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;

public class VoteAllGameFragment extends BaseMvpViewFragment implements NewsCommentView {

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

    private AllGameAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allgame;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The adapter is built with the host activity, so this must run while the fragment is
        // attached.
        adapter = new AllGameAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setAdapter(adapter);

        // The dialog opens on every call to initViews; its listener is attached after show, so it
        // is in place only once setListener returns.
        EditDialog dialog=new EditDialog(getActivity());
        dialog.show();
        dialog.setListener(new EditDialog.EditDialogListener() {
            @Override
            public void onPositiveClick(String comment) {
                showMessage(comment);
            }

            @Override
            public void onNegativeClick(String comment) {
                showMessage("取消");
            }
        });
    }

    /**
     * The presenter type returned here is what createPresenter hands to the base fragment.
     */
    protected ShopPresenter newPresenter() {
        return new ShopPresenter();
    }

}
