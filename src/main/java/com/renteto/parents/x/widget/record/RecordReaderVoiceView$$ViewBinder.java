/*
 * Copies the playRecord image and recordLength text views from the inflated layout into a
 * RecordReaderVoiceView's fields by resource id. Lookup fails for a missing view or one of the
 * wrong type.
 */
package com.renteto.parents.x.widget.record;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RecordReaderVoiceView$$ViewBinder<T extends RecordReaderVoiceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.playRecord, "field 'playRecord'");
    target.playRecord = finder.castView(view, R.id.playRecord, "field 'playRecord'");
    view = finder.findRequiredView(source, R.id.recordLength, "field 'recordLength'");
    target.recordLength = finder.castView(view, R.id.recordLength, "field 'recordLength'");
  }

  /**
   * Clears both view references so the target no longer holds the detached views.
   */
  @Override public void unbind(T target) {
    target.playRecord = null;
    target.recordLength = null;
  }
}
