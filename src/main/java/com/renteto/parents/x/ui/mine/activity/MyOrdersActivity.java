/*
 * Shows a parent's orders as a list filtered by five status tabs and an optional student filter,
 * and sends each order action to a dialog, another screen or a presenter call. The filter is held
 * in the static TradeCounters.index and TradeCounters.offset and in the selectedStudent field. Tab
 * taps, the filter popup and the pull, load-more, retry and post-delete handlers all read or write
 * these values and then ask StudentOrdersPresenter for orders. The presenter answers through the
 * ParentOrdersView callbacks below, which switch between the list and the empty page. Because the
 * counters are static, their values outlive any single instance of this screen until overwritten.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.app.ui.mine.adapter.ParentOrderAdapter;
import com.renteto.parents.x.ui.mine.presenter.StudentOrdersPresenter;
import com.renteto.parents.x.ui.mine.adapter.viewholder.OrderVH;
import com.renteto.parents.x.ui.mine.filter.TradeCounters;
import com.renteto.parents.x.ui.mine.view.ParentOrdersView;
import com.renteto.parents.x.ui.mine.widget.EvaluationCoursesPopupWindow;
import com.renteto.parents.x.ui.mine.widget.OrderStatusFilterPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.MyOrderDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The presenter returned by createPresenter is cast to StudentOrdersPresenter at every call. A
 * subclass overriding createOrdersPresenter must therefore still return that type.
 */
