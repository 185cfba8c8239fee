/*
 * Carries a single campus id, name and address plus a nearest field, all as strings.
 */
package com.renteto.parents.api.response;

/**
 * 最近的学校
 */
public class NearestCampusResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public String id;
        public String name;
        public String address;
        public String nearest;
    }

}
