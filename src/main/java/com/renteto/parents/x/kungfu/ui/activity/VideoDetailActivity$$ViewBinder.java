/*
 * Connects VideoDetailActivity to its layout. bind() looks up each required view in source by id
 * and stores four of them in the activity's fields. It also hooks the back, comment and share
 * views to the activity's onViewClick through debouncing click listeners. unbind() clears the same
 * four fields so the activity no longer holds those views.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.powerfulrecyclerview.PowerfulRecyclerView;
import com.renteto.parents.x.widget.videoplayer.MyJZVideoPlayerStandard;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayer'");
    target.mVideoPlayer = finder.castView(view, R.id.video_player, "field 'mVideoPlayer'");
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onViewClick'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The share view gets only a click listener and no field keeps it, so unbind() has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.share, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mVideoPlayer = null;
    target.ivBack = null;
    target.mRvComment = null;
    target.tvComment = null;
  }
}