public class MyOrdersActivity extends BaseMvpActivity implements ParentOrdersView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    private ParentOrderAdapter adapter;
    private EvaluationCoursesPopupWindow subOrderPopup;
    private OrderStatusFilterPopupWindow filterPopup;

    /**
     * Becomes true once showStudents receives a non-null list, and an empty list counts too. While
     * it is false, the toolbar button fetches students instead of opening the popup. This ordering
     * also ensures filterPopup exists before showFilterPopup dereferences it.
     */
    boolean hasStudents = false;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tabIndicator)
    TabLayout tabIndicator;

    private SimpleTipDialog deleteDialog;
    /**
     * The delete dialog is built once, and its listener reads this field when the button is
     * clicked. Each showDeleteDialog call must therefore store the new id here first.
     * pendingCancelOrderId works the same way for the cancel dialog.
     */
    private String pendingDeleteOrderId;
    private SimpleTipDialog cancelDialog;
    private String pendingCancelOrderId;
    private SimpleTipDialog noAuditionDialog;
    /**
     * Null until the filter popup reports a choice. It is passed to every later presenter load, so
     * refresh, paging and retry keep the student filter.
     */
    private StudentsResponse.Student selectedStudent;

    @Override
    protected BasePresenter createPresenter() {
        return createOrdersPresenter();
    }

    /**
     * Carries the launch filter, either in the Intent extra or in the login target's payload.
     * status becomes the first TradeCounters.index and presenter status; type picks which tab
     * starts selected.
     */
    public static class OrderFilterArgs implements Serializable {
        public int status;
        public int type;

        public OrderFilterArgs(int status, int type) {
            this.status = status;
            this.type = type;
        }
    }

    /**
     * The parameter order (type, status) is the reverse of the constructor's (status, type).
     * Example: start(a, 2, 7) builds status 7 and type 2, so tab 2 opens selected and the first
     * load asks for status 7. When no user is logged in, the args and this class are handed to the
     * login screen as its target instead.
     */
    public static void start(Activity activity, int type, int status){
        OrderFilterArgs args = new OrderFilterArgs(status, type);
        if (UserSession.isLoggedIn()){
            Intent intent = new Intent(activity, MyOrdersActivity.class);
            intent.putExtra("PARCELABLE_ARGUMENTS", args);
            activity.startActivity(intent);
        }else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = args;
            target.activityClass = MyOrdersActivity.class;
            IXiaoStarLoginActivity.start(activity, target);
        }
    }

    protected StudentOrdersPresenter createOrdersPresenter() {
        return new StudentOrdersPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void initViews() {
        initTabsAndListeners();
    }

    private void initTabsAndListeners() {
        // A missing extra falls back to status 0 and type 0, which selects the first (All) tab.
        OrderFilterArgs filterArgs = (OrderFilterArgs) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (filterArgs == null) {
            filterArgs = new OrderFilterArgs(0, 0);
        }
        TradeCounters.index = filterArgs.status;
        TabLayout.Tab allTab = tabIndicator.newTab();
        allTab.setText(R.string.text_order_all);
        // Each tab gets its selected flag from filterArgs.type. The selection listener is attached
        // only after all five tabs exist, so this initial selection starts no load. The first load
        // is the explicit selectStudent call at the end of this method, which passes a null
        // student and offset 0 rather than the stored offset.
        tabIndicator.addTab(allTab, 0, filterArgs.type == 0);
        TabLayout.Tab paingTab = tabIndicator.newTab();
        paingTab.setText(R.string.text_order_paying);
        tabIndicator.addTab(paingTab, 1, filterArgs.type == 1);
        TabLayout.Tab commentingTab = tabIndicator.newTab();
        commentingTab.setText(R.string.text_order_evaluating);
        tabIndicator.addTab(commentingTab, 2, filterArgs.type == 2);
        TabLayout.Tab paidTab = tabIndicator.newTab();
        paidTab.setText(R.string.text_order_paid);
        tabIndicator.addTab(paidTab, 3, filterArgs.type == 3);
        TabLayout.Tab canceledTab = tabIndicator.newTab();
        canceledTab.setText(R.string.text_order_canceled);
        tabIndicator.addTab(canceledTab, 4, filterArgs.type == 4);

        tabIndicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This maps tab position to the status code the presenter expects: 0→0, 1→1, 2→7,
                // 3→2, 4→5. The order differs from tab order, so the switch here, the one in
                // onTabReselected, the one in onFilter and the one in showEmptyOrders must be changed
                // together.
                int index = TradeCounters.index;
                switch (tab.getPosition()) {
                    case 0:
                        index = 0;
                        break;
                    case 1:
                        index = 1;
                        break;
                    case 2:
                        index = 7;
                        break;
                    case 3:
                        index = 2;
                        break;
                    case 4:
                        index = 5;
                        break;
                }
                // The new status is stored before the presenter call so that later refresh,
                // load-more and retry reuse it. Unlike reselection, this path calls selectStudent
                // and shows no loading dialog.
                TradeCounters.index = index;
                ((StudentOrdersPresenter) presenter).selectStudent(index,selectedStudent,TradeCounters.offset);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection repeats the position-to-status mapping and also scrolls the
                // indicator back to the tapped tab. This is needed because onFilter may have moved
                // the indicator without changing the selected tab. It then shows the loading
                // dialog and calls refreshOrders.
                int index = TradeCounters.index;
                switch (tab.getPosition()) {
                    case 0:
                        index = 0;
                        tabIndicator.setScrollPosition(0, 0, true);
                        break;
                    case 1:
                        index = 1;
                        tabIndicator.setScrollPosition(1, 0, true);
                        break;
                    case 2:
                        index = 7;
                        tabIndicator.setScrollPosition(2, 0, true);
                        break;
                    case 3:
                        index = 2;
                        tabIndicator.setScrollPosition(3, 0, true);
                        break;
                    case 4:
                        index = 5;
                        tabIndicator.setScrollPosition(4, 0, true);
                        break;
                }
                TradeCounters.index = index;
                MyOrdersActivity.this.showLoadingDialog();
                ((StudentOrdersPresenter) presenter).refreshOrders(index, selectedStudent,TradeCounters.offset);
            }
        });

        // Taps on the toolbar's right text button are throttled. Until students are known, a tap
        // asks the presenter for them, and showStudents opens the popup when they arrive. After
        // that, a tap reopens the existing popup directly.
        addSubscription(RxView.clicks(((ToolbarWrapper) toolbar).getRightTextButton())
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!hasStudents) {
                            ((StudentOrdersPresenter) presenter).loadStudents();
                        } else {
                            showFilterPopup();
                        }
                    }
                }));

        // Pull-to-refresh, load-more and empty-page retry all reload with the current
        // TradeCounters values and selectedStudent, so they keep whichever tab or popup filter was
        // applied last. Only retry also shows the loading dialog.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((StudentOrdersPresenter) presenter).refreshOrders(TradeCounters.index, selectedStudent,TradeCounters.offset);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((StudentOrdersPresenter) presenter).loadMoreOrders(TradeCounters.index, selectedStudent,TradeCounters.offset);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showLoadingDialog();
                ((StudentOrdersPresenter) presenter).refreshOrders(TradeCounters.index, selectedStudent,TradeCounters.offset);
            }
        });

        // When the scroll listener reports a need for more items, it only switches the layout into
        // its loading-more state. It leaves the fetch to the layout's load-more handling instead
        // of calling the presenter itself.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.ListScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        ((StudentOrdersPresenter) presenter).selectStudent(filterArgs.status, null, 0);
        adjustTabIndicator();
    }

    private void adjustTabIndicator() {
        // Posting defers equalizeTabWidths until the queued layout pass has run, when the tab
        // views have their measured sizes.
        tabIndicator.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.equalizeTabWidths(tabIndicator);
            }
        });
    }

    @Override
    public void showMessage(String order_id) {
        //电子签名
        String baseUrl = ApiConfig.WEB_BASE_URL + "view/Argement/argement.html?order_id=";
        // The URL is built by appending the raw order id to ApiConfig.WEB_BASE_URL and a fixed
        // page path, then opened in SignatrueWebActivity.
        String url = baseUrl+order_id;
        Log.d("argement",url);
        SignatrueWebActivity.start(getActivityContext(), url);
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> students) {
        if (students == null) {
            hasStudents = false;
        } else {
            hasStudents = true;
        }
        // The popup and its listener are created only on the first call. Later calls just replace
        // the student list and then show the same popup.
        if (filterPopup == null) {
            filterPopup = new OrderStatusFilterPopupWindow(this, students, new OrderStatusFilterPopupWindow.FilterListener() {
                @Override
                public void onFilter(StudentsResponse.Student student, int type, int offset) {
                    // The popup's type is a status code and goes straight into
                    // TradeCounters.index. It is mapped back to a tab only to move the indicator:
                    // 1→tab 1, 7→tab 2, 2→tab 3, 5→tab 4, and 0, 3, 4 and 6 all land on tab 0.
                    // Example: type 3 moves the indicator to All, while loads use status 3.
                    // setScrollPosition moves only the indicator and fires no tab listener, so the
                    // load is started here.
                    TradeCounters.index = type;
                    TradeCounters.offset = offset;
                    selectedStudent = student;
                    switch (type) {
                        case 0:
                        case 3:
                        case 4:
                        case 6:
                            tabIndicator.setScrollPosition(0, 0, true);
                            break;
                        case 1:
                            tabIndicator.setScrollPosition(1, 0, true);
                            break;
                        case 7:
                            tabIndicator.setScrollPosition(2, 0, true);
                            break;
                        case 2:
                            tabIndicator.setScrollPosition(3, 0, true);
                            break;
                        case 5:
                            tabIndicator.setScrollPosition(4, 0, true);
                            break;
                    }
                    showLoadingDialog();
                    ((StudentOrdersPresenter) presenter).refreshOrders(type, student, offset);
                }
            });
        } else {
            filterPopup.setChildren(students);
        }
        showFilterPopup();
    }

    private void showFilterPopup() {
        filterPopup.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showOrders(List<ParentOrdersResponse.Result.ParentOrder> orders, int type, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // A new adapter replaces the list on the first batch or on any refresh; later batches are
        // appended. OrderVH.ElapsedClock is started only when no adapter existed yet and restarted
        // on every other call. A first batch that is also a refresh starts the clock and then
        // restarts it.
        if (adapter == null || isRefresh) {
            if (adapter == null) {
                OrderVH.ElapsedClock.start();
            }
            if (isRefresh) {
                OrderVH.ElapsedClock.restart();
            }
            adapter = new ParentOrderAdapter(orders, type, orderActionListener);
            swipeTarget.setAdapter(adapter);
        } else {
            OrderVH.ElapsedClock.restart();
            adapter.addItems(orders);
        }
    }

    /**
     * Each callback's body, not its name, decides the action. onPayClick opens the delete dialog,
     * onDetailClick opens the cancel dialog, and onCommentClick opens the payment confirmation
     * screen.
     */
    private ParentOrderAdapter.OrderActionListener orderActionListener = new ParentOrderAdapter.OrderActionListener() {
        @Override
        public void onRefundClick(String orderId, int type) {
            // Course-type orders open MyOrderDetailsActivity. Full-time, one-to-one and rolling
            // types open OneToOneOrderDetailActivity with the type. Any other code does nothing.
            if (AppConstants.ClassType.CourseType.getCode() == type) {
                MyOrderDetailsActivity.start(getActivityContext(), orderId);
            } else if (AppConstants.ClassType.FullTimeClassType.getCode() == type || AppConstants.ClassType.OtoType.getCode() == type
                    || AppConstants.ClassType.RollingType.getCode() == type) {
                OneToOneOrderDetailActivity.start(getActivityContext(), orderId, type);
            }
        }

        @Override
        public void onOrderClick(ParentOrdersResponse.Result.ParentOrder order) {
            // Only sub-orders whose is_finished is exactly the string "1" are offered. Example:
            // three sub_goods with two finished open the course picker with those two. A single
            // finished one goes straight to CommentCourseSelectActivity. None, or a null or empty
            // sub_goods list, shows the no-audition dialog.
            if (order.sub_goods != null && order.sub_goods.size() != 0) {
                List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> auditionCourses = new ArrayList<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder>();
                for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder : order.sub_goods
                        ) {
                    if ("1".equals(subOrder.is_finished)) {
                        auditionCourses.add(subOrder);
                    }
                }
                if(auditionCourses.size()==0){
                    showNoAuditionDialog();
                }else if (auditionCourses.size() == 1) {
                    CommentCourseSelectActivity.start(getActivityContext(), auditionCourses.get(0).sub_order_id);
                } else {
                    showSubOrderDialog(auditionCourses);
                }
            } else {
                showNoAuditionDialog();//无可评价课程
            }
        }

        @Override
        public void onPayClick(String orderId) {
            showDeleteDialog(orderId);
        }

        @Override
        public void onCommentClick(String order_id, String order_type, int classtype) {


            // An order_type of "2" only gets a single-button tip dialog. Otherwise the class type
            // is mapped to order type "1" through "4" for PayOrderConfirmActivity, and an
            // unmatched class type passes null.
            if("2".equals(order_type)){
                showPayUnsupportedDialog();
            }else{
                String orderType = null;
                if (AppConstants.ClassType.CourseType.getCode() == classtype) {
                    orderType = "1";
                } else if (AppConstants.ClassType.OtoType.getCode() == classtype) {
                    orderType = "2";
                } else if (AppConstants.ClassType.RollingType.getCode() == classtype) {
                    orderType = "3";
                } else if (AppConstants.ClassType.FullTimeClassType.getCode() == classtype) {
                    orderType = "4";
                }
                PayOrderConfirmActivity.start(getActivityContext(), order_id, false, orderType);
            }
        }

        @Override
        public void onDetailClick(String orderId) {
            showCancelDialog(orderId);
        }

        @Override
        public void onContactClick(String campusId) {
            CampusDetailActivity.startWithActivity(getActivityContext(), campusId);
        }

    };

    private void showSubOrderDialog(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> courses) {
        // The popup and its listener are built once, and each call swaps in the new course list
        // before showing it centred over the toolbar. Choosing a course dismisses the popup and
        // opens the review screen for that sub-order.
        if (subOrderPopup == null) {
            subOrderPopup = new EvaluationCoursesPopupWindow(this, new EvaluationCoursesPopupWindow.CourseSelectListener() {
                @Override
                public void onCourseSelected(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder course) {
                    subOrderPopup.dismiss();
                    CommentCourseSelectActivity.start(getActivityContext(), course.sub_order_id);
                }
            });
        }

        subOrderPopup.setCourses(courses);
        subOrderPopup.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    /**
     * Ends any pull-to-refresh or load-more spinner.
     */
    @Override
    public void hideLoading() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showEmptyOrders() {
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showEmpty();
        // The message is chosen by status code, not by tab position. Codes 1, 2, 5 and 7 have
        // their own texts. Code 0 and popup-only codes such as 3, 4 or 6 fall through to the All
        // text.
        switch (TradeCounters.index) {
            case 1://待支付
                emptyPage.showEmptyMessage(R.string.text_empty_order_paying);
                break;
            case 2://已支付/待点评
                emptyPage.showEmptyMessage(R.string.text_empty_order_paied);
                break;
            case 5://已终止
                emptyPage.showEmptyMessage(R.string.text_empty_order_canceled);
                break;
            case 7:
                emptyPage.showEmptyMessage(R.string.text_empty_order_evaluating);
                break;
            default:
                emptyPage.showEmptyMessage(R.string.text_empty_order_all);
        }
    }

    @Override
    public void onLoadError() {
        // Switches to the empty page's error state, whose retry handler from initTabsAndListeners
        // reloads with the current filter.
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void hideEmpty() {
        // Only shows a short no-more-orders snackbar anchored on the refresh layout. The
        // visibility of the empty page and the list is left unchanged.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_orders, Snackbar.LENGTH_SHORT).show();
    }

    private void showDeleteDialog(String orderId) {
        pendingDeleteOrderId = orderId;
        if (deleteDialog == null) {
            deleteDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivityContext())
                    .setMessage(getString(R.string.tip_delete_order))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_delete))
                    .setListener(new SimpleTipDialog.DismissAdapter() {
                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            dialog.dismiss();
                            //提交删除
                            ((StudentOrdersPresenter) presenter).deleteOrder(pendingDeleteOrderId);
                        }
                    })
                    .build();
        }
        deleteDialog.show();
    }

    private void showCancelDialog(String orderId) {
        pendingCancelOrderId = orderId;
        if (cancelDialog == null) {
            cancelDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivityContext())
                    .setMessage(getString(R.string.tip_cancel_order))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissAdapter() {
                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            dialog.dismiss();
                            //提交取消
                            ((StudentOrdersPresenter) presenter).cancelOrder(pendingCancelOrderId);
                        }
                    })
                    .build();
        }
        cancelDialog.show();
    }

    /**
     * Unlike the other dialogs, a new one is built on every call. Tapping outside does not cancel
     * it, and the confirm button dismisses it.
     */
    public void showPayUnsupportedDialog(){
        SimpleTipDialog dialog = new SimpleTipDialog.Builder()
                .setContext(getActivityContext())
                .setMessage("校区报名的订单不能在APP支付哦~")
                .setTitle("温馨提示")
                .setConfirmText("我知道了")
                .setSingleButton(true)
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {

                    }
                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build();
        dialog.show();
    }

    private void showNoAuditionDialog() {
        // Built once on first use and reused afterwards. Its listener only dismisses the dialog.
        if (noAuditionDialog == null) {
            noAuditionDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivityContext())
                    .setMessage(getString(R.string.tip_no_audition_course))
                    .setSingleButton(true)
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissOnlyListener())
                    .build();
        }
        noAuditionDialog.show();
    }

    @Override
    public void onOrderDeleted() {
        // onOrderDeleted, refreshOrders and reloadOrders all do the same thing: show the loading
        // dialog and refresh with the current status, student and offset.
        showLoadingDialog();
        ((StudentOrdersPresenter) presenter).refreshOrders(TradeCounters.index, selectedStudent,TradeCounters.offset);
    }

    public void refreshOrders() {
        showLoadingDialog();
        ((StudentOrdersPresenter) presenter).refreshOrders(TradeCounters.index, selectedStudent,TradeCounters.offset);
    }

    @Override
    public void reloadOrders() {
        showLoadingDialog();
        ((StudentOrdersPresenter) presenter).refreshOrders(TradeCounters.index, selectedStudent,TradeCounters.offset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair reacts. It puts the layout into its
        // refreshing state without a pull gesture.
        if(requestCode == 35 && resultCode == 37){
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public String getPageName() {
        return "PayOrderSuccessActivity";
    }

    @Override
    protected void onDestroy() {
        // Stops the ElapsedClock that showOrders started and restarted, before the activity is
        // torn down.
        OrderVH.ElapsedClock.stop();
        super.onDestroy();
    }
}
