/*
 * Drives a three-row home page list. Position 0 shows the banner carousel and a four-column
 * feature grid, position 1 shows messages in a flipper and student lessons in a pager, and later
 * positions show the hot-goods list. Data arrives through the setters; each replaces one list and
 * calls notifyDataSetChanged, so every row is rebuilt in onBindViewHolder from the current fields.
 * Clicks on banners, messages and hot goods go to the HomePageListener set by setPresenter. The
 * last bound banner is kept so that startBanner and stopBanner can pause and resume it.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.listener.HomePageListener;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.transform.PageTransformer;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.wrapper.UserSession;

import java.util.ArrayList;
import java.util.List;

public class HomePageTempleteAdapter extends RecyclerView.Adapter implements BannerClickListener {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; the values
     * only need to be distinct.
     */
    private int typeTop=1;
    private int typeCenter=2;
    private int typeRecycler=3;

    private Context context;
    /**
     * The default banner aspect is 750 by 410, and bindTop restores it when either dimension
     * passed to setBanners is zero.
     */
    private int bannerWidth = 750;
    private int bannerHeight = 410;
    /**
     * Inflated once, together with hotGoodsAdapter, and attached as that adapter's header.
     */
    private View recommendHeader;
    /**
     * Fixed row count: one top row, one center row and one hot-goods row; no setter changes it.
     */
    private int itemCount = 3;
    HomePageListener presenter;
    private HotGoodsAdapter hotGoodsAdapter;
    /**
     * Holds the banner from the most recent bindTop and is null until then; only startBanner and
     * stopBanner use it.
     */
    private Banner banner;
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods;

    /**
     * 一共有3个类型的布局  1：TypeTop   2：TypeCenter   3：TypeRecycler
     */

    private LayoutInflater inflater;
    /**
     * All five lists start empty, so a bind that runs before any setter shows empty content.
     */
    private List<HomePageImgResponse.ResultBean.BannerBean> banners = new ArrayList<>();
    private List<FunctionSetResponse.ResultBean.PageFunction> functions = new ArrayList<>();
    private HomeFunction001Adapter functionAdapter;
    private List<StudentLessonResponse.ResultBean> lessons;
    private List<HomeMessageResponse.ResultBean> messages;

    /**
     * The context is used for inflation, for the screen width and, in the feature-grid click
     * handler, in a cast to Activity, so feature clicks need an Activity context.
     */
    public HomePageTempleteAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        messages = new ArrayList<>();
        lessons = new ArrayList<>();
        hotGoods = new ArrayList<>();
    }

    /**
     * Does nothing until bindTop has stored a banner.
     */
    public void startBanner() {
        if (this.banner!=null){
            this.banner.startTurning();
        }
    }

    public void stopBanner() {
        if (this.banner!=null){
            this.banner.stopTurning();
        }
    }

    /**
     * Receives banner, message and hot-goods clicks, so it must be set before the user can click
     * any row.
     */
    public void setPresenter(HomePageListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // The typeRecycler branch and the fallback both inflate recyclerview_layout, so an unknown
        // view type still gets a TypetypeHolder.
        if (viewType == typeTop) {
            View itemView = inflater.inflate(R.layout.homepage_templete_first_top, parent, false);
            // The layout params are replaced so the row spans the full list width and wraps its
            // height, whatever params the inflated root had.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new TypeTopHolder(itemView);
        } else if (viewType == typeCenter) {
            View itemView = inflater.inflate(R.layout.homepage_templete_first_center, parent, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new TypeCenterHolder(itemView);
        } else if (viewType == typeRecycler) {
            View itemView = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new TypetypeHolder(itemView);
        }else {
            View itemView = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vh = new TypetypeHolder(itemView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the position; the center row binds messages
        // before lessons, and each clears its container first, so rebinding does not stack views.
        if (holder instanceof TypeTopHolder) {
            bindTop((TypeTopHolder) holder);
        } else if (holder instanceof TypeCenterHolder) {
            bindMessages((TypeCenterHolder) holder);
            bindLessons((TypeCenterHolder) holder);
        } else if (holder instanceof TypetypeHolder) {
            bindHotGoods((TypetypeHolder) holder);

        }
    }

    private void bindHotGoods(TypetypeHolder typeRecycler) {
        // With no hot goods the whole list is hidden, and the adapter and header are not created
        // until a non-empty list arrives.
        if (hotGoods.isEmpty()){
            typeRecycler.rvtype.setVisibility(View.GONE);
        }else {
            typeRecycler.rvtype.setVisibility(View.VISIBLE);
            // A new LinearLayoutManager is set on every bind and replaces any earlier one on this
            // RecyclerView.
            typeRecycler.rvtype.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The adapter, its header and its click listener are created once and reused across
            // rebinds; after that, only the items change.
            if (hotGoodsAdapter == null) {
                recommendHeader = LayoutInflater.from(context).inflate(R.layout.recommended_courses_head_templete, typeRecycler.rvtype, false);
                hotGoodsAdapter = new HotGoodsAdapter();
                hotGoodsAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoodsBean= (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) data;
                        // data is cast to HotGoodsBean because the adapter is filled from
                        // hotGoods, and the item's id is passed to onUrlClick.
                        presenter.onUrlClick(hotGoodsBean.id);
                    }
                });
                hotGoodsAdapter.setHeaderView(recommendHeader);
            }

            // setItems runs after setAdapter on every bind, so the list that setHotGoods stored
            // most recently is always the one shown.
            typeRecycler.rvtype.setAdapter(hotGoodsAdapter);
            hotGoodsAdapter.setItems(hotGoods);
        }
    }

    /**
     * Each setter stores the given list reference itself, then redraws every row, because the rows
     * read these fields while binding.
     */
    public void setMessages(List<HomeMessageResponse.ResultBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }public void setHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods) {
        this.hotGoods = hotGoods;
        notifyDataSetChanged();
    }

    public void setLessons(List<StudentLessonResponse.ResultBean> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    private void bindLessons(TypeCenterHolder typeCenterHolder) {
        // Old lesson views are removed before a fresh one is inflated and then added at the end,
        // so each bind leaves exactly one child in llGroupBuy.
        typeCenterHolder.llGroupBuy.removeAllViews();
        // The lesson area is visible only when a user is logged in, but it is filled either way.
        ViewUtils.setVisibleOrGone(typeCenterHolder.llGroupBuy, UserSession.isLoggedIn());
        View view = LayoutInflater.from(context).inflate(R.layout.home_page_lesson, null, false);
        final LinearLayout background = view.findViewById(R.id.llGrabDiscount);
        ViewPager vpGrabDiscount = view.findViewById(R.id.vpGrabDiscount);
        // setPageMargin takes pixels, so pages are 40 pixels apart.
        vpGrabDiscount.setPageMargin(40); //页面间间隔
        vpGrabDiscount.setPageTransformer(true, new PageTransformer());

        if (lessons != null && !lessons.isEmpty()) {
            // Keeps up to lessons.size() pages on each side of the current page, so swiping
            // between lessons does not recreate them.
            vpGrabDiscount.setOffscreenPageLimit(lessons.size());
            StudentLessonPagerAdapter adapter = new StudentLessonPagerAdapter(lessons, context);
            vpGrabDiscount.setAdapter(adapter);
            // With two or more lessons the pager opens on index 1 and uses the matching bg1
            // background; a single lesson stays on page 0 with bg0.
            if (lessons.size() > 1) {
                vpGrabDiscount.setCurrentItem(1);
                background.setBackgroundResource(R.mipmap.grab_discount_bg1);
            } else {
                background.setBackgroundResource(R.mipmap.grab_discount_bg0);
            }
            vpGrabDiscount.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The background is looked up by name from the page index, so selecting page 2
                    // loads grab_discount_bg2; a mipmap is needed for every index that can be
                    // selected.
                    background.setBackgroundResource(ViewUtils.getMipmapResId(context, "grab_discount_bg" + position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Null or empty lessons still get an adapter built from the same list, with the bg1
            // background and no page listener.
            StudentLessonPagerAdapter adapter = new StudentLessonPagerAdapter(lessons, context);
            vpGrabDiscount.setAdapter(adapter);
            background.setBackgroundResource(R.mipmap.grab_discount_bg1);
        }

        typeCenterHolder.llGroupBuy.addView(view);

    }

    private void bindMessages(TypeCenterHolder typeCenterHolder) {
        // The message strip is shown only to logged-in users, and the flipper is cleared and
        // refilled on every bind.
        ViewUtils.setVisibleOrGone(typeCenterHolder.marqueeLayout, UserSession.isLoggedIn());
        typeCenterHolder.viewFlipper.removeAllViews();
        boolean hasTips = messages != null && !messages.isEmpty();
        if (hasTips) {
            // One tips view is added per message, with title in tvTips and push_alert in tvInfos;
            // a click opens that message's course by goods name, student id and goods id.
            for (final HomeMessageResponse.ResultBean message : messages) {
                View view = View.inflate(context, R.layout.view_kaoqin_tips, null);
                TextView tvTips = view.findViewById(R.id.tvTips);
                TextView tvInfos = view.findViewById(R.id.tvInfos);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(message.title);
                tvInfos.setText(message.push_alert);
                typeCenterHolder.viewFlipper.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openCoursePage(message.goods_name, message.student_id, message.goods_id);
                    }
                });
            }
        } else {
            // Without messages, a single placeholder view is shown; it has no click listener, and
            // tvTips keeps the visibility set in its layout.
            View view = View.inflate(context, R.layout.view_kaoqin_tips, null);

            TextView tvInfos = view.findViewById(R.id.tvInfos);
            tvInfos.setText("暂时还无考勤信息哟~");
            typeCenterHolder.viewFlipper.addView(view);
        }
    }

    /**
     * The width and height are stored as well, and bindTop uses them only as a height-to-width
     * ratio.
     */
    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {
        this.banners = banners;
        this.bannerWidth = width;
        this.bannerHeight = height;
        notifyDataSetChanged();
    }

    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    private void bindTop(TypeTopHolder typeTopHolder) {
        //banner 比例
        ViewGroup.LayoutParams layoutParams = typeTopHolder.convenientBanner.getLayoutParams();
        // A zero width or height, for example 750 by 0, falls back to 750 by 410, which also keeps
        // the division below from dividing by zero.
        if (bannerWidth * bannerHeight == 0) {
            bannerWidth = 750;
            bannerHeight = 410;
        }
        layoutParams.width = ScreenUtils2.getScreenWidth(context);
        // The height follows the ratio: on a 1080-pixel screen at 750 by 410 it is 1080 * 410 /
        // 750 = 590 after integer division.
        layoutParams.height = layoutParams.width * bannerHeight / bannerWidth;
        typeTopHolder.convenientBanner.setLayoutParams(layoutParams);
        // The banner is reconfigured and set up on every bind with this adapter as click listener,
        // but pages are replaced only when banners is non-empty.
        typeTopHolder.convenientBanner.withConfig(HomeLayoutConfig.getBannerDefaults()).setHolderCreator(new BannerHolderCreator())
                .setOnBannerClickListener(this).setUp();
        if (banners != null && !banners.isEmpty()) {
            typeTopHolder.convenientBanner.setPages(banners);
        }
        //功能入口
        if (functionAdapter == null) {
            functionAdapter = new HomeFunction001Adapter();
        }
        // The layout manager, animator and adapter are installed only when the grid does not
        // already hold functionAdapter, so rebinding the same view keeps its grid setup.
        if (typeTopHolder.featuredCategories.getAdapter() != functionAdapter) {
            typeTopHolder.featuredCategories.setLayoutManager(new GridLayoutManager(context, 4));
            typeTopHolder.featuredCategories.setNestedScrollingEnabled(false);
            typeTopHolder.featuredCategories.setItemAnimator(new DefaultItemAnimator());
            typeTopHolder.featuredCategories.setAdapter(functionAdapter);
        }
        // The listener is reassigned on each bind; a clicked item is cast to PageFunction, and its
        // module_num picks the feature screen.
        functionAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) data;
                FeatureNavigator.navigate((Activity) context, function.module_num);
            }
        });

        functionAdapter.setItems(functions);
        // The banner is stored so startBanner and stopBanner act on the one shown now, and turning
        // restarts on every bind.
        banner = typeTopHolder.convenientBanner;
        typeTopHolder.convenientBanner.startTurning();
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the top row and 1 the center row; every other position is the hot-goods
        // row, which with itemCount 3 means only position 2.
        if (position == 0) {
            return typeTop;
        } else if (position == 1) {
            return typeCenter;
        } else {
            return typeRecycler;
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerEntity) {
        // A null banner entry is ignored rather than forwarded.
        if (bannerEntity != null) {
            presenter.onBannerClick(bannerEntity);
        }
    }

    /**
     * Each holder binds its annotated fields through ButterKnife in its constructor, so the fields
     * are filled before onBindViewHolder reads them.
     */
    public class TypeTopHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;
        @Bind(R.id.featuredCategories)
        RecyclerView featuredCategories;

        public TypeTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the lesson container, the message flipper and the strip that wraps the flipper, which
     * bindMessages shows or hides.
     */
    public class TypeCenterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.llGroupBuy)
        LinearLayout llGroupBuy;
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;
        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;

        public TypeCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the hot-goods list, used for position 2 and for any unknown view type.
     */
    public class TypetypeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;

        public TypetypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
