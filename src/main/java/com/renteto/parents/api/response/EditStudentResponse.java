package com.renteto.parents.api.response;

/**
 * Description:编辑孩子返回实体类
 */
public class EditStudentResponse extends BaseResponse {
}
