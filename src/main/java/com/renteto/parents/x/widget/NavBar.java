/*
 * A bottom navigation bar with six tabs (home, category, message, timetable, mall and mine), where
 * each tab is a container layout plus a label view and both respond to taps. Inflation builds the
 * bar: onFinishInflate binds the views, marks mall as checked, picks an icon set from
 * AppConfig.templet, applies HomeLayoutConfig's enabled flags to the tabs and attaches listeners.
 * A tap runs through clickListener, which moves the checked state to the tapped tab, recolors the
 * labels and forwards the choice to the MainNavListener, while touchListener locks the other tabs
 * for the length of a press. selectedId and the labels' checked states are the shared state that
 * these steps keep in step.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.click.MainNavListener;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivity;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;

public class NavBar extends LinearLayout{

    /**
     * Stays null until setOnNavBarActionListener is called. While it is null, taps change nothing,
     * because clickListener checks it first.
     */
    private MainNavListener navListener;
    @Bind(R.id.homePage)
    LinearLayout homePage;
    @Bind(R.id.message)
    LinearLayout message;
    @Bind(R.id.category)
    LinearLayout category;
    @Bind(R.id.timeTable)
    LinearLayout timeTable;
    @Bind(R.id.mine)
    LinearLayout mine;
    @Bind(R.id.mall)
    LinearLayout mall;
    @Bind(R.id.tv_message_count)
    TextView tv_message_count;
    @Bind(R.id.tv_message_count_ixiao)
    TextView tv_message_count_ixiao;
    @Bind(R.id.vectorCompatHomePage)
    VectorCompatTextView vectorCompatHomePage;
    @Bind(R.id.vectorCompatCategory)
    VectorCompatTextView vectorCompatCategory;
    @Bind(R.id.vectorCompatMessage)
    VectorCompatTextView vectorCompatMessage;
    @Bind(R.id.vectorCompatTable)
    VectorCompatTextView vectorCompatTable;
    @Bind(R.id.vectorCompatMall)
    VectorCompatTextView vectorCompatMall;
    @Bind(R.id.vectorCompatMine)
    VectorCompatTextView vectorCompatMine;

    /**
     * Points at one of the arrays below once onFinishInflate has chosen it by templet, and is null
     * before that.
     */
    int[] icons;
    /**
     * Used only to start a login screen from the message tab, so setMainActivity must run before
     * such a tap can happen.
     */
    MainActivity mainActivity;

    /**
     * Only the home, message and mine entries differ between sets. Category, timetable and mall
     * use the same drawables in every set, and templet002Icons and templet006Icons hold identical
     * entries.
     */
    int[] templet001Icons = new int[]{R.drawable.ic_homepage_first,R.drawable.ic_category_svg,R.drawable.ic_message_svg,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_first};
    int[] templet002Icons = new int[]{R.drawable.ic_homepage_second,R.drawable.ic_category_svg,R.drawable.ic_message_svg,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_second};
    int[] templet003Icons = new int[]{R.drawable.ic_homepage_third,R.drawable.ic_category_svg,R.drawable.ic_message_svg,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_third};
    int[] templet004Icons = new int[]{R.drawable.ic_homepage_fourth,R.drawable.ic_category_svg,R.drawable.ic_message_004,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_fourth};
    int[] defaultIcons = new int[]{R.drawable.ic_homepage_fifth,R.drawable.ic_category_svg,R.drawable.ic_message_005,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_fifth};
    int[] templet006Icons = new int[]{R.drawable.ic_homepage_second,R.drawable.ic_category_svg,R.drawable.ic_message_svg,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_second};
    int[] templet007Icons = new int[]{R.drawable.ic_homepage_seven,R.drawable.ic_category_svg,R.drawable.ic_message_007,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_seven};
    int[] templet008Icons = new int[]{R.drawable.ic_homepage_008,R.drawable.ic_category_svg,R.drawable.ic_message_008,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_008};
    int[] templet009Icons = new int[]{R.drawable.ic_homepage_009,R.drawable.ic_category_svg,R.drawable.ic_message_009,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_009};
    int[] templet010Icons = new int[]{R.drawable.ic_homepage_010,R.drawable.ic_category_svg,R.drawable.ic_message_svg,R.drawable.ic_timetable_svg,R.drawable.ic_mall_svg,R.drawable.ic_mine_010};

    /**
     * Holds the exact view id of the last tab handled by clickListener, whether container or
     * label. It starts as R.id.mall to match the mall item checked during inflation. So a first
     * tap on the mall container is ignored, but a tap on vectorCompatMall is not, since its id
     * differs.
     */
    private int selectedId = R.id.mall;
    private boolean pressed;
    /**
     * Prevents a second tab from being pressed while one is held; UP or CANCEL frees them again.
     * The pressed flag keeps repeated DOWN or UP events from toggling the items more than once.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!pressed) {
                        pressed = true;
                        setItemsClickable(v.getId(), false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if(pressed) {
                        pressed = false;
                        setItemsClickable(-1, true);
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs and turns the UP into a click that reaches clickListener.
            return false;
        }
    };
    private OnClickListener clickListener = new OnClickListener() {
        @Override public void onClick(View v) {
            // The check compares against the tapped view's own id. A tab therefore counts as
            // already selected only when the same one of its two views is tapped again.
            if(navListener!=null && selectedId != v.getId()) {
                // Clearing every label here and checking one afterwards leaves exactly one label
                // checked.
                uncheckAll();

                switch (v.getId()) {
                    case R.id.homePage:
                    case R.id.vectorCompatHomePage:
                        navListener.showHomePage();
                        break;
                    case R.id.category:
                    case R.id.vectorCompatCategory:
                        navListener.showCategory();
                        break;
                    case R.id.message:
                    case R.id.vectorCompatMessage:
                        // When login-first is on and no user is logged in, a login screen opens
                        // instead of the message tab. Only the values "1" and "3" start a screen.
                        // The previously selected item stays checked and recorded as selected.
                        if(HomeLayoutConfig.isLoginFirstEnabled()&&!UserSession.isLoggedIn()){
                            if("1".equals(AppConfig.getLoginFirst())){
                                LoginActivity.startFromActivity(mainActivity,null);
                            }else if("3".equals(AppConfig.getLoginFirst())){
                                PwdLoginActivity.startPwdLogin(mainActivity,null);
                            }
                            checkItem(selectedId);
                            updateTextColors();
                            return;
                        }else {
                            navListener.showMessage();
                        }
                        break;
                    case R.id.timeTable:
                    case R.id.vectorCompatTable:
                        navListener.showTimeTable();
                        break;
                    case R.id.mine:
                    case R.id.vectorCompatMine:
                        navListener.showMine();
                        break;
                    case R.id.mall:
                    case R.id.vectorCompatMall:
                        navListener.showMall();
                        break;
                }
                // checkItem must follow uncheckAll and come before updateTextColors, which reads
                // the checked states to pick each color. selectedId is updated last, after the
                // listener call.
                checkItem(v.getId());

                updateTextColors();

                selectedId = v.getId();
            }
        }
    };
    /**
     * Unlike the two-argument constructor, this one inflates no layout, so no child views are
     * added here.
     */
    public NavBar(Context context) {
        super(context,null);
    }

    /**
     * Replaces the home label's text. onFinishInflate sets its own label for this view during
     * inflation, so this must be called afterwards for the new text to remain.
     */
    public void setMainText(String name){
        vectorCompatHomePage.setText(name);
    }
    public void setMainActivity(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    /**
     * 设置栏目底部选择器颜色
     */
    public void setSelectorColor(TextView tv){
        // colors[i] pairs with states[i]. Entry 0 (color_666666) applies when the view is not
        // checked, because a negated attribute means the state is absent. Entry 1 (themeColor)
        // applies when the view is checked.
        int[] colors = new int[]{
                ContextCompat.getColor(ParentApplication.getApplication(),R.color.color_666666),
                ContextCompat.getColor(ParentApplication.getApplication(),R.color.themeColor)};

        int[][] states = new int[2][];
        states[0] = new int[]{ -android.R.attr.state_checked};
        states[1] = new int[]{ android.R.attr.state_checked};

        ColorStateList stateList=new ColorStateList(states,colors);
        tv.setTextColor(stateList);
    }

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's views under this bar, so they exist
        // by the time onFinishInflate runs.
        LayoutInflater.from(context).inflate(R.layout.widget_navbar, this, true);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, since every step below uses the bound fields and they stay null
        // until this call.
        ButterKnife.bind(this);

        // Must hold at least six entries, because the loop below reads indexes 0 to 5.
        boolean[] enables = HomeLayoutConfig.getEnabledFlags();

        uncheckAll();
        // Mall is checked directly because uncheckAll has just cleared every label and selectedId
        // starts as R.id.mall. updateTextColors then gives mall the theme color and the others
        // color_333333.
        vectorCompatMall.setChecked(true);
        updateTextColors();
        // Each icon array holds six drawables in the order home, category, message, timetable,
        // mall, mine.
        // Templets without their own case fall back to defaultIcons.
        switch (AppConfig.templet){


            case templet001:
                icons = templet001Icons;
                break;
            case templet002:
                icons = templet002Icons;
                break;
            case templet003:
                icons = templet003Icons;
                break;
            case templet004:
                icons = templet004Icons;
                break;
            case templet006:
                icons = templet006Icons;
                break;
            case templet007:
                icons = templet007Icons;
                break;
            case templet008:
                icons = templet008Icons;
                break;
            case templet009:
                icons = templet009Icons;
                break;
            case templet010:
                icons = templet010Icons;
                break;
            default:
                icons = defaultIcons;
                break;
        }
        // Index i selects the visibility flag for the item named in each case; the icon index
        // follows the icon array's order.
        // Changing an array's order changes which tab receives which icon.
        for (int i = 0; i < 6; i++) {
            switch (i){
                case 0:
                    ViewUtils.setVisibleOrGone(homePage, enables[i]);
                    vectorCompatHomePage.setDrawableTopCompat(icons[i]);
                    break;
                case 1:
                    // Example: enables[1] decides whether mall is shown, yet mall's icon comes
                    // from icons[4], the fifth drawable of the chosen set.
                    ViewUtils.setVisibleOrGone(mall, enables[i]);
                    vectorCompatMall.setDrawableTopCompat(icons[4]);
                    break;
                case 2:
                    ViewUtils.setVisibleOrGone(category, enables[i]);
                    vectorCompatCategory.setDrawableTopCompat(icons[1]);
                    break;
                case 3:
                    ViewUtils.setVisibleOrGone(message, enables[i]);
                    vectorCompatMessage.setDrawableTopCompat(icons[2]);
                    break;
                case 4:
                    ViewUtils.setVisibleOrGone(timeTable, enables[i]);
                    vectorCompatTable.setDrawableTopCompat(icons[3]);
                    break;
                case 5:
                    ViewUtils.setVisibleOrGone(mine, enables[i]);
                    vectorCompatMine.setDrawableTopCompat(icons[i]);
                    break;
            }
        }
                    // Fixed labels are set for four tabs here, while category and timetable keep
                    // their existing text.
                    vectorCompatHomePage.setText("消息");
                vectorCompatMall.setText("互动");
                vectorCompatMessage.setText("选课");
                vectorCompatMine.setText("我的");


        // Each tab's container and its label both get the click listener, and clickListener and
        // checkItem accept either id for the same tab.
        homePage.setOnClickListener(clickListener);
        category.setOnClickListener(clickListener);
        message.setOnClickListener(clickListener);
        timeTable.setOnClickListener(clickListener);
        mine.setOnClickListener(clickListener);
        mall.setOnClickListener(clickListener);

        vectorCompatHomePage.setOnClickListener(clickListener);
        vectorCompatCategory.setOnClickListener(clickListener);
        vectorCompatMessage.setOnClickListener(clickListener);
        vectorCompatTable.setOnClickListener(clickListener);
        vectorCompatMall.setOnClickListener(clickListener);
        vectorCompatMine.setOnClickListener(clickListener);

        // Only the containers get the touch listener, so pressing a label neither locks nor frees
        // the other tabs.
        homePage.setOnTouchListener(touchListener);
        category.setOnTouchListener(touchListener);
        message.setOnTouchListener(touchListener);
        timeTable.setOnTouchListener(touchListener);
        mall.setOnTouchListener(touchListener);
        mine.setOnTouchListener(touchListener);
    }

    /**
     * All twelve views first get the same clickable value. Then the container whose id equals the
     * selectedId parameter, which shadows the field, is made clickable again so the press in
     * progress can still end as a click. Label ids and -1 match no case. For example,
     * (R.id.category, false) leaves only the category container clickable, and (-1, true) makes
     * all twelve clickable.
     */
    private void setItemsClickable(int selectedId, boolean clickable) {
        homePage.setClickable(clickable);
        category.setClickable(clickable);
        message.setClickable(clickable);
        timeTable.setClickable(clickable);
        mine.setClickable(clickable);
        mall.setClickable(clickable);
        vectorCompatHomePage.setClickable(clickable);
        vectorCompatCategory.setClickable(clickable);
        vectorCompatMessage.setClickable(clickable);
        vectorCompatTable.setClickable(clickable);
        vectorCompatMall.setClickable(clickable);
        vectorCompatMine.setClickable(clickable);

        switch (selectedId) {
            case R.id.homePage:
                homePage.setClickable(true);
                break;
            case R.id.category:
                category.setClickable(true);
                break;
            case R.id.message:
                message.setClickable(true);
                break;
            case R.id.timeTable:
                timeTable.setClickable(true);
                break;
            case R.id.mine:
                mine.setClickable(true);
                break;
            case R.id.mall:
                mall.setClickable(true);
                break;
        }
    }
    /**
     * Each color is a fixed value chosen from isChecked at call time: themeColor for a checked
     * label and color_333333 otherwise. This must therefore run after every change of checked
     * state.
     */
    public void updateTextColors() {
        if(vectorCompatHomePage.isChecked()){
            vectorCompatHomePage.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatHomePage.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_333333));
        }
        if(vectorCompatCategory.isChecked()){
            vectorCompatCategory.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatCategory.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_333333));
        }
        if(vectorCompatMessage.isChecked()){
            vectorCompatMessage.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatMessage.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_333333));
        }
        if(vectorCompatTable.isChecked()){
            vectorCompatTable.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatTable.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_333333));
        }
        if(vectorCompatMall.isChecked()){
            vectorCompatMall.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatMall.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_333333));
        }
        if(vectorCompatMine.isChecked()){
            vectorCompatMine.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatMine.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_333333));
        }
    }

    /**
     * Touches only the six labels, since the container layouts hold no checked state here.
     */
    private void uncheckAll() {
        vectorCompatHomePage.setChecked(false);
        vectorCompatCategory.setChecked(false);
        vectorCompatMessage.setChecked(false);
        vectorCompatTable.setChecked(false);
        vectorCompatMall.setChecked(false);
        vectorCompatMine.setChecked(false);
    }

    /**
     * Maps either id of a tab, container or label, to that tab's label and checks it; the
     * parameter shadows the field of the same name. It adds a check without clearing the others,
     * and an id outside the twelve, such as -1, checks nothing.
     */
    private void checkItem(int selectedId) {
        switch (selectedId) {
            case R.id.homePage:
            case R.id.vectorCompatHomePage:
                vectorCompatHomePage.setChecked(true);
                break;
            case R.id.category:
            case R.id.vectorCompatCategory:
                vectorCompatCategory.setChecked(true);
                break;
            case R.id.message:
            case R.id.vectorCompatMessage:
                vectorCompatMessage.setChecked(true);
                break;
            case R.id.timeTable:
            case R.id.vectorCompatTable:
                vectorCompatTable.setChecked(true);
                break;
            case R.id.mine:
            case R.id.vectorCompatMine:
                vectorCompatMine.setChecked(true);
                break;
            case R.id.mall:
            case R.id.vectorCompatMall:
                vectorCompatMall.setChecked(true);
                break;
        }
    }

    /**
     * Setting a listener immediately shows the mall tab through selectDefaultTab. Passing null
     * makes both that default selection and every tap select nothing.
     */
    public void setOnNavBarActionListener(MainNavListener listener) {
        navListener = listener;
        selectDefaultTab();
    }

    /**
     * Checks mall and calls showMall but leaves selectedId and the text colors as they are. It
     * relies on selectedId's initial R.id.mall and on the colors set during inflation.
     */
    private void selectDefaultTab() {
        if (navListener != null) {
            checkItem(R.id.mall);
            navListener.showMall();
        }
    }
}
