/*
 * Holds only a user id, set once by the constructor and never changed here.
 */
package com.renteto.parents.api.params;

public class GetUserInfoParams extends BaseParams {

    private String  user_id;

    public GetUserInfoParams(String user_id) {
        this.user_id = user_id;
    }

}
