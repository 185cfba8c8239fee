/*
 * Holds the reply to a refund application. result gives service_number and status as strings, the
 * same shape as AddOrderRefundResponse.
 */
package com.renteto.parents.api.response;

/**
 * Description:申请退款返回实体类
 */
public class EditApplyRefundResponse extends BaseResponse {
    public ResultBean result;
    public static class ResultBean {
        public String service_number;
        public String status;
    }
}
