/*
 * Holds the reply to changing a cart item's state as a single boolean result.
 */
package com.renteto.parents.api.response;

/**
 * Description:修改购物车状态返回实体类
 */
public class EditShopCarStateResponse extends BaseResponse {
    public boolean result;
}
