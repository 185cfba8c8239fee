/*
 * Connects each view field of an AllGameAdapter.GameViewHolder to the matching view in an inflated
 * row and can clear those links again. ButterKnife.bind in the holder's constructor finds this
 * class by its name and calls bind.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AllGameAdapter$GameViewHolder$$ViewBinder<T extends AllGameAdapter.GameViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks each id up under source and casts the view to the field's type. A missing id or a view
   * of the wrong type stops the bind, and the quoted field name goes into the error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_contest, "field 'iv_contest'");
    target.iv_contest = finder.castView(view, R.id.iv_contest, "field 'iv_contest'");
    view = finder.findRequiredView(source, R.id.iv_game_tips, "field 'iv_game_tips'");
    target.iv_game_tips = finder.castView(view, R.id.iv_game_tips, "field 'iv_game_tips'");
    view = finder.findRequiredView(source, R.id.player, "field 'player'");
    target.player = finder.castView(view, R.id.player, "field 'player'");
    view = finder.findRequiredView(source, R.id.voteCount, "field 'voteCount'");
    target.voteCount = finder.castView(view, R.id.voteCount, "field 'voteCount'");
    view = finder.findRequiredView(source, R.id.reward, "field 'reward'");
    target.reward = finder.castView(view, R.id.reward, "field 'reward'");
    view = finder.findRequiredView(source, R.id.vote, "field 'vote'");
    target.vote = finder.castView(view, R.id.vote, "field 'vote'");
  }

  /**
   * Clears every field set in bind, so the holder stops referencing the row's views.
   */
  @Override
  public void unbind(T target) {
    target.iv_contest = null;
    target.iv_game_tips = null;
    target.player = null;
    target.voteCount = null;
    target.reward = null;
    target.vote = null;
  }
}
