/*
 * Shows a diagnostic page listing the app's identifiers and configured keys. initData gathers the
 * package name, merchant and project ids, version name and code, one key from the manifest
 * meta-data and three keys from a properties file. It then writes each value as a labelled line
 * into its bound text view. The page has no user actions, and its presenter adds no logic.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.Properties;

public class PageConfigActivity extends BaseMvpActivity implements PageView {
    @Bind(R.id.tvPackageName)
    TextView tvPackageName;
    @Bind(R.id.tvMId)
    TextView tvMId;
    @Bind(R.id.tvPId)
    TextView tvPId;
    @Bind(R.id.tvJpush)
    TextView tvJpush;
    @Bind(R.id.tvBaiDu)
    TextView tvBaiDu;
    @Bind(R.id.tvBuglyKey)
    TextView tvBuglyKey;
    @Bind(R.id.tvUmeng)
    TextView tvUmeng;
    @Bind(R.id.versionName)
    TextView versionName;
    @Bind(R.id.versionCode)
    TextView versionCode;
    private String baiduApiKey;

    @Override
    protected BasePresenter createPresenter() {
        return createBasePresenter();
    }

    /**
     * Opens the page with an intent that carries no extras, since the page reads nothing from it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PageConfigActivity.class);
        NavigatorProvider.navigator.start(activity, intent);
    }

    /**
     * Returns an anonymous subclass with an empty body, so the presenter adds nothing beyond
     * BaseMvpPresenter.
     */
    protected BaseMvpPresenter<PageView> createBasePresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page_config;
    }

    @Override
    protected void initData() {
        // Values are read once per initData call, and nothing updates the text views afterwards.
        String pId = getApplication().getPackageName();
        String mId = ApiConfig2.getMerchantId();
        String prId = ApiConfig2.getProjectId();
        String vName = ScreenUtils2.getVersionName();
        String vCode = String.valueOf(ScreenUtils2.getVersionCode());

        try {
            PackageManager packageManager = getPackageManager();
            // The GET_META_DATA flag is needed for metaData to be filled. If the lookup throws
            // NameNotFoundException, baiduApiKey stays null and its line shows "null".
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            baiduApiKey = applicationInfo.metaData.getString("com.baidu.lbsapi.API_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // getProperty returns null for an absent key, and string concatenation then prints "null",
        // so a missing entry shows up on the page instead of failing.
        Properties properties = PropertiesUtils.loadProperties(ParentApplication.getApplication());
        String jpushkey = properties.getProperty("App_JPUSHKEY");
        String umengkey = properties.getProperty("App_UMENGKEY");
        String buglykey = properties.getProperty("App_BUGLYKEY");

        tvPackageName.setText("applicationId = " + pId);
        // Labels mean "version name" and "version number".
        versionName.setText("版本名:" + vName);
        versionCode.setText("版本号:" + vCode);
        tvMId.setText("merchantId = " + mId);
        tvPId.setText("projectId = " + prId);
        tvJpush.setText("极光Key = " + jpushkey);
        tvUmeng.setText("友盟Key = " + umengkey);
        tvBuglyKey.setText("BuglyKey = " + buglykey);
        tvBaiDu.setText("百度地图 = " + baiduApiKey);
    }
}
