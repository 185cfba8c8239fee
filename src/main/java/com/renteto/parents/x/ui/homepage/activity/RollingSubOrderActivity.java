/*
 * Order-confirmation screen for a RollingOrder passed in the intent. initData fills in the course
 * name, purchased hours, unit price and total from the order. It also asks RollingOrderPresenter
 * for the student list and wires throttled clicks for the agreement, the submit button and the
 * child header. The presenter answers through showStudents, where the first child becomes the
 * selected student, through showOrder, which moves on to payment, and through showOrderResult,
 * which turns error codes into dialogs. The fields rollingOrder and student carry state between
 * these callbacks, and submitOrder needs both of them plus a total above zero.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.homepage.presenter.RollingOrderPresenter;
import com.renteto.parents.x.ui.homepage.view.StudentOrderView;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * 滚动任课提交订单页
 */

public class RollingSubOrderActivity extends BaseMvpStatusActivity implements StudentOrderView {
    /**
     * Tapping it opens the purchase agreement page in a web client.
     */
    @Bind(R.id.agreement)
    TextView agreement;

    /**
     * Gates submission only when signature mode is on.
     */
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    @Bind(R.id.civ_head)                 //单个孩子
    CircleImageView civ_head;

    @Bind(R.id.courseHour)               //购买课时
            TextView courseHour;

    @Bind(R.id.courseName)               //课程名称
            TextView courseName;

    @Bind(R.id.courseOtoImg)             //课程图片
            ImageView courseOtoImg;

    @Bind(R.id.coursePrice)              //课程价格
            TextView coursePrice;

    @Bind(R.id.iv_default)               //默认标识
            ImageView iv_default;
    @Bind(R.id.iv_student_status)        //新老生标识
            ImageView iv_student_status;
    @Bind(R.id.realCost)                 //底部总价
            TextView realCost;
    /**
     * Tap target that adds a child or switches to another child.
     */
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;

