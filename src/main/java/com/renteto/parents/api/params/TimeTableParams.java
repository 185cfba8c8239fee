/*
 * Builds the timetable request. The builder constructor creates the conditions and page_infos
 * maps, the setters put month, parent, student and open-date filters by key and replace earlier
 * values, and a finishing call returns the shared instance. Paging has no setter; only build fills
 * it.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;

import java.util.HashMap;
import java.util.Map;

/**
 * 课表接口
 * merchant_id	S	机构ID
 * parent_id	S	家长ID
 * student_id	S	学生ID
 * current_month	S	当前月份
 * open_date	S	开课日期
 */

public class TimeTableParams extends BaseParams {
    public Map<String, String> conditions;
    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<TimeTableParams> {

        private final TimeTableParams params = new TimeTableParams();


        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * Fixes paging to page 1 with page_size 65535, both as strings, and adds no merchant.
         */
        public TimeTableParams build() {
            params.page_infos.put("curr_page", "" + 1);
            params.page_infos.put("page_size", "" + 65535);
            return params;
        }

        public Builder currentMonth(String currentMonth) {
            params.conditions.put("current_month", currentMonth);
            return this;
        }
        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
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

        /**
         * 这个接口是额外必须传入 merchant_id
         */
        public TimeTableParams builderWithDefaultMerchantId() {
            // Returns without filling page_infos, so that map stays empty on this path.
            params.conditions.put("merchant_id", ApiConfig2.getDefaultMerchantId());
            return params;

        }

        /**
         * Sets the merchant in both conditions and the inherited field, but, like
         * builderWithDefaultMerchantId, leaves page_infos empty.
         */
        @Override
        public TimeTableParams buildWithMerchantId(String merchant_id) {
            params.conditions.put("merchant_id", merchant_id);
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
