/*
 * Holds the reply to recording a statistics channel. result is one raw string.
 */
package com.renteto.parents.api.response;

/**
 * Description:统计渠道返回实体
 */
public class AddStaticResponse extends BaseResponse {
    public String result;
}
