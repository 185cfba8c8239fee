/*
 * Holds the reply to a submitted refund request. result carries the service_number and status,
 * both as strings.
 */
package com.renteto.parents.api.response;

/**
 * Description:申请退款提交返回实体类
 */
public class AddOrderRefundResponse extends BaseResponse {
    public ResultBean result;
    public static class ResultBean {
        public String service_number;
        public String status;
    }
}
