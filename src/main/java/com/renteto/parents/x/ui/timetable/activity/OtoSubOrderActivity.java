/*
 * Shows the order summary for one course passed in through the intent, lets the parent pick a
 * child and a campus, and submits the order through OtoOrderPresenter. Loading runs as a chain:
 * showOrderInfo reads the bean and asks for students, showStudents picks a child and asks for
 * campuses, and showOtoCampus fills campusList and selectedCampus. The submit click runs
 * submitOrder, which checks student, campusList and selectedCampus in that order before calling
 * the presenter. The reply returns through showAddOrder or, with an error code, through
 * showOrderResult. Picker screens report back through onActivityResult, which rewrites the same
 * shared fields.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.mine.activity.CampusSelectActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.presenter.OtoOrderPresenter;
import com.renteto.parents.x.ui.mine.view.AddOrderView;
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

/**
 * 一对多提交订单界面
 */

public class OtoSubOrderActivity extends BaseMvpStatusActivity implements AddOrderView {
    /**
     * These view fields are package-private and are filled by OtoSubOrderActivity$$ViewBinder in
     * this package. They are null before binding and after unbind.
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
    @Bind(R.id.courseModel)
    TextView courseModel;
    @Bind(R.id.courseHour)
    TextView courseHour;
    @Bind(R.id.coursePrice)
    TextView coursePrice;
    @Bind(R.id.courseOtoImg)
    ImageView courseOtoImg;
    /**
     * Read only in signature mode, where it must be checked before submitOrder runs.
     */
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.chooseCampus)
    RelativeLayout chooseCampus;
    @Bind(R.id.textCampus)
    TextView textCampus;
    @Bind(R.id.textCampusDetails)
    TextView textCampusDetails;
    /**
     * Visible only when AppPreferences.isSignatureModel() is true, the same condition under which
     * the submit click requires checkbox to be checked.
     */
    @Bind(R.id.llSingature)
    LinearLayout llSingature;
    @Bind(R.id.agreement)
    TextView agreement;

    /**
     * Course order read from the intent extra OTOSUBMITBEAN. When the extra is absent this stays
     * null: the course views stay empty, no campus request is made, and submitOrder ends without
     * submitting.
     */
    private OtoSubmitResponse.ResultBean orderBean;
    /**
     * Child the order is for: either the first child from showStudents or the one returned by a
     * picker. While null, submitOrder asks the user to add a child, and the head area opens
     * AddChildActivity.
     */
    private StudentsResponse.Student student;
    /**
     * Campuses from the latest showOtoCampus reply. It is null until the first reply, and
     * submitOrder treats null as no bound campus, answering with the no-campus dialog.
     */
    private List<OtoCampusResponse.ResultBean.Campus> campusList;
    /**
     * Campus sent with the order. It is set to the first campus when the reply type is "1",
     * cleared for other types, or replaced by the campus picker's result.
     */
    private OtoCampusResponse.ResultBean.Campus selectedCampus;
    /**
     * No-campus dialog, built on the first showNoCampusDialog call and reused afterwards.
     */
    private SimpleTipDialog dialog;

    /**
     * Delegates to newPresenter. Every cast to OtoOrderPresenter in this class needs the object
     * returned there to be one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores the bean under the key OTOSUBMITBEAN, the same key showOrderInfo reads back with
     * getParcelableExtra.
     */
    public static void start(Activity activity, OtoSubmitResponse.ResultBean resultBean) {
        Intent intent = new Intent(activity, OtoSubOrderActivity.class);
        intent.putExtra("OTOSUBMITBEAN", resultBean);
        NavigatorProvider.navigator.navigate(activity, intent);
    }

    @Override
    protected void initData() {
        // showOrderInfo runs first, so orderBean is set and the student request is sent before any
        // click handler is attached.
        showOrderInfo();
        bindClickListeners();
    }

    @Override
    protected void setupTitle() {
        setTitleText("提交订单");
    }

    /**
     * Sends the same loadStudents request as refreshPresenterData, so its reply also goes through
     * showStudents.
     */
    @Override
    protected void loadData() {
        ((OtoOrderPresenter) presenter).loadStudents();
    }

    /**
     * All four click streams are composed with CategoryUtils.throttleTransformer before
     * subscribing, and each subscription is handed to addSubscription.
     */
    public void bindClickListeners() {
        /**
         * 选择校区
         */
        addSubscription(RxView.clicks(chooseCampus)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The picker opens only when the last campus reply held at least one
                        // campus. A null or empty list makes the tap do nothing.
                        if (campusList != null && !campusList.isEmpty()) {
                            CampusSelectActivity.start(getCurrentActivity(), campusList);
                        }
                    }
                }));

        /**
         * 提交订单
         */
        addSubscription(RxView.clicks(tvSubOrder)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // In signature mode the agreement checkbox must be checked first.
                        // Otherwise the tap goes straight to submitOrder, which does its own
                        // checks.
                        if (AppPreferences.isSignatureModel()) {
                            // 电子签名模式是否勾选协议校验
                            if (checkbox.isChecked()) {
                                submitOrder();
                            } else {
                                showToast("请先查看并勾选购买协议哦~");
                            }
                        } else {
                            submitOrder();
                        }
                    }
                }));

        /**
         * 选择孩子
         */
        addSubscription(RxView.clicks(rl_head)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With no child yet, the tap opens the add-child screen. Otherwise the
                        // children list opens with the current student passed along, and a child
                        // sent back under SELECTED_CHILD is picked up by onActivityResult.
                        if (student == null) {
                            AddChildActivity.launch(getCurrentActivity());
                        } else {
                            MyChildrenActivity.startMyChildren(getActivity(), true, student);
                        }
                    }
                }));
        /**
         * 协议点击事件
         */
        addSubscription(RxView.clicks(agreement)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the purchase agreement page, built from ApiConfig.WEB_BASE_URL
                        // plus a fixed relative path.
                        WebClientActivity.startFromActivity(getCurrentActivity(), "购买协议", ApiConfig.WEB_BASE_URL + "view/Argement/littleLondon.html", false);
                    }
                }));
    }

    /**
     * 显示孩子信息
     *
     * @param child 孩子信息
     */
    public void showStudent(StudentsResponse.Student child) {
        // Sets every child view from one student. The default badge shows only when is_default is
        // "1".
        if ("1".equals(child.is_default)) {
            iv_default.setVisibility(View.VISIBLE);
        } else {
            iv_default.setVisibility(View.GONE);
        }
        // The values "1" and "2" of is_new_old_student load two different badges. Any other value
        // leaves iv_student_status showing whatever it showed before.
        if ("1".equals(child.is_new_old_student)) {
            Glide.with(ParentApplication.getApplication()).load(R.mipmap.new_student).into(iv_student_status);
        } else if ("2".equals(child.is_new_old_student)) {
            Glide.with(ParentApplication.getApplication()).load(R.mipmap.older_student).into(iv_student_status);
        }
        // The default child image serves both as the placeholder while loading and as the fallback
        // when the avatar fails.
        ImageLoader.load(ParentApplication.getApplication(), child.avatar, civ_head, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        tv_nick_name.setText(child.name);
        // Written only when relation, sex and birthday are all non-empty; otherwise the line keeps
        // its previous text. Relation and sex must be numeric strings, because Integer.valueOf
        // throws NumberFormatException otherwise. The line is the title from RelationOptions, then
        // two spaces, then the birthday.
        if (!TextUtils.isEmpty(child.relation) && !TextUtils.isEmpty(child.sex) && !TextUtils.isEmpty(child.birthday)) {
            tv_relation.setText(RelationOptions.getChildTitle(Integer.valueOf(child.relation), Integer.valueOf(child.sex)) + "  " + child.birthday);
        }
    }

    /**
     * Results from every screen this activity opens arrive here and are told apart by their
     * request and result code pairs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 5 && resultCode == 6) {
                // Request 5 with result 6 reloads the student list, which again selects the first
                // child and reloads campuses.
                refreshPresenterData();
            } else if (requestCode == 36 && resultCode == 37) {
                //选中校区返回
                selectedCampus = (OtoCampusResponse.ResultBean.Campus) data.getExtras().get("CAMPUS_ADDRESS");
                textCampus.setText(selectedCampus.name);
                textCampusDetails.setText(selectedCampus.address);
            } else {
                // Any other result is read as a child choice. A null child leaves the current one
                // in place.
                StudentsResponse.Student child = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
                if (child != null) {
                    student = child;
                    // Campuses are requested per child, so they are loaded again. The reply in
                    // showOtoCampus may auto-select or clear selectedCampus.
                    if (orderBean != null) {
                        ((OtoOrderPresenter) presenter).loadOtoCampus(orderBean.oto_id, student.id);
                    }
                    showStudent(student);
                }
            }
        }
    }

    /**
     * 显示订单信息
     */
    public void showOrderInfo() {
        orderBean = getIntent().getParcelableExtra("OTOSUBMITBEAN");
        // The signature area follows the same preference that the submit click checks.
        ViewUtils.setVisibleOrGone(llSingature, AppPreferences.isSignatureModel());
        if (orderBean != null) {
            ImageLoader.load(ParentApplication.getApplication(), orderBean.small_photo, courseOtoImg, new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
            courseName.setText(orderBean.oto_name);
            courseModel.setText("授课模式：" + orderBean.oto_teaching_mode);
            courseHour.setText("购买课时：" + orderBean.class_hour);
            // Unit price and real amount both go through the mall_cost format string, which
            // receives the value as its argument.
            coursePrice.setText(getString(R.string.mall_cost, orderBean.unit_price));
            realCost.setText(getString(R.string.mall_cost, orderBean.real_amount));
        }
        // Starts the loading chain: students first, then campuses once a child is known.
        refreshPresenterData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 提交订单
     */
    public void submitOrder() {
        // Checks run in a fixed order and stop at the first failure. With a child loaded but no
        // campus reply yet, campusList is null and the no-campus dialog appears. With a reply of
        // type "1" holding an empty list, campusList is non-null but selectedCampus is null, so
        // the choose-campus toast appears instead. When all three checks pass, a null orderBean
        // still ends the method without a request.
        if (student == null) {
            showToast("请先添加您的孩子");
        } else if (campusList == null) {
            showNoCampusDialog();
        } else if (selectedCampus == null) {
            showToast("您尚未给孩子选择合适的校区，请选择校区");
        } else if(orderBean!=null){
            ((OtoOrderPresenter) presenter).submitOtoOrder(orderBean.oto_id, orderBean.oto_son_id, orderBean.teaching_mode,
                    orderBean.class_hour, student.id, orderBean.real_amount, student.name,
                    selectedCampus.campus_id);
        }
    }


    /**
     * 请求孩子列表和授课校区
     */
    public void refreshPresenterData() {
        ((OtoOrderPresenter) presenter).loadStudents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_order_onetomany;
    }

    /**
     * Reply to loadStudents. The first child in the list becomes student, whether or not it is the
     * default one.
     */
    @Override
    public void showStudents(List<StudentsResponse.Student> list) {
        // Switches the loading helper to content before either branch runs.
        loadingHelper.showContent();
        // With no children, student keeps its earlier value and the name line becomes an add-child
        // prompt.
        if (list == null || list.isEmpty()) {
            showToast("您还没有绑定孩子");
            tv_nick_name.setText("添加孩子");
        } else {
            student = list.get(0);
            // Campuses are requested only when an order bean is present, since the request needs
            // its oto_id.
            if (orderBean != null) {
                ((OtoOrderPresenter) presenter).loadOtoCampus(orderBean.oto_id, student.id);
            }
            showStudent(student);
        }
    }


    @Override
    public void showOtoCampus(OtoCampusResponse.ResultBean data) {
        // campusList is replaced on every reply, even with an empty list.
        campusList = data.data;
        // With type "1", the first campus is chosen automatically. An empty list instead shows a
        // not-bound message and hides the address line.
        if (TextUtils.equals("1", data.type)) {
            if (data.data.isEmpty()) {
                textCampus.setText("当前孩子暂未绑定校区");
                textCampusDetails.setVisibility(View.GONE);
            } else {
                selectedCampus = data.data.get(0);
                textCampus.setText(selectedCampus.name);
                textCampusDetails.setText(selectedCampus.address);
                textCampusDetails.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other type clears the selection and shows a prompt, so the user must pick
            // through chooseCampus before submitOrder will send the order.
            selectedCampus = null;
            textCampus.setText("校区选择");
            textCampusDetails.setText("请选择方便您孩子上课的校区");
            textCampusDetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading helper's failure state and hides ll_sub_order_bottom.
     */
    @Override
    public void hideLoading() {
        loadingHelper.showFailure();
        ll_sub_order_bottom.setVisibility(View.GONE);
    }

    /**
     * Returns this activity for calls that pass an Activity on to other screens.
     */
    public Activity getActivity() {
        return this;
    }

    //--------------------下单--------------//
    protected OtoOrderPresenter newPresenter() {
        // Creates the presenter that createPresenter returns.
        return new OtoOrderPresenter();
    }

    /**
     * Maps the server error code to a toast or a dialog. Unknown codes fall through to a dialog
     * showing code_user_msg.
     */
    @Override
    public void showOrderResult(String code, AddOrderResponse response) {
        if ("API_GOODS_431".equals(code)) {
            final List<String> overdue_goods = response.result.overdue_goods;
            StringBuilder builder = new StringBuilder();
            // Each expired course name is formatted with the course_name string and appended in
            // list order, then a fixed closing sentence follows. With two names, the message holds
            // two formatted names and then the sentence.
            for (String goodsName : overdue_goods) {
                builder.append(String.format(getString(R.string.course_name), goodsName));
            }
            builder.append("已失效，暂不能报名，请重新选择");
            showMessage(builder.toString());
        } else if ("API_GOODS_432".equals(code)) {
            // Starts with the student's name and the already-enrolled text, then appends every
            // entry of goods_ids through the same course_name format.
            StringBuilder builder = new StringBuilder();
            builder.append(response.result.student_name + "已报过");
            for (String goodsName : response.result.goods_ids) {
                builder.append(String.format(getString(R.string.course_name), goodsName));
            }
            builder.append("无需重新报名,请返回重新选择");
            showMessage(builder.toString());
        } else if ("API_GOODS_430".equals(code)) {
            // max_number from the reply is inserted into the course-limit message.
            showMessage("亲爱的家长，孩子精力有限，一次性最多可给孩子报" + response.result.max_number + "门课程");
        } else if ("API_ORDER_417".equals(code) ||
                "API_ORDER_420".equals(code)) {
            showMessage(response.result.msg);
        } else if ("API_ORDER_418".equals(code)) {
            // Code 418 lets the user either open the order list or submit again.
            showOriginalOrderDialog(response);
        } else if ("API_ORDER_406".equals(code)) {
            // Code 406 offers to go back or submit again.
            showRetryDialog(response.result.msg);
        } else if ("API_GOODS_606".equals(code)) {
            // Code 606 shows the server message with an option to dial the returned telephone
            // number.
            showCallDialog(response.result.msg, response.result.telephone);
        } else if ("API_ORDER_419".equals(code)) {
            // Code 419 is the one error shown as a toast rather than a dialog.
            showToast(response.code_user_msg);
        } else {
            showMessage(response.code_user_msg);
        }
    }

    @Override
    public void showAddOrder(AddOrderResponse data) {
        // Only a true status moves on: the payment confirm screen opens with this reply, and the
        // activity finishes so going back skips this form. A false status shows nothing.
        if (data.status) {
            PayOrderConfirmActivity.startFromPayment(getActivity(), data, true, "2");
            finish();
        }
    }
    public void showCallDialog(String msg, final String phone) {
        new SimpleTipDialog.Builder()
                .setContext(getCurrentActivity())
                .setMessage(msg)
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
                        // ACTION_DIAL only fills in the dialer, so it needs no CALL_PHONE
                        // permission, unlike the direct call in callCustomerService.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        OtoSubOrderActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build().show();
    }

    /**
     * The left button leaves this screen. The right button repeats the submission with the same
     * arguments as submitOrder but without its checks, relying on student, selectedCampus and
     * orderBean having been set by the submission that produced this reply.
     */
    public void showRetryDialog(String msg) {
        new SimpleTipDialog.Builder()
                .setContext(getCurrentActivity())
                .setMessage(msg)
                .setTitle("提示")
                .setCancelText("返回重选")
                .setConfirmText("继续支付")
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                        dialog.dismiss();
                        OtoSubOrderActivity.this.finish();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        ((OtoOrderPresenter) presenter).submitOtoOrder(orderBean.oto_id, orderBean.oto_son_id, orderBean.teaching_mode,
                                orderBean.class_hour, student.id, orderBean.real_amount, student.name, selectedCampus.campus_id);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build().show();
    }

    /**
     * Built once and cached in dialog, so its message, including the value from
     * HomeLayoutConfig.getBaseUrl(), is fixed at the first call.
     */
    public void showNoCampusDialog() {
        if (dialog == null) {
            dialog = new SimpleTipDialog.Builder()
                    .setContext(getCurrentActivity())
                    .setMessage("当前孩子未绑定校区，请求与机构确定校区后再来办理购买业务。客服电话："+HomeLayoutConfig.getBaseUrl())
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
                            // The call button goes through the permission check because
                            // callCustomerService dials directly.
                            requestCallPermission();
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    }).build();
        }
        dialog.show();
    }

    /**
     * The left button opens the order list with both arguments set to 0. The right button submits
     * again with the same arguments as the submit path.
     */
    public void showOriginalOrderDialog(AddOrderResponse response) {
        new SimpleTipDialog.Builder()
                .setContext(getCurrentActivity())
                .setMessage(response.result.msg)
                .setTitle("提示")
                .setCancelText("支付原单")
                .setConfirmText("继续支付")
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                        MyOrdersActivity.start(getCurrentActivity(), 0, 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        ((OtoOrderPresenter) presenter).submitOtoOrder(orderBean.oto_id, orderBean.oto_son_id, orderBean.teaching_mode,
                                orderBean.class_hour, student.id, orderBean.real_amount, student.name, selectedCampus.campus_id);

                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build().show();
    }

    /**
     * A single-button notice whose only button dismisses through onRightClick, which is why
     * onLeftClick is empty.
     */
    public void showMessage(String msg) {
        new SimpleTipDialog.Builder()
                .setContext(getCurrentActivity())
                .setMessage(msg)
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
        return OtoSubOrderActivity.class.getSimpleName();
    }

    /**
     * 进行6.0权限申请
     */
    private void requestCallPermission() {
        //判断当前Activity是否已经获得了该权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above CALL_PHONE is a runtime permission. If it is not held, a request
            // with code 100 is sent and the call waits for onRequestPermissionsResult; if it is
            // held, the call starts at once.
            if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getCurrentActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                //说明已经获得权限
                callCustomerService();
            }
        } else {
            // Older versions grant the permission at install time, so the call starts directly.
            callCustomerService();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // 100 must match the request code used in requestCallPermission. Only the first result
            // is checked, since one permission was asked for, and a denial does nothing.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获得权限之后再进行呼叫,说明已经获得权限
                    callCustomerService();
                }
                break;
            // Other request codes go to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    //联系客服，直接打开拨号
    private void callCustomerService() {
        // ACTION_CALL starts the call without the dialer step, which is why it sits behind the
        // CALL_PHONE check. The number is the value from HomeLayoutConfig.getBaseUrl(), the same
        // value shown in the no-campus dialog.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + HomeLayoutConfig.getBaseUrl()));
        startActivity(intent);
    }
}
