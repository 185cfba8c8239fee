package com.renteto.parents.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Payment request for an order: data is the Alipay order string (or the web pay page), weixin_data
 * the WeChat pay request.
 */
public class OrderPaymentResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String serial_number;
        public String data;
        /**
         * Only used for WeChat pay; the other ways use data.
         */
        public DataBean weixin_data;

        public static class DataBean {
            public String partnerid;
            public String prepayid;
            /**
             * "package" is a Java keyword, so the JSON key is mapped onto packageX.
             */
            @SerializedName("package")
            public String packageX;
            public String noncestr;
            public String timestamp;
            public String sign;
        }
    }
}
