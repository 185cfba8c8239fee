/*
 * Shows the "mine" page in one of two states: a visitor layout with login and register, or a user
 * layout with avatar, name and order shortcuts. onResume picks the state from UserSession, and
 * hideLoading fills the logged-in layout. onViewCreated asks MinePresenter for the function list
 * and wires click streams. showFunctions stores that list, which then backs both the list adapter
 * and item-click lookups, and showEmpty may append one merchant entry to the same list. The avatar
 * view's tag remembers the avatar last loaded, so repeated calls skip redundant image loads.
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

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.app.ui.mine.adapter.FunctionFourthAdapter;
import com.renteto.parents.x.ui.mine.view.FunctionSetView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.FixedListView;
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

import java.util.List;

import rx.functions.Action1;

/**
 * 我的
 */
public class MineTempleteFourthFragment extends BaseMvpFragment<MinePresenter> implements FunctionSetView {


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
    @Bind(R.id.tv_wait_pay)
    TextView tv_wait_pay;
    @Bind(R.id.tv_wait_paid)
    TextView tv_wait_paid;
    @Bind(R.id.functions)
    FixedListView functionListView;


    /**
     * Built anew by every showFunctions call over the same list object held in pageFunctions, so
     * adapter rows and list indexes match.
     */
    private FunctionFourthAdapter functionAdapter;
    /**
     * Null until showFunctions runs; item clicks and showEmpty both read it.
     */
    private List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions;
    private int pageIndex = 0;
    private int pageSize = 0;


    private int scrollPosition = 0;

    /**
     * 导航栏高度
     */
    private int navBarHeight;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter, so a subclass can supply a different MinePresenter by
        // overriding that one method.
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null here because the Bundle is read without a check; a missing
        // key gives 0.
        navBarHeight = getArguments().getInt("navBarHeight", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_fourth;
    }


    public void loadData(){
        presenter.loadFunctionSet();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the function list as soon as the views are bound; showFunctions is the
        // FunctionSetView callback that takes a list.
        loadData();
        addSubscription(RxView.clicks(login).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LoginActivity.startFromFragment(MineTempleteFourthFragment.this, null);
            }
        }));
        // This subscription is added to the presenter rather than to the fragment; each EmptyState
        // event on the bus reloads the function list.
        presenter.addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState emptyState) {
                presenter.loadFunctionSet();
            }
        }));
        addSubscription(RxView.clicks(head).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PersonInfoActivity.start(getHostActivity());
            }
        }));
        addSubscription(RxAdapterView.itemClickEvents(functionListView).compose(CategoryUtils.<AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                // The position indexes pageFunctions directly, which works because the adapter was
                // built from that same list; a click before showFunctions has run would find
                // pageFunctions null.
                int position = event.position();
                FeatureNavigator.navigate(getActivity(), pageFunctions.get(position).module_num);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged out: show the visitor area and reset the avatar to the placeholder with an empty
        // tag. After the next login, hideLoading then sees the empty tag and loads the avatar
        // again.
        if (!UserSession.isLoggedIn()) {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        } else {
            // Logged in: hideLoading is reused to switch to and fill the user layout.
            hideLoading();
        }
    }

    protected MinePresenter newPresenter() {
        return new MinePresenter();
    }



    /**
     * The two ids call MyOrdersActivity.start with different fixed arguments, (1, 1) for
     * tv_wait_pay and (0, 0) for tv_wait_paid; any other id does nothing.
     */
    @OnClick({R.id.tv_wait_pay, R.id.tv_wait_paid})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wait_pay:
                MyOrdersActivity.start(getHostActivity(), 1, 1);
                break;
            case R.id.tv_wait_paid:
                MyOrdersActivity.start(getHostActivity(), 0, 0);
                break;
        }
    }


    @Override
    public void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        this.pageFunctions = pageFunctions;
        // Each call replaces any earlier adapter, so a reload triggered by EmptyState rebuilds the
        // list instead of merging into it.
        functionAdapter = new FunctionFourthAdapter(this.pageFunctions);
        functionListView.setAdapter(functionAdapter);

        // The merchant is also requested only when PropertiesUtils.isAlliedSchool returns true.
        if (PropertiesUtils.isAlliedSchool()) {
            presenter.loadMerchant();
        }
    }

    @Override
    public void showEmpty() {
        // Uses the merchant cached in AppPreferences; with none cached, the list is left
        // unchanged.
        LoginResponse.Result.Merchant merchant = AppPreferences.getMerchant();
        if(merchant != null){
            // The new entry carries the merchant's name plus fixed arguments. This needs
            // showFunctions to have set pageFunctions and functionAdapter, and the list must
            // accept add. Each call appends one more entry.
            FunctionSetResponse.ResultBean.PageFunction mFunction = new FunctionSetResponse.ResultBean.PageFunction(merchant.merchant_name,
                    "allied_school004",97,"1");

             pageFunctions.add(mFunction);
            functionAdapter.setItems(pageFunctions);
        }
    }

    @Override
    public void hideLoading() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // Shows the username, or the phone number when the username is null or empty.
        if (!TextUtils.isEmpty(UserSession.getUsername())) {
            userName.setText(UserSession.getUsername());
        } else {
            userName.setText(UserSession.getPhone());
        }
        // The tag holds the avatar last loaded into head. A reload runs when the tag is null
        // (never loaded), empty (reset on logout or after a failed load) or different from the
        // session avatar. For example, tag "" after the onResume reset gives placeholder then
        // load, while a matching tag skips this block.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatar())) {
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide is bound to the application context, so the request follows the application's
            // lifecycle rather than this fragment's, and DiskCacheStrategy.ALL caches the image on
            // disk.
            Glide.with(ParentApplication.getApplication()).asBitmap()
                    .load(UserSession.getAvatar()).apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    Transition<? super Bitmap> transition) {
                            // The load can finish after unbind has nulled head, in which case the
                            // bitmap is dropped; on success the tag records the avatar so later
                            // calls skip the load.
                            if (head != null) {
                                head.setImageBitmap(resource);
                                head.setTag(UserSession.getAvatar());
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (head != null) {
                                // Clearing the tag makes the next hideLoading try the avatar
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
        // The root view is shown only while the fragment is visible to the user
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            // Each time the page becomes visible with a logged-in session, parent details are
            // requested again; before the view exists, this whole block is skipped.
            if (isVisibleToUser) {
                if(UserSession.isLoggedIn()){
                    presenter.loadParentDetail();
                }

            }
        }
    }
}
