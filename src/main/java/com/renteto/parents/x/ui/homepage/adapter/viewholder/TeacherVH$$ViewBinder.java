/*
 * Attaches the views of a teacher item to a TeacherVH by id and clears them again. bind and unbind
 * cover the same ten fields and must change together.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherVH$$ViewBinder<T extends TeacherVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is required: a missing view fails with the field's description, and castView checks
     * the found view against the field's type.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.head = finder.castView(finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
        target.sex = finder.castView(finder.findRequiredView(source, R.id.sex, "field 'sex'"), R.id.sex, "field 'sex'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.teachingYear = finder.castView(finder.findRequiredView(source, R.id.teachingYear, "field 'teachingYear'"), R.id.teachingYear, "field 'teachingYear'");
        target.teacherTag1 = finder.castView(finder.findRequiredView(source, R.id.teacherTag1, "field 'teacherTag1'"), R.id.teacherTag1, "field 'teacherTag1'");
        target.teacherTag2 = finder.castView(finder.findRequiredView(source, R.id.teacherTag2, "field 'teacherTag2'"), R.id.teacherTag2, "field 'teacherTag2'");
        target.courses = finder.castView(finder.findRequiredView(source, R.id.courses, "field 'courses'"), R.id.courses, "field 'courses'");
        target.introduce = finder.castView(finder.findRequiredView(source, R.id.introduce, "field 'introduce'"), R.id.introduce, "field 'introduce'");
        target.belongCampuses = finder.castView(finder.findRequiredView(source, R.id.belongCampuses, "field 'belongCampuses'"), R.id.belongCampuses, "field 'belongCampuses'");
        target.excellentTeacher = finder.castView(finder.findRequiredView(source, R.id.excellentTeacher, "field 'excellentTeacher'"), R.id.excellentTeacher, "field 'excellentTeacher'");
    }

    /**
     * Nulling every field drops the holder's references to the item's views once it is unbound.
     */
    @Override public void unbind(T target) {
        target.head = null;
        target.sex = null;
        target.name = null;
        target.teachingYear = null;
        target.teacherTag1 = null;
        target.teacherTag2 = null;
        target.courses = null;
        target.introduce = null;
        target.belongCampuses = null;
        target.excellentTeacher = null;
    }
}
