/*
 * Holds the reply to moving an item into the shopping cart as a single boolean result.
 */
package com.renteto.parents.api.response;

/**
 * Description:移入购物车返回实体类
 */
public class AddShopCarStateResponse extends BaseResponse {
    public boolean result;
}
