package com.renteto.parents.api.response;

/**
 * Description:删除订单返回实体
 */
public class DeleteOrderResponse extends BaseResponse {
}
