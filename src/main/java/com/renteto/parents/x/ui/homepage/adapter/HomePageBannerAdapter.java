/*
 * Supplies banner pages to a pager from a fixed table of local images, recycling page views
 * through RecyclingPagerAdapter. getCount fixes the real page count from that table. With looping
 * on, getCount reports a very large count, and toRealPosition folds positions back into the table
 * with a modulo. Each page holder loads its image with Glide and forwards taps to the adapter's
 * click listener as a carousel entry with a fixed path.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.CarouselResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.shizhefei.view.viewpager.RecyclingPagerAdapter;

public class HomePageBannerAdapter extends RecyclingPagerAdapter {

    // -1 until the banner count has been read
    private int realCount = -1;
    private boolean loopEnabled;
    private static final int[] banners = {
            R.mipmap.banner_default
    };
    private OnCarouselClickListener clickListener;

    @Override
    public int getCount() {
        if (realCount == -1) {
            // Filled on the first getCount call, so when looping is on, toRealPosition relies on
            // getCount having run first.
            realCount = banners.length;
        }
        // Integer.MAX_VALUE lets the pager scroll on as if endless, while toRealPosition keeps
        // indices inside the table.
        return loopEnabled ? Integer.MAX_VALUE : realCount;
    }

    public int toRealPosition(int position) {
        // With one banner, pager position 1000 maps to 1000 % 1 = 0; without looping, the position
        // is used unchanged.
        return loopEnabled ? position % realCount : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        CarouselViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_home_page_banner, null);
            viewHolder = new CarouselViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarouselViewHolder) convertView.getTag();
        }

        viewHolder.bindCarousel(clickListener, toRealPosition(position));
        return convertView;
    }

    static class CarouselViewHolder {
        @Bind(R.id.pic_home)
        ImageView carousel;

        public CarouselViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * position must be a real table index, because it selects the image from banners and is
         * also passed to the listener.
         */
        public void bindCarousel(final OnCarouselClickListener listener, final int position) {

            com.bumptech.glide.Glide.with(ParentApplication.getApplication()).load(banners[position]).into(carousel);

            carousel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new carousel object carrying only a fixed path, whichever
                    // banner was tapped.
                    CarouselResponse.Result.Carousel carousel = new CarouselResponse.Result.Carousel();
                    carousel.path = "http://m.school.example/Guides/agencyIntro/name:sample";
                    // With no listener set, the tap does nothing.
                    if (listener != null) {
                        listener.onCarouselClick(carousel, position);
                    }
                }
            });
        }
    }


    public interface OnCarouselClickListener {
        void onCarouselClick(CarouselResponse.Result.Carousel carousel, int position);
    }
}
