/*
 * Links the label, required marker and input field of an OtherFieldAdapter.ViewHolder to a
 * widget_others_item row and clears them again. ButterKnife.bind in the holder's constructor finds
 * this class by name.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OtherFieldAdapter$ViewHolder$$ViewBinder<T extends OtherFieldAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each id under source and casts it to the field type; a missing or mistyped view fails
   * the bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.othersTip, "field 'othersTip'");
    target.othersTip = finder.castView(view, R.id.othersTip, "field 'othersTip'");
    view = finder.findRequiredView(source, R.id.must, "field 'must'");
    target.must = finder.castView(view, R.id.must, "field 'must'");
    view = finder.findRequiredView(source, R.id.otherField, "field 'otherField'");
    target.otherField = finder.castView(view, R.id.otherField, "field 'otherField'");
  }

  /**
   * Releases the three views bound above.
   */
  @Override
  public void unbind(T target) {
    target.othersTip = null;
    target.must = null;
    target.otherField = null;
  }
}
