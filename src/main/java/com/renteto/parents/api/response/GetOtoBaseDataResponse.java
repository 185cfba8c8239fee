/*
 * Holds base lists for selection: grade entries and teaching-mode strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GetOtoBaseDataResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<Grade> grade;
        public List<String> oto_teaching_mode;
        /**
         * Grade is recursive: sub holds child entries of the same type, so grades can nest to any
         * depth.
         */
        public static class Grade{
            public List<Grade> sub;
            public String grade_name;
            public String id;
            public String pid;
        }
    }
}
