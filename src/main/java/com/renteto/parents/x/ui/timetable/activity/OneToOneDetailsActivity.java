/*
 * Shows a one-to-one course product natively: a header photo, its name and label chips, two
 * four-column grids of price options, a quantity stepper and a buy button. init reads the course
 * id, wires the views and asks PriceSystemPresenter for details. The presenter answers through the
 * OtoGoodsView callbacks, which fill the views and store the price, mode and sub-course values
 * that the buy button later validates and submits. The stepper, the number field and the presenter
 * share the quantity field, which is kept between 1 and 999 and reported through updateByClassHour
 * on each change. Scrolling fades in the header bar, and a global-layout listener tracks the soft
 * keyboard.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.adapter.OneToOneAdapter2;
import com.renteto.parents.x.ui.timetable.adapter.PriceSystemAdapter;
import com.renteto.parents.x.ui.timetable.presenter.PriceSystemPresenter;
import com.renteto.parents.x.ui.timetable.view.OtoGoodsView;
import com.renteto.parents.app.utils.OrderValidator;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.List;

public class OneToOneDetailsActivity extends BaseMvpActivity implements OtoGoodsView, GradationScrollView.ScrollViewListener {
    @Bind(R.id.iv_head_img)
    ImageView iv_head_img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.oFlowLayout)
    FlowLayout oFlowLayout;
    @Bind(R.id.goumai)
    TextView goumai;
    @Bind(R.id.jie)
    TextView jie;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.enter)
    TextView enter;
    @Bind(R.id.showKeModel)
    RecyclerView showKeModel;
    @Bind(R.id.selectKeShi)
    RecyclerView selectKeShi;
    @Bind(R.id.rl_head_menu)
    RelativeLayout rl_head_menu;
    @Bind(R.id.sv_course_detail)
    GradationScrollView sv_course_detail;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.zidingyi)
    View zidingyi;
    @Bind(R.id.jiajian)
    LinearLayout jiajian;
    @Bind(R.id.left)
    View left;
    @Bind(R.id.right)
    View right;
    @Bind(R.id.num)
    EditText num;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.tv_course_title)
    TextView tv_course_title;
    /**
     * The itemOneToOne label inside the zidingyi row, found in initViews; tapping it opens the
     * quantity stepper.
     */
    TextView customTextView;
    String oneToOneId;
    /**
     * Chosen count, clamped to 1..999 by refreshQuantity and the text watcher; it is reset to 1
     * whenever the stepper is shown or hidden.
     */
    int quantity=1;
    OneToOneAdapter2 priceSubAdapter;
    /**
     * Scroll offset in pixels at which the header bar becomes fully opaque; set in initViews from
     * the screen width.
     */
    private int scrollThreshold;
    PriceSystemAdapter priceSystemAdapter;
    /**
     * Holds the limit argument of showPriceRange and stays null until that callback runs.
     */
    BigDecimal totalPrice = null;
    /**
     * Holds start × limit at two decimals, the amount shown in count.
     */
    String totalPriceText = null;
    /**
     * teachingMode and sonId are stored by showSubmitError, and the buy button passes them with
     * the two totals to validation and submission.
     */
    String teachingMode = null;
    String sonId = null;
    private Handler mainHandler;

    /**
     * Returns a fresh PriceSystemPresenter on each call; the code below reaches it only through
     * the presenter field, cast to PriceSystemPresenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Passes the course id under the "oneToOneId" extra, which initViews reads back.
     */
    public static void start(Activity activity, String oneToOneId) {
        Intent intent = new Intent(activity, OneToOneDetailsActivity.class);
        intent.putExtra("oneToOneId", oneToOneId);
        NavigatorProvider.navigator.start(activity, intent);
    }

    /**
     * initViews must run first, because it reads oneToOneId from the intent and creates
     * customTextView. setListeners dereferences customTextView, and the details request needs the
     * id.
     */
    @Override
    protected void init() {
        initViews();
        setListeners();
        ((PriceSystemPresenter) presenter).loadOtoGoodsDetails(oneToOneId);
    }

    private void setListeners() {
        sv_course_detail.setScrollViewListener(this);
        // Choosing the custom item shows the stepper and clears the selection held by
        // priceSubAdapter.
        customTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleQuantityPanel(true);
                priceSubAdapter.clearSelection();
            }
        });
        // The minus and plus buttons only move quantity by one and leave the clamping to
        // refreshQuantity; for example, minus at 1 gives 0, which is pulled back to 1.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity--;
                refreshQuantity();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity++;
                refreshQuantity();
            }
        });
        // setText calls from refreshQuantity also pass through this watcher, so a clamped value is
        // reported to the presenter both by refreshQuantity and again from here.
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // An empty field counts as 1 without rewriting the text, so the user can clear the
                // field and retype; once the keyboard closes, the keyboard listener writes the 1
                // in.
                if (str == null || str.isEmpty()) {
                    quantity = 1;
                    ((PriceSystemPresenter) presenter).updateByClassHour(quantity);
                    return;
                }
                int newNum = Integer.valueOf(str);
                // In-range values are accepted as typed. Typing 1500 sets 999 and rewrites the
                // field, which re-enters this watcher with 999; 0 falls to the last branch and
                // becomes 1.
                if (newNum > 0 && newNum <= 999) {
                    quantity = newNum;
                    ((PriceSystemPresenter) presenter).updateByClassHour(quantity);
                }else if (newNum >999) {
                    quantity = 999;
                    refreshQuantity();
                }else{
                    quantity = 1;
                    refreshQuantity();
                }


            }
        });
    }

    protected void initViews() {
        // Sizes the header image to the screen width at a 751:450 aspect. On a 1080-pixel screen
        // the height is 1080*450/751 = 647, and the threshold below is 1080*280/750 = 403.
        ViewGroup.LayoutParams headParams = iv_head_img.getLayoutParams();
        headParams.width = ScreenUtils2.getScreenWidth(getActivityContext());
        headParams.height = headParams.width * 450 / 751;
        iv_head_img.setLayoutParams(headParams);
        scrollThreshold = headParams.width * 280 / 750;

        oneToOneId = getIntent().getStringExtra("oneToOneId");
        // mutate gives this view its own copy of the background drawable, so alpha 0 makes the bar
        // start transparent without altering other users of that drawable.
        rl_head_menu.getBackground().mutate().setAlpha(0);
        // Both grids use four columns, and both adapters receive the presenter; priceSubAdapter
        // fills selectKeShi and priceSystemAdapter fills showKeModel.
        priceSubAdapter = new OneToOneAdapter2((PriceSystemPresenter) presenter, getActivityContext());
        selectKeShi.setLayoutManager(new GridLayoutManager(getActivityContext(), 4));
        selectKeShi.setHasFixedSize(true);
        selectKeShi.setAdapter(priceSubAdapter);

        priceSystemAdapter = new PriceSystemAdapter((PriceSystemPresenter) presenter, getActivityContext());
        showKeModel.setLayoutManager(new GridLayoutManager(getActivityContext(), 4));
        showKeModel.setHasFixedSize(true);
        showKeModel.setAdapter(priceSystemAdapter);

        // customTextView is looked up inside the bound zidingyi row, so this only works after
        // binding.
        customTextView = zidingyi.findViewById(R.id.itemOneToOne);
        customTextView.setText("自定义");

        registerKeyboardListener();
    }

    /**
     * Shows or hides jiajian and marks the custom item as selected or not. Either way quantity
     * returns to 1, so refreshQuantity ends with the jiajian_left_error background and reports 1
     * to the presenter.
     */
    private void toggleQuantityPanel(boolean btnShow) {
        if (btnShow) {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
            customTextView.setSelected(btnShow);
            jiajian.setVisibility(View.VISIBLE);
        } else {
            customTextView.setSelected(btnShow);
            jiajian.setVisibility(View.GONE);
        }
        quantity = 1;
        refreshQuantity();
    }

    /**
     * Clamps quantity into 1..999 and picks the stepper background: jiajian_left_error at the
     * minimum, otherwise jiajian_ok, including at 999. It then writes the value into num with the
     * cursor at the end and reports it through updateByClassHour.
     */
    private void refreshQuantity() {

        if (quantity <= 1) {
            quantity = 1;
        }
        if (quantity >= 999) {
            quantity = 999;
        }
        if (quantity <= 1) {
            jiajian.setBackgroundResource(R.mipmap.jiajian_left_error);
        } else {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
        }
        String target = String.valueOf(quantity);
        num.setText(target);
        num.setSelection(target.length());
        ((PriceSystemPresenter) presenter).updateByClassHour(quantity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_to_one_details;
    }

    protected PriceSystemPresenter createPresenter() {
        return new PriceSystemPresenter();
    }

    @Override
    public void showOtoGoodsDetail(final OtoGoodsDetailsResponse.Result result) {
        // The same mipmap serves as placeholder and error image, so the header shows it both while
        // the photo loads and when the load fails.
        ImageLoader.load(ParentApplication.getApplication(), result.oto_photo, iv_head_img,
                new RequestOptions().placeholder(R.mipmap.one_to_one_big_pic).error(R.mipmap.one_to_one_big_pic));
        title.setText(result.oto_name);
        tv_course_title.setText(result.oto_name);
        String[] data = result.lable.toArray(new String[result.lable.size()]);
        // Old chips are removed first, so a repeated details callback does not duplicate labels;
        // each chip gets 5 dp of right spacing and 6 dp of bottom spacing.
        oFlowLayout.removeAllViews();
        for (String str : data) {
            TextView textView = (TextView) View.inflate(getActivityContext(), R.layout.refund_reason_text_one, null);
            textView.setText(str);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.rightMargin = ScreenUtils2.dp2px(getActivityContext(), 5.0F);
            mLayoutParams.bottomMargin = ScreenUtils2.dp2px(getActivityContext(), 6.0F);
            textView.setLayoutParams(mLayoutParams);
            oFlowLayout.addView(textView);
        }

        // This code attaches the buy handler only here, capturing result for its oto_id. The
        // handler reads sonId, teachingMode and the totals at click time. Failed validation does
        // nothing, and a logged-out user is sent to the login screen instead of submitting.
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // totalPrice.toString() and totalPriceText fill the fourth and fifth submitOto
                // arguments, the slots that the web screen fills with class_hour and money.
                if (OrderValidator.isValid(sonId, teachingMode, totalPrice, totalPriceText))
                    if (UserSession.isLoggedIn()) {
                        ((PriceSystemPresenter) presenter).submitOto(result.oto_id, sonId, teachingMode, totalPrice.toString(), totalPriceText);
                    } else {
                        LoginActivity.startFromActivity(OneToOneDetailsActivity.this, null);
                    }
            }
        });
    }

    @Override
    public void showPriceSystems(List<OtoGoodsDetailsResponse.Result.PriceSystem> systems) {
        priceSystemAdapter.setPriceSystems(systems);
    }

    /**
     * A new sub-option list closes the stepper, which resets quantity to 1 and reports it, and
     * reveals the bottom bar before filling the selectKeShi grid.
     */
    @Override
    public void showPriceSubs(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> priceSubs) {
        toggleQuantityPanel(false);
        bottom.setVisibility(View.VISIBLE);
        priceSubAdapter.setItems(priceSubs);
    }

    /**
     * Loading closes the stepper as well, resetting quantity to 1 and reporting it through
     * updateByClassHour.
     */
    @Override
    public void showLoading() {
        toggleQuantityPanel(false);
    }

    /**
     * Skipped when either value is null. For example, start "120" and limit "3" give
     * totalPriceText "360.00", shown as ¥360.00 in count, while jie shows "120" and totalPrice
     * keeps 3. A non-numeric string throws in the BigDecimal constructor before any field changes,
     * so the previous values remain.
     */
    @Override
    public void showPriceRange(String start, String limit) {
        if (start != null && limit != null) {
            try {
                BigDecimal multiplier = new BigDecimal(start);
                BigDecimal decimal = new BigDecimal(limit);
                totalPriceText = multiplier.multiply(decimal).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                totalPrice = decimal;
                count.setText("¥" + totalPriceText);
                jie.setText(start);
            } catch (NumberFormatException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Stores allCourseId as teachingMode and subCourseId as sonId; the buy button reads both when
     * pressed.
     */
    @Override
    public void showSubmitError(String allCourseId, String subCourseId) {
        teachingMode = allCourseId;
        sonId = subCourseId;
    }

    /**
     * Three bands by vertical offset. At y ≤ 0 the bar is transparent with the org_back icon. Up
     * to scrollThreshold the alpha grows linearly; for example, y 200 with threshold 403 gives
     * 255*200/403 = 126. Beyond the threshold the bar is opaque white, the icon becomes back_red
     * and the course title appears.
     */
    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (y <= 0) {
            rl_head_menu.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tv_course_title.setVisibility(View.GONE);
            iv_back.setImageResource(R.mipmap.org_back);
        } else if (y > 0 && y <= scrollThreshold) {
            float scale = (float) y / scrollThreshold;
            float alpha = 255 * scale;
            rl_head_menu.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tv_course_title.setVisibility(View.GONE);
            iv_back.setImageResource(R.mipmap.org_back);
        } else {
            rl_head_menu.setBackgroundColor(Color.argb(255, 255, 255, 255));
            iv_back.setImageResource(R.mipmap.back_red);
            tv_course_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached through the binder's debounced listener on iv_back; the back button closes the
     * screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * A successful submission opens the order screen with the submit result.
     */
    @Override
    public void showOtoSubmitResult(OtoSubmitResponse.ResultBean result) {
        OtoSubOrderActivity.start(getActivityContext(), result);
    }

    /**
     * Last keyboard state seen by the layout listener, so the listener reacts only to changes.
     */
    private boolean keyboardVisible = false;
    /**
     * Kept so that onDestroy can remove the same listener instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    public void registerKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // Treats the keyboard as open when the visible frame is under 80% of the decor
                // height; for example, 1100 of 1920 pixels gives 0.57, which counts as open.
                double ratio = (double) (r.bottom - r.top) / decorView.getHeight();
                boolean currentVisibility = ratio < 0.8; // visible
                // Acts only on transitions. On close, an empty num field, left blank by the text
                // watcher, is refilled with 1.
                if (currentVisibility != keyboardVisible) {
                    if (!currentVisibility) {
                        if (num.getText().toString() == null || num.getText().toString().equals("")) {
                            quantity = 1;
                            refreshQuantity();
                        }
                    }
                    // On open, the scroll to the bottom and the focus request are posted to the
                    // main handler, so they run after the current layout pass.
                    if (currentVisibility) {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                sv_course_detail.fullScroll(ScrollView.FOCUS_DOWN);
                                num.requestFocus();
                            }
                        });
                    }
                }
                keyboardVisible = currentVisibility;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Only the API_GOODS_456 code opens the course-error dialog; any other message is ignored
     * here.
     */
    @Override
    public void showError(String msg) {
        if (TextUtils.equals("API_GOODS_456", msg)){
            showCourseErrorDialog();
        }
    }

    /**
     * The dialog has a single button and does not close on outside touches. onRightClick dismisses
     * it and closes the activity, and the other two callbacks do nothing.
     */
    public void showCourseErrorDialog() {
        new SimpleTipDialog.Builder()
                .setContext(getActivityContext())
                .setMessage("课程有误请返回重新选择!")
                .setTitle("提示")
                .setConfirmText("确定")
                .setSingleButton(true)
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {

                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build().show();
    }

    /**
     * Detaches the keyboard listener from the decor view's tree observer; below API 16, only the
     * older removeGlobalOnLayoutListener name exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (layoutListener != null) {
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            } else {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    /**
     * Creates the main-looper handler on first use and reuses it afterwards.
     */
    protected final Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }
}
