/*
 * Feeds a campus banner pager in which each page loads one banner's image URL through ImageLoader,
 * with a local image shown if loading fails. When the list has items, getCount reports
 * Integer.MAX_VALUE pages and toRealPosition folds each index back into the list by taking it
 * modulo the cached size. A null or empty list turns looping off instead, so the count is the real
 * size. getView recycles page views through a holder kept on the view's tag.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.shizhefei.view.viewpager.RecyclingPagerAdapter;

import java.util.List;

public class CampusBannerAdapter extends RecyclingPagerAdapter {
    private List<CampusDetailResponse.Result.Banner> banners;
    /**
     * Cleared only in the constructor, for a null or empty list. No other code in this class
     * changes it.
     */
    private boolean loop = true;
    /**
     * Stays -1 until the first getCount call fixes the size. Later changes to the list are not
     * counted again.
     */
    private int cachedCount = -1;

    public CampusBannerAdapter(List<CampusDetailResponse.Result.Banner> banners) {
        this.banners = banners;
        if (banners == null || banners.size() == 0) {
            loop = false;
        }
    }

    @Override
    public int getCount() {
        if (cachedCount == -1) {
            cachedCount = banners == null ? 0 : banners.size();
        }
        return loop ? Integer.MAX_VALUE : cachedCount;
    }

    public int getRealCount() {
        return banners == null ? 0 : banners.size();
    }

    public int toRealPosition(int position) {
        // Example: with four banners, page 10 maps to 10 % 4 = 2. Without looping, the index is
        // returned as is.
        return loop ? position % cachedCount : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarouselViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_campus_banner, null);
            holder = new CarouselViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CarouselViewHolder) convertView.getTag();
        }
        // An empty list means looping is off and the count is 0, so the pager has no pages to
        // request.
        holder.bindBanner(banners.get(toRealPosition(position)));
        return convertView;
    }

    static class CarouselViewHolder {
        @Bind(R.id.banner)
        ImageView banner;

        public CarouselViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindBanner(CampusDetailResponse.Result.Banner banner) {
            // error() puts the local image in place when the URL fails to load.
            ImageLoader.load(ParentApplication.getApplication(), banner.url, this.banner, new RequestOptions().error(R.mipmap.bg_org_detail));
        }
    }
}
