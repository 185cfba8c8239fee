/*
 * Holds the reply to setting an article author as a single boolean result.
 */
package com.renteto.parents.api.response;

/**
 * Description:设置文章作者返回实体类
 */
public class EditAuthorResponse extends BaseResponse {
    public boolean result;
}
