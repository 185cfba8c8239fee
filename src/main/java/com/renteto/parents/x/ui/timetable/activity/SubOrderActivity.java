/*
 * Confirms and submits an order built from a set of cart ids. Startup reads the launch extras,
 * attaches the adapter and asks the presenter for the parent's children. showStudents takes the
 * first child and requests an order preview, and showSubOrders flattens that preview into typed
 * rows while collecting the goods ids and actual price that submitOrder later sends. Error codes
 * from the presenter reach showSubOrderResult or showOrderResult, which pick a dialog; two of
 * those dialogs resubmit with a different verification state. The selected child, rows, ids, price
 * and signature bitmap are shared across these callbacks.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.presenter.OrderPresenter;
import com.renteto.parents.x.ui.mine.view.OrderView;
import com.renteto.parents.x.ui.timetable.adapter.SubOrderAdapter;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Desc:提交订单
 */
public class SubOrderActivity extends BaseMvpActivity implements OrderView {


    /**
     * The generated view binder fills the Bind fields, and they stay null until binding has run.
     */
    @Bind(R.id.rcv_sub_order)
    RecyclerView rcv_sub_order;
    @Bind(R.id.tv_sub_order)
    TextView tv_sub_order;
    @Bind(R.id.tv_real_cost)
    TextView tv_real_cost;
    @Bind(R.id.ll_sub_order_bottom)
    RelativeLayout ll_sub_order_bottom;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    private SubOrderAdapter adapter;
    /**
     * Flat row list handed to the adapter; each successful showSubOrders clears and rebuilds it,
     * and its entry at index 0 is the child header row.
     */
    private List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> subGoods = new ArrayList<>();
    private String parentId;
    /**
     * Stays null until a child is known; it gates submission and decides whether the header row
     * shows the add prompt.
     */
    private StudentsResponse.Student selectedStudent;//选中的孩子
    /**
     * Actual price string from the latest preview, sent unchanged with the order.
     */
    private String orderActualPrice;
    /**
     * Launch extra; the value "2" switches which id field is collected into goodsIds.
     */
    private String subOrderType;
    /**
     * Set only through showImage and passed to every submit whether or not signature mode is on;
     * it stays null if showImage never ran.
     */
    Bitmap signature;
    private List<String> shopCarIds;
    /**
     * Ids sent with the order, rebuilt together with subGoods on each successful preview.
     */
    private List<String> goodsIds = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        // Every presenter call in this class casts to OrderPresenter, so this must keep returning
        // that type.
        return newPresenter();
    }

    /**
     * The extra keys written here must match the ones read in initIntentAndAdapter; the shopCarIds
     * list must be Serializable at runtime, such as an ArrayList, or the cast throws.
     */
    public static void start(Activity activity, String parentId, List<String> shopCarIds, String subOrderType) {
        Intent intent = new Intent(activity, SubOrderActivity.class);
        intent.putExtra("subOrderType", subOrderType);
        intent.putExtra("parentID", parentId);
        intent.putExtra("SHOPCARIDS", (Serializable) shopCarIds);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_order;
    }

    @Override
    protected void initData() {

        // Must run before initListeners, which sets listeners on the adapter created here.
        initIntentAndAdapter();
        initListeners();
    }


    public void initListeners() {
        //提交订单
        addSubscription(RxView.clicks(tv_sub_order).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The button submits with full verification; the pay-original and retry dialogs
                // resubmit with other states.
                submitOrder(AppConstants.VerificationState.Verification);
            }
        }));
        //查看电子协议
        adapter.setFooterClickListener(new SubOrderAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                WebClientActivity.startFromActivity(getContext(), "购买协议", ApiConfig.WEB_BASE_SERVER + "view/Argement/littleLondon.html", false);
            }
        });
        //跳转到添加或选择孩子界面
        adapter.setHeadClickListener(new SubOrderAdapter.OnHeadClickListener() {
            @Override
            public void onHeadClick() {
                // With no child known the header opens the add-child screen; otherwise it opens
                // the children screen with the current child passed in.
                if (selectedStudent == null) {
                    AddChildActivity.launch(getContext());
                } else {
                    MyChildrenActivity.startMyChildren(getActivityContext(), true, selectedStudent);
                }
            }
        });
        //重新获取数据
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            // Retry restarts the whole chain from loading children, not just the preview.
            @Override
            public void onRetry() {
                ((OrderPresenter) presenter).loadStudents();
            }
        });
    }

    @Override
    public void showImage(Bitmap bitmap) {
        // Only stores the bitmap; submitOrder reads it when it sends the order.
        signature = bitmap;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0, which is Activity.RESULT_CANCELED, is ignored; the pair 5 and 6
        // triggers a full reload, and any other result is read as a child pick.
        if (resultCode != 0) {
            if (requestCode == 5 && resultCode == 6) {
                reloadData();
            } else {
                // The picked child replaces selectedStudent and is copied into the header row at
                // index 0, which exists only after a successful preview; requestSubOrders then
                // fetches a new preview, and showSubOrders rebuilds the header from
                // selectedStudent.
                StudentsResponse.Student student = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
                if (student != null) {
                    this.selectedStudent = student;
                    subGoods.get(0).birthday = selectedStudent.birthday;
                    subGoods.get(0).relation = selectedStudent.relation;
                    subGoods.get(0).child_name = selectedStudent.name;
                    subGoods.get(0).is_default = selectedStudent.is_default;
                    subGoods.get(0).avatar = selectedStudent.avatar;
                    subGoods.get(0).child_id = selectedStudent.id;
                    subGoods.get(0).sex = selectedStudent.sex;
                    subGoods.get(0).is_new_old_student = selectedStudent.is_new_old_student;
                    requestSubOrders();
                }
            }
        }
    }

    public void initIntentAndAdapter() {
        // Reads the extras under the keys that start writes.
        subOrderType = getIntent().getStringExtra("subOrderType");
        parentId = getIntent().getStringExtra("parentID");
        shopCarIds = (List<String>) getIntent().getSerializableExtra("SHOPCARIDS");
        rcv_sub_order.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubOrderAdapter(this);
        rcv_sub_order.setAdapter(adapter);
        // Starts the load chain only after the adapter is attached, so the preview reply has an
        // adapter to render into.
        reloadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With no child the preview is requested with a null child id, so goods and prices still load
     * before any child is added.
     */
    public void requestSubOrders() {
        if (selectedStudent != null) {
            ((OrderPresenter) presenter).loadSubOrders(shopCarIds, parentId, selectedStudent.id);
        } else {
            ((OrderPresenter) presenter).loadSubOrders(shopCarIds, parentId, null);
        }
    }

    /**
     * Both branches require a child and otherwise show a toast and return; signature mode also
     * requires the agreement checkbox in the adapter, and both branches then make the same
     * presenter call, passing signature either way.
     */
    public void submitOrder(AppConstants.VerificationState verificationState) {
        if (AppPreferences.isSignatureModel()) {
            if (selectedStudent == null) {
                showToast("请先添加您的孩子");
                return;
            }
            if (!adapter.isSignChecked()) {
                showToast("请签署购买协议,才能提交哦~");
                return;
            }
            ((OrderPresenter) presenter).submitOrder(parentId, selectedStudent.id, selectedStudent.name, orderActualPrice, goodsIds, subOrderType, verificationState,signature);
        } else {
            if (selectedStudent == null) {
                showToast("请先添加您的孩子");
                return;
            }
            ((OrderPresenter) presenter).submitOrder(parentId, selectedStudent.id, selectedStudent.name, orderActualPrice, goodsIds, subOrderType, verificationState,signature);
        }
    }

    /**
     * Entry point of the load chain: children first, then the preview via showStudents.
     */
    public void reloadData() {
        ((OrderPresenter) presenter).loadStudents();
    }


    @Override
    public void showSubOrderResult(String code, SubOrderListResponse response) {
        //课程重复
        if ("API_GOODS_429".equals(code)) {
            // Each repeated course id is formatted through the course_name string and appended,
            // then a fixed suffix is added; with two ids the message is two formatted names
            // followed by the suffix.
            List<String> course_ids = response.result.repeat_course;
            StringBuilder params = new StringBuilder();
            for (String course_id : course_ids) {
                params.append(String.format(getString(R.string.course_name), course_id));
            }
            params.append("选择重复，请重新选择");
            showMessageDialog(params.toString());
        }
        //课程过期
        else if ("API_GOODS_431".equals(code)) {
            List<String> overdue_goods = response.result.overdue_goods;
            StringBuilder params = new StringBuilder();
            for (String overdue_good : overdue_goods) {
                params.append(String.format(getString(R.string.course_name), overdue_good));
            }
            params.append("已失效，暂不能报名，请重新选择");
            showMessageDialog(params.toString());
        }
        //最大可报课程数
        else if ("API_GOODS_430".equals(code)) {
            String max_number = response.result.max_number;
            showMessageDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + max_number + "门课程");
        } else {
            // Codes other than the three handled above show the server's user message as sent.
            showMessageDialog(response.code_user_msg);
        }
    }


    @Override
    public void showStudents(List<StudentsResponse.Student> students) {
        // Hides the error page but does not show the list itself; the list and bottom bar become
        // visible only when a preview succeeds.
        emptyPage.setVisibility(View.GONE);
        // A null or empty list leaves selectedStudent as it was, which may be null or an earlier
        // pick; otherwise the first entry is taken, and the preview is requested in every case.
        if (students != null) {
            if (!students.isEmpty())
                selectedStudent = students.get(0);
        }
        requestSubOrders();
    }


    /**
     * Shows the error page with its retry and hides the list and bottom bar.
     */
    @Override
    public void hideLoading() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        rcv_sub_order.setVisibility(View.GONE);
        ll_sub_order_bottom.setVisibility(View.GONE);
    }


    /**
     * Returns this activity for callers that need an Activity rather than a plain context.
     */
    public Activity getActivityContext() {
        return this;
    }

    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void showOrderResult(String code, AddOrderResponse response) {
        //1.课程过期
        if ("API_GOODS_431".equals(code)) {
            //拿到过期的课程名称
            List<String> overdue_goods = response.result.overdue_goods;
            StringBuilder params = new StringBuilder();
            for (String overdue_good : overdue_goods) {
                params.append(String.format(getString(R.string.course_name), overdue_good));
            }
            params.append("已失效，暂不能报名，请重新选择");
            showMessageDialog(params.toString());
        }
        //2.课程已报名
        else if ("API_GOODS_432".equals(code)) {

            StringBuilder params = new StringBuilder();
            //拿到已报名的课程
            List<String> goods_name = response.result.goods_ids;
            // The message is the student name from the response, then each already-enrolled entry
            // formatted through course_name, then a fixed suffix.
            params.append(response.result.student_name + "已报过");
            for (String s : goods_name) {
                params.append(String.format(getString(R.string.course_name), s));
            }
            params.append("无需重新报名,请返回重新选择");
            showMessageDialog(params.toString());

        }
        //3.一次可报课程数上限
        else if ("API_GOODS_430".equals(code)) {

            String max_number = response.result.max_number;
            showMessageDialog("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + max_number + "门课程");
        }
        else if ("API_ORDER_417".equals(code) || "API_ORDER_420".equals(code)) {

            // These two codes share one path that shows the result message as sent.
            String msg = response.result.msg;
            showMessageDialog(msg);

        }
        //5.支付原单
        else if ("API_ORDER_418".equals(code)) {

            // Lets the user open the order list or resubmit without verification.
            showPayOriginalDialog(response);

        }
        else if ("API_ORDER_406".equals(code)) {

            String msg = response.result.msg;

            // Lets the user leave this screen or resubmit in the amount-difference state.
            showRetryDialog(msg);

        }
        else if ("API_GOODS_606".equals(code)) {

            // The msg field becomes the dialog body and telephone becomes the number to dial.
            String address = response.result.msg;
            String phone = response.result.telephone;

            showCallDialog(address, phone);

        }
        else if ("API_ORDER_419".equals(code)) {

            // Only this code uses a toast rather than a dialog.
            String msg = response.code_user_msg;

            showToast(msg);

        } else {
            // Codes not matched above show the server's user message in a dialog.
            showMessageDialog(response.code_user_msg);
        }
    }


    @Override
    public void showAddOrder(AddOrderResponse response) {
        // On success the response goes to the payment confirmation screen and finish takes this
        // screen off the back stack; on failure nothing happens.
        if (response.status) {
            PayOrderConfirmActivity.startFromPayment(getActivityContext(), response, true, "1");
            finish();
        }
    }

    @Override
    public void showSubOrders(SubOrderListResponse response) {
        // When status is false nothing is cleared, so the adapter is handed the previous rows
        // again.
        if (response.status) {
            if (selectedStudent == null) {
                showToast("您还没有绑定孩子");
            }
            // Both lists are rebuilt from scratch so repeated previews, such as after a child
            // change, do not pile up rows or ids.
            subGoods.clear();
            goodsIds.clear();
            rcv_sub_order.setVisibility(View.VISIBLE);
            ll_sub_order_bottom.setVisibility(View.VISIBLE);
            orderActualPrice = response.result.order_actual_price;
            // Formats the actual price to two decimals through the mall_cost string.
            tv_real_cost.setText(String.format(getString(R.string.mall_cost), NumberUtils.formatDecimal(orderActualPrice, NumberUtils.DecimalPattern.BIT_2)));
            //Head
            SubOrderListResponse.ResultBean.DataBean.SubGoodsBean headDt = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
            // Row type 1 is the child header; without a child it carries only the add prompt as
            // its name.
            if (selectedStudent == null) {
                headDt.itemType = 1;
                headDt.child_name = "添加孩子";
            } else {
                headDt.itemType = 1;
                headDt.child_id = selectedStudent.id;
                headDt.avatar = selectedStudent.avatar;
                headDt.child_name = selectedStudent.name;
                headDt.is_default = selectedStudent.is_default;
                headDt.sex = selectedStudent.sex;
                headDt.birthday = selectedStudent.birthday;
                headDt.relation = selectedStudent.relation;
                headDt.is_new_old_student = selectedStudent.is_new_old_student;
            }
            //Foot
            SubOrderListResponse.ResultBean.DataBean.SubGoodsBean footDt = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
            // Type 2 rows carry no data and are added right after the header and after each group.
            footDt.itemType = 2;
            subGoods.add(headDt);
            subGoods.add(footDt);
            // Example: one type "1" item with two sub goods gives the rows 1, 2, 3, 4, 4, 5, 2, 6,
            // eight in all, and one id in goodsIds. That id is package_id when subOrderType is "2"
            // and id otherwise. Types "2" and "3" add one id per sub good instead, and any other
            // type adds no rows or ids.
            for (SubOrderListResponse.ResultBean.DataBean dataBean : response.result.data) {
                if ("1".equals(dataBean.type)) {
                    if (subOrderType.equals("2")) {
                        goodsIds.add(dataBean.package_id);
                    } else {
                        goodsIds.add(dataBean.id);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean bean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    // Type 3 is the group title row; for type "1" it carries package_name.
                    bean.itemType = 3;
                    bean.type = dataBean.type;
                    bean.package_name = dataBean.package_name;
                    subGoods.add(bean);
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subGoodsBean : dataBean.sub_goods) {
                        // The response's own beans are reused as rows, so their itemType is
                        // overwritten in place.
                        subGoodsBean.itemType = 4;
                        subGoods.add(subGoodsBean);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean bean1 = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    // Type 5 row holds the group's payment and discount amounts.
                    bean1.itemType = 5;
                    bean1.payment_price = dataBean.payment_price;
                    bean1.discount_money = dataBean.discount_money;
                    subGoods.add(bean1);
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean bean2 = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    bean2.itemType = 2;
                    subGoods.add(bean2);
                }
                else if ("2".equals(dataBean.type)) {
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean bean = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    // For type "2" the title row carries discount_plans_name, and the ids come
                    // from the sub goods below.
                    bean.itemType = 3;
                    bean.type = dataBean.type;
                    bean.discount_plans_name = dataBean.discount_plans_name;
                    subGoods.add(bean);
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subGoodsBean : dataBean.sub_goods) {
                        if (subOrderType.equals("2")) {
                            goodsIds.add(subGoodsBean.goods_id);
                        } else {
                            goodsIds.add(subGoodsBean.id);
                        }
                        subGoodsBean.itemType = 4;
                        subGoods.add(subGoodsBean);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean bean1 = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    bean1.itemType = 5;
                    bean1.discount_money = dataBean.discount_money;
                    bean1.payment_price = dataBean.payment_price;
                    subGoods.add(bean1);
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean bean2 = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    bean2.itemType = 2;
                    subGoods.add(bean2);
                }
                else if ("3".equals(dataBean.type)) {
                    // Type "3" items get no title or price rows, only their sub goods and a
                    // separator.
                    for (SubOrderListResponse.ResultBean.DataBean.SubGoodsBean subGoodsBean : dataBean.sub_goods) {
                        if (subOrderType.equals("2")) {
                            goodsIds.add(subGoodsBean.goods_id);
                        } else {
                            goodsIds.add(subGoodsBean.id);
                        }
                        subGoodsBean.itemType = 4;
                        subGoods.add(subGoodsBean);
                    }
                    SubOrderListResponse.ResultBean.DataBean.SubGoodsBean bean2 = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
                    bean2.itemType = 2;
                    subGoods.add(bean2);
                }
            }
            //Total
            SubOrderListResponse.ResultBean.DataBean.SubGoodsBean totalDt = new SubOrderListResponse.ResultBean.DataBean.SubGoodsBean();
            // Type 6 row closes the list with the four order-level prices.
            totalDt.itemType = 6;
            totalDt.order_original_price = response.result.order_original_price;
            totalDt.order_books_price = response.result.order_books_price;
            totalDt.order_discount_price = response.result.order_discount_price;
            totalDt.order_actual_price = response.result.order_actual_price;
            subGoods.add(totalDt);
        }
        // Runs on both status branches.
        adapter.setSubGoods(subGoods);
    }

    public void showCallDialog(String address, final String phone) {

        new SimpleTipDialog.Builder()
                .setContext(getContext())
                .setMessage(address)
                .setTitle("提示")
                .setCancelText("我知道了")
                .setConfirmText("电话咨询")
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {

                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }

    public void showRetryDialog(String msg) {

        new SimpleTipDialog.Builder()
                .setContext(getContext())
                .setMessage(msg)
                .setTitle("提示")
                .setCancelText("返回重选")
                .setConfirmText("继续支付")
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // Choosing to go back and reselect closes this screen.
                        finish();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {

                        // Resubmits with the same child, price and ids, now in the
                        // AmountDiffUnValidate state.
                        submitOrder(AppConstants.VerificationState.AmountDiffUnValidate);

                        dialog.dismiss();

                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();

    }

    public void showPayOriginalDialog(AddOrderResponse response) {

        new SimpleTipDialog.Builder()
                .setContext(getContext())
                .setMessage(response.result.msg)
                .setTitle("提示")
                .setCancelText("支付原单")
                .setConfirmText("继续支付")
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                        // Opens the order list with the arguments 0, 0 instead of resubmitting.
                        MyOrdersActivity.start(getContext(), 0, 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {

                        // Resubmits with the same data in the NonVerification state.
                        submitOrder(AppConstants.VerificationState.NonVerification);

                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }

    public void showMessageDialog(String message) {

        new SimpleTipDialog.Builder()
                .setContext(getContext())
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
}
