/*
 * Holds course filter choices as nullable strings plus a list of option strings, and lets them
 * travel between Android components through a Parcel. toString joins each non-empty choice behind
 * a fixed label, and equals compares those joined strings, so two filters are equal when their
 * non-empty choices match. clone delegates to copy, which clones field by field and gives the copy
 * its own options list.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseFilter implements Parcelable, Cloneable {

    /**
     * Each string choice is null until set; null and empty both count as unset in toString and
     * copy.
     */
    public String freeTrail = null;
    public String joinAnyTime = null;
    public String exitAnyTime = null;
    public String preparing = null;
    public String multiple = null;
    public String combo = null;
    public String dayOfWeek = null;
    /**
     * Starts as an empty list rather than null because toString and copy iterate it directly.
     */
    public List<String> options = new ArrayList<>();
    public String courseCoin = null;
    public String panicBuy;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public static final Creator<CourseFilter> CREATOR = new Creator<CourseFilter>() {
        @Override
        public CourseFilter createFromParcel(Parcel in) {
            return new CourseFilter(in);
        }

        @Override
        public CourseFilter[] newArray(int size) {
            return new CourseFilter[size];
        }
    };

    /**
     * 所有筛选选项是否相同
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CourseFilter)) {
            return false;
        }
        // Comparing the joined strings means a field set to null and the same field set to empty
        // count as equal.
        return this.toString().equals(o.toString());
    }

    /**
     * 将筛选选项拼接为字符串
     */
    @Override
    public String toString() {
        String otStr = "";
        // Options are concatenated with no separator, in list order, so the same options in a
        // different order give a different string.
        for (String ot : options) {
            otStr += ot;
        }
        // For example, freeTrail "1", combo "2" and options ["a","b"] give
        // "mFreeTrail1combo2otab"; a filter with every field unset gives "".
        return
                  ""
                + (TextUtils.isEmpty(this.freeTrail) ? "" : "mFreeTrail" + this.freeTrail)
                + (TextUtils.isEmpty(this.joinAnyTime) ? "" : "mJoinAnyTime" + this.joinAnyTime)
                + (TextUtils.isEmpty(this.exitAnyTime) ? "" : "mExitAnyTime" + this.exitAnyTime)
                + (TextUtils.isEmpty(this.preparing) ? "" : "mPreparing" + this.preparing)
                + (TextUtils.isEmpty(this.multiple) ? "" : "multiple" + this.multiple)
                + (TextUtils.isEmpty(this.combo) ? "" : "combo" + this.combo)
                + (TextUtils.isEmpty(this.dayOfWeek) ? "" : "mDayOfWeek" + this.dayOfWeek)
                + (TextUtils.isEmpty(this.courseCoin) ? "" : "mCourseCoin" + this.courseCoin)
                + (TextUtils.isEmpty(this.panicBuy) ? "" : "panicBuy" + this.panicBuy)
                + (TextUtils.isEmpty(otStr) ? "" : "ot" + otStr);
    }

    public CourseFilter(){}

    protected CourseFilter(Parcel in) {
        // Reads must follow exactly the order writeToParcel writes: panicBuy comes before
        // dayOfWeek, and courseCoin comes last, after the options list.
        freeTrail = in.readString();
        joinAnyTime = in.readString();
        exitAnyTime = in.readString();
        preparing = in.readString();
        multiple = in.readString();
        combo = in.readString();
        panicBuy = in.readString();
        dayOfWeek = in.readString();
        options = in.createStringArrayList();
        courseCoin = in.readString();
    }


    public CourseFilter copy() throws CloneNotSupportedException {
        // super.clone copies every field shallowly, so multiple, combo and courseCoin reach the
        // copy as they are; the lines below only normalize the other strings and replace the
        // options list.
        CourseFilter filter = (CourseFilter) super.clone();
        // An empty string becomes null in the copy, so copy and original still compare equal
        // through toString.
        filter.freeTrail = TextUtils.isEmpty(this.freeTrail) ? null : this.freeTrail;
        filter.joinAnyTime = TextUtils.isEmpty(this.joinAnyTime) ? null : this.joinAnyTime;
        filter.exitAnyTime = TextUtils.isEmpty(this.exitAnyTime) ? null : this.exitAnyTime;
        filter.preparing = TextUtils.isEmpty(this.preparing) ? null : this.preparing;
        filter.dayOfWeek = TextUtils.isEmpty(this.dayOfWeek) ? null : this.dayOfWeek;
        filter.panicBuy = !TextUtils.isEmpty(this.panicBuy) ? this.panicBuy : null;
        // A fresh list keeps later edits of the copy's options from changing this filter's list.
        List<String> optionsNew = new ArrayList<>();
        for (String ot : this.options) {
            // Concatenating with "" turns a null entry into the string "null" in the copy.
            optionsNew.add("" + ot);
        }
        filter.options = optionsNew;

        return filter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the same order the Parcel constructor reads them; changing one side
        // without the other shifts every later field.
        dest.writeString(freeTrail);
        dest.writeString(joinAnyTime);
        dest.writeString(exitAnyTime);
        dest.writeString(preparing);
        dest.writeString(multiple);
        dest.writeString(combo);
        dest.writeString(panicBuy);
        dest.writeString(dayOfWeek);
        dest.writeStringList(this.options);
        dest.writeString(courseCoin);
    }
}
