/*
 * Connects the five fields of GoodsCommentVH to views in a comment row: reviewer head, reviewer
 * name, date, star bar and content. bind looks each one up by resource id in the source and casts
 * it, and unbind sets all five back to null.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.StarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsCommentVH$$ViewBinder<T extends GoodsCommentVH>
    implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView stops binding if the layout lacks an id, with the quoted text naming the
   * field; castView converts to each field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reviewerHead, "field 'reviewerHead'");
    target.reviewerHead = finder.castView(view, R.id.reviewerHead, "field 'reviewerHead'");
    view = finder.findRequiredView(source, R.id.reviewerName, "field 'reviewerName'");
    target.reviewerName = finder.castView(view, R.id.reviewerName, "field 'reviewerName'");
    view = finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.commentDate, "field 'commentDate'");
    view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
    target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
    view = finder.findRequiredView(source, R.id.commentContent, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.commentContent, "field 'commentContent'");
  }

  /**
   * Clears every field set in bind, so the holder must be bound again before its views are used.
   */
  @Override public void unbind(T target) {
    target.reviewerHead = null;
    target.reviewerName = null;
    target.commentDate = null;
    target.starLevelBar = null;
    target.commentContent = null;
  }
}
