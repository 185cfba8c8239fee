/*
 * Builds the featured-goods rows of the home page. Each row shows a good's name, up to two course
 * names beside fixed logos, and up to four hot categories with local icons. getView recycles a
 * holder kept on the view's tag and calls bindGood with the good, the action listener and the row
 * position. Before data arrives, the good is null and four placeholder rows are shown. The
 * position picks a row of the static image tables by modulo. Category taps go through listeners
 * kept in a static map shared by every adapter instance, keyed by row and slot; clearCache empties
 * that map.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.FeaturedGoodsResponse;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeaturedGoodsAdapter extends BaseAdapter {
    /**
     * The row is picked by position % 4 and the column by hot-category index 0 to 3. Example:
     * position 6 uses row 2.
     */
    public static final int[][] goodsImageResIds = new int[][]{
            {R.mipmap.math01, R.mipmap.math01, R.mipmap.math01, R.mipmap.math01},
            {R.mipmap.language01, R.mipmap.language01, R.mipmap.language01, R.mipmap.language01},
            {R.mipmap.language01, R.mipmap.language01, R.mipmap.language01, R.mipmap.language01},
            {R.mipmap.language01, R.mipmap.language01, R.mipmap.language01, R.mipmap.language01}
    };
    /**
     * The row is picked the same way, by position % 4. Column 0 feeds the first course logo and
     * column 1 the second.
     */
    public static final int[][] classLogoResIds = new int[][]{
            {R.mipmap.language01, R.mipmap.language01},
            {R.mipmap.math01, R.mipmap.math01},
            {R.mipmap.language01, R.mipmap.language01},
            {R.mipmap.language01, R.mipmap.language01}
    };

    /**
     * Static, so it outlives any one adapter and holds its listeners, together with their goods
     * and callbacks, until clearCache runs. Keys look like "3-1", meaning row 3, slot 1.
     */
    private static Map<String, FeaturedCategoryClickListener> clickListenerCache = new HashMap<>();
    private List<FeaturedGoodsResponse.Result.FeaturedGood> goods;
    private OnFeaturedGoodsActionListener listener;

    public FeaturedGoodsAdapter(OnFeaturedGoodsActionListener listener) {
        this.listener = listener;
    }

    public void setGoods(List<FeaturedGoodsResponse.Result.FeaturedGood> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getGood(position);
    }

    @Override
    public int getCount() {
        // Before setGoods, or after setGoods(null), four rows are reported so placeholder rows
        // show. getGood returns null for each of them.
        return goods == null ? 4 : goods.size();
    }

    public FeaturedGoodsResponse.Result.FeaturedGood getGood(int position) {
        return goods == null ? null : goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_featured_good, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null good still gets its logos and click handlers, and those handlers then report no
        // course.
        holder.bindGood(getGood(position), listener, position);

        return convertView;
    }

    /**
     * Stores a listener only when the key is free, so the first listener for a key stays. bindGood
     * writes to the map directly when it needs to replace one.
     */
    private static void cacheClickListener(String key, FeaturedCategoryClickListener clickListener) {
        if (!clickListenerCache.containsKey(key)) {
            clickListenerCache.put(key, clickListener);
        }
    }

    private static FeaturedCategoryClickListener getCachedClickListener(String key) {
        return clickListenerCache.get(key);
    }

    /**
     * Afterwards, the next bind of each slot finds no entry and builds a new listener, and the
     * logged instance count starts again from 0.
     */
    public static void clearCache() {
        clickListenerCache.clear();
        FeaturedCategoryClickListener.instanceCount = 0;
        Logger.logger.info("FeaturedGoodsAdapter", "buffer cleared");
    }

    static class ViewHolder {
        @Bind(R.id.anchor)
        ImageView anchor;
        @Bind(R.id.goodsName)
        TextView goodsName;
        @Bind(R.id.moreGoodsAction)
        TextView moreGoodsAction;
        @Bind(R.id.featuredClass0Logo)
        ImageView featuredClass0Logo;
        @Bind(R.id.featuredClass0Name)
        TextView featuredClass0Name;
        @Bind(R.id.featuredClass1Logo)
        ImageView featuredClass1Logo;
        @Bind(R.id.featuredClass1Name)
        TextView featuredClass1Name;
        @Bind(R.id.featuredCategories)
        LinearLayout featuredCategoriesContainer;
        @Bind({R.id.featuredCategoryName0, R.id.featuredCategoryName1,
                R.id.featuredCategoryName2, R.id.featuredCategoryName3})
        List<TextView> featuredCategoryNames;
        @Bind({R.id.icon0, R.id.icon1, R.id.icon2, R.id.icon3})
        List<ImageView> icons;
        @Bind({R.id.featuredCategory0, R.id.featuredCategory1, R.id.featuredCategory2, R.id.featuredCategory3})
        List<RelativeLayout> featuredCategories;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        void bindGood(final FeaturedGoodsResponse.Result.FeaturedGood good, final OnFeaturedGoodsActionListener listener, final int position) {
            if (good != null) {
                goodsName.setText(good.name);

                if (good.goods_otm != null) {
                    // With 0 courses, both names show the no-course text. With 1, only the second
                    // does. With 2 or more, only the first two names are shown.
                    switch (good.goods_otm.size()) {
                        case 0:
                            featuredClass0Name.setText(R.string.text_no_featured_course);
                            featuredClass1Name.setText(R.string.text_no_featured_course);
                            break;
                        case 1:
                            featuredClass0Name.setText(good.goods_otm.get(0).name);
                            featuredClass1Name.setText(R.string.text_no_featured_course);
                            break;
                        default:
                            featuredClass0Name.setText(good.goods_otm.get(0).name);
                            featuredClass1Name.setText(good.goods_otm.get(1).name);
                            break;
                    }
                }

                if (good.hot != null && good.hot.size() != 0) {
                    featuredCategoriesContainer.setVisibility(View.VISIBLE);

                    // All four slots are hidden first so that a recycled row which had more hot
                    // items does not keep showing the extra ones.
                    for (RelativeLayout featuredCategory : featuredCategories) {
                        featuredCategory.setVisibility(View.GONE);
                    }

                    // Each hot item takes the slot with the same index in the four-entry view
                    // lists.
                    for (int i = 0; i < good.hot.size(); i++) {
                        featuredCategories.get(i).setVisibility(View.VISIBLE);
                        featuredCategoryNames.get(i).setText(good.hot.get(i).getName());
                        // Example: row 5, slot 2 uses goodsImageResIds[1][2], since 5 % 4 = 1.
                        icons.get(i).setImageResource(goodsImageResIds[position % goodsImageResIds.length][i]);

                        //cache click listener

                        String cacheKey = String.format("%s-%s", position, i);
                        // The lookup is by row and slot, such as "0-3". The checks below compare
                        // the held good and callback by reference, not by content.
                        FeaturedCategoryClickListener clickListener = getCachedClickListener(cacheKey);

                        // A cached listener is reused only while it holds this good and this
                        // callback. Its click reads that good's hot list.
                        if (clickListener == null || clickListener.good != good || clickListener.listener != listener) {
                            // Replacing the entry matters because a listener's click reads the hot
                            // list of the good it holds, so an older good would report its own
                            // category.
                            clickListener = new FeaturedCategoryClickListener(listener, i, good);
                            clickListenerCache.put(cacheKey, clickListener);
                        }

                        featuredCategories.get(i).setOnClickListener(clickListener);
                    }
                }

            } else {
                // Rows without data hide the whole category area.
                featuredCategoriesContainer.setVisibility(View.GONE);
            }
            // Logos come from the static table even when the good is null.
            featuredClass0Logo.setImageResource(classLogoResIds[position % classLogoResIds.length][0]);
            featuredClass1Logo.setImageResource(classLogoResIds[position % classLogoResIds.length][1]);

            featuredClass0Logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the first logo, a null good or an empty course list reports a null id
                    // with the no-course title; otherwise the first course's id and name are
                    // reported. A good whose course list is null ignores the tap.
                    if (good != null) {
                        if (good.goods_otm != null) {
                            switch (good.goods_otm.size()) {
                                case 0:
                                    listener.onCourseClick(null, ParentApplication.getApplication().getString(R.string.text_no_featured_course));
                                    break;
                                default:
                                    listener.onCourseClick(good.goods_otm.get(0).id, good.goods_otm.get(0).name);
                            }
                        }
                    } else
                        listener.onCourseClick(null, ParentApplication.getApplication().getString(R.string.text_no_featured_course));
                }
            });

            featuredClass1Logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (good != null) {
                        if (good.goods_otm != null) {
                            // A list of size 2 reports the second course's id and name. Any other
                            // size reports a null id with the no-course title.
                            switch (good.goods_otm.size()) {
                                case 2:
                                    listener.onCourseClick(good.goods_otm.get(1).id, good.goods_otm.get(1).name);
                                    break;
                                default:
                                    listener.onCourseClick(null, ParentApplication.getApplication().getString(R.string.text_no_featured_course));
                            }
                        }
                    } else
                        listener.onCourseClick(null, ParentApplication.getApplication().getString(R.string.text_no_featured_course));
                }
            });

            moreGoodsAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row position. For placeholder rows, that position indexes no
                    // good.
                    listener.onMoreGoodsClick(position);
                }
            });

        }
    }

    /**
     * Handles the category tap for one row slot. Instances are kept in clickListenerCache and
     * reused across binds.
     */
    private static class FeaturedCategoryClickListener implements View.OnClickListener {
        final FeaturedGoodsResponse.Result.FeaturedGood good;
        private final OnFeaturedGoodsActionListener listener;
        /**
         * Holds the hot-list slot index, 0 to 3, not the adapter row position.
         */
        private final int position;

        /**
         * Static and shared by all instances. It counts constructions for the log line and is
         * reset by clearCache.
         */
        private static int instanceCount = 0;

        public FeaturedCategoryClickListener(OnFeaturedGoodsActionListener listener, int position, FeaturedGoodsResponse.Result.FeaturedGood good) {
            this.listener = listener;
            this.position = position;
            this.good = good;
            Logger.logger.info("ClickImpl", "%s generate instance. %s", "ClickImpl", instanceCount++);
        }

        @Override
        public void onClick(View v) {
            // Reads the good's hot list at tap time, so the tap reports whatever that list holds
            // at this slot when tapped.
            listener.onCategoryClick(good.hot.get(position));
        }
    }

    public interface OnFeaturedGoodsActionListener {
        void onMoreGoodsClick(int index);

        void onCategoryClick(Category category);

        void onCourseClick(@Nullable String courseId, String title);
    }


}
