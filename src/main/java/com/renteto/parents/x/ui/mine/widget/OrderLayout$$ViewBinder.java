/*
 * Fills the eleven TextView fields of OrderLayout (address, map link, lesson, merchant, order
 * details and coin amounts). It looks each id up in the given source and casts the view to the
 * field's type, and unbind sets every field back to null.
 */
package com.renteto.parents.x.ui.mine.widget;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderLayout$$ViewBinder<T extends OrderLayout> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id throws here, with the quoted field description in the message, so the
        // source must contain every one of these ids.
        target.lessonAddress = finder.castView(finder.findRequiredView(source, R.id.lessonAddress, "field 'lessonAddress'"), R.id.lessonAddress, "field 'lessonAddress'");
        // No click handler is bound for addressOnMap here; OrderLayout attaches its own listener
        // in onFinishInflate.
        target.addressOnMap = finder.castView(finder.findRequiredView(source, R.id.addressOnMap, "field 'addressOnMap'"), R.id.addressOnMap, "field 'addressOnMap'");
        target.lessonName = finder.castView(finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'"), R.id.lessonName, "field 'lessonName'");
        target.merchantName = finder.castView(finder.findRequiredView(source, R.id.merchantName, "field 'merchantName'"), R.id.merchantName, "field 'merchantName'");
        target.orderNumber = finder.castView(finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'"), R.id.orderNumber, "field 'orderNumber'");
        target.orderCreated = finder.castView(finder.findRequiredView(source, R.id.orderCreated, "field 'orderCreated'"), R.id.orderCreated, "field 'orderCreated'");
        target.orderPayStyle = finder.castView(finder.findRequiredView(source, R.id.orderPayStyle, "field 'orderPayStyle'"), R.id.orderPayStyle, "field 'orderPayStyle'");
        target.lessonCoins = finder.castView(finder.findRequiredView(source, R.id.lessonCoins, "field 'lessonCoins'"), R.id.lessonCoins, "field 'lessonCoins'");
        target.booksCoins = finder.castView(finder.findRequiredView(source, R.id.booksCoins, "field 'booksCoins'"), R.id.booksCoins, "field 'booksCoins'");
        target.discountCoins = finder.castView(finder.findRequiredView(source, R.id.discountCoins, "field 'discountCoins'"), R.id.discountCoins, "field 'discountCoins'");
        target.coinsSum = finder.castView(finder.findRequiredView(source, R.id.coinsSum, "field 'coinsSum'"), R.id.coinsSum, "field 'coinsSum'");
    }

    /**
     * Only the owner's field references are cleared and the views themselves are not touched, so
     * OrderLayout must not use these fields until bind runs again.
     */
    @Override public void unbind(T target) {
        target.lessonAddress = null;
        target.addressOnMap = null;
        target.lessonName = null;
        target.merchantName = null;
        target.orderNumber = null;
        target.orderCreated = null;
        target.orderPayStyle = null;
        target.lessonCoins = null;
        target.booksCoins = null;
        target.discountCoins = null;
        target.coinsSum = null;
    }
}
