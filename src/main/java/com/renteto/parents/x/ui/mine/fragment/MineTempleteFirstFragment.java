/*
 * Drives the "mine" screen: a header that switches between a visitor layout and a logged-in layout
 * with avatar and name, a row of order-status shortcuts, and a grid of functions loaded through
 * MinePresenter. onViewCreated calls setupToolbar, which colors the header, measures the toolbar
 * after layout and asks the presenter for the function set. The presenter answers through
 * showFunctions, which may request the merchant, and showEmpty then appends a merchant entry to
 * the same list. onResume and setUserVisibleHint refresh the header from UserSession, and the
 * avatar URL kept as the image's tag prevents needless reloads.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.FunctionSetResponse.ResultBean.PageFunction;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.MineFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.view.FunctionSetView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MineTempleteFirstFragment extends BaseMvpFragment implements FunctionSetView {
    @Bind(R.id.head)
    CircleImageView head;//头像
    @Bind(R.id.visitorHead)
    ImageView visitorHead;//游客头像
    @Bind(R.id.login)
    TextView login;//登录
    @Bind(R.id.register)
    Button register;//注册
    @Bind(R.id.visitorArea)
    LinearLayout visitorArea;//未登录布局
    @Bind(R.id.userName)
    TextView userName;//用户名
    @Bind(R.id.userArea)
    LinearLayout userArea;//已登录布局
    private MineFunctionAdapter functionAdapter;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.mineBgColor)
    RelativeLayout mineBgColor;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.tv_wait_pay)
    TextView tv_wait_pay;
    @Bind(R.id.tv_wait_paid)
    TextView tv_wait_paid;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    /**
     * contentTop is filled only by the posted measurement in setupToolbar, so it stays 0 until a
     * layout pass has run.
     */
    private int contentTop;
    private int topOffset = 0,toolbarHeight = 0;
    private int navBarHeight;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_first;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach, before onViewCreated, so the value is already set when the measurement
        // posted by setupToolbar runs. A missing key gives 0.
        navBarHeight = getArguments().getInt("navBarHeight",0);
    }

    public void setupToolbar() {

        mineBgColor.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.themeColor));
        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.themeColor));
        // Measure once the decor view has been laid out
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                toolbarHeight = toolbar.getHeight();
                int[] location = new int[2];
                toolbar.getLocationInWindow(location);
                Rect frame = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // Example: a visible frame top of 72, topOffset 0, a status bar of 72 and
                // navBarHeight 48 give contentTop 48.
                contentTop = frame.top + topOffset - ScreenUtils2.getStatusBarHeight(getActivity()) + navBarHeight;
            }
        });
        ((MinePresenter)presenter).loadFunctionSet();


    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated so the bound views and the activity window are ready for
        // setupToolbar and the click streams below.
        setupToolbar();
        // Each click stream passes through CategoryUtils.throttleTransformer and is registered
        // with addSubscription, so the base fragment holds these subscriptions.
        addSubscription(
                RxView.clicks(login)
                        .compose(CategoryUtils.<Void>throttleTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                LoginActivity.startFromFragment(MineTempleteFirstFragment.this,null);
                            }
                        })
        );
        addSubscription(
                RxView.clicks(head)
                        .compose(CategoryUtils.<Void>throttleTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {

                                PersonInfoActivity.start(getHostActivity());
                            }
                        })
        );
        addSubscription(
                RxAdapterView.itemClickEvents(featuredCategories).
                        compose(CategoryUtils.<AdapterViewItemClickEvent>throttleTransformer()).
                        subscribe(new Action1<AdapterViewItemClickEvent>() {
                            @Override
                            public void call(AdapterViewItemClickEvent event) {

                                // The position indexes the grid's adapter, whose items are the
                                // PageFunction objects given to showFunctions, including any
                                // merchant entry. module_num chooses where FeatureNavigator goes.
                                int position = event.position();
                                FunctionSetResponse.ResultBean.PageFunction func = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                                FeatureNavigator.navigate(getActivity(), func.module_num);
                            }
                        })
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, hideLoading fills the user layout. Otherwise the visitor layout is
        // shown, the avatar returns to the default and the tag is emptied, so the next login
        // reloads the picture.
        if (UserSession.isLoggedIn()) {
            hideLoading();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }
    }

    @OnClick({R.id.rl_all_order, R.id.tv_wait_pay, R.id.tv_wait_paid, R.id.tv_evaluate, R.id.tv_cancle})
    public void onClick(View view) {
        // Each shortcut opens MyOrdersActivity with its own pair of integers: rl_all_order 0,0;
        // tv_wait_pay 1,1; tv_wait_paid 3,2; tv_evaluate 2,7; tv_cancle 4,5.
        switch (view.getId()) {
            case R.id.rl_all_order:
                //全部订单
                MyOrdersActivity.start(getHostActivity(), 0, 0);
                break;
            case R.id.tv_wait_pay:
                //待付款
                MyOrdersActivity.start(getHostActivity(), 1, 1);
                break;
            case R.id.tv_wait_paid:
                MyOrdersActivity.start(getHostActivity(), 3, 2);
                break;
            case R.id.tv_evaluate:
                MyOrdersActivity.start(getHostActivity(), 2, 7);
                break;
            case R.id.tv_cancle:
                //已取消
                MyOrdersActivity.start(getHostActivity(), 4, 5);
                break;
        }
    }

    @Override
    public void showFunctions(List<PageFunction> result) {
        pageFunctions = new ArrayList<>();
        pageFunctions = result;
        // The adapter is created once and reused; a recreated grid is given it again, and later
        // calls swap its data.
        if (functionAdapter == null) {
            functionAdapter = new MineFunctionAdapter(pageFunctions);
        }
        if (featuredCategories.getAdapter() != functionAdapter) {
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setFunctions(pageFunctions);
        // The merchant is requested only for an allied school. showEmpty appends to pageFunctions
        // and calls functionAdapter, so both must already be set here.
        if (PropertiesUtils.isAlliedSchool()) {
            ((MinePresenter) presenter).loadMerchant();
        }
    }
    // Appends the stored merchant as an extra function entry
    @Override
    public void showEmpty() {
        // With no stored merchant nothing changes. Otherwise one entry built from the merchant's
        // name and fixed values is added; with three functions loaded, the grid then shows four.
        LoginResponse.Result.Merchant merchant = AppPreferences.getMerchant();
        if(merchant!=null){
            PageFunction function = new PageFunction(merchant.merchant_name, "allied_school004", 97, "1");
            pageFunctions.add(function);
            functionAdapter.setFunctions(pageFunctions);
        }
    }
    @Override
    public void hideLoading() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // Shows the username, falling back to the phone number when the username is null or empty.
        if (!TextUtils.isEmpty(UserSession.getUsername())) {
            userName.setText(UserSession.getUsername());
        } else {
            userName.setText(UserSession.getPhone());
        }
        // The tag holds the URL of the avatar on screen. A load starts only when the tag is null,
        // empty or differs from UserSession.getAvatar(), and the default image is shown until it
        // finishes.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatar())) {
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The request is tied to the application context, not to this fragment, so it can
            // finish after unbind has nulled head; both callbacks check for that first.
            Glide.with(ParentApplication.getApplication()).asBitmap().load(UserSession.getAvatar()).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (head != null) {
                        head.setImageBitmap(resource);
                        // Recording the URL only after success lets an unchanged avatar skip the
                        // load on the next hideLoading.
                        head.setTag(UserSession.getAvatar());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (head != null) {
                        // Emptying the tag makes the next hideLoading try the load again.
                        head.setTag("");
                    }
                }
            });
        }
    }

    protected MinePresenter newPresenter() {
        return new MinePresenter();
    }
    /**
     * Set by showFunctions and appended to by showEmpty; it stays null until the first
     * showFunctions call.
     */
    private List<PageFunction> pageFunctions;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists nothing happens. Afterwards the root view is hidden while this
        // page is not shown, and becoming visible while logged in asks the presenter for the
        // parent details.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                ((MinePresenter) presenter).loadParentDetail();
            }
        }
    }
}
