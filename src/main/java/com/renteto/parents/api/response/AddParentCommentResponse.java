package com.renteto.parents.api.response;

/**
 * Description:家长点评返回实体类
 */

public class AddParentCommentResponse extends BaseResponse{
}
