package com.renteto.parents.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * Splash adverts; filePath is filled in locally once the image has been downloaded.
 */
public class AdvertResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        /**
         * Serializable so an advert can be stored or passed as a whole.
         */
        public static class DataBean implements Serializable {
            public String img_url;
            public String link;
            /**
             * Never set by the server.
             */
            public String filePath;
        }
    }
}
