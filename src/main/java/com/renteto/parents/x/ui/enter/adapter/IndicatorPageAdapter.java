/*
 * Supplies tab dots and full-screen image pages to an IndicatorViewPager from an array of drawable
 * resource ids, one page per id. Pages reuse a convertView that carries a PageViewHolder in its
 * tag. Only the last page reveals an experience button, which forwards clicks to the listener
 * given at construction.
 */
package com.renteto.parents.x.ui.enter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class IndicatorPageAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private Integer[] imageResIds;
    OnExperienceClickListener listener;

    public IndicatorPageAdapter(Integer[] imageResIds, OnExperienceClickListener listener) {
        this.imageResIds = imageResIds;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages rather than throwing.
        return imageResIds == null ? 0 : imageResIds.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View view = convertView;
        // Each tab gets the same dot layout and nothing depends on position, so a recycled view is
        // returned unchanged.
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_indicator_dot, container, false);
        }
        return view;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        View view = convertView;
        PageViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_indicator_page, container, false);
            holder = new PageViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PageViewHolder) view.getTag();
        }

        // Visibility is set on every call because a recycled view may come from the last page;
        // with three ids, positions 0 and 1 hide the container and position 2 shows it.
        if (getCount() - 1 != position) {
            holder.experienceContainer.setVisibility(View.GONE);
        } else {
            holder.experienceContainer.setVisibility(View.VISIBLE);
            holder.experience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time, so a null listener makes the button
                    // do nothing.
                    if (listener != null) {
                        listener.onExperienceClick();
                    }
                }
            });
        }

        holder.indicatorPageImage.setImageResource(imageResIds[position]);
        return view;
    }

    class PageViewHolder {
        @Bind(R.id.indicatorPageImage)
        ImageView indicatorPageImage;
        @Bind(R.id.experience)
        TextView experience;
        @Bind(R.id.experienceContainer)
        LinearLayout experienceContainer;

        public PageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnExperienceClickListener {
        public void onExperienceClick();
    }
}
