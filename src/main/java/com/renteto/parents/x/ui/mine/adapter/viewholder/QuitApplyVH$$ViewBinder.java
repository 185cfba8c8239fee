/*
 * Finds the five views a QuitApplyVH row uses, among them the nested orders list and the submit
 * text, and sets them into the holder. unbind nulls them again.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedListView;

public class QuitApplyVH$$ViewBinder<T extends QuitApplyVH > implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with its quoted description if the id is missing from source or the view
    // has the wrong type, so all five ids are required.
    target.orders = finder.castView((View) finder.findRequiredView(source, R.id.orders, "field 'orders'"), R.id.orders, "field 'orders'");
    target.actionLayout = finder.castView((View) finder.findRequiredView(source, R.id.actionLayout, "field 'actionLayout'"), R.id.actionLayout, "field 'actionLayout'");
    target.packageName = finder.castView((View) finder.findRequiredView(source, R.id.packageName, "field 'packageName'"), R.id.packageName, "field 'packageName'");
    target.noteText = finder.castView((View) finder.findRequiredView(source, R.id.noteText, "field 'noteText'"), R.id.noteText, "field 'noteText'");
    target.quitApply = finder.castView((View) finder.findRequiredView(source, R.id.quitApply, "field 'quitApply'"), R.id.quitApply, "field 'quitApply'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields bind filled.
    target.orders  = null;
    target.actionLayout  = null;
    target.packageName = null;
    target.noteText = null;
    target.quitApply = null;
  }
}
