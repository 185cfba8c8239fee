package com.renteto.parents.api.response;

/**
 * Envelope every API answer shares: status tells success, code names the outcome (API_COMM_001 on
 * success), code_msg is the server's text and code_user_msg the text meant for the user.
 */
public class BaseResponse {
    /**
     * Check this before reading any result field; the handlers skip failed answers.
     */
    public boolean status;
    public String code;
    public String code_msg;
    public String code_user_msg;
}
