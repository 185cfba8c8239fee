/*
 * Passes every intent, from creation or reuse, to IWXAPI.handleIntent and forwards each response,
 * whatever its type, as a WxAuthEvent carrying that response before finishing.
 */
package com.renteto.weixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.eventbus.WxAuthEvent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike WXEntryActivity, this uses the two-argument factory and does not call
        // registerApp.
        api = WXAPIFactory.createWXAPI(this, AppConfig.getWechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent matching the intent just delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp baseResp) {
        EventBus.post(new WxAuthEvent(2, baseResp));
        finish();
    }
}
