/*
 * Fills and clears the @Bind fields of SubOrderVH. The ButterKnife.bind call in that class's
 * constructor reaches bind, which finds each id in the source view through the Finder, casts the
 * view to its field's type and assigns it. unbind sets every field back to null. The assignments
 * write the package-private fields directly, so this list must match the @Bind annotations of
 * SubOrderVH one for one.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * T lets the same binder serve SubOrderVH or any subclass of it.
 */
public class SubOrderVH$$ViewBinder<T extends SubOrderVH> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is not in the inflated row, naming the field through the
     * description string. A layout that lacks any of these 21 ids therefore fails when the holder
     * is built, not later in bindData.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, because each view is needed only until
        // its cast.
        View view;
        view = finder.findRequiredView(source, R.id.teacherHead, "field 'teacherHead'");
        // castView converts the found view to the field's declared type and uses the same id and
        // description in its error when the type does not match.
        target.teacherHead = finder.castView(view, R.id.teacherHead, "field 'teacherHead'");
        view = finder.findRequiredView(source, R.id.goodsName, "field 'goodsName'");
        target.goodsName = finder.castView(view, R.id.goodsName, "field 'goodsName'");
        view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
        target.childName = finder.castView(view, R.id.childName, "field 'childName'");
        view = finder.findRequiredView(source, R.id.courseStartDate, "field 'courseStartDate'");
        target.courseStartDate = finder.castView(view, R.id.courseStartDate, "field 'courseStartDate'");
        view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
        target.campusName = finder.castView(view, R.id.campusName, "field 'campusName'");
        view = finder.findRequiredView(source, R.id.info, "field 'info'");
        target.info = finder.castView(view, R.id.info, "field 'info'");
        view = finder.findRequiredView(source, R.id.payCoins, "field 'payCoins'");
        target.payCoins = finder.castView(view, R.id.payCoins, "field 'payCoins'");
        view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
        target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
        view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.onLineStatus, "field 'onLineStatus'");
        target.onLineStatus = finder.castView(view, R.id.onLineStatus, "field 'onLineStatus'");
        view = finder.findRequiredView(source, R.id.lessonLayout, "field 'lessonLayout'");
        target.lessonLayout = finder.castView(view, R.id.lessonLayout, "field 'lessonLayout'");
        // The description strings repeat the field names exactly as declared, so error messages
        // point at the right field.
        view = finder.findRequiredView(source, R.id.ivSignatrue, "field 'ivSignatrue'");
        target.ivSignatrue = finder.castView(view, R.id.ivSignatrue, "field 'ivSignatrue'");
        view = finder.findRequiredView(source, R.id.otoLayout, "field 'otoLayout'");
        target.otoLayout = finder.castView(view, R.id.otoLayout, "field 'otoLayout'");
        view = finder.findRequiredView(source, R.id.otoImage, "field 'otoImage'");
        target.otoImage = finder.castView(view, R.id.otoImage, "field 'otoImage'");
        view = finder.findRequiredView(source, R.id.otoName, "field 'otoName'");
        target.otoName = finder.castView(view, R.id.otoName, "field 'otoName'");
        view = finder.findRequiredView(source, R.id.otoModel, "field 'otoModel'");
        target.otoModel = finder.castView(view, R.id.otoModel, "field 'otoModel'");
        view = finder.findRequiredView(source, R.id.otoHour, "field 'otoHour'");
        target.otoHour = finder.castView(view, R.id.otoHour, "field 'otoHour'");
        view = finder.findRequiredView(source, R.id.otoPrice, "field 'otoPrice'");
        target.otoPrice = finder.castView(view, R.id.otoPrice, "field 'otoPrice'");
        view = finder.findRequiredView(source, R.id.otoCampus, "field 'otoCampus'");
        target.otoCampus = finder.castView(view, R.id.otoCampus, "field 'otoCampus'");
        view = finder.findRequiredView(source, R.id.otoChild, "field 'otoChild'");
        target.otoChild = finder.castView(view, R.id.otoChild, "field 'otoChild'");
        view = finder.findRequiredView(source, R.id.ivOtoTips, "field 'ivOtoTips'");
        target.ivOtoTips = finder.castView(view, R.id.ivOtoTips, "field 'ivOtoTips'");
    }

    /**
     * After unbind the holder holds no view references, and any later bindData call would throw a
     * NullPointerException on the first field it touches.
     */
    @Override public void unbind(T target) {
        target.teacherHead = null;
        target.goodsName = null;
        target.childName = null;
        target.courseStartDate = null;
        target.campusName = null;
        target.info = null;
        target.payCoins = null;
        target.teacherName = null;
        target.tvOrderStatus = null;
        target.onLineStatus = null;
        target.lessonLayout = null;
        target.ivSignatrue = null;
        target.otoLayout = null;
        target.otoImage = null;
        target.otoName = null;
        target.otoModel = null;
        target.otoHour = null;
        target.otoPrice = null;
        target.otoCampus = null;
        target.otoChild = null;
        target.ivOtoTips = null;
    }
}
