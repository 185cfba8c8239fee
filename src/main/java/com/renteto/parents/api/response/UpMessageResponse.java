/*
 * Declares no fields, so it holds nothing beyond what BaseResponse supplies.
 */
package com.renteto.parents.api.response;

public class UpMessageResponse extends BaseResponse{
}
