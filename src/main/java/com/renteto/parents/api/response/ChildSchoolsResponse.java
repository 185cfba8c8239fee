/*
 * Holds the schools of all the children. result wraps a data list of School id and name pairs.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 *所有孩子学校
 */

public class ChildSchoolsResponse extends BaseResponse{

    public Result result;

    public static class Result {
        public List<School> data;

        public static class School {
            public String id;
            public String name;
        }
    }
}
