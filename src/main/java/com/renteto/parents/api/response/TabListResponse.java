/*
 * Holds result as a flat list of TitleBean rows, each with String id, merchant_id, name and
 * created values.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TabListResponse extends BaseResponse {

    public List<TitleBean> result;

    public static class TitleBean {

        public String id;
        public String merchant_id;
        public String name;
        public String created;
    }
}
