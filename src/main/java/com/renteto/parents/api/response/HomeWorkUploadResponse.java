package com.renteto.parents.api.response;

/**
 * 家长作业上传
 */
public class HomeWorkUploadResponse extends BaseResponse {

}
