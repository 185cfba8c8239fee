/*
 * Binds the six ViewStub fields of OrderHeaderLayout by looking each id up in the given source and
 * casting the view to the field's type, and sets them all back to null on unbind. A missing id
 * makes the lookup throw, with the quoted field description in the message.
 */
package com.renteto.parents.x.ui.mine.widget;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderHeaderLayout$$ViewBinder<T extends OrderHeaderLayout> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.paying = finder.castView(finder.findRequiredView(source, R.id.paying, "field 'paying'"), R.id.paying, "field 'paying'");
        // The paid field takes its view from R.id.paied, so renaming either side means renaming
        // both.
        target.paid = finder.castView(finder.findRequiredView(source, R.id.paied, "field 'paid'"), R.id.paied, "field 'paid'");
        target.evaluating = finder.castView(finder.findRequiredView(source, R.id.evaluating, "field 'evaluating'"), R.id.evaluating, "field 'evaluating'");
        target.canceled = finder.castView(finder.findRequiredView(source, R.id.canceled, "field 'canceled'"), R.id.canceled, "field 'canceled'");
        target.exitLesson = finder.castView(finder.findRequiredView(source, R.id.exitLesson, "field 'exitLesson'"), R.id.exitLesson, "field 'exitLesson'");
        target.inHand = finder.castView(finder.findRequiredView(source, R.id.inHand, "field 'inHand'"), R.id.inHand, "field 'inHand'");
    }

    @Override public void unbind(T target) {
        target.paying = null;
        target.paid = null;
        target.evaluating = null;
        target.canceled = null;
        target.exitLesson = null;
        target.inHand = null;
    }
}
