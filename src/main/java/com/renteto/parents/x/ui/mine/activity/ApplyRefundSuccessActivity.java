/*
 * Confirmation screen that carries a refund application's service number in its launch Intent.
 * initViews reads that number and makes the toolbar's right text button close the screen. It also
 * wires the browse-details view so a click opens ApplyRefundDetailActivity with the same number
 * and then closes this screen. Its presenter is an empty BaseMvpPresenter, as the screen loads
 * nothing.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

/**
 * 申请退班成功提示界面
 */
public class ApplyRefundSuccessActivity extends BaseMvpActivity implements PageView {

    /**
     * Only read in initViews and then forwarded to the detail screen.
     */
    private String serviceNumber;

    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;

    /**获取Presenter*/
    @Override
    protected BasePresenter getPresenterWrapper() {
        return createPresenter();
    }

    /**启动当前Activity的方法*/
    public static void start(Activity activity, String serviceNumber) {
        // Uses the same "service_number" key that ApplyRefundDetailActivity reads, so the value
        // passes through unchanged.
        Intent intent = new Intent(activity, ApplyRefundSuccessActivity.class);
        intent.putExtra("service_number", serviceNumber);
        NavigatorProvider.navigator.jumpTo(activity, intent);
    }

    /**初始化View*/
    @Override
    protected void initViews() {
        //获取服务号
        serviceNumber = getIntent().getStringExtra("service_number");
        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //浏览退班详情
        addSubscription(RxView.clicks(findViewById(R.id.browseRefundDetails))
                                .compose(CategoryUtils.<Void>throttleTransformer())
                                .subscribe(new Action1<Void>() {
                    // Clicks pass through throttleTransformer before reaching here, and
                    // addSubscription registers the subscription with the activity. finish runs
                    // after the detail screen starts, so Back from that screen does not return
                    // here.
                    @Override
                    public void call(Void aVoid) {
                        //进入退班详情界面
                        ApplyRefundDetailActivity.start(getActivityContext(),serviceNumber);
                        finish();
                    }
                }));
    }

    /**覆写当前界面的Layout的id*/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund_success;
    }

    /**
     * An anonymous subclass with no overrides, giving the base class a presenter that loads
     * nothing.
     */
    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {

        };
    }
}
