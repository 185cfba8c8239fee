/*
 * Connects TeacherFilterPopupWindow's annotated fields and click handler to views in its content
 * view. It looks up each required view by id, sends clicks on ten ids to target.onClick through
 * debouncing listeners, and gathers the sex and teaching-year check boxes into two lists. unbind
 * clears only the three fields, so the click listeners stay on the views.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class TeacherFilterPopupWindow$$ViewBinder<T extends TeacherFilterPopupWindow> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView casts the found view to the field's TextView type, and the same description
        // appears in the error if the cast fails.
        target.teacherCounter = finder.castView((View) finder.findRequiredView(source, R.id.teacherCounter, "field 'teacherCounter'"), R.id.teacherCounter, "field 'teacherCounter'");
        // The single view variable is reused for each clickable id, because only its listener is
        // kept.
        view = (View) finder.findRequiredView(source, R.id.reset, "method 'onClick'");
        // The debouncing listener suppresses a second click that follows straight after the first,
        // so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ignore, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.male, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.female, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ignoreTeachingYear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.year1To5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.year5To10, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.year10To15, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.yearOver15, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list keeps the same order as the @Bind ids. applyFilter scans it in this order and
        // takes the first checked box.
        target.sex = ButterKnife.Finder.listOf(
                (CheckBox) finder.findRequiredView(source, R.id.ignore, "field 'sex'"),
                (CheckBox) finder.findRequiredView(source, R.id.male, "field 'sex'"),
                (CheckBox) finder.findRequiredView(source, R.id.female, "field 'sex'")
        );
        // Five teaching-year boxes, ordered as in the @Bind annotation on the years field.
        target.years = ButterKnife.Finder.listOf(
                (CheckBox) finder.findRequiredView(source, R.id.ignoreTeachingYear, "field 'years'"),
                (CheckBox) finder.findRequiredView(source, R.id.year1To5, "field 'years'"),
                (CheckBox) finder.findRequiredView(source, R.id.year5To10, "field 'years'"),
                (CheckBox) finder.findRequiredView(source, R.id.year10To15, "field 'years'"),
                (CheckBox) finder.findRequiredView(source, R.id.yearOver15, "field 'years'")
        );
    }

    @Override
    public void unbind(T target) {
        target.teacherCounter = null;
        target.sex = null;
        target.years = null;
    }
}
