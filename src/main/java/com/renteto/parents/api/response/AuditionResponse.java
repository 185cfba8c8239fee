package com.renteto.parents.api.response;

/**
 * Description:实体类
 */
public class AuditionResponse extends BaseResponse {
}
