/*
 * Feeds a looping image carousel where each page shows one banner from the server list, loaded by
 * Glide, or a local default image when that list is null or empty. While looping, getCount reports
 * Integer.MAX_VALUE, and getView maps each page index back into the list through toRealPosition,
 * which takes it modulo the cached item count. setBanners swaps the data, refreshes that cached
 * count and notifies the pager. Because getItemPosition returns POSITION_NONE, every page is then
 * rebuilt. Banner taps go to the listener set with setListener, carrying the banner's link and
 * title.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.shizhefei.view.viewpager.RecyclingPagerAdapter;

import java.util.List;

public class AutoScrollViewPagerAdapter extends RecyclingPagerAdapter {
    private List<HomePageImgResponse.ResultBean.BannerBean> banners;
    private int[] defaultImages;
    private OnBannerClickListener listener;
    private boolean empty = false;
    private boolean loop;
    /**
     * -1 means not yet counted. getCount fills it on its first call and setBanners overwrites it,
     * so a list changed in place without setBanners keeps the old count.
     */
    private int cachedCount = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        CarouselViewHolder holder;

        if (convertView == null) {
            // Passing null as the parent inflates the page without attaching it to the container.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_homepage_carousel, null);
            holder = new CarouselViewHolder(convertView);
            // The holder is kept on the view's tag so that a recycled convertView gives back its
            // bound ImageView in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (CarouselViewHolder) convertView.getTag();
        }

        if (empty) {
            // Default images use the same mapped index. With one default image and a cached count
            // of 1 or 0, every page maps to index 0.
            holder.setDefaultImage(defaultImages[toRealPosition(position)]);
            // A do-nothing listener replaces any banner click listener that a recycled view may
            // still carry, so taps on the default image do nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Example: with three banners, page 7 maps to 7 % 3 = 1, the second banner.
            holder.bindBanner(banners.get(toRealPosition(position)));
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Counted only on the first call: the number of default images when empty, otherwise the
        // banner list size.
        if (cachedCount == -1) {
            cachedCount = empty ? defaultImages.length : CollectionUtils.sizeOf(banners);
        }
        // when looping, report a huge count so the pager can scroll endlessly
        return loop ? Integer.MAX_VALUE : cachedCount;
    }

    /**
     * This returns the number of items shown: the banners, or the default images when there are
     * no banners.
     */
    public int getRealCount() {
        // Unlike getCount, this recounts on every call and ignores looping. For example, it gives
        // 3 for three banners even while getCount reports Integer.MAX_VALUE.
        if (!empty) {
            return CollectionUtils.sizeOf(banners);
        }
        return defaultImages == null ? 0 : defaultImages.length;
    }

    /**
     * Maps a pager page index to a list index using the count cached by getCount or setBanners.
     * Without looping, the index passes through unchanged.
     */
    public int toRealPosition(int position) {
        if (cachedCount == 0) {
            // A cached count of 0 uses modulo 1 instead, which turns every page into index 0 and
            // never divides by zero. This is the case after setBanners with an empty list, where
            // index 0 is the default image.
            position = loop ? position % 1 : position;
        } else {
            position = loop ? position % cachedCount : position;
        }
        return position;
    }

    /**
     * Returns this so it can be chained after the constructor. It does not notify the pager, and
     * getCount reads the flag on its next call.
     */
    public AutoScrollViewPagerAdapter setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    /**
     * @param bans the banners to be shown; a default image is used when null or empty
     */
    public AutoScrollViewPagerAdapter(List<HomePageImgResponse.ResultBean.BannerBean> bans) {
        banners = bans;
        empty = (banners == null || banners.size() == 0);
        loop = true;
        defaultImages = new int[]{R.mipmap.banner_default};
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale. After notifyDataSetChanged, all pages
        // are rebuilt through getView instead of still showing old banners.
        return POSITION_NONE;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        this.banners = banners;
        empty = (banners == null || banners.size() == 0);
        loop = true;
        // The count is refreshed here rather than reset to -1, so getCount uses this size at once.
        // An empty list gives 0, which toRealPosition handles.
        cachedCount = CollectionUtils.sizeOf(banners);
        notifyDataSetChanged();
    }

    /**
     * This is a non-static inner class, so its click handler reads the adapter's listener field at
     * tap time.
     */
    class CarouselViewHolder {
        @Bind(R.id.carousel)
        ImageView carousel;
        private View itemView;

        public CarouselViewHolder(View view) {
            ButterKnife.bind(this, view);
            this.itemView = view;
        }

        public void bindBanner(final HomePageImgResponse.ResultBean.BannerBean banner) {
            // Loading with the application context keeps the request from being tied to an
            // activity lifecycle.
            Glide.with(ParentApplication.getApplication()).load(banner.img).into(carousel);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read on each tap, so one set after binding still receives
                    // clicks. With none set, the tap is ignored.
                    if (listener != null) {
                        listener.onBannerClick(banner.link, banner.title);
                    }
                }
            });
        }

        /**
         * Sets a local drawable directly, without Glide.
         */
        public void setDefaultImage(int id) {
            carousel.setImageResource(id);
        }

    }

    public interface OnBannerClickListener {
        void onBannerClick(String url, String title);
    }
}
