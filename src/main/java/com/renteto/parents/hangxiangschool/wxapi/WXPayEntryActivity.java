package com.renteto.parents.hangxiangschool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.eventbus.WxAuthEvent;
import com.tencent.mm.sdk.g.a_2;
import com.tencent.mm.sdk.g.b_2;
import com.tencent.mm.sdk.g.c_2;

/**
 * Receives the WeChat payment result and forwards it on the event bus, then closes itself.
 */
public class WXPayEntryActivity extends Activity implements b_2 {

    private a_2 api;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The handler must be created before the launch intent is handed to it, or the result
        // callback has nowhere to go.
        api = c_2.a(this, AppConfig.getWechatPayKey());
        api.a(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A reused instance gets the new result here; setIntent keeps getIntent consistent with
        // it.
        api.a(intent, this);
    }

    @Override
    public void a(com.tencent.mm.sdk.d.a_2 req) {
    }

    @Override
    public void a(com.tencent.mm.sdk.d.b_2 resp) {
        if (resp.a == 0) {
        }
        // Posted whatever the result code, so subscribers must check resp.a themselves.
        EventBus.post(new WxAuthEvent(2, resp));
        finish();
    }
}
