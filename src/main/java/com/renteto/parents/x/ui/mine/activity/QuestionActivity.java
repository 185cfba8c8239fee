/*
 * Shows a fixed help page in a WebView. The empty presenter satisfies the MVP base class. initView
 * runs after the layout from getLayoutId is bound, then loads the page into questionsPage.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.webkit.WebView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public class QuestionActivity extends BaseMvpActivity implements PageView {
    @Bind(R.id.questionsPage)
    WebView questionsPage;


    @Override
    protected BasePresenter createPresenter() {
        return createPresenterWrapper();
    }

    protected BaseMvpPresenter<PageView> createPresenterWrapper() {
        return new BaseMvpPresenter<PageView>() {};
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }


    @Override
    protected void initView() {
        // Loads the same fixed address every time the page is created; nothing from the intent is
        // read.
        questionsPage.loadUrl("http://m.school-help.example/Guides/commonProblem/name:guest");
    }
}
