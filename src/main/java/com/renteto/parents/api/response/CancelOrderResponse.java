package com.renteto.parents.api.response;

/**
 * Description:取消订单返回实体
 */
public class CancelOrderResponse extends BaseResponse {
}
