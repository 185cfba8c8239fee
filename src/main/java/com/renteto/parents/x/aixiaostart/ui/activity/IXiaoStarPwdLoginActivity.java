/*
 * Password login screen: a phone field that suggests previously stored users, a password field
 * with a visibility toggle, and a login button. initViews wires every click as an RxView stream,
 * and login is only sent to LoginPresenter2 while the agreement checkbox is ticked. The presenter
 * comes from createPresenter through newPresenter, and initViews and the login click cast it back
 * to LoginPresenter2. The login target travels as the "LOGIN_TARGET" extra: start writes it,
 * getTarget reads it, and the forgot-password screen receives it. onLoginSuccess takes the
 * logged-in user out of the phone suggestions.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.AutoCompleteTextAdapter;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.activity.SettingPwdActivity;
import com.renteto.parents.x.ui.enter.presenter.LoginPresenter2;
import com.renteto.parents.x.ui.enter.view.UserLoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XAutoCompleteEditText;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.pattern.PhonePatterns;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class IXiaoStarPwdLoginActivity extends BaseMvpActivity implements UserLoginView {

    /**
     * Filled by the generated ViewBinder; null before binding and after unbind.
     */
    @Bind(R.id.phone)
    XAutoCompleteEditText phone;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.serviceTips)
    LinearLayout serviceTips;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.iv_pwdVisibile)
    ImageView iv_pwdVisibile;
    /**
     * Read and flipped only by the visibility click handler. false means the next click reveals
     * the password, so after each click true means plain text is showing.
     */
    private boolean passwordHidden = false;

    /**
     * Delegates to newPresenter so a subclass can swap the presenter by overriding that one
     * method; the casts in initViews rely on it being a LoginPresenter2.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The target is stored under the same "LOGIN_TARGET" key that getTarget reads, and the screen
     * is launched through the shared navigator rather than activity.startActivity.
     */
    public static void start(Activity activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity, IXiaoStarPwdLoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Override
    public String getPageName() {
        return IXiaoStarPwdLoginActivity.class.getSimpleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aixiao_pwd_login;
    }

    /*生成一个新的presenter，可在子类进行重写*/
    protected LoginPresenter2 newPresenter() {
        return new LoginPresenter2();
    }

    @Override
    protected void initViews() {
        // The service-tips row is hidden here, so its click subscription below only fires if
        // something makes it visible again.
        StatusBarUtils.setColor(this, R.color.themeColor);
        serviceTips.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.mipmap.back);
        phone.setPattern(PhonePatterns.PHONE);
        // The suggestion adapter is only installed when stored users exist; otherwise phone has no
        // adapter, which is why onLoginSuccess checks for null.
        List<User> allDatas = DbCoreManager.getDaoSession().getUserDao().loadAll();
        if (allDatas != null && allDatas.size() != 0) {
            final AutoCompleteTextAdapter adapter = new AutoCompleteTextAdapter(allDatas);
            phone.setAdapter(adapter);
            phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The field is cleared before the chosen user's phone is set, and the cursor
                    // is then moved to the end of the new text.
                    phone.setText("");
                    phone.setText(((User) adapter.getItem(position)).getPhone());
                    phone.setSelection(phone.getText().length());
                }
            });
        }
        // Pressed and default shapes share the theme color and an 8dp corner radius. The empty
        // state set is added last because StateListDrawable uses the first matching entry and an
        // empty set matches every state.
        GradientDrawable gdNormal = new GradientDrawable();
        StateListDrawable background = new StateListDrawable();
        gdNormal.setColor(ContextCompat.getColor(this, R.color.themeColor));
        // 设置为矩形
        gdNormal.setShape(GradientDrawable.RECTANGLE);
        // 设置矩形的圆角半径
        gdNormal.setCornerRadius(DensityUtil.dp2px(getActivityContext(), 8.0f));
        GradientDrawable gdPress = new GradientDrawable();
        gdPress.setColor(ContextCompat.getColor(this, R.color.themeColor));
        gdPress.setShape(GradientDrawable.RECTANGLE);
        gdPress.setCornerRadius(DensityUtil.dp2px(getActivityContext(), 8.0f));
        background.addState(new int[]{android.R.attr.state_pressed}, gdPress);
        background.addState(new int[]{}, gdNormal);
        login.setBackgroundDrawable(background);
        //忘记密码
        addSubscription(RxView.clicks(findViewById(R.id.forgetPassword)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes on the target this screen was started with, so the password reset flow
                // keeps the same destination.
                SettingPwdActivity.start(IXiaoStarPwdLoginActivity.this, getTarget());
            }
        }));
        /*服务协议*/
        addSubscription(RxView.clicks(serviceTips).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The agreement URL is the base API URL plus the agreement id from ApiConfig2,
                // opened with the enrollment-notice title.
                WebClientActivity.startFromActivity(getActivityContext(), "报名须知", ApiConfig.BASE_URL + "Articles/serviceagreement?id=" + ApiConfig2.getAgreementId(), false);
            }
        }));
        addSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Built with the primary API URL helper and logged under the "serviceProtocol" tag
                // before the web page opens.
                String serviceProtocol = "" + AppConfigHelper.buildApiUrl("view/PrivacyPolicy/IXiaoXServiceProtocol.html", null);
                Log.d("serviceProtocol", serviceProtocol);
                WebClientActivity.startFromActivity(getActivityContext(), "服务协议", serviceProtocol, false);
            }
        }));
        addSubscription(RxView.clicks(findViewById(R.id.tv_privacy_protocol)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Unlike the service agreement, the privacy page goes through
                // buildSecondaryApiUrl.
                String privateProtocol = "" + AppConfigHelper.buildSecondaryApiUrl("view/page-privateProtocol/1.html", null);
                Log.d("privateProtocol", privateProtocol);
                WebClientActivity.startFromActivity(getActivityContext(), "隐私条款", privateProtocol, false);
            }
        }));
        addSubscription(RxView.clicks(findViewById(R.id.iv_pwdVisibile)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Trace: on the first click the flag is false, so the icon becomes pwd_visibile,
                // the text is shown plainly and the flag becomes true. The second click masks the
                // text again and resets the flag to false.
                if (!passwordHidden) {
                    //显示密码
                    iv_pwdVisibile.setImageResource(R.mipmap.pwd_visibile);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    iv_pwdVisibile.setImageResource(R.mipmap.pwd_unvisibile);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordHidden = !passwordHidden;
                password.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = password.getText();
                // The selection can only be moved on Spannable text; other text keeps its cursor
                // as is.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        }));
        //登录
        ((LoginPresenter2) presenter).addSubscription(RxView.clicks(login).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // This stream is registered on the presenter and throttleFirst lets through one
                // click per second. An unchecked agreement box only shows a toast; otherwise phone
                // and password go to the presenter as returned by getNonSeparatorText.
                if (checkbox.isChecked()) {
                    ((LoginPresenter2) presenter).login(phone.getNonSeparatorText(), password.getNonSeparatorText());
                } else {
                    showToast(R.string.agreement_checked);
                }
            }
        }));

    }

    @Override
    public void onLoginSuccess(User user) {
        // Because the adapter exists only when stored users existed, the null check covers the
        // case of a first login with no saved accounts.
        if (phone.getAdapter() != null) {
            ((AutoCompleteTextAdapter) phone.getAdapter()).removeUser(user);
        }
    }

    @Override
    public LoginActivity.Target getTarget() {
        // Returns the target that start put in the intent, or null if the activity was launched
        // without that extra.
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();

    }
}
