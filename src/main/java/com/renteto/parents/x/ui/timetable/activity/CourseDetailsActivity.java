/*
 * Shows one course offered for sale. The goods id comes from the launching Intent,
 * GoodsDetailPresenter loads the course's comments once in initData and its details again in every
 * onResume, and the presenter calls back showGoodsDetail, showGoodsComments, showAddCartState or
 * showError to fill the screen. showGoodsDetail caches values such as campus, teacher, address,
 * coordinates, lessons, discounts and telephone in fields that onViewClick and the Rx click
 * handlers read later, so until details arrive those handlers see null or empty values. The
 * response's status code selects a LessonStatusStyle class that receives the sign-up, subscribe
 * and cart views. Scrolling fades the top bar from transparent to white, and the cart badge count
 * is a static field.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusLocationActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.view.GoodsDetailView;
import com.renteto.parents.x.ui.timetable.entity.FinishedStatusStyle;
import com.renteto.parents.x.ui.timetable.entity.FullStatusStyle;
import com.renteto.parents.x.ui.timetable.entity.LessonStatusStyle;
import com.renteto.parents.x.ui.timetable.entity.LostStatusStyle;
import com.renteto.parents.x.ui.timetable.entity.NotOpenStatusStyle;
import com.renteto.parents.x.ui.timetable.entity.OngoingStatusStyle;
import com.renteto.parents.x.ui.timetable.entity.RecruitingStatusStyle;
import com.renteto.parents.x.ui.timetable.presenter.GoodsDetailPresenter;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.x.widget.BadgeView;
import com.renteto.parents.x.widget.ExpandableTextView;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.StarLevelBar;
import com.renteto.parents.x.widget.adapter.LessonsPlanAdapter;
import com.renteto.parents.x.widget.dialog.DiscountRuleDialog;
import com.renteto.parents.x.widget.dialog.ActivitiesDialog;
import com.renteto.parents.x.widget.dialog.CustomDialog;
import com.renteto.parents.x.widget.dialog.DialogContent;
import com.renteto.parents.x.widget.dialog.OnDialogItemListener;
import com.renteto.parents.x.widget.dialog.SimpleDialogContent;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Implements GoodsDetailView so the presenter can push results back, and ScrollViewListener so
 * onScroll receives offsets from sv_course_detail once bindRxClicks registers this activity.
 */
