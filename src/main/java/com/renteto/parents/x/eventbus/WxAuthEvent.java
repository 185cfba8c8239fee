package com.renteto.parents.x.eventbus;

/**
 * Event carrying a WeChat response together with the request type it answers; only the response
 * has a getter.
 */
public class WxAuthEvent {
    private com.tencent.mm.sdk.d.b_2 response;
    private int requestType;

    public WxAuthEvent(int requestType, com.tencent.mm.sdk.d.b_2 response) {
        this.requestType = requestType;
        this.response = response;
    }


    public com.tencent.mm.sdk.d.b_2 getResponse() {
        return response;
    }
}
