/*
 * Builds the timetable-dates request from a conditions map (parent, student, month, open date) and
 * a page_infos map, both created in the builder constructor. Setters may run in any order and
 * overwrite by key. Of the three finishing calls, build adds nothing, builderWithDefaultMerchantId
 * puts the default merchant into conditions, and buildWithMerchantId puts the given merchant
 * there. None of the three sets the inherited merchant_id field.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

/**
 * 课表的日期
 * merchant_id	S是的	机构ID
 * parent_id	S是的	家长ID
 * student_id	S	学生ID
 * current_month	{'$Date':'Y-m'}	当前月份
 */

public class TimeTableOpenDateParams extends BaseParams {

    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<TimeTableOpenDateParams> {

        private final TimeTableOpenDateParams params = new TimeTableOpenDateParams();


        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder currentMonth(String currentMonth) {
            params.conditions.put("current_month", currentMonth);
            return this;
        }

        public Builder studentId(String studentId) {
            params.conditions.put("student_id", studentId);
            return this;
        }
        public Builder openDate(String openDate) {
            params.conditions.put("open_date", openDate);
            return this;
        }


        public TimeTableOpenDateParams build() {

            return params;
        }
        /**
         * pageInfo(1, 31) would store curr_page "1" and page_size "31" as strings; without this
         * call page_infos stays empty.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", "" + currPage);
            params.page_infos.put("page_size", "" + pageSize);
            return this;
        }

        /**
         * 这个接口是额外必须传入 merchant_id
         */
        public TimeTableOpenDateParams builderWithDefaultMerchantId() {
            params.conditions.put("merchant_id", ApiConfig2.getDefaultMerchantId());
            return params;
        }

        /**
         * Unlike the same method in TimeTableParams, this leaves the inherited merchant_id
         * untouched.
         */
        @Override
        public TimeTableOpenDateParams buildWithMerchantId(String merchanId) {
            params.conditions.put("merchant_id",merchanId);
            return params;
        }
    }
}
