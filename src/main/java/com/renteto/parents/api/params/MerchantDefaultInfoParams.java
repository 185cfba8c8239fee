package com.renteto.parents.api.params;

/**
 * 商家默认信息网络请求参数
 */
public class MerchantDefaultInfoParams extends BaseParams {
}
