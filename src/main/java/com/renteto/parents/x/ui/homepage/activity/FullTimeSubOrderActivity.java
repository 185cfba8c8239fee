/*
 * Shows one full-time course order handed over by Intent, lets the parent choose which child it is
 * for, and submits it through FullTimeOrderPresenter. start parcels the order under "fullTimeSub";
 * initData reads it back, fills the price rows and asks the presenter for the student list, which
 * arrives in showStudents and selects the first child. The child picker's result, handled in
 * onActivityResult, can replace that choice. Tapping submit runs submitOrder, and the presenter
 * replies through showOrder on success or showOrderResult with a response code. The `student`
 * field is the state shared by loading, picking and submitting.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.homepage.presenter.FullTimeOrderPresenter;
import com.renteto.parents.x.ui.homepage.view.OrderSubmitView;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

public class FullTimeSubOrderActivity extends BaseMvpStatusActivity implements OrderSubmitView {
    /**
     * These fields are filled by FullTimeSubOrderActivity$$ViewBinder when ButterKnife.bind runs
     * in onCreate; they stay null before that.
     */
    @Bind(R.id.tvSubOrder)
    TextView tvSubOrder;
    @Bind(R.id.realCost)
    TextView realCost;
    @Bind(R.id.ll_sub_order_bottom)
    RelativeLayout ll_sub_order_bottom;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    @Bind(R.id.iv_default)
    ImageView iv_default;
    @Bind(R.id.iv_student_status)
    ImageView iv_student_status;
    @Bind(R.id.civ_head)
    CircleImageView civ_head;
    @Bind(R.id.tv_relation)
    TextView tv_relation;
    @Bind(R.id.courseName)
    TextView courseName;
    @Bind(R.id.courseHour)
    TextView courseHour;
    @Bind(R.id.coursePrice)
    TextView coursePrice;
    @Bind(R.id.extra_amount)
    TextView extra_amount;
    @Bind(R.id.lodge_amount)
    TextView lodge_amount;
    @Bind(R.id.tuition_amount)
    TextView tuition_amount;
    @Bind(R.id.rl_extra_amount)
    RelativeLayout rlExtraAmount;
    @Bind(R.id.rl_lodge_amount)
    RelativeLayout rlLodgeAmount;
    @Bind(R.id.rl_tuition_amount)
    RelativeLayout rlTuitionAmount;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.llSingature)
    LinearLayout llSingature;
    /**
     * Set in initData from the launching intent's "fullTimeSub" extra and read again by
     * submitOrder.
     */
    private FullTimeSubResponse.FullTimeOrder order;
    /**
     * The child the order is for: null until the student list loads or the picker returns one.
     * Submission is refused while it is null, and the head-area click chooses between adding and
     * switching a child based on it.
     */
    private StudentsResponse.Student student;

    /**
     * Delegates to newPresenter; the rest of the class casts presenter to FullTimeOrderPresenter,
     * so whatever it returns must be one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * The order goes in as a parcelable extra under "fullTimeSub", the same key initData reads,
     * and the launch goes through NavigatorProvider.navigator rather than the activity directly.
     */
    public static void start(Activity activity, FullTimeSubResponse.FullTimeOrder order) {
        Intent intent = new Intent(activity, FullTimeSubOrderActivity.class);
        intent.putExtra("fullTimeSub", order);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    /**
     * initData runs before bindClicks, so the order and the visibility of the signature block are
     * set before any click can reach submitOrder.
     */
    @Override
    protected void setupViews() {
        initData();
        bindClicks();
    }

    @Override
    protected void setToolbarTitle() {
        setTitleText("提交订单");
    }

    /**
     * Requests the student list; initData also does this through refreshOrder, so the list may be
     * loaded twice on start.
     */
    @Override
    protected void loadData() {
        ((FullTimeOrderPresenter) presenter).loadStudents();
    }

    /**
     * Each click stream is throttled by CategoryUtils.throttleTransformer so rapid taps don't fire
     * twice, and is registered with addSubscription.
     */
    public void bindClicks() {
        addSubscription(RxView.clicks(agreement).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onClick(aVoid);
            }

            public void onClick(Void aVoid) {
                // Opens the purchase agreement page, whose address is built from
                // ApiConfig.webBaseUrl.
                WebClientActivity.startFromActivity(getActivityContext(), "购买协议", ApiConfig.webBaseUrl + "view/Argement/littleLondon.html", false);
            }
        }));
        addSubscription(RxView.clicks(tvSubOrder).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onClick(aVoid);
            }

            public void onClick(Void aVoid) {
                // In signature mode the agreement checkbox must be ticked first, otherwise only a
                // toast is shown; outside signature mode the box is ignored. Both paths submit
                // with the Verification state.
                if (AppPreferences.isSignatureModel()) {
                    if (checkbox.isChecked()) {
                        submitOrder(AppConstants.VerificationState.Verification);
                    } else {
                        showToast("请先查看并勾选购买协议哦~");
                    }
                } else {
                    submitOrder(AppConstants.VerificationState.Verification);
                }
            }
        }));
        addSubscription(RxView.clicks(rl_head).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onClick(aVoid);
            }

            public void onClick(Void aVoid) {
                // With no child selected this opens the add-child screen; otherwise it opens the
                // children list with the current child, whose choice comes back in
                // onActivityResult as "SELECTED_CHILD".
                if (student == null) {
                    AddChildActivity.launch(getActivityContext());
                } else {
                    MyChildrenActivity.startMyChildren(getActivity(), true, student);
                }
            }
        }));
    }

    /**
     * Fills the head area from one student. Fields that are not set here keep their earlier
     * content: an is_new_old_student other than "1" or "2" leaves the status image as it was. The
     * relation line is only rewritten when relation, sex and birthday are all non-empty. relation
     * and sex must then be integer strings, or Integer.valueOf throws.
     */
    public void showStudent(StudentsResponse.Student student) {
        if ("1".equals(student.is_default)) {
            iv_default.setVisibility(View.VISIBLE);
        } else {
            iv_default.setVisibility(View.GONE);
        }
        if ("1".equals(student.is_new_old_student)) {//新生
            Glide.with(ParentApplication.getApplication()).load(R.mipmap.new_student).into(iv_student_status);
        } else if ("2".equals(student.is_new_old_student)) {
            Glide.with(ParentApplication.getApplication()).load(R.mipmap.older_student).into(iv_student_status);
        }
        // Missing or failing avatars fall back to the default child image.
        ImageLoader.loadImage(ParentApplication.getApplication(), student.avatar, civ_head, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        tv_nick_name.setText(student.name);
        if (!TextUtils.isEmpty(student.relation) && !TextUtils.isEmpty(student.sex) && !TextUtils.isEmpty(student.birthday)) {
            tv_relation.setText(RelationOptions.getChildTitle(Integer.valueOf(student.relation), Integer.valueOf(student.sex)) + "  " + student.birthday);
        }
    }

    /**
     * A result code of 0 (cancelled) is ignored. Request 5 returning 6 reloads the students, which
     * reselects the first child. Any other non-zero result is read as a picked child and expects
     * data with extras holding "SELECTED_CHILD".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (0 != resultCode) {
            if (requestCode == 5 && resultCode == 6) {
                refreshOrder();
            } else {
                StudentsResponse.Student student = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
                if (student != null) {
                    this.student = student;
                    showStudent(this.student);
                }
            }
        }
    }

    /**
     * Shows the signature block only in signature mode, then fills the course and price rows if
     * the order is present.
     */
    public void initData() {
        ViewUtils.setVisibleOrGone(llSingature,AppPreferences.isSignatureModel());
        order = getIntent().getParcelableExtra("fullTimeSub");
        if (order != null) {
            courseName.setText(order.course_name);
            courseHour.setText("所属校区:" + order.campus_name);
            coursePrice.setText("包含学科:" + order.category_name);
            // A price row is shown only when its amount parses above zero; for example, "0" hides
            // the lodging row while "120" shows it. Its text is set either way.
            ViewUtils.setVisibleOrGone(rlExtraAmount, NumberUtils.parseFloat(order.extra_amount) > 0);
            ViewUtils.setVisibleOrGone(rlLodgeAmount, NumberUtils.parseFloat(order.lodge_amount) > 0);
            ViewUtils.setVisibleOrGone(rlTuitionAmount, NumberUtils.parseFloat(order.tuition_amount) > 0);
            extra_amount.setText(getString(R.string.mall_cost, order.extra_amount));
            lodge_amount.setText(getString(R.string.mall_cost, order.lodge_amount));
            tuition_amount.setText(getString(R.string.mall_cost, order.tuition_amount));
            realCost.setText(getString(R.string.mall_cost, order.total_amount));
        }
        // Reloads the student list even when no order was passed.
        refreshOrder();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks run in order. First, a total that parses to 0 or less (e.g. "0") is rejected with a
     * toast. Next, a missing child shows a prompt to add one. Only then does addOrder send the
     * course id, total, child name and id, and the given verification state.
     */
    public void submitOrder(AppConstants.VerificationState verificationState) {
        if (NumberUtils.parseDouble(order.total_amount) <= 0) {
            showToast("手机端暂不支持0元支付，若有疑问请与机构联系。");
        } else if (student == null) {
            showToast("请先添加您的孩子");
        } else if (order != null) {
            ((FullTimeOrderPresenter) presenter).addOrder(order.course_id, order.total_amount, student.name, student.id, verificationState);
        }
    }

    public void refreshOrder() {
        ((FullTimeOrderPresenter) presenter).loadStudents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suborder_fulltime;
    }

    /**
     * Always switches the status layout to content first. An empty or null list leaves `student`
     * unchanged and turns the name label into an add-child prompt. Otherwise the first child
     * replaces any earlier choice.
     */
    @Override
    public void showStudents(List<StudentsResponse.Student> students) {
        statusLayoutManager.showContent();
        if (students == null || students.isEmpty()) {
            showToast("您还没有绑定孩子");
            tv_nick_name.setText("添加孩子");
        } else {
            student = students.get(0);
            showStudent(student);
        }
    }

    /**
     * Called by the presenter when the order can't proceed: shows the error state and hides the
     * bottom submit bar, so no further submission is possible from this screen.
     */
    @Override
    public void onOrderDone() {
        statusLayoutManager.showError();
        ll_sub_order_bottom.setVisibility(View.GONE);
    }

    public Activity getActivity() {
        return this;
    }

    protected FullTimeOrderPresenter newPresenter() {
        return new FullTimeOrderPresenter();
    }

    /**
     * Maps the presenter's response codes to dialogs. API_CLASS_008 lists each expired item
     * through R.string.course_name, then appends the closing notice. API_ORDER_417 and 420 show
     * result.msg, and API_ORDER_003 offers the choice dialog. Any other code shows code_user_msg.
     */
    @Override
    public void showOrderResult(String responseCode, AddOrderResponse data) {
        if ("API_CLASS_008".equals(responseCode)) {
            List<String> overdue_goods = data.result.overdue_goods;
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : overdue_goods) {
                stringBuilder.append(String.format(getString(R.string.course_name), s));
            }
            showMessageDialog(stringBuilder.append("已失效，暂不能报名，请重新选择").toString());
        } else if ("API_ORDER_417".equals(responseCode) || "API_ORDER_420".equals(responseCode)) {
            showMessageDialog(data.result.msg);
        } else if ("API_ORDER_003".equals(responseCode)) {
            showOrderDialog(data);
        } else {
            showMessageDialog(data.code_user_msg);
        }
    }

    /**
     * Only a true status opens the payment confirmation and closes this screen; a false status
     * does nothing here.
     */
    @Override
    public void showOrder(AddOrderResponse data) {
        if (data.status) {
            PayOrderConfirmActivity.startFromPayment(getActivity(), data, true, "4");
            finish();
        }
    }

    /**
     * Can't be dismissed by touching outside. The left button opens the orders list with 0, 0 so
     * an earlier order can be paid. The right button submits this order again with
     * NonVerification, which takes the same checks in submitOrder.
     */
    public void showOrderDialog(final AddOrderResponse data) {
        new SimpleTipDialog.Builder()
                .setContext(getActivityContext())
                .setMessage(data.result.msg)
                .setTitle("提示")
                .setCancelText("支付原单")
                .setConfirmText("继续支付")
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialogInterface) {
                        //支付原单
                        MyOrdersActivity.start(getActivityContext(), 0, 0);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialogInterface) {
                        submitOrder(AppConstants.VerificationState.NonVerification);
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                }).build().show();
    }

    /**
     * A single-button notice; its confirm button is the right-click callback, which dismisses it.
     */
    public void showMessageDialog(String dialogMsg) {
        new SimpleTipDialog.Builder()
                .setContext(getActivityContext())
                .setMessage(dialogMsg)
                .setTitle("提示")
                .setConfirmText("我知道了")
                .setSingleButton(true)
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialogInterface) {
                    }

                    @Override
                    public void onRightClick(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                }).build().show();
    }

    @Override
    public String getPageName() {
        return "PayOrderSuccessActivity";
    }

    /**
     * ButterKnife.bind runs after super.onCreate and looks views up in the activity's content, so
     * the layout must already be set when super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
