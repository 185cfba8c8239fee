/*
 * Native screen shown after a course evaluation is submitted. initViews wires two exits. The
 * toolbar's right text button posts a TextHolder event and closes the screen. The throttled
 * "browse my evaluations" button opens ParentCommentsActivity, posts the same event and closes. A
 * contact line is also written into textTelphone.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.b.event.TextHolder;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

/**
 * 课程评价成功
 */
public class CommentSuccessActivity extends BaseMvpActivity implements PageView {
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.textTelphone)
    TextView textTelphone;

    @Override
    protected BasePresenter createPresenter() {
        // Uses a presenter with no overridden behaviour; the screen needs only the lifecycle
        // support of the base class.
        return createPresenterFactory();
    }

    protected BaseMvpPresenter<PageView> createPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {

        };
    }

    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, CommentSuccessActivity.class);
        NavigatorProvider.navigator.start(fromActivity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_lesson_success;
    }


    @Override
    protected void initViews() {
        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The TextHolder event is posted before finishing, so subscribers hear it on this
                // exit as well as on the browse exit.
                EventBus.post(new TextHolder());
                finish();
            }
        });
        // Fixed lead-in text followed by a line break and the value returned by
        // HomeLayoutConfig.getBaseUrl().
        textTelphone.setText("您的支持是我们进步的动力,如有任何问题可拨打\n"+ HomeLayoutConfig.getBaseUrl());
        // The clicks are passed through CategoryUtils' throttle transformer, so a quick double tap
        // does not open ParentCommentsActivity twice. The subscription is handed to
        // addSubscription rather than kept here.
        addSubscription(RxView.clicks(findViewById(R.id.browseMyEvaluations)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The next screen is started before finish, so it opens from this activity's
                // context.
                ParentCommentsActivity.start(getContext());
                EventBus.post(new TextHolder());
                finish();
            }
        }));
    }
}
