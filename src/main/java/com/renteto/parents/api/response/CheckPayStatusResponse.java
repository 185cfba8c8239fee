package com.renteto.parents.api.response;

/**
 * 查询支付宝支付是否成功
 * */
public class CheckPayStatusResponse  extends BaseResponse{
    //状态：1 成功  0 失败 3 支付宝呼起支付的状态
    public String result;
}
