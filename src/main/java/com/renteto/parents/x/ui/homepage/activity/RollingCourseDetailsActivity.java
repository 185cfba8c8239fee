/*
 * Shows the detail screen for a rolling course and lets the user choose a number of lessons, see
 * the price and submit a purchase. initData reads the course id from the intent and asks
 * RollingDetailPresenter for the course. The presenter calls back showRollingDetail,
 * showRollingOrder or showError. quantity is shared state, changed by the lesson tags, the custom
 * minus and plus buttons, the num text field and the keyboard listener. refreshQuantity and
 * updatePrice keep the field and the price label in step with it.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.presenter.RollingDetailPresenter;
import com.renteto.parents.x.ui.homepage.view.RollingDetailView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.widget.flowlayout.TagFlowAdapter;
import com.renteto.parents.x.widget.flowlayout.TagFlowLayout;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.request.RequestOptions;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

public class RollingCourseDetailsActivity extends BaseMvpActivity<RollingDetailPresenter> implements RollingDetailView, GradationScrollView.ScrollViewListener {
    @Bind(R.id.iv_head_img)
    ImageView iv_head_img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.sv_course_detail)
    GradationScrollView sv_course_detail;
    @Bind(R.id.rl_head_menu)
    RelativeLayout rl_head_menu;
    @Bind(R.id.zidingyi)
    View zidingyi;

    @Bind(R.id.tv_course_title)
    TextView tv_course_title;

    @Bind(R.id.num)
    EditText num;


    @Bind(R.id.jie)
    TextView jie;
    @Bind(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @Bind(R.id.count)
    TextView count;

    @Bind(R.id.jiajian)
    LinearLayout jiajian;
    @Bind(R.id.left)
    View left;
    @Bind(R.id.right)
    View right;
    @Bind(R.id.enter)
    TextView enter;
    @Bind(R.id.bottom)
    LinearLayout bottom;

    /**
     * Comes from inside the zidingyi include in initHeader, so it stays null until initHeader has
     * run.
     */
    TextView customButton;
    private int itemHeight;
    private String rollingId;

    /**
     * Watches layout changes on the decor view so the activity can tell when the soft keyboard
     * opens or closes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;
    private boolean keyboardVisible = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rolling_course_details;
    }

    /**
     * The course id travels in the "RollingId" extra, which initHeader reads back.
     */
    public static void start(Activity act, String rollingId) {
        Intent intent = new Intent(act, RollingCourseDetailsActivity.class);
        intent.putExtra("RollingId", rollingId);
        NavigatorProvider.navigator.start(act, intent);
    }


    /**
     * Order matters. initHeader sets customButton and rollingId, and both the next calls and the
     * load need them. setCustomMode runs before bindListeners, so its num.setText does not fire
     * the text watcher, and updatePrice returns early because unitPrice is still null.
     */
    @Override
    protected void initData() {
        initHeader();
        setCustomMode(false);
        bindListeners();
        presenter.loadCourseDetail(rollingId);
    }

    public void bindListeners() {
        // Enter taps go through CategoryUtils' throttle transformer. A logged-in user with
        // quantity above 0 submits the course and the quantity as a string. Otherwise a toast asks
        // them to pick lessons. A user who is not logged in is sent to login.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(enter).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (UserSession.isLoggedIn()) {
                    if (quantity > 0) {
                        presenter.submitPurchase(courseId, quantity + "");
                    } else {
                        showToast("请您先选择要购买的课时");
                    }
                } else {
                    LoginActivity.startFromActivity(getActivity(), null);
                }
            }
        }));
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The reset to custom-off must come first: setCustomMode forces quantity to 1, and
                // the tag's own value then overwrites it. For a tag "10", quantity ends at 10 and
                // the price is unit price × 10. Tag strings must parse as integers or parseInt
                // throws.
                setCustomMode(false);
                quantity = Integer.parseInt(lessons.get(position));
                updatePrice(unitPrice, lessons.get(position));
                return true;
            }
        });
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Deselecting every tag sets quantity to 0, which makes the enter button refuse to
                // submit until something is picked again.
                if (selectPosSet.isEmpty()) {
                    quantity = 0;
                }
            }
        });
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCustomMode(true);
                // Rebuilds the tag adapter without the isSelected override from showRollingDetail,
                // so no tag is marked as preselected in custom mode.
                setupTags();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamping happens inside refreshQuantity. Pressing minus at 1 gives 0, which is
                // raised back to 1.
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
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Turns typed text into a quantity from 1 to 999. Text that cannot be parsed, like a
            // too-long number, becomes 1000 and is clamped to 999. Zero or a negative number
            // becomes 1. Out-of-range cases call refreshQuantity, whose setText re-enters this
            // watcher once with an in-range value, so it does not loop. An empty field prices as 1
            // but leaves the text empty. The keyboard listener fills it in later.
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str != null && !str.isEmpty()) {
                    int n;
                    try {
                        n = Integer.valueOf(str);
                    } catch (NumberFormatException e) {
                        n = 1000;
                    }
                    if (n > 0 && n <= 999) {
                        quantity = n;
                        updatePrice(unitPrice,quantity+"");
                    } else if (n > 999) {
                        quantity = 999;
                        refreshQuantity();
                    } else {
                        quantity = 1;
                        refreshQuantity();
                    }
                } else {
                    quantity = 1;
                    updatePrice(unitPrice,quantity+"");
                }
            }
        });


    }


    private void setupTags() {
        flowLayout.setAdapter(new TagFlowAdapter<String>(lessons) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.tag_textview, flowLayout, false);
                tv.setText(s + "课时");
                return tv;
            }
        });
    }


    /**
     * Both modes reset quantity to 1 and rewrite the field and price. The custom mode also shows
     * the minus/plus bar (jiajian) with its enabled background.
     */
    private void setCustomMode(boolean flag) {
        if (flag) {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
            customButton.setSelected(flag);
            jiajian.setVisibility(View.VISIBLE);
        } else {
            customButton.setSelected(flag);
            jiajian.setVisibility(View.GONE);
        }
        quantity = 1;
        refreshQuantity();
    }

    private void initHeader() {
        // Makes the header image full screen width with a 450:751 aspect. On a 1080-pixel-wide
        // screen, the height is 1080*450/751 = 647 after integer division. itemHeight is
        // 1080*280/750 = 403.
        ViewGroup.LayoutParams params = iv_head_img.getLayoutParams();
        params.width = ScreenUtils2.getScreenWidth((Context) getActivity());
        params.height = params.width * 450 / 751;
        iv_head_img.setLayoutParams(params);
        itemHeight = params.width * 280 / 750;
        rollingId = getIntent().getStringExtra("RollingId");
        // mutate() gives this header background its own drawable state, so setting alpha 0 does
        // not change other views that share the same resource.
        rl_head_menu.getBackground().mutate().setAlpha(0);
        customButton = zidingyi.findViewById(R.id.itemOneToOne);
        customButton.setText("自定义");
        watchKeyboard();
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HomeLayoutConfig.getBaseUrl()));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
                break;
        }
    }

    /**
     * Compares the visible window frame with the full decor height to detect the keyboard. With
     * 1200 of 1920 pixels visible, the ratio is 0.625, below 0.80, so the keyboard counts as
     * shown. Work runs only on a change of state.
     */
    public void watchKeyboard() {
        final View rootView = getWindow().getDecorView();
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                // the soft keyboard is treated as shown when less than 80% of the window stays visible
                double ratio = (double) (r.bottom - r.top) / rootView.getHeight();
                boolean newStatus = ratio < 0.80;
                if (newStatus != keyboardVisible) {
                    // When the keyboard closes on an empty field, quantity is reset to 1 and
                    // written back into the field.
                    if (!newStatus && (num.getText().toString() == null || num.getText().toString().equals(""))) {
                        quantity = 1;
                        refreshQuantity();
                    }
                    if (newStatus) {
                        // Posted to the main handler so the scroll to the bottom and the focus on
                        // num run after the current layout pass.
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                sv_course_detail.fullScroll(ScrollView.FOCUS_DOWN);
                                num.requestFocus();
                            }
                        });
                    }
                }
                keyboardVisible = newStatus;
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }


    /**
     * Starts at 1 and is kept between 1 and 999 by refreshQuantity and the text watcher. It
     * becomes 0 only when every tag is deselected.
     */
    int quantity = 1;
    public List<String> lessons;
    public String unitPrice;

    /**
     * Clamps quantity to 1..999 and shows the minus-disabled background at 1. It then writes the
     * value into num, moves the cursor to the end and reprices. The setText also fires the text
     * watcher once it has been added.
     */
    private void refreshQuantity() {
        if (quantity <= 1) {
            quantity = 1;
        }
        if(quantity >= 999){
            quantity = 999;
        }
        if (quantity <= 1) {
            jiajian.setBackgroundResource(R.mipmap.jiajian_left_error);
        } else {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
        }
        String newText = String.valueOf(quantity);
        num.setText(newText);
        num.setSelection(newText.length());
        updatePrice(unitPrice,quantity+"");
    }

    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    private String courseId;
    private String totalPrice;

    /**
     * Fills the header, titles and unit price from the loaded course and shows the bottom purchase
     * bar. The adapter's isSelected marks only the first tag as selected. As a side effect, it
     * sets quantity and the price from that tag, so the screen opens priced for the first option.
     */
    @Override
    public void showRollingDetail(RollingDetailResponse.RollingDetail data) {
        ImageLoader.load(ParentApplication.getApplication(), data.course_imgs,
                iv_head_img, new RequestOptions().placeholder(R.mipmap.one_to_one_big_pic)
                        .error(R.mipmap.one_to_one_big_pic));
        courseId = data.course_id;
        title.setText(data.course_name);
        tv_course_title.setText(data.course_name);
        unitPrice = data.unit_price;
        jie.setText(data.unit_price);
        lessons = data.lessons;
        bottom.setVisibility(View.VISIBLE);
        flowLayout.setAdapter(new TagFlowAdapter<String>(lessons) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.tag_textview, flowLayout, false);
                tv.setText(s + "课时");
                return tv;
            }

            @Override
            public boolean isSelected(int position, String s) {
                if (position == 0) {
                    quantity = Integer.parseInt(s);
                    updatePrice(unitPrice, s);
                }
                return position == 0;
            }
        });

    }

    /**
     * Does nothing until both values exist. It multiplies them as decimals and rounds half up to
     * two places, so "12.5" × "3" shows "¥37.50". Text that is not numeric is logged and leaves
     * the label unchanged.
     */
    public void updatePrice(String unitPrice, String select) {
        if(unitPrice==null || select==null){
            return;
        }
        try {
            totalPrice = new BigDecimal(unitPrice).multiply(new BigDecimal(select)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            count.setText("¥" + totalPrice);
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void showRollingOrder(RollingSubmitResponse.RollingOrder data) {
        RollingSubOrderActivity.start(getActivity(), data);
    }

    @Override
    public void showError(String err) {
        // Only the error code API_GOODS_456 gets a response, a dialog that closes the screen.
        // Other errors are ignored here.
        if(TextUtils.equals("API_GOODS_456",err)){
            showReselectDialog();
        }
    }



    public void showReselectDialog(){
        new SimpleTipDialog.Builder()
                .setContext(getActivity())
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
                })
                .build()
                .show();
    }


    protected RollingDetailPresenter newPresenter() {
        return new RollingDetailPresenter();
    }

    private Handler mainHandler;

    /**
     * Created lazily on the main looper and reused for later posts.
     */
    protected final Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }
}
