/*
 * Wires a ranking row's holder to its views: bind looks up rank, name and voteCount by id in the
 * row and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RankingAdapter$RankingViewHolder$$ViewBinder<T extends RankingAdapter.RankingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, so all three ids are required.
    view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.rank = (TextView) finder.castView(view, R.id.rank, "field 'rank'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.voteCount, "field 'voteCount'");
    target.voteCount = (TextView) finder.castView(view, R.id.voteCount, "field 'voteCount'");
  }

  @Override
  public void unbind(T target) {
    target.rank = null;
    target.name = null;
    target.voteCount = null;
  }
}
