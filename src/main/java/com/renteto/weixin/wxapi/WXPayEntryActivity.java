package com.renteto.weixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.eventbus.WxAuthEvent;
import com.tencent.mm.sdk.g.a_2;
import com.tencent.mm.sdk.g.b_2;
import com.tencent.mm.sdk.g.c_2;

public class WXPayEntryActivity extends Activity implements b_2 {

    private a_2 api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = c_2.a(this, AppConfig.getWechatAppId());
        api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() matching the newest intent, as onCreate does with the first one.
        setIntent(intent);
        api.a(intent, this);
    }

    @Override
    public void a(com.tencent.mm.sdk.d.a_2 baseReq) {
    }

    /**
     * Every response, whatever its content, is posted as WxAuthEvent with code 2, then the
     * activity closes.
     */
    @Override
    public void a(com.tencent.mm.sdk.d.b_2 baseResp) {
        EventBus.post(new WxAuthEvent(2, baseResp));
        finish();
    }
}
