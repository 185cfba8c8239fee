/*
 * Holds a merchant's default city, as id and name, and its address, each wrapped in its own small
 * object.
 */
package com.renteto.parents.api.response;

public class MerchantDefaultInfoResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public DefaultCity area;
        public Addr addr;


        public static class DefaultCity {
            public String city_id;
            public String city_name;
        }

        public static class Addr {
            public String address;
        }
    }
}
