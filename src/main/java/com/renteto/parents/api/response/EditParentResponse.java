/*
 * Holds the reply to editing a parent's profile as a single raw string result.
 */
package com.renteto.parents.api.response;

/**
 * Description:编辑家长返回实体
 */
public class EditParentResponse extends BaseResponse {
    public String result;
}
