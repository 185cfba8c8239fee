/*
 * Shows an account page in two states: visitor views with a login link when no session exists, or
 * the user's name and avatar when one does, above a list of feature rows. The function set is
 * requested from MinePresenter once the view exists. showFunctions puts two fixed entries ahead of
 * the returned items and, in allied-school builds, asks for the merchant; showEmpty turns a stored
 * merchant into an extra row of that same list. Clicks on login, the avatar and list rows are Rx
 * streams that open other screens, and the avatar view's tag records which image address is
 * already drawn.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.FunctionSetResponse.ResultBean.PageFunction;
import com.renteto.parents.api.response.LoginResponse.Result.Merchant;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.app.ui.mine.adapter.FunctionFourthAdapter;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.view.FunctionSetView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MineTemplete007Fragment extends BaseMvpFragment implements FunctionSetView {
    /**
     * These fields are filled by the generated ViewBinder and nulled by its unbind, which is why
     * the asynchronous avatar callback checks head for null.
     */
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.visitorHead)
    ImageView visitorHead;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.visitorArea)
    LinearLayout visitorArea;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.userArea)
    LinearLayout userArea;
    @Bind(R.id.functions)
    FixedListView functionListView;

    /**
     * Both are replaced on every showFunctions call; showEmpty and the row click handler read
     * them, so they rely on showFunctions having run first.
     */
    private FunctionFourthAdapter adapter;
    private int navBarHeight;
    private List<PageFunction> pageFunctions;

    private int pendingCount = 0;
    private int retryCount = 0;
    private int loadCount = 0;

    @Override
    protected BasePresenter createPresenter() {
        return createMinePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navBarHeight = getArguments().getInt("navBarHeight", 0);
    }

    public void refreshData() {
        ((MinePresenter) presenter).loadFunctionSet();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
        //登录注册
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(login)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LoginActivity.startFromFragment(MineTemplete007Fragment.this, null);
                    }
                }));

        //页面状态点击监听
        ((MinePresenter) presenter).addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            // Any EmptyState event, whatever it carries, reloads the function set; this
            // subscription is held by the presenter instead of going through the fragment's
            // addSubscription.
            @Override
            public void call(EmptyState state) {
                ((MinePresenter) presenter).loadFunctionSet();
            }
        }));
        //头像
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(head)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PersonInfoActivity.start(getHostActivity());
                    }
                }));
        //功能区
        addSubscription(RxAdapterView.itemClickEvents(functionListView)
                .compose(CategoryUtils.<AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent itemClickEvent) {
                        // position indexes pageFunctions, the list handed to the adapter. With the
                        // two fixed entries at 0 and 1, a click on row 2 opens the first item
                        // returned in list.
                        int position = itemClickEvent.position();
                        FeatureNavigator.navigate(getActivity(), pageFunctions.get(position).module_num);
                    }
                }));

    }

    @Override
    public void onResume() {
        super.onResume();
        // With a session, hideLoading switches to the user views; without one, the visitor views
        // are shown and the avatar is reset.
        if (UserSession.isLoggedIn()) {
            hideLoading();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.user_avatar);
            // Clearing the tag makes hideLoading reload the avatar after a later login, even if
            // the address has not changed.
            head.setTag("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_007;
    }

    protected MinePresenter createMinePresenter() {
        return new MinePresenter();
    }

    @Override
    public void showFunctions(List<PageFunction> list) {
        // A fresh list is built on each call, so a merchant row added earlier by showEmpty is
        // dropped when the functions are shown again.
        pageFunctions = new ArrayList<>();
        //默认新增两个功能 1.待付款 2.我的订单
        PageFunction waitPay = new PageFunction("待付款", "waitpay007", 99, "1");
        PageFunction myOrder = new PageFunction("我的订单", "myordder007", 98, "1");
        pageFunctions.add(waitPay);
        pageFunctions.add(myOrder);
        // Returned items follow the two fixed entries, so the list has at least two rows even when
        // list is empty.
        pageFunctions.addAll(list);
        adapter = new FunctionFourthAdapter(pageFunctions);
        functionListView.setAdapter(adapter);
        if (PropertiesUtils.isAlliedSchool()) {
            ((MinePresenter) presenter).loadMerchant();
        }
    }

    @Override
    public void showEmpty() {
        // The merchant is read from AppPreferences, not from a response. With none stored, the
        // list is left unchanged; otherwise one row labelled with the merchant name is appended
        // after the existing entries.
        Merchant merchant = AppPreferences.getMerchant();
        if (merchant != null) {
            PageFunction page = new PageFunction(merchant.merchant_name, "allied_school004", 97, "1");
            pageFunctions.add(page);
            adapter.setItems(pageFunctions);
        }
    }

    /**
     * Switches the layout to the logged-in state: visitor views hidden, user area and avatar
     * shown, name filled in, avatar refreshed when needed.
     */
    @Override
    public void hideLoading() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the phone
        // number.
        if (!TextUtils.isEmpty(UserSession.getUsername())) {
            userName.setText(UserSession.getUsername());
        } else {
            userName.setText(UserSession.getPhone());
        }
        // The tag holds the avatar address last drawn successfully. A null or empty tag, or one
        // that differs from the session's avatar, triggers a reload; a matching tag skips the
        // request.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatar())) {
            // The placeholder is drawn first so the previous user's image is not left showing
            // while the new one loads.
            head.setImageResource(R.mipmap.user_avatar);
            //加载头像
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide bound to the application context does not cancel the request with the
            // fragment, so the callbacks may run after unbind has nulled head.
            com.bumptech.glide.Glide.with(ParentApplication.getApplication()).asBitmap().load(UserSession.getAvatar()).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (head != null) {
                        head.setImageBitmap(resource);
                        head.setTag(UserSession.getAvatar());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (head != null) {
                        // An empty tag after a failure makes the next hideLoading try the load
                        // again.
                        head.setTag("");
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, getView is null and only the superclass records the hint.
        if (getView() != null) {
            // The whole view is hidden while the fragment is not the visible page, and parent
            // details are reloaded each time it becomes visible with a session.
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                ((MinePresenter) presenter).loadParentDetail();
            }
        }
    }


}
