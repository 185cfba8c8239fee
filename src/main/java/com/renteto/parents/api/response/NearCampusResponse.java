/*
 * Lists campuses with coordinates, distance, browse count and address, along with campus and
 * merchant ids, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class NearCampusResponse extends BaseResponse {


    public List<NearCampus> result;

    public static class NearCampus {

        public String campus_id;
        public String lng;
        public String campus_name;
        public String lat;
        public String merchant_id;
        public String distance;
        public String browse_number;
        public String address;
    }
}
