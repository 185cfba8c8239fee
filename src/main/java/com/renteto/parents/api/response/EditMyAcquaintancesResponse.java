/*
 * Holds the reply to editing the acquaintance list as a single raw string result.
 */
package com.renteto.parents.api.response;

/**
 * Description:编辑我的熟人
 */
public class EditMyAcquaintancesResponse extends BaseResponse {
    public String result;
}
