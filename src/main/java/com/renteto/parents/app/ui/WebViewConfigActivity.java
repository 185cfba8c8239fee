/*
 * Lets the user set or clear a host and port that AppPreferences stores as the web view address,
 * and shows the stored value as an http URL. Confirming needs both fields filled. Each successful
 * action shows a toast and closes the screen.
 */
package com.renteto.parents.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.HomepagePresenter3;
import com.renteto.parents.x.ui.homepage.view.NoopView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class WebViewConfigActivity extends BaseMvpActivity implements NoopView {
    @Bind(R.id.sure)
    Button sure;
    @Bind(R.id.portEdit)
    EditText portEdit;
    @Bind(R.id.iPEdit)
    EditText iPEdit;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.clear)
    Button clear;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WebViewConfigActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_config;
    }

    @Override
    protected void initData() {
        ServerAddress serverAddress = AppPreferences.getWebViewConfig();
        if (serverAddress == null) {
            address.setText("当前地址：未设置");
        } else {
            address.setText("当前地址:" + serverAddress.toString());
        }
    }

    @OnClick({R.id.clear, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // Clearing stores two empty strings rather than removing the entry.
                AppPreferences.setWebViewAddress("", "");
                showToast("清除成功");
                finish();
                break;
            case R.id.sure:
                // The port is trimmed; the host below is used exactly as typed.
                String p = portEdit.getText().toString().trim();
                String i = iPEdit.getText().toString().toString();
                if (TextUtils.isEmpty(p) || TextUtils.isEmpty(i)) {
                    showToast("请输入完整的ip和端口地址");
                    return;
                }
                // Host is passed first, then port.
                AppPreferences.setWebViewAddress(i, p);
                showToast("保存成功");
                finish();
                break;
        }
    }

    protected HomepagePresenter3 createHomePresenter() {
        return new HomepagePresenter3();
    }

    public static class ServerAddress {
        public String host;
        public String port;

        public ServerAddress(String host, String port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public String toString() {
            return "http://" + host + ":" + port + "/";
        }
    }
}
