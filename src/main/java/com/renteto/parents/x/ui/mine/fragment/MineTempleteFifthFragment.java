/*
 * Shows an account page with visitor views and a login link when no session exists, or the user's
 * name and avatar otherwise, above a list of feature rows plus an order button and a shopping-cart
 * icon. The function set is requested from MinePresenter when the view is created. showFunctions
 * moves any module 12 entry onto the cart icon and lists the rest, and in allied-school builds
 * asks for the merchant; showEmpty turns a stored merchant into an extra row. Row, login and
 * avatar clicks are Rx streams, while the order and cart buttons reach onClick through the
 * generated binder.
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
import butterknife.OnClick;

import com.renteto.parents.api.response.FunctionSetResponse.ResultBean.PageFunction;
import com.renteto.parents.api.response.LoginResponse.Result.Merchant;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.app.ui.mine.adapter.FunctionAdapter;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.view.FunctionSetView;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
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

public class MineTempleteFifthFragment extends BaseMvpFragment implements FunctionSetView {
    /**
     * These fields are filled by the generated ViewBinder and nulled by its unbind, so the
     * asynchronous avatar callback checks head for null.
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
    @Bind(R.id.iv_shopcar)
    ImageView iv_shopcar;

    /**
     * Both are replaced on every showFunctions call; showEmpty and the row click handler read
     * them, so they rely on showFunctions having run first.
     */
    private FunctionAdapter adapter;
    private List<PageFunction> pageFunctions;

    @Override
    protected BasePresenter createPresenter() {
        return createMinePresenter();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MinePresenter) presenter).loadFunctionSet();
        //登录注册
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(login)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LoginActivity.startFromFragment(MineTempleteFifthFragment.this,null);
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
                        // position indexes the filtered pageFunctions. If the server returned a
                        // module 12 entry first, row 0 opens the second returned item.
                        int position = itemClickEvent.position();
                        FeatureNavigator.navigate(getActivity(), pageFunctions.get(position).module_num);
                    }
                }));

    }

    @Override
    public void showFunctions(List<PageFunction> list) {

        // Rebuilt on each call, so a merchant row added earlier by showEmpty is dropped.
        pageFunctions = new ArrayList<>();
        for (PageFunction pageFunction : list) {
            // module 12 is the shopping cart: shown as an icon instead of a list entry
            if (pageFunction.module_num == 12) {
                // The icon image comes from the entry's img_path. The entry itself never enters
                // pageFunctions, so row positions skip it.
                ImageLoader.load(ParentApplication.getApplication(), pageFunction.img_path, iv_shopcar, new RequestOptions());
            } else {
                pageFunctions.add(pageFunction);
            }
        }
        adapter = new FunctionAdapter(pageFunctions);
        functionListView.setAdapter(adapter);
        // Only allied-school builds ask the presenter for the merchant; showEmpty is where a
        // stored merchant becomes a row.
        if (PropertiesUtils.isAlliedSchool()) {
            ((MinePresenter) presenter).loadMerchant();
        }
    }

    @Override
    public void showEmpty() {
        // The merchant is read from AppPreferences. With none stored, nothing changes; otherwise a
        // row labelled with its name is appended after the listed entries.
        Merchant merchant = AppPreferences.getMerchant();
        if (merchant != null) {
            PageFunction page = new PageFunction(merchant.merchant_name, "allied_school004", 97, "1");
            pageFunctions.add(page);
            adapter.setItems(pageFunctions);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a session, hideLoading switches to the user views; without one, the visitor views
        // return and the avatar is reset.
        if (UserSession.isLoggedIn()) {
            hideLoading();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.user_avatar);
            // An empty tag forces hideLoading to reload the avatar after a later login, even if
            // the address is unchanged.
            head.setTag("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_fifth;
    }

    protected MinePresenter createMinePresenter() {
        return new MinePresenter();
    }

    /**
     * The binder wires these two ids to this method. The id switch picks the screen to open, and
     * any other id does nothing.
     */
    @OnClick({R.id.myOrder, R.id.shopCar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myOrder:
                MyOrdersActivity.start(getHostActivity(), 0, 0);
                break;
            case R.id.shopCar:
                ShopCarActivity.start(getHostActivity());
                break;
            default:
                break;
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
        // that differs from the session's avatar, triggers a reload; a match skips it, so repeated
        // resumes do not refetch.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatar())) {
            head.setImageResource(R.mipmap.user_avatar);
            //加载头像
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide bound to the application context does not cancel the request with the
            // fragment, so the callbacks may run after unbind has nulled head. The tag is set only
            // on success.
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
                        // Clearing the tag after a failure lets the next hideLoading retry the
                        // load.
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
            // The view is hidden while the fragment is not the visible page, and parent details
            // are reloaded each time it becomes visible with a session.
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                ((MinePresenter) presenter).loadParentDetail();
            }
        }
    }


}
