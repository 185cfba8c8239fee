/*
 * Adds no fields of its own, so it carries only what BaseResponse declares.
 */
package com.renteto.parents.api.response;

public class StatisticsResponse extends BaseResponse{
}
