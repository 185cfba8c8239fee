package com.renteto.parents.api.response;

/**
 * Description:家长点评编辑返回实体类
 */

public class EditParentCommentResponse extends BaseResponse {

}
