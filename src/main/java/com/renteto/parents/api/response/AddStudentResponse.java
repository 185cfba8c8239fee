package com.renteto.parents.api.response;

/**
 * Description:添加孩子返回实体
 */
public class AddStudentResponse extends BaseResponse {
}
