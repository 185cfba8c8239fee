package com.renteto.parents.api.response;

/**
 * <p>安全验证后重置密码返回的结果</p>
 */
public class FindParentPwdResponse extends BaseResponse {
}
