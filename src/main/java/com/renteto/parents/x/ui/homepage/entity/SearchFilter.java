/*
 * Carries the parameters of one search: its type and tab name, a sort sub-type, a campus or
 * teacher filter, a category, and text conditions such as grade, keyword, subject, region and
 * school. It travels between components as a Parcel and can be copied through clone. equals
 * compares field by field, treating null and empty strings alike for most text fields. The nested
 * Builder presets category, grade and availability, then a terminal method stamps the search type
 * and its tab name and returns the filter.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.app.utils.AppConstants;

/**
 * 搜索的筛选参数
 */

public class SearchFilter implements Parcelable,Cloneable {


    /**
     * A new filter starts as a course search, named by that type's entry in
     * AppConstants.searchTabs.
     */
    private int searchType = AppConstants.SearchCategory.SEARCHCOURSE.getCode();
    private String typeName = AppConstants.searchTabs.get(AppConstants.SearchCategory.SEARCHCOURSE.getCode());
    /**
     * Initializers run top to bottom, so searchType is already set here; subType defaults to the
     * first entry of the first row of that type's sort filters.
     */
    private String subType = AppConstants.teacherSortFilters.get(searchType)[0][0];
    private String campusFilter;
    private String teacherFilter;
    /**
     * Compared and printed only by its id; a copy holds the same Category object, not a duplicate.
     */
    private Category category = null;
    private String sortKey;
    private String grade;
    private boolean onlyAvailable = false;
    private String keyword;
    private String subject;
    private String timeRange;
    private String region;
    private String district;
    private String school;
    private String tag;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();

    }

    public static final Creator<SearchFilter> CREATOR = new Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };

    public String getRegion() {
        return region;
    }

    public String getDistrict() {
        return district;
    }
    public SearchFilter(){}

    protected SearchFilter(Parcel in) {
        // Reads must mirror writeToParcel exactly: category comes right after subType, and
        // onlyAvailable is a single byte where any non-zero value means true.
        searchType = in.readInt();
        typeName = in.readString();
        subType = in.readString();
        category = in.readParcelable(Category.class.getClassLoader());
        campusFilter = in.readString();
        teacherFilter = in.readString();
        sortKey = in.readString();
        grade = in.readString();
        onlyAvailable = in.readByte() != 0;
        keyword = in.readString();
        subject = in.readString();
        timeRange = in.readString();
        region = in.readString();
        district = in.readString();
        school = in.readString();
        tag = in.readString();
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
        // Teacher, one-to-one and rolling searches keep whatever subType they have; any other type
        // resets subType to the first entry of its sort filters, so teacherSortFilters must hold
        // an entry for that code.
        if (searchType==AppConstants.SearchCategory.SEARCHTEACHER.getCode()
                ||searchType==AppConstants.SearchCategory.SEARCHONETOONE.getCode()
                ||searchType==AppConstants.SearchCategory.SEARCHROLLING.getCode()){
            return;
        }
        setSubType(AppConstants.teacherSortFilters.get(searchType)[0][0]);

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;

    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;


    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Returns null both when no category is set and when the category's own id is null.
     */
    public String getCategoryId() {
        return category != null ? category.getId() : null;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;


    }

    public String getSortKey() {
        return sortKey;
    }

    public String getCampusFilter() {
        return campusFilter;
    }

    public String getTeacherFilter() {
        return teacherFilter;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Campus and teacher filters exclude each other: setting either one clears the other.
     */
    public void setCampusFilter(String campusFilter) {
        this.campusFilter = campusFilter;
        this.teacherFilter = null;
    }

    public void setTeacherFilter(String teacherFilter) {
        this.teacherFilter = teacherFilter;
        this.campusFilter = null;
    }

    public String getGrade() {
        return grade;
    }

    public boolean isOnlyAvailable() {
        return onlyAvailable;
    }

    public SearchFilter copy() throws CloneNotSupportedException{
        // super.clone already copies every field; the setters below assign them again, and their
        // order matters.
        SearchFilter filter = (SearchFilter) super.clone();
        filter.setSortKey(getSortKey());
        filter.setCategory(getCategory());
        // setSearchType may overwrite subType with the type's default, so setSubType has to follow
        // it to restore the sort choice this filter had; a course search with a changed subType
        // keeps it only because of this order.
        filter.setSearchType(getSearchType());
        filter.setSubType(getSubType());
        filter.setTypeName(getTypeName());
        // Assigned directly rather than through the setters, since each of those setters clears
        // the other filter.
        filter.teacherFilter = getTeacherFilter();
        filter.campusFilter = getCampusFilter();
        filter.grade=getGrade();
        filter.onlyAvailable = isOnlyAvailable();
        filter.keyword=getKeyword();
        filter.subject=getSubject();
        filter.timeRange=getTimeRange();
        filter.region=getRegion();
        filter.district=getDistrict();
        filter.school=getSchool();
        filter.tag=getTag();
        return filter;
    }


    @Override
    public String toString() {
        // Values are joined without separators; searchType, typeName and subType are always
        // included, and a null typeName or subType appears as "null". A course search with keyword
        // "math" and nothing else yields the type code, tab name, subType, then "math".
        return  "" +
                searchType +
                typeName +
                subType +
                (TextUtils.isEmpty(campusFilter)?"":campusFilter) +
                (TextUtils.isEmpty(teacherFilter)?"":teacherFilter) +
                (TextUtils.isEmpty(sortKey)?"":sortKey) +
                (TextUtils.isEmpty(grade)?"":grade) +
                (TextUtils.isEmpty(keyword)?"":keyword) +
                (TextUtils.isEmpty(subject)?"":subject) +
                (TextUtils.isEmpty(timeRange)?"":timeRange) +
                (TextUtils.isEmpty(region) ?"" : region) +
                (TextUtils.isEmpty(district) ?"" : district) +
                (TextUtils.isEmpty(school) ?"" : school) +
                (TextUtils.isEmpty(tag) ?"" : tag) +
                (category == null ? "" : category.getId());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchFilter)) {
            return false;
        }
        SearchFilter other = (SearchFilter) obj;
        // searchType, onlyAvailable, typeName and subType must match exactly, with a null and an
        // empty typeName or subType counted as different; the other text fields go through
        // sameText, and categories match when both are absent or both carry the same id, even as
        // distinct objects.
        return searchType == other.searchType
                && onlyAvailable == other.onlyAvailable
                && TextUtils.equals(typeName, other.typeName)
                && TextUtils.equals(subType, other.subType)
                && sameText(campusFilter, other.campusFilter)
                && sameText(teacherFilter, other.teacherFilter)
                && sameText(sortKey, other.sortKey)
                && sameText(grade, other.grade)
                && sameText(keyword, other.keyword)
                && sameText(subject, other.subject)
                && sameText(timeRange, other.timeRange)
                && sameText(region, other.region)
                && sameText(district, other.district)
                && sameText(school, other.school)
                && sameText(tag, other.tag)
                && (category == null) == (other.category == null)
                && TextUtils.equals(getCategoryId(), other.getCategoryId());
    }

    /**
     * Maps null and empty to "" before comparing, so an unset field equals one cleared to empty.
     */
    private static boolean sameText(String a, String b) {
        return TextUtils.equals(TextUtils.isEmpty(a) ? "" : a, TextUtils.isEmpty(b) ? "" : b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor; a new field must go in the same
        // position on both sides.
        dest.writeInt(searchType);
        dest.writeString(typeName);
        dest.writeString(subType);
        // Category is written as a nested Parcelable, and the constructor reads it back with
        // Category's class loader.
        dest.writeParcelable(category, flags);
        dest.writeString(campusFilter);
        dest.writeString(teacherFilter);
        dest.writeString(sortKey);
        dest.writeString(grade);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (onlyAvailable ? 1 : 0));
        dest.writeString(keyword);
        dest.writeString(subject);
        dest.writeString(timeRange);
        dest.writeString(region);
        dest.writeString(district);
        dest.writeString(school);
        dest.writeString(tag);
    }

    /**
     * Each Builder wraps one SearchFilter, and every terminal method returns that same instance,
     * so calling a second terminal method changes a filter already handed out.
     */
    public static class Builder {
        private final SearchFilter filter;

        public Builder() {
            this.filter = new SearchFilter();
        }

        public Builder withCategory(Category category) {
            filter.category = category;
            return this;
        }

        public Builder withGrade(String grade) {
            filter.grade = grade;
            return this;
        }

        public Builder withOnlyAvailable(boolean onlyAvailable) {
            filter.onlyAvailable = onlyAvailable;
            return this;
        }

        /**
         * Terminal methods assign searchType directly rather than through setSearchType, so
         * subType stays at the course default from the field initializer whatever type is chosen.
         */
        public SearchFilter campus() {
            filter.typeName = AppConstants.searchTabs.get(AppConstants.SearchCategory.SEARCHCAMPUS.getCode());
            filter.searchType = AppConstants.SearchCategory.SEARCHCAMPUS.getCode();
            return filter;
        }

        public SearchFilter course() {
            filter.typeName = AppConstants.searchTabs.get(AppConstants.SearchCategory.SEARCHCOURSE.getCode());
            filter.searchType = AppConstants.SearchCategory.SEARCHCOURSE.getCode();
            return filter;
        }

        public SearchFilter teacher() {
            filter.typeName = AppConstants.searchTabs.get(AppConstants.SearchCategory.SEARCHTEACHER.getCode());
            filter.searchType = AppConstants.SearchCategory.SEARCHTEACHER.getCode();
            return filter;
        }

        public SearchFilter oneToOne() {
            filter.typeName = AppConstants.searchTabs.get(AppConstants.SearchCategory.SEARCHONETOONE.getCode());
            filter.searchType = AppConstants.SearchCategory.SEARCHONETOONE.getCode();
            return filter;
        }

        public SearchFilter rolling() {
            filter.typeName = AppConstants.searchTabs.get(AppConstants.SearchCategory.SEARCHROLLING.getCode());
            filter.searchType = AppConstants.SearchCategory.SEARCHROLLING.getCode();
            return filter;
        }

        /**
         * Same as course, but also sets the keyword, replacing any keyword set earlier.
         */
        public SearchFilter courseWithKeyword(String keyword) {
            filter.keyword = keyword;
            filter.typeName = AppConstants.searchTabs.get(AppConstants.SearchCategory.SEARCHCOURSE.getCode());
            filter.searchType = AppConstants.SearchCategory.SEARCHCOURSE.getCode();
            return filter;
        }
    }
}
