/*
 * Image carousel built on a ViewPager over the pages list, with a row of dots drawn over its
 * bottom edge. setData and its synonyms pass a banner list to setPageItems. When that list is null
 * or empty, setPageItems uses the defaults instead, then rebuilds the pages and dots and returns
 * to page 0. The adapter builds each page through createPage and sends taps to onPageClick. start
 * and its synonyms set autoPlay. schedule keeps at most one turner posted, and only while playing,
 * with more than one page and a visible window.
 */
package com.renteto.parents.x.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of pages with dots below: the server banners given by setData (or its synonyms), or
 * the default images while there are none. Once started it turns the page every few seconds
 * while its window is visible; a tap on a server banner goes to the BannerClickListener.
 */
public class Banner extends FrameLayout {
    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 4000;
    protected final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Items now shown. setPageItems copies either the given banners or the defaults, so the list
     * is never a mix of the two.
     */
    private final List<Object> pages = new ArrayList<>();
    /**
     * Resource ids shown when no banners are given; setDefaults swaps null for an empty list, so
     * this is never null.
     */
    private List<?> defaults = new ArrayList<>();
    /**
     * Used by createPage only while no image loader is set.
     */
    private BannerHolderCreator holderCreator;
    private BannerImageLoader imageLoader;
    private BannerClickListener clickListener;
    /**
     * Set by start and cleared by stopTurning; schedule posts a turn only while it is true.
     */
    private boolean autoPlay;

    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            // Advances one page and wraps to the first: with 3 pages, index 2 goes to (2 + 1) % 3
            // = 0. A single page is left alone.
            if (pages.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
            // Reposts itself through schedule, which checks play state, page count and window
            // visibility again on every turn.
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager fills the frame and the dots are added after it, so the FrameLayout draws the
        // dots on top of the pages.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Layout params take raw pixels, not dp.
        dotsParams.bottomMargin = 16;
        addView(dots, dotsParams);
        // adapter is a field initializer, so it already exists here even though it is declared
        // below the constructor.
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Marks only the dot at the new position; updateDots then repaints every dot from
                // its selected state.
                for (int i = 0; i < dots.getChildCount(); i++) dots.getChildAt(i).setSelected(i == position);
                updateDots();
            }
        });
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The item and position are captured for the click handler, so a tap reports the item
            // this page was built from.
            final Object item = pages.get(position);
            final View page = createPage(item, position);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageClick(item, page, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a new list
            // leaves no old page views behind.
            return POSITION_NONE;
        }
    };

    /** The view of one page; subclasses may make their own. */
    protected View createPage(Object item, int position) {
        // The holder creator is used only when no image loader is set. Otherwise the page is a
        // CENTER_CROP ImageView, filled by the set loader or, when none is set, by a new
        // BannerImageLoader.
        if (imageLoader == null && holderCreator != null) return holderCreator.createView(getContext(), item);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        (imageLoader != null ? imageLoader : new BannerImageLoader()).displayImage(getContext(), item, imageView);
        return imageView;
    }

    protected void onPageClick(Object item, View page, int position) {
        // Only server banners are reported; taps on default images, which are resource ids, do
        // nothing.
        if (clickListener != null && item instanceof HomePageImgResponse.ResultBean.BannerBean) {
            clickListener.onBannerClick((HomePageImgResponse.ResultBean.BannerBean) item);
        }
    }

    /** Shows the given pages, or the defaults when the list is null or empty. */
    protected void setPageItems(List<?> items) {
        pages.clear();
        // Empty or null input falls back to the defaults; if the defaults are empty too, nothing
        // shows and schedule posts no turns.
        pages.addAll(items == null || items.isEmpty() ? defaults : items);
        adapter.notifyDataSetChanged();
        dots.removeAllViews();
        // The loop condition makes dots only when there are two or more pages; a single page gets
        // none.
        for (int i = 0; i < pages.size() && pages.size() > 1; i++) {
            View dot = new View(getContext());
            // 16 by 16 pixel dots with 6 pixels on each side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            lp.leftMargin = lp.rightMargin = 6;
            dots.addView(dot, lp);
        }
        pager.setCurrentItem(0, false);
        // The new dots start unselected, so the first one is marked here directly.
        for (int i = 0; i < dots.getChildCount(); i++) dots.getChildAt(i).setSelected(i == 0);
        updateDots();
        // Restarts the delay, so the first page stays up for a full interval.
        schedule();
    }

    private void updateDots() {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // A new oval for each dot: white when selected, half-transparent white otherwise.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(dots.getChildAt(i).isSelected() ? Color.WHITE : Color.argb(0x80, 0xff, 0xff, 0xff));
            dots.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    /** The images (resource ids) shown while there are no server banners. */
    public Banner setDefaults(List<Integer> defaultImages) {
        this.defaults = defaultImages == null ? new ArrayList<Integer>() : defaultImages;
        // Reshows only when defaults or nothing are on screen. While server banners show, the new
        // defaults wait until setPageItems next gets an empty list.
        if (pages.isEmpty() || !(pages.get(0) instanceof HomePageImgResponse.ResultBean.BannerBean)) setPageItems(null);
        return this;
    }

    public Banner withConfig(List<Integer> defaultImages) {
        return setDefaults(defaultImages);
    }

    public Banner setDefaultImages(List<Integer> defaultImages) {
        return setDefaults(defaultImages);
    }

    public Banner setDefaultBanners(List<Integer> defaultImages) {
        return setDefaults(defaultImages);
    }

    public Banner setImages(List<Integer> defaultImages) {
        return setDefaults(defaultImages);
    }

    public Banner setConfig(List<Integer> defaultImages) {
        return setDefaults(defaultImages);
    }

    public Banner setStyle(List<Integer> defaultImages) {
        return setDefaults(defaultImages);
    }

    public Banner setHolderCreator(BannerHolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public Banner setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerClickListener(BannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void setData(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        setPageItems(banners);
    }

    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        setPageItems(banners);
    }

    public void setPages(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        setPageItems(banners);
    }

    public void update(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        setPageItems(banners);
    }

    /** Starts turning the pages. */
    public void start() {
        // Turns still wait for a visible window and at least two pages, since schedule checks
        // both.
        autoPlay = true;
        schedule();
    }

    public void setup() {
        start();
    }

    public void setUp() {
        start();
    }

    public void build() {
        start();
    }

    public void startTurning() {
        start();
    }

    public void startAutoPlay() {
        start();
    }

    public void resumeAutoPlay() {
        start();
    }

    public void stopTurning() {
        // Clearing the flag first means schedule only removes the pending turn.
        autoPlay = false;
        schedule();
    }

    public void stopAutoPlay() {
        stopTurning();
    }

    public void pauseAutoPlay() {
        stopTurning();
    }

    /** Turns the pages only while playing and while the window is visible. */
    public void updateAutoPlay() {
        schedule();
    }

    private void schedule() {
        // Removing first keeps at most one turn pending, however often this is called.
        removeCallbacks(turner);
        if (autoPlay && pages.size() > 1 && getWindowVisibility() == VISIBLE) postDelayed(turner, INTERVAL);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A hidden window cancels turning; when it shows again, turning resumes if autoPlay is
        // still set.
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn so it does not fire on a detached view.
        removeCallbacks(turner);
        super.onDetachedFromWindow();
    }
}
