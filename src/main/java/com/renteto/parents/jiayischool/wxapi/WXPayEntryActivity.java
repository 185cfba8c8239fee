/*
 * Acts as the entry point the WeChat open SDK calls back into: each intent, whether from onCreate
 * or onNewIntent, goes to an IWXAPI created with the configured key, and the SDK's response is
 * republished unchanged inside WxAuthEvent type 2 before the activity finishes.
 */
package com.renteto.parents.jiayischool.wxapi;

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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        api = WXAPIFactory.createWXAPI(this, AppConfig.getWechatPayKey());
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        EventBus.post(new WxAuthEvent(2, resp));
        // Finishing right after posting leaves no screen behind, so subscribers get the result
        // only from the event.
        finish();
    }
}
