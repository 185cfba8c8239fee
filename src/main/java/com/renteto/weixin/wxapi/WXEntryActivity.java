package com.renteto.weixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.eventbus.WxResultCode;
import com.tencent.mm.opensdk.b.a_2;
import com.tencent.mm.opensdk.b.b_2;
import com.tencent.mm.opensdk.c.j;
import com.tencent.mm.opensdk.openapi.c_2;
import com.tencent.mm.opensdk.openapi.d;
import com.tencent.mm.opensdk.openapi.e;

public class WXEntryActivity extends Activity implements d {

    private c_2 api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = e.a(this, AppConfig.getWechatAppId(), false);
        api.a(AppConfig.getWechatAppId());
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("WXEntryActivity", "onNewIntent");
        handleIntent(intent);
    }

    /**
     * setIntent keeps getIntent() matching the newest intent before it is handed to api with this
     * activity as the callback.
     */
    private void handleIntent(Intent intent) {
        setIntent(intent);
        api.a(intent, this);

    }

    @Override
    public void a(a_2 baseReq) {

    }

    @Override
    public void a(b_2 baseResp) {
        Log.e("WXEntryActivity", "onResp");
        // Only responses whose a() returns 19 are handled; any other response leaves the activity
        // open.
        if (baseResp.a() == 19) {
            j.b_2 launchMiniProgramResp = (j.b_2) baseResp;
            // Only "0" posts WxResultCode(0); every other value posts nothing, yet the activity
            // still finishes.
            switch (launchMiniProgramResp.e) {
                case "0":
                    com.renteto.parents.common.event.EventBus.post(new WxResultCode(0));
                    break;
                case "1":
                    break;
                default:
                    break;
            }
            finish();

        }
    }
}
