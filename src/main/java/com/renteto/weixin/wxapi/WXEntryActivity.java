/*
 * Receives callbacks from the WeChat Open SDK: each intent, whether it arrives at creation or when
 * the activity is reused, goes to IWXAPI.handleIntent with this activity as the handler. For a
 * mini-program launch response it posts WxResultCode(0) when extMsg is "0" and then finishes;
 * requests and other response types are ignored.
 */
package com.renteto.weixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.eventbus.WxResultCode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api must exist and be registered before handleIntent runs, since handleIntent uses
        // it; false turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, AppConfig.getWechatAppId(), false);
        api.registerApp(AppConfig.getWechatAppId());
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("WXEntryActivity", "onNewIntent");
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Storing the intent keeps getIntent in step with the one being handled after onNewIntent.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("WXEntryActivity", "onResp");
        // Only responses whose getType() returns 19 (COMMAND_LAUNCH_WX_MINIPROGRAM) are handled;
        // any other response leaves the activity open.
        if (baseResp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            // String.valueOf turns a null extMsg into "null", so the switch does not throw and
            // falls to default.
            switch (String.valueOf(launchMiniProgramResp.extMsg)) {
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
