/*
 * Wraps a reply whose result is a single Parent record from the dao package.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Parent;

public class ParentDetailResponse extends BaseResponse {

    public Parent result;

}
