/*
 * Carries the filter choices for invoice courses: a default year, season and campus, plus the full
 * list for each. The three factor types share one shape of id and name, and each renders as its
 * name through toString.
 */
package com.renteto.parents.api.response;

import android.text.TextUtils;

import java.util.List;

/**
 * 课程数据筛选
 */
public class InvoiceCourseFilterResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public YearFactor default_year;
        public SeasonFactor default_season;
        public CampusFactor default_campus;

        public List<YearFactor> year_factors;
        public List<SeasonFactor> season_factors;
        public List<CampusFactor> campus_factors;

        public static class YearFactor implements Cloneable {
            public String id;
            public String name;

            @Override
            public String toString() {
                // TextUtils.isEmpty treats null and "" alike, so a factor whose name is null
                // prints as "" rather than "null"; the other two factor types behave the same way.
                return TextUtils.isEmpty(name) ? "" : name;
            }
        }

        public static class SeasonFactor implements Cloneable {
            public String id;
            public String name;

            @Override
            public String toString() {
                return TextUtils.isEmpty(name) ? "" : name;
            }
        }

        public static class CampusFactor implements Cloneable {
            public String id;
            public String name;

            @Override
            public String toString() {
                return TextUtils.isEmpty(name) ? "" : name;
            }
        }

    }
}
