/*
 * Assigns the seven views that QuitApplyRecordVH needs, including the FixedListView that holds the
 * sub-goods, and nulls them again on unbind. The holder's constructor runs bind, so the fields are
 * set before bindData.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedListView;

public class QuitApplyRecordVH$$ViewBinder<T extends QuitApplyRecordVH > implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If the id is absent or the view has another type, the lookup fails with the quoted field
    // description. The layout must therefore supply every one of these seven ids.
    target.orders = finder.castView((View) finder.findRequiredView(source, R.id.orders, "field 'orders'"), R.id.orders, "field 'orders'");
    target.serviceNum = finder.castView((View) finder.findRequiredView(source, R.id.serviceNum, "field 'serviceNum'"), R.id.serviceNum, "field 'serviceNum'");
    target.serviceStatus = finder.castView((View) finder.findRequiredView(source, R.id.serviceStatus, "field 'serviceStatus'"), R.id.serviceStatus, "field 'serviceStatus'");
    target.refundReason = finder.castView((View) finder.findRequiredView(source, R.id.refundReason, "field 'refundReason'"), R.id.refundReason, "field 'refundReason'");
    target.rlApplyDetails = finder.castView((View) finder.findRequiredView(source, R.id.rlApplyDetails, "field 'rlApplyDetails'"), R.id.rlApplyDetails, "field 'rlApplyDetails'");
    target.packageTip = finder.castView((View) finder.findRequiredView(source, R.id.packageTip, "field 'packageTip'"), R.id.packageTip, "field 'packageTip'");
    target.canceApply = finder.castView((View) finder.findRequiredView(source, R.id.canceApply, "field 'canceApply'"), R.id.canceApply, "field 'canceApply'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields bind assigned. The order here differs from bind, but each field
    // is still cleared exactly once.
    target.orders = null;
    target.serviceNum = null;
    target.serviceStatus = null;
    target.refundReason = null;
    target.canceApply = null;
    target.rlApplyDetails = null;
    target.packageTip = null;
  }
}
