/*
 * Wraps one int result code, set once and exposed through getCode.
 */
package com.renteto.parents.x.eventbus;

public class WxResultCode {
    private int code;

    public WxResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
