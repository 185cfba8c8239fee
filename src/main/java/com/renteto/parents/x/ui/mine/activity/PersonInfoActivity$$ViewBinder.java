/*
 * Connects PersonInfoActivity's layout to the activity. bind assigns eight profile views to the
 * activity's fields and attaches a click listener to each of seven container rows. Every listener
 * forwards to target.onClick. Each lookup goes through the Finder's required-view check, so the
 * layout must contain every id used here. unbind clears only the eight view fields and leaves the
 * click listeners on their views.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView turns the found View into the field's declared type, here a CircleImageView. If the
    // type does not match, the error names the field from the description string.
    target.personHead = finder.castView(finder.<View>findRequiredView(source, R.id.personHead, "field 'personHead'"), R.id.personHead, "field 'personHead'");
    target.personName = finder.castView(finder.<View>findRequiredView(source, R.id.personName, "field 'personName'"), R.id.personName, "field 'personName'");
    target.personRealName = finder.castView(finder.<View>findRequiredView(source, R.id.personRealName, "field 'personRealName'"), R.id.personRealName, "field 'personRealName'");
    target.personSex = finder.castView(finder.<View>findRequiredView(source, R.id.personSex, "field 'personSex'"), R.id.personSex, "field 'personSex'");
    target.personBirthday = finder.castView(finder.<View>findRequiredView(source, R.id.personBirthday, "field 'personBirthday'"), R.id.personBirthday, "field 'personBirthday'");
    target.personAddress = finder.castView(finder.<View>findRequiredView(source, R.id.personAddress, "field 'personAddress'"), R.id.personAddress, "field 'personAddress'");
    target.personTrade = finder.castView(finder.<View>findRequiredView(source, R.id.personTrade, "field 'personTrade'"), R.id.personTrade, "field 'personTrade'");
    // mobilePhone is bound as a field, but no container listener is attached for it below, so the
    // phone row does not react to taps.
    target.mobilePhone = finder.castView(finder.<View>findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'"), R.id.mobilePhone, "field 'mobilePhone'");
    // One local is reused for each container; it is only needed long enough to attach that
    // container's listener.
    View view;
    view = finder.findRequiredView(source, R.id.personHeadContainer, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself
    // after the current one, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the container row, so PersonInfoActivity.onClick switches on the container ids, not
        // the inner view ids.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personNameContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personRealNameContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personSexContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personBirthdayContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personAddressContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personTradeContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Listeners set in bind are not removed here; only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.personHead = null;
    target.personName = null;
    target.personRealName = null;
    target.personSex = null;
    target.personBirthday = null;
    target.personAddress = null;
    target.personTrade = null;
    target.mobilePhone = null;
  }
}