    @Bind(R.id.textCampusDetails)
    TextView textCampusDetails;
    @Bind(R.id.tvSubOrder)
    TextView tvSubOrder;
    @Bind(R.id.llSingature)
    LinearLayout llSingature;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_relation)
    TextView tv_relation;


    /**
     * onOrderDone hides this bottom bar.
     */
    @Bind(R.id.ll_sub_order_bottom)
    RelativeLayout ll_sub_order_bottom;

    /**
     * Read once in initOrderInfo. When it is null, the order views keep their layout defaults and
     * submitOrder does nothing.
     */
    private RollingSubmitResponse.RollingOrder rollingOrder;

    /**
     * The selected child, set either by showStudents or by onActivityResult. When it is null,
     * submission is blocked and rl_head opens AddChildActivity.
     */
    private StudentsResponse.Student student;

    /**
     * Stores the order under "rollingSubBean", the key initOrderInfo reads with
     * getParcelableExtra.
     */
    public static void start(Activity activity, RollingSubmitResponse.RollingOrder rollingSubBean) {
        Intent intent = new Intent(activity, RollingSubOrderActivity.class);
        intent.putExtra("rollingSubBean", rollingSubBean);
        NavigatorProvider.navigator.start(activity, intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The casts to RollingOrderPresenter elsewhere depend on newPresenter returning that type.
        return newPresenter();
    }


    @Override
    protected void initData() {
        // initOrderInfo also starts the student load, so the student callbacks can arrive after
        // the clicks are wired.
        initOrderInfo();
        bindClicks();
    }

    @Override
    protected void initTitle() {
        setPageTitle("提交订单");
    }

    @Override
    protected void loadStudents() {
        ((RollingOrderPresenter) presenter).loadStudents();
    }

    /**
     * Each click stream goes through CategoryUtils.throttleTransformer and is registered with
     * addSubscription.
     */
    public void bindClicks(){
            //购买协议
            addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(agreement)
                    .compose(CategoryUtils.throttleTransformer())
                    .subscribe(new Action1<Void>() {
                                   @Override
                                   public void call(Void v) {
                                       WebClientActivity.startFromActivity(getHostActivity(), "购买协议", ApiConfig.webBaseUrl + "view/Argement/brightAcademy.html", false);

                                   }
                               }
                    ));

            //确认购买
            addSubscription(com.jakewharton.rxbinding.view.RxView.clicks
                    (tvSubOrder)
                    .compose(CategoryUtils.throttleTransformer())
                    .subscribe(new Action1<Void>() {
                                   @Override
                                   public void call(Void v) {
                                       // With signature mode on, the agreement checkbox must be
                                       // checked. Otherwise the submit goes straight through, and
                                       // both paths send Verification.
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
                               }
                    ));

            //添加或切换孩子
            addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(rl_head)
                    .compose(CategoryUtils.throttleTransformer())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // With no selected child this opens AddChildActivity; otherwise
                            // MyChildrenActivity receives true and the current child.
                            if (student==null){
                                AddChildActivity.launch(getHostActivity());
                            }else {
                                MyChildrenActivity.startMyChildren(getActivity(),true,student);
                            }

                        }
                    }));


    }

    /**
     * Fills the child header. When is_default is "1" the default marker is shown, and any other
     * value hides it. When is_new_old_student is "1" or "2" one of the two status images is
     * loaded, and any other value leaves the image unchanged. The avatar falls back to the default
     * child image.
     */
    public  void showStudent(StudentsResponse.Student student){

        //设置默认标识
        if ("1".equals(student.is_default)) {
            iv_default.setVisibility(View.VISIBLE);
        } else {
            iv_default.setVisibility(View.GONE);

        }

        //新老生标识
        if ("1".equals(student.is_new_old_student)) {
            Glide.with(ParentApplication.getApplication()).load(R.mipmap.new_student).into(iv_student_status);

        }else if ("2".equals(student.is_new_old_student)){
            Glide.with(ParentApplication.getApplication()).load(R.mipmap.older_student).into(iv_student_status);
        }

        //头像
        ImageUtils.ImageLoader.load(ParentApplication.getApplication(), student.avatar, civ_head, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        //昵称
        tv_nick_name.setText(student.name);
            // The relation line is set only when relation, sex and birthday are all non-empty.
            // Integer.valueOf requires relation and sex to be integer strings, and the result is
            // the child title, two spaces, then the birthday.
            if (!TextUtils.isEmpty(student.relation)&&!TextUtils.isEmpty(student.sex)&&!TextUtils.isEmpty(student.birthday)) {
                tv_relation.setText(RelationOptions.getChildTitle(Integer.valueOf(student.relation), Integer.valueOf(student.sex)) + "  " + student.birthday);
            }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A resultCode of 0 is Activity.RESULT_CANCELED; it returns before data is touched, so a
        // cancelled return needs no intent.
        if (resultCode == 0) {
            return;
        }
        // Request 5 with result 6 reloads the list. Any other non-zero result is read as a chosen
        // child under "SELECTED_CHILD", which needs data with extras. A null child keeps the
        // current selection.
        if (requestCode == 5&&resultCode==6) { // 刷新孩子列表
            refreshStudents();
        }else{
            StudentsResponse.Student student = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
            if (student!=null){
                this.student = student;
                showStudent(student);
            }
        }
    }

    public void initOrderInfo(){
        //电子签名开启关闭
        ViewUtils.setVisibleOrGone(llSingature,AppPreferences.isSignatureModel());

        // Without an order the course and price views keep their layout defaults.
        rollingOrder = getIntent().getParcelableExtra("rollingSubBean");
        if (rollingOrder != null) {

            ImageUtils.ImageLoader.load(ParentApplication.getApplication(), rollingOrder.course_imgs, courseOtoImg, new RequestOptions().error(R.mipmap.oto_default));

            //订单：课程名称
            courseName.setText(rollingOrder.course_name);

            //订单：购买课时
            courseHour.setText("购买课时：" + rollingOrder.purchase_number + "/课时");


            //订单：课程价格
            coursePrice.setText(getString(R.string.mall_cost,rollingOrder.unit_price));

            //订单：总价
            realCost.setText(getString(R.string.mall_cost,rollingOrder.total_price));
        }

        // The student load runs whether or not an order was found.
        refreshStudents();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * vs is Verification when this is called from the submit button and NonVerification when it
     * comes from the continue-payment dialog. It is passed on unchanged. The checks run in this
     * order: order present, total above zero, child selected.
     */
    public void submitOrder(AppConstants.VerificationState vs){
        // The total must parse above zero; 0 or a negative total is refused with a toast before
        // the child is checked. Without an order there is nothing to submit.
        if (rollingOrder == null) {
            return;
        }
        // For example, "0.00" parses to 0 and is refused, while "99.5" passes.
        double cost = NumberUtils.parseDouble(rollingOrder.total_price);
        if (cost<=0){
            showToast("手机端暂不支持0元支付，若有疑问请与机构联系。");
            return;
        }

        if (student==null){
            showToast("请先添加您的孩子");
            return;
        }

        // The presenter receives the course id, the purchase number, the total as the raw string,
        // and the child's name and id.
        if (rollingOrder != null) {
            ((RollingOrderPresenter)presenter).submitOrder(rollingOrder.course_id,rollingOrder.purchase_number,rollingOrder.total_price,student.name,student.id,vs);

        }

    }



    public void refreshStudents(){
        ((RollingOrderPresenter)presenter).loadStudents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_order_rolling;
    }

    /**
     * Switches the status view to content first, even for an empty list. A null or empty list
     * shows a toast and the "添加孩子" label and leaves student as it was. Otherwise the first child
     * becomes the selection.
     */
    @Override
    public void showStudents(List<StudentsResponse.Student> results) {
        statusView.showContent();
        if (results==null||results.isEmpty()){
            showToast("您还没有绑定孩子");
            tv_nick_name.setText("添加孩子");
            return;
        }
        student = results.get(0);
        showStudent(student);
    }

    /**
     * Shows the error state and hides the bottom bar.
     */
    @Override
    public void onOrderDone() {
        statusView.showError();
        ll_sub_order_bottom.setVisibility(View.GONE);
    }

    /**
     * Returns this activity, for use inside the anonymous listeners.
     */
    public Activity getActivity() {
        return  this;
    }

    @Override
    public String getPageName() {
        return "PayOrderSuccessActivity";
    }

    protected RollingOrderPresenter newPresenter() {
        return new RollingOrderPresenter();
    }

    /**
     * A single-button dialog that cannot be dismissed by touching outside it; its confirm (right)
     * button only dismisses it.
     */
    public void showMessageDialog(String msg) {

        new SimpleTipDialog.Builder()
                .setContext(getHostActivity())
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
                }).build().show();

    }
    /**
     * The first matching code wins. For API_CLASS_008, each expired good is formatted through
     * R.string.course_name and a suffix is appended, so goods A and B give format(A), then
     * format(B), then the suffix. API_ORDER_417 and API_ORDER_420 show result.msg, API_ORDER_003
     * offers a choice dialog, and any other code shows code_user_msg.
     */
    @Override
    public void showOrderResult(String aFalse, AddOrderResponse result) {

        if ("API_CLASS_008".equals(aFalse)) {
            List<String> strings = result.result.overdue_goods;
            StringBuilder sb = new StringBuilder();
            for (String s : strings) {
                sb.append(String.format(getString(R.string.course_name), s));
            }
            sb.append("已失效，暂不能报名，请重新选择");
            showMessageDialog(sb.toString());
            return;
        }

        if ("API_ORDER_417".equals(aFalse) || "API_ORDER_420".equals(aFalse)) {
            showMessageDialog(result.result.msg);
            return;
        }
        if ("API_ORDER_003".equals(aFalse)) {
            showOrderDialog(result);
            return;
        }
        showMessageDialog(result.code_user_msg);
    }

    @Override
    public void showOrder(AddOrderResponse response) {
        // Only a true status moves on, to payment confirmation with true and "3". finish removes
        // this screen so Back does not return to it. A false status does nothing here.
        if (response.status) {
            PayOrderConfirmActivity.startFromPayment(getActivity(), response, true,"3");
            finish();
        }
    }

    /**
     * The left button opens MyOrdersActivity with 0 and 0. The right button resubmits with
     * NonVerification, so the order, total and child checks in submitOrder run again.
     */
    public void showOrderDialog(final AddOrderResponse result) {

        new SimpleTipDialog.Builder()
                .setContext(getHostActivity())
                .setMessage(result.result.msg)
                .setTitle("提示")
                .setCancelText("支付原单")
                .setConfirmText("继续支付")
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                        MyOrdersActivity.start(getHostActivity(), 0,0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        submitOrder(AppConstants.VerificationState.NonVerification);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build().show();

    }
}
