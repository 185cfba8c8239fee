/*
 * Personal center fragment: a header with avatar, name and phone filled from UserSession, a list
 * of feature entries supplied by the presenter, four order shortcuts and a toolbar settings
 * button. hideDetailLoading is the routine that redraws the header from the session; it runs right
 * after the view is created and again on resume when logged in. The presenter fills the feature
 * list through showFunctions, is reloaded on EmptyState events and is refreshed when the fragment
 * becomes visible to a logged-in user. The avatar view's tag remembers which avatar URL is already
 * shown, so the image is only fetched when the session avatar changes or a previous fetch failed.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.aixiaostart.ui.adapter.PersonalActionAdapter;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.compat.base.BaseFragment;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.contract.FunctionDetailContract;
import com.renteto.parents.x.compat.presenter.ParentDetailPresenter;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * 个人中心
 */
public class IXiaoStarPersonalFragment extends BaseFragment<FunctionDetailContract.FunctionDetailPresenter> implements FunctionDetailContract.FunctionDetailView {
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.tv_userName)
    TextView tv_userName;
    @Bind(R.id.tv_userPhone)
    TextView tv_userPhone;
    @Bind(R.id.functions)
    FixedListView functionListView;

    private PersonalActionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_personal;
    }

    @Override
    public void showDetailLoading() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvents();
        // The load is asynchronous as far as this method is concerned; the header is filled from
        // the session at once without waiting for it.
        presenter.loadData();
        //展示用户详情
        hideDetailLoading();
    }

    @Override
    protected void initData() {
    }

    public void bindEvents() {
        addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState changeMerchantEvent) {
                // Only the feature list is reloaded on this event; the header is left as it is.
                presenter.loadData();
            }
        }));
        //个人头像
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(head)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Login state is checked at tap time: logged-in users go to their profile,
                        // others to the login screen.
                        if (UserSession.isLoggedIn()) {
                            PersonInfoActivity.start(getHostActivity());
                        } else {
                            IXiaoStarLoginActivity.start(getHostActivity(), null);
                        }
                    }
                }));
        toolbar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigatorProvider.navigator.startActivity(getActivity(), AppSettingActivity.class);
            }
        });
        functionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Items are cast to PageFunction, which holds for the list set by showFunctions;
                // module_num picks the destination screen.
                FunctionSetResponse.ResultBean.PageFunction info
                        = (FunctionSetResponse.ResultBean.PageFunction) adapterView.getAdapter().getItem(i);
                FeatureNavigator.navigate(getActivity(), info.module_num);
            }
        });
    }

    @OnClick({R.id.tv_order, R.id.tv_wait_pay, R.id.tv_wait_paid, R.id.tv_evaluate})
    public void onClick(View view) {
        // Each shortcut passes a fixed pair of ints, for example tv_wait_pay passes 1, 1 and
        // tv_evaluate passes 2, 7; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_order://全部订单
                MyOrdersActivity.start(getHostActivity(), 0, 0);
                break;
            case R.id.tv_wait_pay://待付款
                MyOrdersActivity.start(getHostActivity(), 1, 1);
                break;
            case R.id.tv_wait_paid://已付款
                MyOrdersActivity.start(getHostActivity(), 3, 2);
                break;
            case R.id.tv_evaluate://待评价
                MyOrdersActivity.start(getHostActivity(), 2, 7);
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return ParentDetailPresenter.create();
    }

    @Override
    public void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> lastFunctions) {
        // A new adapter per call replaces the previous list instead of updating it.
        adapter = new PersonalActionAdapter(lastFunctions);
        functionListView.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // On resume the header is redrawn only for a logged-in session; otherwise it keeps
        // whatever it last showed.
        if (UserSession.isLoggedIn()) {
            hideDetailLoading();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            // The presenter refresh requires both an existing view and a logged-in session, so a
            // hint arriving before view creation never refreshes.
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                presenter.refresh();
            }
        }
    }

    @Override
    public void hideDetailLoading() {
        // An empty username hides the name view; an empty phone shows as blank text.
        ViewUtils.setVisibleOrGone(tv_userName, !TextUtils.isEmpty(UserSession.getUsername()));
        tv_userPhone.setText(TextUtils.isEmpty(UserSession.getPhone()) ? "" : UserSession.getPhone());
        tv_userName.setText(TextUtils.isEmpty(UserSession.getUsername()) ? "" : UserSession.getUsername());
        // The tag holds the avatar URL currently displayed; a fetch starts when the tag is null,
        // empty or different. Example: tag "a.png" with session avatar "a.png" skips loading,
        // while a session avatar of "b.png" shows the placeholder and fetches.
        if (head.getTag() == null || "".equals(head.getTag())
                || !head.getTag().equals(UserSession.getAvatar())) {
            // The default avatar is shown first so an old picture does not stay visible while the
            // new one loads.
            head.setImageResource(R.mipmap.user_avatar);
            //加载头像
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The request uses the application context, so its callbacks can run after this
            // fragment's views are unbound; both callbacks therefore check head for null first.
            Glide.with(ParentApplication.getApplication())
                    .asBitmap()
                    .load(UserSession.getAvatar())
                    .apply(requestOptions)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            showAvatar(resource, glideAnimation);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Resetting the tag to an empty string makes the next
                            // hideDetailLoading call try the fetch again.
                            if (null != head)
                                head.setTag("");
                        }

                        public void showAvatar(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            if (null != head) {
                                head.setImageBitmap(resource);
                                // The tag records the session's avatar at completion time, which
                                // is what the comparison in hideDetailLoading reads back.
                                head.setTag(UserSession.getAvatar());
                            }
                        }
                    });
        }
    }
}
