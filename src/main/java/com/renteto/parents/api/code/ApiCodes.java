package com.renteto.parents.api.code;

public class ApiCodes {
    /** Code of an answer to a call whose token is no longer the account's current one. */
    public static final String KICKED = "API_COMM_401";

    /**
     * onNext puts BeKicked in the KickedEvent it posts for ApiCodes.KICKED.
     */
    public enum Code {BeKicked}
}
