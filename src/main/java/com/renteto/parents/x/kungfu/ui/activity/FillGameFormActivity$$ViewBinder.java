/*
 * Copies each required view of a FillGameFormActivity layout into the matching activity field,
 * looked up by resource id, and clears those fields again on unbind. bind goes through the Finder
 * for every id, so the same code serves whatever object is passed as source. unbind must null
 * exactly the fields that bind set; there are nineteen in each method.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T may be FillGameFormActivity or any subclass. The fields it writes are
 * package-private in that activity, which is why this class sits in the same package.
 */
public class FillGameFormActivity$$ViewBinder<T extends FillGameFormActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first finds the view, failing with the quoted field description when
     * source lacks the id. It then casts the view to the field's declared type, so a layout view
     * of another class fails here rather than later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view in turn until it is cast and assigned.
        View view;
        view = finder.findRequiredView(source, R.id.upload, "field 'upload'");
        target.upload = finder.castView(view, R.id.upload, "field 'upload'");
        view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
        target.civ_head = finder.castView(view, R.id.civ_head, "field 'civ_head'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
        target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
        view = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation'");
        target.tv_relation = finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
        view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next'");
        target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
        view = finder.findRequiredView(source, R.id.iv_default, "field 'iv_default'");
        target.iv_default = finder.castView(view, R.id.iv_default, "field 'iv_default'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
        target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
        view = finder.findRequiredView(source, R.id.iv_student_status, "field 'iv_student_status'");
        target.iv_student_status = finder.castView(view, R.id.iv_student_status, "field 'iv_student_status'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.selectSubject, "field 'selectSubject'");
        target.selectSubject = finder.castView(view, R.id.selectSubject, "field 'selectSubject'");
        view = finder.findRequiredView(source, R.id.identificationCard, "field 'identificationCard'");
        target.identificationCard = finder.castView(view, R.id.identificationCard, "field 'identificationCard'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.otherField, "field 'otherField'");
        target.otherField = finder.castView(view, R.id.otherField, "field 'otherField'");
        view = finder.findRequiredView(source, R.id.selectSubjectView, "field 'selectSubjectView'");
        target.selectSubjectView = finder.castView(view, R.id.selectSubjectView, "field 'selectSubjectView'");
        view = finder.findRequiredView(source, R.id.homeworkVideo, "field 'homeworkVideo'");
        target.homeworkVideo = finder.castView(view, R.id.homeworkVideo, "field 'homeworkVideo'");
        // Id personPhoto feeds the field recyclerView, so the description names the field, not the
        // id. Renaming either side must keep this pairing.
        view = finder.findRequiredView(source, R.id.personPhoto, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.personPhoto, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.activeDetails, "field 'activeDetails'");
        target.activeDetails = finder.castView(view, R.id.activeDetails, "field 'activeDetails'");
    }

    /**
     * Sets every field that bind assigned back to null, so the activity stops referring to the
     * views. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.upload = null;
        target.civ_head = null;
        target.tv_nick_name = null;
        target.tv_relation = null;
        target.iv_next = null;
        target.iv_default = null;
        target.toolbar = null;
        target.rl_head = null;
        target.iv_student_status = null;
        target.submit = null;
        target.tvBirthday = null;
        target.selectSubject = null;
        target.identificationCard = null;
        target.container = null;
        target.otherField = null;
        target.selectSubjectView = null;
        target.homeworkVideo = null;
        target.recyclerView = null;
        target.activeDetails = null;
    }
}
