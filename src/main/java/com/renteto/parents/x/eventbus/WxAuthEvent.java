/*
 * Carries a WeChat SDK BaseResp together with an int request type; the response is read back
 * through getResponse.
 */
package com.renteto.parents.x.eventbus;

public class WxAuthEvent {
    private com.tencent.mm.opensdk.modelbase.BaseResp response;
    private int requestType;

    public WxAuthEvent(int requestType, com.tencent.mm.opensdk.modelbase.BaseResp response) {
        this.requestType = requestType;
        this.response = response;
    }


    public com.tencent.mm.opensdk.modelbase.BaseResp getResponse() {
        return response;
    }
}
