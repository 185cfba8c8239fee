/*
 * Shows the logged-in parent's shopping cart as an expandable list grouped by campus, with
 * select-all, delete, settle and edit controls. Each onResume or pull-to-refresh resets the cart
 * and asks the ShopCarPresenter for the cart detail. The presenter answers through the
 * ShopCartView methods, where showCartItems turns the response into groupData and childData and
 * adds a trailing group for overdue items. Row actions reach the activity through the
 * TimetableView object handed to ShopCarAdapter, which turns them into presenter calls or
 * navigation. Verification failures come back in showVerification and appear as a one-button tip
 * dialog.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.b.event.EmptyFlags;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.contract.TimetableView;
import com.renteto.parents.x.ui.timetable.adapter.ShopCarAdapter;
import com.renteto.parents.x.ui.timetable.view.ShopCartView;
import com.renteto.parents.x.ui.timetable.entity.LessonInfo;
import com.renteto.parents.x.ui.timetable.entity.ListItemState;
import com.renteto.parents.x.ui.timetable.presenter.ShopCarPresenter;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.adapter.SubOrderAdapter2;
import com.renteto.parents.x.widget.dialog.CustomDialog;
import com.renteto.parents.x.widget.dialog.DialogContent;
import com.renteto.parents.x.widget.dialog.OnDialogItemListener;
import com.renteto.parents.x.widget.dialog.SimpleDialogContent;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShopCarActivity extends BaseMvpActivity implements ShopCartView {
    @Bind(R.id.swipe_target)
    ExpandableListView swipe_target;
    @Bind(R.id.tv_shop_car_edit)
    TextView tv_shop_car_edit;
    @Bind(R.id.id_cb_select_all)
    CheckBox id_cb_select_all;
    @Bind(R.id.id_tv_delete_all)
    TextView id_tv_delete_all;
    @Bind(R.id.id_ll_normal_all_state)
    LinearLayout id_ll_normal_all_state;

    @Bind(R.id.id_ll_editing_all_state)
    LinearLayout id_ll_editing_all_state;
    @Bind(R.id.id_tv_totalCount_jiesuan)
    TextView id_tv_totalCount_jiesuan;
    @Bind(R.id.id_tv_totalPrice)
    TextView id_tv_totalPrice;
    @Bind(R.id.id_rl_foot)
    RelativeLayout id_rl_foot;
    @Bind(R.id.id_rl_cart_is_empty)
    RelativeLayout id_rl_cart_is_empty;
    @Bind(R.id.id_rl_normal_all_state)
    RelativeLayout id_rl_normal_all_state;

    @Bind(R.id.tv_course_select_count)
    TextView tv_course_select_count;
    @Bind(R.id.tv_course_detail)
    TextView tv_course_detail;

    //是否是编辑状态变量
    private boolean isEditing = false;
    /**
     * Created in initAdapter, which has to run before setListeners, resetCart or any click
     * handler, since all of them dereference this adapter.
     */
    private ShopCarAdapter shopCarAdapter;

    /**
     * Each groupData entry holds a ListItemState under "parentName". childData at index i holds
     * the rows of group i, each a map with a sub-goods bean under "childName", so the two lists
     * must stay the same length.
     */
    List<Map<String, Object>> groupData = new ArrayList<>();
    List<List<Map<String, Object>>> childData = new ArrayList<>();
    @Bind(R.id.tv_go_select)
    TextView tv_go_select;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    /**
     * Built lazily on the first multi-lesson settlement and reused afterwards.
     */
    private SubOrderAdapter2 courseSelectAdapter;
    private DialogContent dialogContent;
    private CustomDialog dialog;
    /**
     * The lesson list most recently put into the choice dialog; the dialog's position callback
     * indexes into it.
     */
    private List<LessonInfo> dialogLessons;
    private List<String> pendingCourseIds = new ArrayList<>();
    /**
     * Ids of overdue items, rebuilt on each showCartItems call that receives a non-null list and
     * read by showLoading.
     */
    private List<String> invalidCourseIds;

    /**
     * The adapter reports row actions here. Each callback's effect is set by its body rather than
     * its name; for example, showMessage opens the campus detail page for the given id.
     */
    private TimetableView shopCarListener = new TimetableView() {
        @Override
        public void setLoading(boolean loading) {
            // The boolean is copied onto the select-all checkbox; no progress indicator is
            // involved.
            id_cb_select_all.setChecked(loading);
        }

        @Override
        public void showMessage(String id) {
            CampusDetailActivity.startWithActivity(getHostActivity(), id);
        }

        @Override
        public void showLessonSchedule(final List<LessonInfo> lessons, List<String> disableTitles) {
            // Any disabled title blocks the whole settlement. Every name is wrapped by the
            // course_name string resource, the names are joined, and they are shown in a tip
            // dialog even when lessons is non-empty.
            if (!disableTitles.isEmpty()) {
                final StringBuilder sb = new StringBuilder();
                for (String title : disableTitles) {
                    sb.append(getString(R.string.course_name, title));
                }
                sb.append("已失效，暂不能报名，请重新选择");
                showTipDialog(sb.toString());
                return;
            } else if (lessons.size() > 0) {
                // One lesson goes straight to order verification with its tags as course ids.
                // Several lessons open a bottom dialog to pick one first; for example, with three
                // lessons a tap on position 1 verifies lessons.get(1).tags. With no lessons, a
                // toast is shown instead.
                if (lessons.size() == 1) {
                    LessonInfo lessonInfo = lessons.get(0);
                    // The field now refers to the lesson's own tags list, since plain assignment
                    // does not copy it.
                    pendingCourseIds = lessonInfo.tags;
                    ((ShopCarPresenter) presenter).loadOrderVerification(UserSession.getParentId(), pendingCourseIds);
                } else {
                    // The dialog content and adapter are built once and reused. The click listener
                    // reads dialogLessons, which is refreshed on every call together with the
                    // adapter's copy.
                    if (courseSelectAdapter == null || dialogContent == null) {
                        dialogContent = new SimpleDialogContent();
                        courseSelectAdapter = new SubOrderAdapter2(getActivityContext(), new SubOrderAdapter2.OnPositionClickListener() {
                            @Override
                            public void onPositionClick(int position) {
                                ((ShopCarPresenter) presenter).loadOrderVerification(UserSession.getParentId(), dialogLessons.get(position).tags);
                            }
                        });
                    }
                    dialogLessons = lessons;
                    courseSelectAdapter.setItems(lessons);
                    showDialog(dialogContent, Gravity.BOTTOM, courseSelectAdapter, false);
                }
            } else {
                ShopCarActivity.this.showToast("您还没有选择结算商品");
            }
        }

        // The CustomDialog is built only on the first call and reused afterwards. The content,
        // gravity, adapter and cancelable values given on that first call are the ones it keeps.
        private void showDialog(DialogContent dialogContent, int gravity, BaseAdapter adapter, boolean cancelable) {
            if (dialog == null) {
                View inflate = View.inflate(getActivityContext(), R.layout.merchant_dialog_foot, null);
                dialog = CustomDialog.newDialog(getActivityContext())
                        .setContentHolder(dialogContent)
                        .setFooter(inflate)
                        .setHeader(R.layout.merchant_dialog_head)
                        .setExpanded(false)
                        .setGravity(gravity)
                        .setAdapter(adapter)
                        .setOnItemClickListener(new OnDialogItemListener() {
                            // Item clicks inside the dialog do nothing here; row taps are handled
                            // by the adapter's OnPositionClickListener instead.
                            @Override
                            public void onItemClick(CustomDialog dialog, Object item, View view, int position) {
                            }
                        })
                        .setCancelable(cancelable)
                        .create();
                // The footer's close button is wired once, when the dialog is created, and
                // dismisses the shared dialog field.
                inflate.findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        }

        @Override
        public void showOptions(List<String> selectedIds) {
            // An empty selection only shows a toast. Otherwise the ids go to editShopCar, and the
            // reply arrives in showEditCartState, which reloads the cart.
            if (selectedIds.isEmpty()) {
                ShopCarActivity.this.showToast("请先选择删除的课程");
            } else {
                ((ShopCarPresenter) presenter).editShopCar(selectedIds);
            }
        }

        @Override
        public void showTitle(String id) {
            AppConfigHelper.openCourseDetail(getHostActivity(), id);
        }

        @Override
        public void showSubtitle(String id) {
            CourseListWebViewActivity.start(getHostActivity(), new SearchFilter.Builder().course());
        }

        @Override
        public void showLessonPrice(int count, String price, double mPrice) {
            // count is turned into a string by concatenation, while price is placed as received
            // into the total resource, in the same form resetCart uses for "0.00".
            tv_course_select_count.setText(getString(R.string.course_select_count, count + ""));
            id_tv_totalPrice.setText(getString(R.string.total, price));
        }

        @Override
        public void showError(String id) {
            // The id is appended directly to guideDetailUrl to form the page address.
            WebClientActivity.startFromActivity(getHostActivity(), "优惠规则", AppConstants.guideDetailUrl + id, false);
        }

        @Override
        public void setEditable(boolean isEditable) {
            // true shows the list, footer and edit button; false hides them and shows the
            // empty-cart panel.
            showCartContent(isEditable);
        }

        @Override
        public void showLoading() {
            // Deletes every overdue id gathered by the last showCartItems pass, if there is any.
            if (!invalidCourseIds.isEmpty()){
                ((ShopCarPresenter) presenter).editShopCar(invalidCourseIds);
            }
        }
    };

    /**
     * Delegates to newPresenter so a subclass can supply its own. The override must still return a
     * ShopCarPresenter, because every call site in this class casts presenter to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * A logged-out user is sent to the login screen with ShopCarActivity recorded as the login
     * target, instead of opening the cart.
     */
    public static void start(Activity activity) {
        Intent intent;
        if (UserSession.isLoggedIn()) {
            intent = new Intent(activity, ShopCarActivity.class);
            NavigatorProvider.navigator.startActivity(activity, intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.activityClass = ShopCarActivity.class;
            IXiaoStarLoginActivity.start(activity, target);
        }
    }

    @Override
    protected void initViews() {
        // The order matters: setListeners reads shopCarAdapter, which initAdapter creates.
        initAdapter();
        setListeners();
    }

    public void setListeners() {
        shopCarAdapter.setActionListener(shopCarListener);
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped before the reload starts, so pull-to-refresh
                // shows no progress while the request runs.
                stl_load_more.setRefreshing(false);
                loadData();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // A retry from the empty page triggers the same full reload as pull-to-refresh.
                loadData();
            }
        });
    }

    /**
     * 隐藏所有View
     */
    private void hideAllViews() {
        // Used by showEmpty, so that only the empty page remains visible.
        swipe_target.setVisibility(View.GONE);
        id_rl_cart_is_empty.setVisibility(View.GONE);
        id_rl_foot.setVisibility(View.GONE);
        tv_shop_car_edit.setVisibility(View.GONE);
    }

    /**
     * 切换购物车有内容与空购物车的界面
     */
    private void showCartContent(boolean isEditable) {
        if (isEditable) {
            swipe_target.setVisibility(View.VISIBLE);
            id_rl_cart_is_empty.setVisibility(View.GONE);
            id_rl_foot.setVisibility(View.VISIBLE);
            tv_shop_car_edit.setVisibility(View.VISIBLE);
            id_rl_foot.setVisibility(View.VISIBLE);
        } else {
            swipe_target.setVisibility(View.GONE);
            id_rl_cart_is_empty.setVisibility(View.VISIBLE);
            id_rl_foot.setVisibility(View.GONE);
            tv_shop_car_edit.setVisibility(View.GONE);
            id_rl_foot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made elsewhere appear here.
        loadData();
    }

    public void loadData() {
        // Does nothing when logged out. Otherwise it clears the visible cart first, so stale rows
        // and totals are not shown while the request runs.
        if (UserSession.isLoggedIn()) {
            //重置购物车
            resetCart();
            //请求条件
            String lat = AppPreferences.getLocationLat();
            // Latitude and longitude are read from preferences as strings and passed on unchanged.
            String lng = AppPreferences.getLocationLng();
            ((ShopCarPresenter) presenter).loadShopCarDetail(UserSession.getParentId(), lat, lng);
        }
    }

    public void resetCart() {
        // Closes a lesson choice dialog that is still open, since its rows refer to data about to
        // be replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // showCartItems appends into these lists, so without fresh lists here each reload would
        // repeat every group.
        groupData = new ArrayList<>();
        childData = new ArrayList<>();
        shopCarAdapter.notifyDataSetChanged();
        // The totals go back to their zero forms until the adapter reports new values through
        // showLessonPrice.
        id_cb_select_all.setChecked(false);
        tv_course_select_count.setText(getString(R.string.course_select_count, "0"));
        id_tv_totalPrice.setText(getString(R.string.total, "0.00"));
    }

    public void initAdapter() {
        // The adapter starts with the initial empty lists; showCartItems later hands it the filled
        // ones through updateData.
        shopCarAdapter = new ShopCarAdapter(this, groupData, childData);
        swipe_target.setAdapter(shopCarAdapter);
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @OnClick({R.id.id_cb_select_all, R.id.id_tv_delete_all, R.id.id_tv_totalCount_jiesuan, R.id.tv_go_select, R.id.tv_shop_car_edit})
    public void onViewClick(View view) {
        // Five bound views share this handler, which tells them apart by id.
        switch (view.getId()) {
            case R.id.id_cb_select_all:
                // A CheckBox has already toggled when its click arrives, so isChecked gives the
                // new state that is applied to every row.
                if (view instanceof CheckBox) {
                    CheckBox checkBox = ((CheckBox) view);
                    shopCarAdapter.setAllChecked(checkBox.isChecked());
                }
                break;
            case R.id.id_tv_delete_all:
                // Delete and settle act on the adapter's own selection and report back through
                // shopCarListener.
                shopCarAdapter.deleteSelected();
                break;
            case R.id.id_tv_totalCount_jiesuan:
                shopCarAdapter.settle();
                break;
            case R.id.tv_go_select:
                CourseListWebViewActivity.start(getHostActivity(), new SearchFilter.Builder().course());
                break;
            case R.id.tv_shop_car_edit:
                if (view instanceof TextView) {
                    TextView editView = (TextView) view;
                    ShopCarAdapter currentAdapter = shopCarAdapter;
                    // The mode is chosen from the button's current text: "编辑" enters edit mode,
                    // and any other text, such as "完成", leaves it. setEditMode rewrites the text,
                    // so the next tap flips back.
                    if ("编辑".equals(editView.getText())) {
                        shopCarAdapter.setEditing(true);
                        setEditMode(true);
                    } else {
                        shopCarAdapter.setEditing(false);
                        setEditMode(false);
                    }
                }
                break;
        }
    }

    public void setEditMode(boolean isEditMode) {
        // Edit mode swaps the normal footer block for the editing block. INVISIBLE keeps the
        // hidden block's layout space, while GONE removes the count row and detail text from
        // layout.
        if (isEditMode) {
            tv_shop_car_edit.setText("完成");
            id_ll_normal_all_state.setVisibility(View.INVISIBLE);
            id_ll_editing_all_state.setVisibility(View.VISIBLE);
            id_rl_normal_all_state.setVisibility(View.GONE);
            tv_course_detail.setVisibility(View.GONE);
        } else {
            tv_shop_car_edit.setText("编辑");
            id_ll_normal_all_state.setVisibility(View.VISIBLE);
            id_ll_editing_all_state.setVisibility(View.INVISIBLE);
            id_rl_normal_all_state.setVisibility(View.VISIBLE);
            tv_course_detail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by createPresenter; every presenter cast in this class relies on the type it returns.
     */
    protected ShopCarPresenter newPresenter() {
        return new ShopCarPresenter();
    }

    @Override
    public void showEditCartState(EditShopCarStateResponse state) {
        // After a delete, the cart is reloaded and an EmptyFlags event is posted for other
        // subscribers.
        loadData();
        EventBus.post(new EmptyFlags());
    }

    @Override
    public void showEmpty() {
        // The empty page is shown and the cart views are hidden, so the two never overlap.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        hideAllViews();
    }

    @Override
    public void showCartItems(List<ShopCarDetailResponse.ResultBean> items) {
        // Any redraw leaves edit mode first. The data lists are not cleared here; that is done by
        // the resetCart call in loadData.
        emptyPage.setVisibility(View.GONE);
        id_rl_foot.setVisibility(View.VISIBLE);
        shopCarAdapter.setEditing(false);
        setEditMode(false);
        int selectedCount = 0;
        if (items == null) {
            // A null list shows the empty-cart panel and leaves invalidCourseIds as it was.
            showCartContent(false);
        } else {
            showCartContent(true);
            invalidCourseIds = new ArrayList<>();
            List<Map<String, Object>> invalidChildData = new ArrayList<>();
            /* 商家个数 */
            for (int i = 0; i < items.size(); i++) {
                ListItemState parentItem = new ListItemState();
                ShopCarDetailResponse.ResultBean parentBean = items.get(i);
                Map<String, Object> groupMap = new HashMap<>();
                // The group's ListItemState fields hold campus data as they stand: weekday takes
                // the campus id, while name and room both take the campus name.
                parentItem.weekday = parentBean.campus_id;
                parentItem.setName(parentBean.campus_name);
                parentItem.room = parentBean.campus_name;
                groupMap.put("parentName", parentItem);
                List<Map<String, Object>> childList = new ArrayList<Map<String, Object>>();
                // Three levels are walked: each campus, each of its campus_sub_goods entries, and
                // each item in that entry's sub_goods.
                for (int j = 0; j < parentBean.campus_sub_goods.size(); j++) {
                    /* 类型个数 */
                    ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean childBean = parentBean.campus_sub_goods.get(j);
                    for (int k = 0; k < childBean.sub_goods.size(); k++) {
                        /* 子类个数 */
                        selectedCount++;
                        Map<String, Object> childNameMap = new HashMap<String, Object>();
                        ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean subgoodsBean = childBean.sub_goods.get(k);
                        /* 过期数据 */
                        if ("1".equals(subgoodsBean.is_overdue)) {
                            invalidCourseIds.add(subgoodsBean.id);
                            childNameMap.put("childName", subgoodsBean);
                            invalidChildData.add(childNameMap);
                        } else {
                            /* 有效数据 */
                            if ("2".equals(childBean.type)) {
                                if (k == 0) {
                                    subgoodsBean.isHead = true;
                                }
                                subgoodsBean.discount_plans_id = childBean.discount_plans_id;
                                subgoodsBean.discount_plans_name = childBean.discount_plans_name;
                            } else if ("1".equals(childBean.type)) {
                                if (k == 0) {
                                    subgoodsBean.isHead = true;
                                }
                                subgoodsBean.id = childBean.id;
                                subgoodsBean.original_price = childBean.original_price;
                                subgoodsBean.package_price = childBean.package_price;
                                subgoodsBean.books_money_sum = childBean.books_money_sum;
                                subgoodsBean.discount_money = childBean.discount_money;
                                subgoodsBean.package_id = childBean.package_id;
                                subgoodsBean.is_overdue = childBean.is_overdue;
                                subgoodsBean.payment_price = childBean.payment_price;
                                subgoodsBean.package_name = childBean.package_name;
                            } else if ("3".equals(childBean.type)) {
                            } else if ("4".equals(childBean.type)) {
                            }
                            childNameMap.put("childName", subgoodsBean);
                            childList.add(childNameMap);
                        }
                    }
                }
                // A campus whose items are all overdue gets no group. For example, a campus with
                // two overdue items adds nothing here, and both items appear in the trailing
                // group.
                if (!childList.isEmpty()) {
                    groupData.add(groupMap);
                    childData.add(childList);
                }
            }
            if (!invalidChildData.isEmpty()) {
                // The trailing overdue group is marked by endTime "1", has no name, and always
                // comes last.
                ListItemState invalidItem = new ListItemState();
                invalidItem.endTime = "1";
                Map<String, Object> groupMap = new HashMap<>();
                groupMap.put("parentName", invalidItem);
                groupData.add(groupMap);
                childData.add(invalidChildData);
            }
            // Groups are expanded only after updateData, so the indexes 0 to size-1 match the
            // adapter's groups.
            shopCarAdapter.updateData(groupData, childData);
            for (int i = 0; i < groupData.size(); i++) {
                swipe_target.expandGroup(i);
            }
        }
    }

    @Override
    public void showCartError(String error, List<String> courses) {
        // Forwards the error text and course list to SubOrderActivity with the fixed argument "1".
        SubOrderActivity.start(this, error, courses, "1");
    }

    @Override
    public void showVerification(String errorCode, OrderVerificationResponse verification) {
        // Each handled code reads a different field of verification.result, and any other code
        // shows nothing.
        if ("API_GOODS_429".equals(errorCode)) { //课程重复
            List<String> results = verification.result.repeat_course;
            StringBuilder builder = new StringBuilder();
            Iterator<String> iterator = results.iterator();
            while (iterator.hasNext()) {
                builder.append(getString(R.string.course_name, iterator.next()));
            }
            builder.append("选择重复，请重新选择");
            showTipDialog(builder.toString());
        } else if ("API_GOODS_431".equals(errorCode)) { //课程已过期
            List<String> results = verification.result.overdue_goods;
            StringBuilder builder = new StringBuilder();
            Iterator<String> iterator = results.iterator();
            while (iterator.hasNext()) {
                builder.append(getString(R.string.course_name, iterator.next()));
            }
            builder.append("已失效，暂不能报名，请重新选择");
            showTipDialog(builder.toString());
        } else if ("API_GOODS_430".equals(errorCode)) {
            // max_number is concatenated directly into the message.
            showTipDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + verification.result.max_number + "门课程");
        } else if ("API_GOODS_436".equals(errorCode)) {
            showTipDialog("一个订单中有多个商家");
        }
    }

    /**
     * The tip dialog has one button and cannot be closed by touching outside it; only the confirm
     * button's right-click callback dismisses it.
     */
    public void showTipDialog(String message) {
        new SimpleTipDialog.Builder().setContext(getHostActivity())
                .setMessage(message)
                .setTitle("提示")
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
                .build()
                .show();
    }

    @Override
    public String getPageName() {
        return "PayOrderSuccessActivity";
    }

    public Activity getActivityContext() {
        // Returns the activity itself, which is used as the context for inflating views, building
        // dialogs and creating the adapter.
        return this;
    }

}
