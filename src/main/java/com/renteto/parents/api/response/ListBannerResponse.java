/*
 * Holds a list of banners inside a data wrapper, each banner being just an image address and a
 * link.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ListBannerResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean {

            public String img;
            public String link;
        }
    }
}
