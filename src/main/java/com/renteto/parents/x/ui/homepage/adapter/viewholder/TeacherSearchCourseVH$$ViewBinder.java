/*
 * Attaches the views of a course item to a TeacherSearchCourseVH and detaches them again. bind
 * looks up each required view by id within the source and casts it to the field's declared type.
 * unbind clears the same fields, so the two methods must be kept in step whenever a bound field is
 * added, renamed or retyped.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * The generic bound lets one binder serve TeacherSearchCourseVH and any subclass of it.
 */
public class TeacherSearchCourseVH$$ViewBinder<T extends TeacherSearchCourseVH> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, naming the given field description, when an id is absent from the
     * source. Every id listed here must therefore exist in the item layout handed to the holder.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.logo = finder.castView(finder.findRequiredView(source, R.id.logo, "field 'logo'"), R.id.logo, "field 'logo'");
        target.saleMoney = finder.castView(finder.findRequiredView(source, R.id.saleMoney, "field 'saleMoney'"), R.id.saleMoney, "field 'saleMoney'");
        target.originalMoney = finder.castView(finder.findRequiredView(source, R.id.originalMoney, "field 'originalMoney'"), R.id.originalMoney, "field 'originalMoney'");
        target.unstableField = finder.castView(finder.findRequiredView(source, R.id.unstableField, "field 'unstableField'"), R.id.unstableField, "field 'unstableField'");
        target.openDate = finder.castView(finder.findRequiredView(source, R.id.openDate, "field 'openDate'"), R.id.openDate, "field 'openDate'");
        target.saleCounter = finder.castView(finder.findRequiredView(source, R.id.saleCounter, "field 'saleCounter'"), R.id.saleCounter, "field 'saleCounter'");
        target.preferentialArea = finder.castView(finder.findRequiredView(source, R.id.preferentialArea, "field 'preferentialArea'"), R.id.preferentialArea, "field 'preferentialArea'");
        target.infoArea = finder.castView(finder.findRequiredView(source, R.id.infoArea, "field 'infoArea'"), R.id.infoArea, "field 'infoArea'");
        target.exitAnyTime = finder.castView(finder.findRequiredView(source, R.id.exitAnyTime, "field 'exitAnyTime'"), R.id.exitAnyTime, "field 'exitAnyTime'");
        target.joinAnyTime = finder.castView(finder.findRequiredView(source, R.id.joinAnyTime, "field 'joinAnyTime'"), R.id.joinAnyTime, "field 'joinAnyTime'");
        target.freeTrail = finder.castView(finder.findRequiredView(source, R.id.freeTrail, "field 'freeTrail'"), R.id.freeTrail, "field 'freeTrail'");
        // The field distanceCounter is filled from the areaDistance id rather than an id of its
        // own name, so renaming either side must keep this pairing.
        target.distanceCounter = finder.castView(finder.findRequiredView(source, R.id.areaDistance, "field 'distanceCounter'"), R.id.areaDistance, "field 'distanceCounter'");
        target.teacherName = finder.castView(finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'"), R.id.teacherName, "field 'teacherName'");
        target.openWeekDay = finder.castView(finder.findRequiredView(source, R.id.openWeekDay, "field 'openWeekDay'"), R.id.openWeekDay, "field 'openWeekDay'");
        target.privileges = finder.castView(finder.findRequiredView(source, R.id.privileges, "field 'privileges'"), R.id.privileges, "field 'privileges'");
        // logoArea is declared as a plain View, so it is assigned without a cast.
        target.logoArea = finder.findRequiredView(source, R.id.logoArea, "field 'logoArea'");
        target.privilegePriceTag = finder.castView(finder.findRequiredView(source, R.id.privilegePriceTag, "field 'privilegePriceTag'"), R.id.privilegePriceTag, "field 'privilegePriceTag'");
        // ivClassFull is the last field bound, and unbind clears it last as well, matching this
        // order field for field.
        target.ivClassFull = finder.castView(finder.findRequiredView(source, R.id.ivClassFull, "field 'ivClassFull'"), R.id.ivClassFull, "field 'ivClassFull'");
    }

    /**
     * Sets every field that bind assigned back to null, so the holder keeps no reference to the
     * item's views.
     */
    @Override public void unbind(T target) {
        target.name = null;
        target.logo = null;
        target.saleMoney = null;
        target.originalMoney = null;
        target.unstableField = null;
        target.openDate = null;
        target.saleCounter = null;
        target.preferentialArea = null;
        target.infoArea = null;
        target.exitAnyTime = null;
        target.joinAnyTime = null;
        target.freeTrail = null;
        target.distanceCounter = null;
        target.teacherName = null;
        target.openWeekDay = null;
        target.privileges = null;
        target.logoArea = null;
        target.privilegePriceTag = null;
        target.ivClassFull = null;
    }
}
