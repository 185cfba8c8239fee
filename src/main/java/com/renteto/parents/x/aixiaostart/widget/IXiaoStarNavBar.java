/*
 * Bottom navigation bar with four tabs, each a container layout holding a checkable icon text
 * view. The two-argument constructor inflates the children. onFinishInflate then binds them,
 * checks the discover icon, sets the icons and attaches one shared click listener and one shared
 * touch listener. A click on a container or its icon unchecks all icons, calls the matching show
 * method of the registered listener, checks that tab's icon and recolors the labels. While a
 * container is pressed, the touch listener makes every other view unclickable, so a second tab
 * cannot fire at the same time.
 */
package com.renteto.parents.x.aixiaostart.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.click.MainNavListener;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.ParentApplication;

public class IXiaoStarNavBar extends LinearLayout {
    @Bind(R.id.mine)
    LinearLayout mine;
    @Bind(R.id.service)
    LinearLayout service;
    @Bind(R.id.vectorCompatService)
    VectorCompatTextView vectorCompatService;
    @Bind(R.id.vectorCompatMine)
    VectorCompatTextView vectorCompatMine;
    @Bind(R.id.vectorCompatNews)
    VectorCompatTextView vectorCompatNews;
    @Bind(R.id.vectorCompatDiscover)
    VectorCompatTextView vectorCompatDiscover;
    @Bind(R.id.news)
    LinearLayout news;
    @Bind(R.id.discover)
    LinearLayout discover;
    /**
     * Receives tab changes. Clicks do nothing while it is null, and registering it selects
     * discover.
     */
    private MainNavListener navListener;
    MainActivity mainActivity;
    /**
     * Raw id of the last view whose click went through; a further click on the same id is ignored.
     */
    private int selectedId = R.id.homePage;
    /**
     * True from a DOWN until the matching UP or CANCEL on any container, so a DOWN on another
     * container while one is held does not move the lock.
     */
    private boolean touching = false;
    // 点击监听器
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //判断点击位置
            if (navListener != null && selectedId != v.getId()) {
                uncheckAll();
                // Both the container and its icon carry this listener, so each case pairs the two
                // ids of one tab.
                switch (v.getId()) {
                    case R.id.mine:
                    case R.id.vectorCompatMine:
                        navListener.showMine();
                        break;
                    case R.id.service:
                    case R.id.vectorCompatService:
                        navListener.showService();
                        break;
                    case R.id.news:
                    case R.id.vectorCompatNews:
                        navListener.showNews();
                        break;
                    case R.id.discover:
                    case R.id.vectorCompatDiscover:
                        navListener.showDiscover();
                        break;
                    default:
                        break;
                }
                checkTab(v.getId());
                // Runs after the checked states change, because updateTextColors reads isChecked
                // to pick each color.
                updateTextColors();
                selectedId = v.getId();
            }
        }
    };
    /**
     * Returns false in every case, so the event still reaches the view's own click handling.
     */
    private View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // DOWN locks the other tabs; UP or CANCEL unlocks them again.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!touching) {
                        touching = true;
                        // Example: a DOWN on news makes all eight views unclickable, then
                        // setNavClickable makes news clickable again so its click can complete.
                        setNavClickable(v.getId(), false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (touching) {
                        touching = false;
                        // -1 matches no case in setNavClickable, so all eight views are left
                        // clickable.
                        setNavClickable(-1, true);
                    }
                    break;
            }
            return false;
        }
    };

    public void onNavBarIdle() {
    }

    public IXiaoStarNavBar(Context context) {
        super(context, null);
    }

    public IXiaoStarNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's children to this bar; onFinishInflate then finds them by id.
        LayoutInflater.from(context).inflate(R.layout.widget_navbar_ixiaostar, this, true);

    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, since every following line uses the bound fields.
        ButterKnife.bind(this);
        uncheckAll();
        // Discover starts as the checked tab before any listener is registered.
        vectorCompatDiscover.setChecked(true);
        updateTextColors();
        // tab icons
        vectorCompatService.setDrawableTopCompat(R.drawable.navbar_service_button_selector);
        vectorCompatMine.setDrawableTopCompat(R.drawable.navbar_mine_button_selector);
        vectorCompatNews.setDrawableTopCompat(R.drawable.navbar_news_button_selector);
        vectorCompatDiscover.setDrawableTopCompat(R.drawable.navbar_discover_button_selector);
        // set listeners
        mine.setOnClickListener(clickListener);
        service.setOnClickListener(clickListener);
        news.setOnClickListener(clickListener);
        discover.setOnClickListener(clickListener);
        vectorCompatService.setOnClickListener(clickListener);
        vectorCompatMine.setOnClickListener(clickListener);
        vectorCompatNews.setOnClickListener(clickListener);
        vectorCompatDiscover.setOnClickListener(clickListener);
        // Lock the other tabs while one tab is being touched.
        service.setOnTouchListener(touchListener);
        // Only the four containers get this listener, so setNavClickable only ever receives a
        // container id or -1.
        mine.setOnTouchListener(touchListener);
        news.setOnTouchListener(touchListener);
        discover.setOnTouchListener(touchListener);
    }

    /**
     * Sets all eight views to the given flag, then forces the container whose id equals excludeId
     * back to clickable. Icon ids match no case, and any other id leaves the first setting as it
     * is.
     */
    private void setNavClickable(int excludeId, boolean clickable) {
        mine.setClickable(clickable);
        service.setClickable(clickable);
        news.setClickable(clickable);
        discover.setClickable(clickable);
        vectorCompatService.setClickable(clickable);
        vectorCompatMine.setClickable(clickable);
        vectorCompatNews.setClickable(clickable);
        vectorCompatDiscover.setClickable(clickable);
        switch (excludeId) {
            case R.id.mine:
                mine.setClickable(true);
                break;
            case R.id.service:
                service.setClickable(true);
                break;
            case R.id.news:
                news.setClickable(true);
                break;
            case R.id.discover:
                discover.setClickable(true);
                break;
            default:
                break;
        }
    }

    /**
     * Each icon label gets themeColor when checked and color_d6d6d6 otherwise. Colors are resolved
     * through the application context, so the application object must already exist.
     */
    public void updateTextColors() {
        if (vectorCompatService.isChecked()){
            vectorCompatService.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatService.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_d6d6d6));
        }
        if (vectorCompatMine.isChecked()){
            vectorCompatMine.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatMine.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_d6d6d6));
        }
        if (vectorCompatNews.isChecked()){
            vectorCompatNews.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatNews.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_d6d6d6));
        }
        if (vectorCompatDiscover.isChecked()){
            vectorCompatDiscover.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        }else {
            vectorCompatDiscover.setTextColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.color_d6d6d6));
        }
    }

    /**
     * Clears the checked state only; callers call updateTextColors afterwards so the labels match.
     */
    private void uncheckAll() {
        vectorCompatService.setChecked(false);
        vectorCompatMine.setChecked(false);
        vectorCompatNews.setChecked(false);
        vectorCompatDiscover.setChecked(false);
    }

    /**
     * 选择tab
     *
     * @param id 需要选中的tab
     */
    private void checkTab(int id) {
        // The container id and the icon id of a tab both check the same icon, and an unknown id
        // checks nothing. Other icons are left as they are, so callers uncheck them first.
        switch (id) {
            case R.id.mine:
            case R.id.vectorCompatMine:
                vectorCompatMine.setChecked(true);
                break;
            case R.id.service:
            case R.id.vectorCompatService:
                vectorCompatService.setChecked(true);
                break;
            case R.id.news:
            case R.id.vectorCompatNews:
                vectorCompatNews.setChecked(true);
                break;
            case R.id.discover:
            case R.id.vectorCompatDiscover:
                vectorCompatDiscover.setChecked(true);
                break;

            default:
                break;
        }
    }

    /**
     * 注册导航栏点击事件处理
     *
     * @param listener 点击事件的监听器
     */
    public void setOnNavBarActionListener(MainNavListener listener) {
        // Registration calls showDiscover on the new listener at once; a null listener just leaves
        // clicks inert.
        this.navListener = listener;
        selectDefaultTab();
    }

    /**
     * 默认选中发现
     */
    private void selectDefaultTab() {
        // Checks discover and calls showDiscover. selectedId and the label colors are left as they
        // are.
        if (navListener != null) {
            checkTab(R.id.discover);
            navListener.showDiscover();
        }
    }


}