public class CourseDetailsActivity extends BaseMvpActivity implements GoodsDetailView, GradationScrollView.ScrollViewListener {
    @Bind(R.id.iv_menu)
    ImageView iv_menu;
    @Bind(R.id.sv_course_detail)
    GradationScrollView sv_course_detail;
    @Bind(R.id.iv_scroll_top)
    ImageView iv_scroll_top;
    @Bind(R.id.iv_head_img)
    ImageView iv_head_img;
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.tv_course_price)
    TextView tv_course_price;
    @Bind(R.id.tv_course_school_price)
    TextView tv_course_school_price;
    @Bind(R.id.rlDisCountPlan)
    LinearLayout rlDisCountPlan;
    @Bind(R.id.tv_moment_quit)
    TextView tv_moment_quit;
    @Bind(R.id.tv_moment_join)
    TextView tv_moment_join;
    @Bind(R.id.tv_free_listen)
    TextView tv_free_listen;
    @Bind(R.id.tv_signup_count)
    TextView tv_signup_count;
    @Bind(R.id.tv_browse_count)
    TextView tv_browse_count;
    @Bind(R.id.tv_campus_name)
    TextView tv_campus_name;
    @Bind(R.id.tv_adaptive_population)
    TextView tv_adaptive_population;
    @Bind(R.id.tv_teaching_target)
    TextView tv_teaching_target;
    @Bind(R.id.tv_course_highlight)
    TextView tv_course_highlight;
    @Bind(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @Bind(R.id.tv_course_address_detail)
    TextView tv_course_address_detail;
    @Bind(R.id.tv_course_order_detail)
    TextView tv_course_order_detail;
    @Bind(R.id.rl_teaching_program)
    RelativeLayout rl_teaching_program;
    @Bind(R.id.rl_recruitment_program)
    RelativeLayout rl_recruitment_program;
    @Bind(R.id.rlLessonPlan)
    RelativeLayout rlLessonPlan;
    @Bind(R.id.iv_shopping_car)
    ImageView iv_shopping_car;
    /**
     * initViews sets its background alpha to 0, and onScroll replaces its background colour as the
     * page scrolls.
     */
    @Bind(R.id.rl_head_menu)
    RelativeLayout rl_head_menu;
    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;
    @Bind(R.id.rl_comment2)
    RelativeLayout rl_comment2;
    @Bind(R.id.rl_comment1)
    RelativeLayout rl_comment1;
    @Bind(R.id.tv_watch_comment)
    TextView tv_watch_comment;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.rl_subscribe)
    RelativeLayout rl_subscribe;
    @Bind(R.id.rl_add_shoppingcar)
    RelativeLayout rl_add_shoppingcar;
    @Bind(R.id.rl_sign_up)
    RelativeLayout rl_sign_up;
    /**
     * This field and the sign-up, subscribe and cart views are all passed to the selected
     * LessonStatusStyle in showGoodsDetail.
     */
    @Bind(R.id.iv_course_state)
    ImageView iv_course_state;
    @Bind(R.id.rl_watch_comment)
    RelativeLayout rl_watch_comment;
    @Bind(R.id.rl_belone_campus)
    RelativeLayout rl_belone_campus;
    @Bind(R.id.tv_add_shopcar)
    TextView tv_add_shopcar;

    //评论1
    @Bind(R.id.reviewerHead)
    CircleImageView reviewerHead;
    @Bind(R.id.reviewerName)
    TextView reviewerName;
    @Bind(R.id.commentDate)
    TextView commentDate;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;
    @Bind(R.id.commentContent)
    ExpandableTextView commentContent;

    //评论2
    @Bind(R.id.tv_sign_up)
    TextView tv_sign_up;
    @Bind(R.id.reviewerHead2)
    CircleImageView reviewerHead2;
    @Bind(R.id.reviewerName2)
    TextView reviewerName2;
    @Bind(R.id.commentDate2)
    TextView commentDate2;
    @Bind(R.id.starLevelBar2)
    StarLevelBar starLevelBar2;
    @Bind(R.id.commentContent2)
    ExpandableTextView commentContent2;
    @Bind(R.id.tv_course_title)
    TextView tv_course_title;

    @Bind(R.id.rlPackage)
    LinearLayout rlPackage;
    @Bind(R.id.tvActiveTime)
    TextView tvActiveTime;
    @Bind(R.id.tvDisCountIcon)
    TextView tvDisCountIcon;
    @Bind(R.id.ivDiscountTip)
    ImageView ivDiscountTip;
    @Bind(R.id.tvDiscountMsg)
    TextView tvDiscountMsg;
    /**
     * Its parent view is the anchor given to ActivitiesDialog when rlPackage is first clicked.
     */
    @Bind(R.id.rlRootLayout)
    RelativeLayout rlRootLayout;
    @Bind(R.id.llActivies)
    LinearLayout llActivies;
    @Bind(R.id.llActiveTime)
    LinearLayout llActiveTime;


    private ImageView ivDown;
    /**
     * Built on the first lesson-plan click and then reused, so its header text never changes after
     * that first build.
     */
    private CustomDialog headPopup;

    /**
     * Read from the "goodsID" extra in initViews and replaced in onNewIntent; every presenter call
     * and navigation in this class uses it.
     */
    private String goodsId;
    /**
     * Re-read from UserSession right before each use, because the user can log in through
     * LoginActivity while this screen stays open.
     */
    private String userId;
    private String campusId;
    /**
     * Static, so every instance of this activity shares it. showGoodsDetail overwrites it with the
     * server's count, and showAddCartState adds one after a successful add.
     */
    public static int shoppingCartCount;
    private BadgeView shoppingCartBadge;

    private TranslateAnimation bounceAnimation;

    /**
     * Scroll offset in pixels at which the header becomes fully opaque; initViews sets it to
     * 200/750 of the screen width.
     */
    private int scrollThreshold;
    private View footView;
    /**
     * Campus phone number from the detail response; while it is null or empty, iv_menu shows a
     * toast instead of dialling.
     */
    public String telephone;

    private String courseName;//课程名称
    private String admissions;
    private String address;//上课地点
    private String teacherName;//老师名字
    private String teacherId;//老师Id
    private String longitude, latitude;//课程对应的经纬度
    private String teachingProgram;//课程大纲
    /**
     * Supplies the lesson count and minutes for the lesson plan popup header, read only when that
     * popup is first built.
     */
    private GoodsDetailResponse.Result.LessonsMinutesBean lessonsMinutes;
    private List<GoodsDetailResponse.Result.LessonPlan> lessons;//课程对应的课程表
    private DialogContent lessonsPlanPopup;
    private LessonsPlanAdapter lessonsPlanAdapter;
    /**
     * Passed to the status style unchanged, as received from the response.
     */
    private String parentIsAudition;//判断用户是否以前试听过
    private List<GoodsDetailResponse.Result.DiscountActive> discountInfo;//打包下单优惠信息
    /**
     * Built on the first rlPackage click and then reused, so it keeps the discountInfo list as it
     * was at that moment.
     */
    private ActivitiesDialog packageDialog;
    private DiscountRuleDialog discountDialog;
    /**
     * Id of the first entry of result.discount_plans; while it is null or empty, clicks on
     * rlDisCountPlan do nothing.
     */
    private String discountId;//活动优惠Id


    /**
     * 工厂方法 跳转本页面 并携带课程Id
     *
     * @param activity
     * @param goodsId
     */

    public static void start(Activity activity, String goodsId) {
        // The "goodsID" key must match the key read in initViews and onNewIntent.
        Intent intent = new Intent(activity, CourseDetailsActivity.class);
        intent.putExtra("goodsID", goodsId);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    /**
     * Same as the Activity overload but built from the fragment's host activity, so the fragment
     * must be attached when this is called.
     */
    public static void start(Fragment fragment, String goodsId) {
        Intent intent = new Intent(fragment.getActivity(), CourseDetailsActivity.class);
        intent.putExtra("goodsID", goodsId);
        NavigatorProvider.navigator.startActivity(fragment.getActivity(), intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    /**
     * createPresenter returns this presenter, and the rest of the class casts presenter to
     * GoodsDetailPresenter; the declared return type keeps that cast valid.
     */
    protected GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Order matters: initViews reads goodsId from the Intent before loadGoodsComments uses it, and
     * registerEntityTypes fills entityClasses, which createEntity needs when a detail response
     * arrives. Comments are loaded only here, while details reload in every onResume.
     */
    @Override
    protected void initData() {
        initViews();
        registerEntityTypes();
        bindRxClicks();
        ((GoodsDetailPresenter) presenter).loadGoodsComments(goodsId);
    }

    /*******
     * 课程详情状态
     *************/

    private Map<Integer, Class<? extends LessonStatusStyle>> entityClasses = new HashMap<>();

    /**
     * These keys are result.status codes. Any status not listed here makes createEntity return
     * null, and showGoodsDetail then skips applyStyle.
     */
    public void registerEntityTypes() {
        entityClasses.put(7, NotOpenStatusStyle.class);   //未开课
        entityClasses.put(1, LostStatusStyle.class);       //已流失
        entityClasses.put(2, FinishedStatusStyle.class);  //已结束
        entityClasses.put(3, FullStatusStyle.class);       //已约满
        entityClasses.put(4, OngoingStatusStyle.class);   //正在上课
        entityClasses.put(5, RecruitingStatusStyle.class); //招生中
    }

    /**
     * Looks up the status code and creates the class through its no-argument constructor. For an
     * unregistered code, get returns null, the call throws NullPointerException, the empty catch
     * swallows it, and null is returned; any failure to instantiate also gives null. Example: 5
     * returns a new RecruitingStatusStyle, 6 returns null.
     */
    public LessonStatusStyle createEntity(int type) {
        LessonStatusStyle entity = null;
        try {
            entity = entityClasses.get(type).newInstance();
        } catch (Exception e) {
        }
        return entity;
    }

    public void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.black);//设置状态栏颜色
        // The header image is sized to full screen width at a 750:420 ratio, and scrollThreshold
        // is derived from the same width. Example: a width of 1080 gives a height of 1080*420/750
        // = 604 (integer division drops the .8) and a threshold of 1080*200/750 = 288.
        ViewGroup.LayoutParams layoutParams = iv_head_img.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth((Context) getCurrentActivity());
        layoutParams.height = layoutParams.width * 420 / 750;
        iv_head_img.setLayoutParams(layoutParams);
        scrollThreshold = layoutParams.width * 200 / 750;
        goodsId = getIntent().getStringExtra("goodsID");
        footView = getLayoutInflater().inflate(R.layout.parent_score_foot, null);
        ivDown = footView.findViewById(R.id.iv_down);
        // The badge sits on the cart icon, centred and red with 8-size text, and stays hidden
        // until showGoodsDetail or showAddCartState shows a count.
        shoppingCartBadge = new BadgeView(this, iv_shopping_car);
        shoppingCartBadge.setBadgePosition(BadgeView.POSITION_CENTER);
        shoppingCartBadge.setBadgeBackgroundColor(Color.parseColor("#ff514c"));
        shoppingCartBadge.setTextSize(8);
        userId = UserSession.getParentId();
        // mutate gives this view its own copy of the background drawable, so setting its alpha to
        // 0 does not change other views sharing that drawable. The header starts fully
        // transparent, which matches onScroll at t = 0.
        rl_head_menu.getBackground().mutate().setAlpha(0);

    }

    /**
     * Handles clicks from the fourteen views listed here, which are the same views
     * CourseDetailsActivity$$ViewBinder wires. The cart icon and the add-to-cart button are
     * handled in bindRxClicks instead.
     */
    @OnClick({R.id.iv_menu, R.id.iv_back, R.id.iv_scroll_top, R.id.rl_belone_campus,
            R.id.rl_sign_up, R.id.tv_course_address_detail, R.id.rl_subscribe,
            R.id.rlLessonPlan, R.id.tv_teacher_name, R.id.tv_watch_comment, R.id.rl_teaching_program,
            R.id.rl_recruitment_program, R.id.rlDisCountPlan, R.id.rlPackage})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:    //返回上一个页面
                finish();
                break;
            case R.id.iv_menu:    //拨打电话给对应的校区
                if (TextUtils.isEmpty(telephone)) {
                    toast("暂无校区电话");
                } else {
                    // With a number present, dialling goes through the runtime permission check
                    // first.
                    checkCallPermission();
                }
                break;
            case R.id.iv_scroll_top:    //滑动到顶部
                sv_course_detail.scrollTo(0, 0);
                break;
            case R.id.tv_watch_comment:   //查看评论
                CommentsActivity.start(this, "评论", campusId, goodsId);
                break;
            case R.id.rl_belone_campus:  //跳转校区详情页面
                CampusDetailActivity.startWithActivity(getActivityContext(), campusId);
                break;
            case R.id.rl_sign_up:       //立即报名
                // Signing up needs a logged-in parent; the single goods id is wrapped in a list
                // because SubOrderActivity.start takes a list of ids.
                if (UserSession.isLoggedIn()) {
                    userId = UserSession.getParentId();
                    List<String> mGoodsId = new ArrayList<>();
                    mGoodsId.add(goodsId);
                    SubOrderActivity.start(this, userId, mGoodsId, "2");
                } else {
                    LoginActivity.startFromActivity(this, null);
                }

                break;
            case R.id.tv_course_address_detail:     //跳转到地图上
                // All four values come from showGoodsDetail; before details arrive, or if any of
                // them is missing, the tap is ignored.
                if (!TextUtils.isEmpty(campusId) && !TextUtils.isEmpty(address) &&
                        !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    CampusLocationActivity.startWithActivity(getActivityContext(), campusId, address, longitude, latitude);
                }
                break;
            case R.id.rl_subscribe:       //预约试听
                AddAuditionActivity.startFromActivity(this, goodsId, courseName);
                break;
            case R.id.tv_teacher_name:       //教师详情
                if (!TextUtils.isEmpty(teacherId)) {
                    TeacherDetailActivity.start(getActivityContext(), teacherId, campusId);
                }
                break;
            case R.id.rl_teaching_program:   //课程大纲
                WebClientActivity.startWithH5Flag(getActivityContext(), "课程大纲", teachingProgram, false, false);
                break;
            case R.id.rl_recruitment_program: //招生简章
                WebClientActivity.startWithH5Flag(getActivityContext(), "招生简章", admissions, false, false);
                break;
            case R.id.rlLessonPlan:
                // The adapter and the popup content are created together on first use and then
                // reused. The popup opens only when the loaded lesson list is non-empty, and
                // setLessonPlans refreshes the adapter with the current list each time.
                if (lessonsPlanAdapter == null || lessonsPlanPopup == null) {
                    lessonsPlanPopup = new SimpleDialogContent();
                    lessonsPlanAdapter = new LessonsPlanAdapter(getActivityContext());
                }
                if (CollectionUtils.sizeOf(lessons) > 0) {
                    lessonsPlanAdapter.setLessonPlans(lessons);
                    showLessonOrderPopup(lessonsPlanPopup, Gravity.BOTTOM, lessonsPlanAdapter, lessonsMinutes);
                }
                break;
            case R.id.rlPackage:
                if (packageDialog == null) {
                    // The dialog is created once, with the discountInfo reference held at that
                    // moment and the parent of rlRootLayout as its anchor.
                    packageDialog = new ActivitiesDialog(getCurrentActivity(), (View) rlRootLayout.getParent(), discountInfo);
                    packageDialog.setListener(new ActivitiesDialog.OnPackageClickListener() {
                        @Override
                        public void onPackageClick() {
                            // The dialog is dismissed before the package order page is started, so
                            // it is closed when the user comes back.
                            packageDialog.dismiss();
                            //启动打包下单页面
                            CoursePackageActivity.start(getCurrentActivity(), goodsId);
                        }
                    });
                }
                packageDialog.show();
                break;
            case R.id.rlDisCountPlan:
                if (!TextUtils.isEmpty(discountId)) {
                    // The dialog is built once, with discountId stored in its arguments under
                    // "DISCOUNTID", so a later change of discountId does not reach the existing
                    // dialog.
                    if (discountDialog == null) {
                        discountDialog = new DiscountRuleDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("DISCOUNTID", discountId);
                        discountDialog.setArguments(bundle);
                        discountDialog.setListener(new DiscountRuleDialog.OnLessonClickListener() {
                            @Override
                            public void onLessonClick(String gradeName) {
                                // Opens a course search filtered to the tapped grade and limited
                                // to available courses, then closes the dialog.
                                SearchFilter filter = new SearchFilter.Builder().withGrade(gradeName).withOnlyAvailable(true).course();
                                SearchListActivity.startFromCompat(CourseDetailsActivity.this, filter);
                                discountDialog.dismiss();
                            }
                        });

                    }
                    discountDialog.show(getSupportFragmentManager());

                }
            default:
                break;
        }
    }

    /**
     * Builds headPopup once, as a bottom-aligned, cancelable, expanded list dialog half the screen
     * tall whose header shows the lesson count and minutes, then shows it. The header text is
     * fixed at that first build, so lessonsMinutesBean must be non-null on the first call and
     * later values are not shown. Item clicks do nothing.
     */
    private void showLessonOrderPopup(DialogContent content, int gravity,
                                      BaseAdapter adapter, GoodsDetailResponse.Result.LessonsMinutesBean lessonsMinutesBean) {
        if (headPopup == null) {
            View view = View.inflate(getActivityContext(), R.layout.lessonorder_dialog_head, null);
            TextView lessonOrder = view.findViewById(R.id.lessonOrder);
            lessonOrder.setText(getString(R.string.text_lesson_order,
                    lessonsMinutesBean.lessons_count,
                    lessonsMinutesBean.minutes));

            headPopup = CustomDialog.builder(getActivityContext())
                    .setContent(content)
                    .setHeader(view)
                    .setCancelable(true)
                    .setGravity(gravity)
                    .setAdapter(adapter)
                    .setContentHeight(ScreenUtils2.getScreenHeight(getActivityContext()) / 2)
                    .setOnItemClickListener(new OnDialogItemListener() {
                        @Override
                        public void onItemClick(CustomDialog dialog, Object obj, View v, int position) {
                        }
                    }).setExpanded(true)
                    .create();
            // The header's close button is the explicit way to dismiss, besides cancelling the
            // dialog.
            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headPopup.dismiss();
                }
            });
        }
        headPopup.show();
    }

    /**
     * Registers this activity as the scroll listener and subscribes to clicks on the cart icon and
     * the add-to-cart button through CategoryUtils.throttleTransformer, handing each subscription
     * to addSubscription.
     */
    public void bindRxClicks() {
        sv_course_detail.setScrollViewListener(this);
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(iv_shopping_car).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShopCarActivity.start(CourseDetailsActivity.this);//跳转购物车页面
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(rl_add_shoppingcar).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // If the user is not logged in, LoginActivity opens instead, and the user
                        // must tap again after returning to add the item.
                        if (UserSession.isLoggedIn()) {
                            addToShoppingCart();
                        } else {
                            LoginActivity.startFromActivity(CourseDetailsActivity.this, null);
                        }
                    }
                }));
    }

    /**
     * The presenter's answer arrives in showAddCartState; userId is read again because login may
     * have happened after the last onResume.
     */
    public void addToShoppingCart() {
        userId = UserSession.getParentId();
        ((GoodsDetailPresenter) presenter).addToShopCart(userId, goodsId, "1");
    }


    /**
     * Fills the page from a detail response and caches the values that the click handlers read
     * later. It runs after every onResume reload, but some fields, such as discountId and
     * shoppingCartCount, are only overwritten when the response provides a value for them.
     */
    @Override
    public void showGoodsDetail(GoodsDetailResponse.Result result) {
        // Loads the first goods image, or the default lesson picture when the image list is empty.
        if (!result.goods_imgs.isEmpty())
        ImageUtils.loadImage(ParentApplication.getApplication(), result.goods_imgs.get(0).url, iv_head_img, new RequestOptions()
                .placeholder(R.mipmap.ic_default_lesson_detail)
                .error(R.mipmap.ic_default_lesson_detail));
        else
            Glide.with(ParentApplication.getApplication())
                    .load(R.mipmap.ic_default_lesson_detail)
                    .into(iv_head_img);
        tv_course_title.setText(result.name);
        parentIsAudition = result.parent_is_audition;
        discountInfo = result.discount_info;
        telephone = result.telephone;
        // No style is applied when result.status is not registered in entityClasses.
        LessonStatusStyle statusStyle = createEntity(result.status);
        if (statusStyle != null)
            statusStyle.applyStyle(iv_course_state, tv_sign_up, tv_add_shopcar, rl_add_shoppingcar,
                    rl_sign_up, rl_subscribe, parentIsAudition, result.parent_is_transfer, result.is_shiopping_cart);


        // is_full_class equal to "1" shows that no places are left. Otherwise the remaining places
        // are total minus saled, for example total "20" and saled "5" give 剩余15个名额; both must
        // parse as integers.
        if ("1".equals(result.is_full_class)) {
            tv_signup_count.setText("暂无可报名额");

        } else {
            tv_signup_count.setText("剩余" +
                    (Integer.parseInt(result.total) - Integer.parseInt(result.saled)) + "个名额");
        }

        // Only the first discount plan's id is kept, and the discount row is visible only when at
        // least one plan exists.
        if (!result.discount_plans.isEmpty()) {
            discountId = result.discount_plans.get(0).id;
            rlDisCountPlan.setVisibility(View.VISIBLE);
        } else {
            rlDisCountPlan.setVisibility(View.GONE);
        }

        // The badge is only updated when a count is present. For example, "3" shows a badge
        // reading 3, while "0" sets the text to 0 and hides the badge.
        if (!TextUtils.isEmpty(result.shiopping_cart_num)) {

            shoppingCartCount = Integer.parseInt(result.shiopping_cart_num);
            if (shoppingCartCount > 0) {
                shoppingCartBadge.setText(result.shiopping_cart_num);
                shoppingCartBadge.show();
            } else {
                shoppingCartBadge.setText("0");
                shoppingCartBadge.hide(true);
            }
        }
        teacherId = result.teacher_id;
        campusId = result.campus_id;
        courseName = result.name;
        address = result.address;
        admissions = result.admissions;
        teacherName = result.teacher_name;
        teachingProgram = result.teaching_program;
        lessonsMinutes = result.lessons_minutes;
        longitude = result.lng;
        latitude = result.lat;

        //商品名称
        tv_course_name.setText(result.name);
        //根据后台返回数据动态设置
        tv_course_price.setText(String.format(getString(R.string.mall_cost), result.mall_cost));
        //根据后台返回数据动态设置
        tv_course_school_price.setText(result.cost);
        //设置中划线
        tv_course_school_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
        //根据后台返回数据动态设置
        tv_browse_count.setText("浏览量" + result.browse_number);
        // panic_buying holds the remaining-time text; when it is null or empty, both the time row
        // and the discount tip icon are hidden.
        if (TextUtils.isEmpty(result.panic_buying)) {
            llActiveTime.setVisibility(View.GONE);
            ivDiscountTip.setVisibility(View.GONE);
        } else {
            //剩余时间
            tvActiveTime.setText(result.panic_buying);
            ivDiscountTip.setVisibility(View.VISIBLE);
            llActiveTime.setVisibility(View.VISIBLE);
        }
        // The package row shows only the second discount_info entry (index 1); with exactly one
        // entry, the row's visibility is left as it was.
        if (result.discount_info.isEmpty()) {
            rlPackage.setVisibility(View.GONE);
        } else {
            if (result.discount_info.size() > 1) {
                GoodsDetailResponse.Result.DiscountActive disCount = result.discount_info.get(1);
                ViewUtils.styleFilledText(tvDisCountIcon, disCount.tag, disCount.colour, 4);
                tvDiscountMsg.setText(disCount.msg);
                rlPackage.setVisibility(View.VISIBLE);
            }
        }

        //取得教师名字
        if (TextUtils.isEmpty(teacherName)) {
            // With no teacher name the text reads 待定; tapping it still does nothing unless
            // teacherId is set.
            tv_teacher_name.setText("待定");
        } else {
            tv_teacher_name.setText(result.teacher_name);
        }

        //课程地址
        tv_course_address_detail.setText(ScreenUtils2.formatText(result.address));

        // Kept for the lesson plan popup. The schedule text built below starts with the open_date
        // range and then adds each lession_arrange entry on its own line, so with no lessons it
        // begins with a newline.
        lessons = result.lessons;
        //开课时间
        StringBuffer sb = new StringBuffer();
        // The range is added only when there are lessons. It runs from the first lesson's
        // open_date to the last lesson's open_date.
        if (CollectionUtils.sizeOf(result.lessons) > 0)
            sb.append(result.lessons.get(0).open_date + "至" + result.lessons.get(result.lessons.size() - 1).open_date);
        //上课时间
        for (String str : result.lession_arrange) {
            sb.append("\n" + str);

        }
        //根据后台返回的内容动态设置textView
        tv_course_order_detail.setText(sb.toString());
        //校区名称
        if (TextUtils.isEmpty(result.campus_name)) {
            tv_campus_name.setText("");
        } else {
            tv_campus_name.setText(result.campus_name);
        }
        //适读人群
        if (TextUtils.isEmpty(result.adaptive_population)) {
            // This field and the next two fall back to the same placeholder message when the
            // response leaves them empty.
            tv_adaptive_population.setText("太忙了，还没来得及录入~");
        } else
            tv_adaptive_population.setText(result.adaptive_population);

        //教学目标
        if (TextUtils.isEmpty(result.teaching_target)) {
            tv_teaching_target.setText("太忙了，还没来得及录入~");
        } else
            tv_teaching_target.setText(result.teaching_target);

        //课程亮点
        if (TextUtils.isEmpty(result.course_highlight)) {
            tv_course_highlight.setText("太忙了，还没来得及录入~");
        } else
            tv_course_highlight.setText(result.course_highlight);

        // The outline and admissions rows are shown only when the response has a value for them,
        // which keeps their click cases from opening WebClientActivity with an empty value.
        if (TextUtils.isEmpty(teachingProgram)) {
            rl_teaching_program.setVisibility(View.GONE);
        } else {
            rl_teaching_program.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(admissions)) {
            rl_recruitment_program.setVisibility(View.GONE);
        } else {
            rl_recruitment_program.setVisibility(View.VISIBLE);
        }
        // Each flag is true only for the exact string "1"; null or any other value counts as
        // false. If all three are false the whole row is hidden; otherwise each tag shows for its
        // own flag. For example, retreat "1", transfer "0" and audition null show only
        // tv_moment_quit.
        boolean isRetreat = "1".equals(result.retreat_rule) ? true : false;
        boolean isTransfer = "1".equals(result.is_transfer) ? true : false;
        boolean isAudition = "1".equals(result.is_audition) ? true : false;

        if (!isRetreat && !isTransfer && !isAudition) {
            llActivies.setVisibility(View.GONE);
        } else {
            llActivies.setVisibility(View.VISIBLE);
            if (isRetreat) {
                tv_moment_quit.setVisibility(View.VISIBLE);
            } else {
                tv_moment_quit.setVisibility(View.GONE);
            }
            if (isTransfer) {
                tv_moment_join.setVisibility(View.VISIBLE);
            } else {
                tv_moment_join.setVisibility(View.GONE);
            }
            if (isAudition) {
                tv_free_listen.setVisibility(View.VISIBLE);
            } else {
                tv_free_listen.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Presenter errors are shown only as a toast, and no view state is changed.
     */
    @Override
    public void showError(String msg) {
        toast(msg);
    }

    /**
     * On success the button is styled disabled with the text 已加入购物车, the static count goes up by
     * one, and the badge is shown with getBounceAnimation. A response whose status is false
     * changes nothing and shows no message.
     */
    @Override
    public void showAddCartState(AddShopCarStateResponse response) {
        if (response.status) {
            toast("添加成功");
            ViewUtils.setEnabledBackgroundColorStr(rl_add_shoppingcar, false,
                    "#f99630", "#cccccf");
            tv_add_shopcar.setText("已加入购物车");
            shoppingCartCount++;
            shoppingCartBadge.setText(String.valueOf(shoppingCartCount));
            shoppingCartBadge.toggle(getBounceAnimation(), null);
            shoppingCartBadge.show();

        }
    }

    /**
     * Created once and reused; it slides 40 pixels in from the left over 1000 ms and ends with a
     * bounce.
     */
    public TranslateAnimation getBounceAnimation() {
        if (bounceAnimation == null) {
            bounceAnimation = new TranslateAnimation(-40, 0, 0, 0);
            bounceAnimation.setInterpolator(new BounceInterpolator());
            bounceAnimation.setDuration(1000);
        }
        return bounceAnimation;
    }

    /**
     * Resets the title and the three action buttons to their disabled colours, then reloads
     * details with the current userId; showGoodsDetail passes these views to the status style when
     * the response arrives. Android calls onNewIntent before onResume, so a new goods id is loaded
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tv_course_title.setVisibility(View.GONE);
        ViewUtils.setEnabledBackgroundColorStr(rl_add_shoppingcar, false,
                "#f99630", "#cccccf");
        ViewUtils.setEnabledBackgroundColor(rl_sign_up, false,
                ContextCompat.getColor(this, R.color.themeColor), Color.parseColor("#c1c1c1"));
        ViewUtils.setEnabledBackgroundColorStr(rl_subscribe, false,
                "#ffffff", "#c1c1c1");
        userId = UserSession.getParentId();
        ((GoodsDetailPresenter) presenter).loadGoodsDetail(goodsId, userId);
    }

    /**
     * Only goodsId changes here; the comments loaded in initData are not reloaded for the new id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        goodsId = intent.getStringExtra("goodsID");
    }

    /**
     * Does nothing when total is null or empty. tv_comment_count shows the number of items
     * received, while tv_watch_comment shows the server total; for example, total "15" with two
     * items gives 共2条评价 and 查看全部15条评论. Up to two comments fill the two preset blocks; three or
     * more leave every visibility unchanged.
     */
    @Override
    public void showGoodsComments(String total, List<GoodsCommentsResponse.Result.GoodsComment> datas) {
        if (!TextUtils.isEmpty(total)) {
            int size = datas.size();
            tv_comment_count.setText("共" + size + "条评价");
            tv_watch_comment.setText("查看全部" + total + "条评论");

            switch (size) {
                case 0:  //没有评论
                    rl_comment2.setVisibility(View.GONE);
                    rl_comment1.setVisibility(View.GONE);
                    rl_watch_comment.setVisibility(View.GONE);
                    break;
                case 1:  //一条评论
                    rl_comment2.setVisibility(View.GONE);
                    rl_comment1.setVisibility(View.VISIBLE);
                    rl_watch_comment.setVisibility(View.VISIBLE);

                    GoodsCommentsResponse.Result.GoodsComment goodsComment = datas.get(0);
                    ImageUtils.loadImage(ParentApplication.getApplication(), goodsComment.avatar,
                            reviewerHead, new RequestOptions().error(R.mipmap.ic_default_child));
                    // The comment's phone field is shown as the reviewer name.
                    reviewerName.setText(goodsComment.phone);
                    commentDate.setText(goodsComment.modified);
                    // comment_score must parse as a double, or parseDouble throws here.
                    starLevelBar.setScore(Double.parseDouble(goodsComment.comment_score));
                    commentContent.setText(goodsComment.curriculum_evaluation);


                    break;
                case 2:
                    rl_comment2.setVisibility(View.VISIBLE);
                    rl_comment1.setVisibility(View.VISIBLE);
                    rl_watch_comment.setVisibility(View.VISIBLE);

                    GoodsCommentsResponse.Result.GoodsComment goodsComment1 = datas.get(0);
                    ImageUtils.loadImage(ParentApplication.getApplication(), goodsComment1.avatar,
                            reviewerHead, new RequestOptions().error(R.mipmap.ic_default_child));
                    reviewerName.setText(goodsComment1.phone);
                    commentDate.setText(goodsComment1.modified);
                    starLevelBar.setScore(Double.parseDouble(goodsComment1.comment_score));
                    commentContent.setText(goodsComment1.curriculum_evaluation);

                    GoodsCommentsResponse.Result.GoodsComment goodsComment2 = datas.get(1);
                    ImageUtils.loadImage(ParentApplication.getApplication(), goodsComment2.avatar,
                            reviewerHead2, new RequestOptions().error(R.mipmap.ic_default_child));
                    reviewerName2.setText(goodsComment2.phone);
                    commentDate2.setText(goodsComment2.modified);
                    starLevelBar2.setScore(Double.parseDouble(goodsComment2.comment_score));
                    commentContent2.setText(goodsComment2.curriculum_evaluation);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uses only the vertical offset t. At the top the header is transparent with white icons. Up
     * to scrollThreshold the alpha rises in step with t. Past the threshold the header is opaque
     * white with black icons, and the title shows. Example: with a threshold of 288 and t = 144,
     * scale is 0.5 and alpha is (int)127.5 = 127.
     */
    @Override
    public void onScroll(GradationScrollView gradationScrollView, int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            rl_head_menu.setBackgroundColor(Color.argb(0, 255, 255, 255));
            tv_course_title.setVisibility(View.GONE);
            iv_shopping_car.setImageResource(R.mipmap.shoppingcar);
            iv_back.setImageResource(R.mipmap.org_white);
            iv_menu.setImageResource(R.mipmap.consult_white);
        } else if (t > 0 && t <= scrollThreshold) {
            //滑动距离在阈值内时，背景透明度渐变
            float scale = (float) t / scrollThreshold;
            float alpha = (255 * scale);
            rl_head_menu.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tv_course_title.setVisibility(View.GONE);
            iv_shopping_car.setImageResource(R.mipmap.shoppingcar);
            iv_back.setImageResource(R.mipmap.org_white);
            iv_menu.setImageResource(R.mipmap.consult_white);

        } else {
            //超过阈值后设置普通颜色
            rl_head_menu.setBackgroundColor(Color.argb(255, 255, 255, 255));
            iv_shopping_car.setImageResource(R.mipmap.shopcar_black_icon);
            iv_menu.setImageResource(R.mipmap.consult_black);
            iv_back.setImageResource(R.mipmap.back_black);
            tv_course_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns this activity; the navigation helpers in this class use it as their Activity
     * context.
     */
    public Activity getActivityContext() {
        return this;
    }

    /*************电话*************/

    private void checkCallPermission() {
        // CALL_PHONE is checked at runtime from API 23; below that it is granted at install, so
        // dialPhone is called directly. Request code 100 must match the case in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getCurrentActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getCurrentActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                dialPhone();
            }
        } else {
            dialPhone();
        }
    }

    /**
     * Dials only when the first result is a grant; a denial does nothing, and the user has to tap
     * again. Other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // grantResults is empty when the request is cancelled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ACTION_CALL starts the call without a dialer confirmation step, which is why the CALL_PHONE
     * check comes before this method.
     */
    private void dialPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + telephone));
        startActivity(intent);
    }
}
