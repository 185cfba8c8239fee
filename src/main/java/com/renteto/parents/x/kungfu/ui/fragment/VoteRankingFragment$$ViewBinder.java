/*
 * Connects the ranking fragment to its layout by finding each id in the source, casting it to the
 * field's declared type and assigning it to the matching field. The ids for the list, the swipe
 * layout and five text views must all be present or binding fails. unbind clears each field so the
 * fragment drops its references to the old views.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class VoteRankingFragment$$ViewBinder<T extends VoteRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error and uses the description string to name the
    // field in it.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tvApplyCount, "field 'tvApplyCount'");
    target.tvApplyCount = finder.castView(view, R.id.tvApplyCount, "field 'tvApplyCount'");
    view = finder.findRequiredView(source, R.id.tvVoteCount, "field 'tvVoteCount'");
    target.tvVoteCount = finder.castView(view, R.id.tvVoteCount, "field 'tvVoteCount'");
    view = finder.findRequiredView(source, R.id.tvVisitCount, "field 'tvVisitCount'");
    target.tvVisitCount = finder.castView(view, R.id.tvVisitCount, "field 'tvVisitCount'");
    view = finder.findRequiredView(source, R.id.tvApplyTime, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.tvApplyTime, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.tvEvaluateTime, "field 'tvEvaluateTime'");
    target.tvEvaluateTime = finder.castView(view, R.id.tvEvaluateTime, "field 'tvEvaluateTime'");
  }

  /**
   * Each field assigned in bind is nulled here, the same seven in the same order.
   */
  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvApplyCount = null;
    target.tvVoteCount = null;
    target.tvVisitCount = null;
    target.tvApplyTime = null;
    target.tvEvaluateTime = null;
  }
}
