/*
 * Shows the parent's personal page, switching between a visitor layout and a signed-in layout, and
 * routes taps on its entries to order, class, child, invoice, evaluation and settings screens.
 * Views arrive through the ButterKnife binder, and most taps reach onClick. Login, the toolbar's
 * right button and the avatar instead use throttled Rx click streams registered with
 * addSubscription. onResume and setUserVisibleHint read UserSession: signed-in users get
 * hideLoading, which fills in the name and avatar, plus a presenter detail load when the page
 * becomes visible. After the first layout, a posted task measures the toolbar and the scroll
 * content to derive scrollThreshold for the scroll delegate.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.invoice.ui.MyInvoicesActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.ChildrenCoursesActivity;
import com.renteto.parents.x.ui.mine.activity.CustomerServiceActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsActivity;
import com.renteto.parents.x.ui.mine.activity.MyEvaluationsActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.presenter.MinePresenter;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.PullToZoomScrollView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * Implements MineView, whose callbacks hideLoading, showEmpty and showFunctions are defined below.
 */
public class MineFragment extends BaseMvpFragment implements MineView {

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
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.scroller)
    PullToZoomScrollView scroller;
    @Bind(R.id.rl_manage_invoice)
    RelativeLayout rl_manage_invoice;
    @Bind(R.id.cancel)
    TextView cancel;
    /**
     * Set from AppConfig.enabled, not from the session. It picks the cancel label and
     * icon and the branch taken for tv_cancle.
     */
    private boolean isLoggedIn = false;
    /**
     * Read from the fragment arguments in onAttach, defaulting to 0 when the key is absent; it is
     * added into scrollThreshold.
     */
    private int navBarHeight;

    private int toolbarHeight = 0;      //标题栏高度
    private int scrollContentHeight = 0;    //滚动内容的高度
    private int scrollThreshold = 0;    //滑动阈值

    /**
     * Delegates to createMinePresenter, so a subclass can override that to supply another
     * MinePresenter. setUserVisibleHint casts the presenter to MinePresenter, so whatever is
     * returned must be one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createMinePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.navBarHeight = getArguments().getInt("navBarHeight", 0);

    }

    protected MinePresenter createMinePresenter(){
        return new MinePresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
    /**
     * Looks up the resource and gives it bounds from its minimum size before placing it above the
     * text. setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing for a
     * drawable without bounds.
     */
    public void setTopDrawable(TextView tv, int id){
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_manage_invoice.setVisibility(View.GONE);
        // The label and top icon chosen here must match the tv_cancle branch in onClick, which
        // reads the same flag.
        isLoggedIn = AppConfig.enabled;
        if (isLoggedIn) {
            cancel.setText("退班");
            setTopDrawable(cancel, R.mipmap.mine_quit);
        } else {
            cancel.setText("已取消");
            setTopDrawable(cancel , R.mipmap.mine_cancel);
        }
        rl_manage_invoice.setVisibility(View.GONE);
        // Posting to the decor view defers the measurement until after layout, when getHeight
        // returns real sizes; read directly in onViewCreated they would still be 0.
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                toolbarHeight = toolbar.getHeight();

                int[] location = new int[2];
                toolbar.getLocationInWindow(location);
                // The scroll view's first child is its content, so its height is the full
                // scrollable content height.
                scrollContentHeight = scroller.getChildAt(0).getHeight();
                Rect outRect1 = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
                // Example: a visible-frame top of 60, content height 2200, screen height 1920 and
                // navBarHeight 0 give 60 + 2200 - 1920 + 0 = 340.
                scrollThreshold = outRect1.top + scrollContentHeight - ScreenUtils2.getScreenHeight(getActivity()) + navBarHeight;
            }
        });

        // These three views use Rx click streams passed through the throttle transformer instead
        // of the ButterKnife onClick. Their subscriptions are handed to addSubscription.
        addSubscription(RxView.clicks(login).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                LoginActivity.startFromFragment(MineFragment.this,null);
            }
        }));
        addSubscription(RxView.clicks(toolbar.getRightImageButton()).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                NavigatorProvider.ActivityStarter.start(MineFragment.this, AppSettingActivity.class);
            }
        }));

        addSubscription(RxView.clicks(head).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PersonInfoActivity.start(getHostActivity());
            }
        }));
        scroller.setOnScrollChangedDelegate(new PullToZoomScrollView.ScrollChangedListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                int bgAlpha = 255;
                // toolbarHeight is never negative, so passing this check means scrollThreshold is
                // above 0 before it is used as a divisor.
                if (scrollThreshold > toolbarHeight) {

                    final int offset = t;
                    // Integer math multiplies first: t of 170 with a threshold of 340 gives 43350
                    // / 340 = 127, with the fraction dropped.
                    int toolbarAlpha = 255 * offset / scrollThreshold;
                    bgAlpha = toolbarAlpha * 2;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signed-in users get the filled user area through hideLoading; otherwise the visitor
        // views show and the avatar is reset.
        if(UserSession.isLoggedIn()){
            hideLoading();
        }else{
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.user_avatar);
            // An empty tag marks that no avatar is loaded, so the next hideLoading call reloads it
            // from UserSession.
            head.setTag("");
        }
    }
    @Override
    public void showEmpty() {

    }
    /**
     * Every tapped view arrives here through the binder's listeners and is told apart by ID. Any
     * other ID falls to default and does nothing.
     */
    @OnClick(value = {R.id.rl_all_order, R.id.rl_audition_class,R.id.tv_cancle,R.id.rl_manage_invoice,R.id.rl_shopping_car, R.id.rl_child_class, R.id.rl_manage_child, R.id.tv_normal_class, R.id.tv_wait_pay, R.id.tv_wait_judge, R.id.tv_complete_class, R.id.rl_manage_judge, R.id.rl_child_work})
    public void onClick(View view) {
        switch (view.getId()) {
            // 全部订单
            case R.id.rl_all_order:
                // MyOrdersActivity receives a fixed pair of ints per entry: 0,0 here, 1,1 for
                // wait-pay, 3,2 for wait-judge and 4,5 from the cancel branch.
                MyOrdersActivity.start(getHostActivity(), 0, 0);
                break;
            //试听班级
            case R.id.rl_audition_class:
                MyAuditionsActivity.start(getHostActivity());
                break;
            //购物车
            case R.id.rl_shopping_car:
                ShopCarActivity.start(getHostActivity());
                break;
            //校内班级
            case R.id.rl_child_class:
                // ChildrenCoursesActivity gets null here, "1" for tv_normal_class and "3" for
                // tv_complete_class.
                ChildrenCoursesActivity.start(this,null);
                break;
            //我的孩子
            case R.id.rl_manage_child:
                // When signed out, the user goes to login with a Target naming MyChildrenActivity
                // and carrying this fragment's class name as payload, instead of opening the
                // screen directly.
                if (UserSession.isLoggedIn()) {
                    startActivity(new Intent(getHostActivity(), MyChildrenActivity.class));
                } else {
                    LoginActivity.Target target = new LoginActivity.Target();
                    target.payload = this.getClass().getName();
                    target.activityClass = MyChildrenActivity.class;
                    LoginActivity.startFromActivity(getHostActivity(), target);
                }
                break;
            //班级作业
            case R.id.rl_child_work:
                MyChildWorkActivity.start(getActivity(),0);
                break;
            // 剩余班级
            case R.id.tv_normal_class:
                ChildrenCoursesActivity.start(this,"1");
                break;
            //完成班级
            case R.id.tv_complete_class:
                ChildrenCoursesActivity.start(this,"3");
                break;
            //待支付
            case R.id.tv_wait_pay:
                MyOrdersActivity.start(getHostActivity(), 1, 1);
                break;
            //待评价
            case R.id.tv_wait_judge:
                MyOrdersActivity.start(getHostActivity(), 3, 2);
                break;
            //退课
            case R.id.tv_cancle:
                // Two checks apply. The field set from AppConfig.enabled picks customer service
                // over the orders list, and only the customer-service path needs a session;
                // without one it goes through login with a Target, as the children entry does.
                if (isLoggedIn) {
                    if (UserSession.isLoggedIn()) {
                        startActivity(new Intent(getHostActivity(), CustomerServiceActivity.class));
                    } else {
                        LoginActivity.Target target = new LoginActivity.Target();
                        target.payload = this.getClass().getName();
                        target.activityClass = CustomerServiceActivity.class;
                        LoginActivity.startFromActivity(getHostActivity(), target);
                    }
                } else {
                    MyOrdersActivity.start(getHostActivity(), 4, 5);
                }
                break;

            //发票管理
            case R.id.rl_manage_invoice:
                // The same fixed string is passed directly when signed in and as the Target
                // payload when not.
                if (UserSession.isLoggedIn()) {
                    MyInvoicesActivity.start(getHostActivity(), "400-123-4567");
                } else {
                    LoginActivity.Target target = new LoginActivity.Target();
                    target.activityClass = MyInvoicesActivity.class;
                    target.payload = "400-123-4567";
                    LoginActivity.startFromActivity(getHostActivity(), target);
                }
                break;

            // 管理评价
            case R.id.rl_manage_judge:
                MyEvaluationsActivity.start(getHostActivity());
                break;

            default:
                break;
        }

    }

    /**
     * This may be called before the view exists, in which case only the hint is stored. Otherwise
     * the root view is hidden while the page is not visible. Each time it becomes visible to a
     * signed-in user, the presenter loads the parent details.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                if (UserSession.isLoggedIn()) {
                    ((MinePresenter) presenter).loadParentDetail();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // Swaps the visitor views for the user area; onResume also calls this directly for
        // signed-in users.
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // The phone number is shown whenever the stored username is null or empty.
        if (!TextUtils.isEmpty(UserSession.getUsername())) {
            userName.setText(UserSession.getUsername());
        } else {
            userName.setText(UserSession.getPhone());
        }
        // The tag holds the avatar URL last loaded into head. A null or empty tag, or one that
        // differs from UserSession.getAvatar(), triggers a reload, while an equal tag keeps the
        // current bitmap.
        if(head.getTag()==null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatar())) {
            // The placeholder shows while the new image loads.
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The request uses the application context, so it is not tied to this fragment and can
            // finish after unbind. The callbacks therefore check head for null before touching it.
            Glide.with(ParentApplication.getApplication()).asBitmap().load(UserSession.getAvatar())
                    .apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (head != null) {
                        head.setImageBitmap(resource);
                        // Recording the URL here makes later hideLoading calls skip reloading the
                        // same avatar.
                        head.setTag(UserSession.getAvatar());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Clearing the tag on failure makes the next hideLoading call retry the load.
                    if (head != null)
                        head.setTag("");
                }
            });
        }
    }

    @Override
    public void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functionList) {
    }

}
