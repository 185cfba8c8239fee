/*
 * Supplies a fixed list of four home-page rows to a RecyclerView: a banner carousel, a paged
 * category grid, a static advert image and a nested list of hot goods. getItemViewType maps
 * positions 0 to 3 straight to view types. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder dispatches on the holder's class to one bind method per row. The three setters
 * swap in new lists and refresh the whole adapter. The category row hands this adapter to
 * RoundSowingView as a DynamicSortCallback, which calls bindGridView back for each page; that
 * callback relies on the category holder kept from onCreateViewHolder.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.CategoryGridAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.roundview.DynamicSortCallback;
import com.renteto.parents.x.widget.roundview.RoundSowingView;
import com.renteto.parents.x.widget.xbanner.XBanner;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class IXiaoHomeStarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DynamicSortCallback {

    private List<HomePageImgResponse.ResultBean.BannerBean> banners;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Kept from onCreateViewHolder so that bindGridView, which receives no holder, can reach the
     * pager. It stays null until the category row has been created.
     */
    private CategoryViewHolder categoryHolder;
    /**
     * The type constants double as row positions, because getItemViewType returns the position
     * itself for 0 to 3.
     */
    private int typeBanner = 0;
    private int typeCategory = 1;
    private int typeImage = 2;
    private int typeHotGoods = 3;
    /**
     * Fixed row count: all four rows exist even when their lists are empty, and the bind methods
     * pad or hide their content instead.
     */
    private int itemCount = 4;
    /**
     * Created on the first bind of a non-empty hot-goods row and reused on later binds, together
     * with headView.
     */
    private IXiaoHomeDataAdapter dataAdapter;
    private List<IXiaoCategoryResponse.ResultBean.Category> categories;
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods;
    private View headView;

    /**
     * The lists start empty rather than null, so the bind methods can call isEmpty and size before
     * any setter has run.
     */
    public IXiaoHomeStarAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        categories = new ArrayList<>();
        banners = new ArrayList<>();
        hotGoods = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // getItemViewType only yields 0 to 3; any other value falls back to the hot-goods layout
        // and holder.
        if (viewType == typeBanner) {
            View inflate = inflater.inflate(R.layout.ixiaostar_banner, parent, false);
            viewHolder = new BannerViewHolder(inflate);

        } else if (viewType == typeCategory) {
            View inflate = inflater.inflate(R.layout.ixiaostar_category, parent, false);
            categoryHolder = new CategoryViewHolder(inflate);
            viewHolder = categoryHolder;

        } else if (viewType == typeImage) {
            View inflate = inflater.inflate(R.layout.ixiaostar_img, parent, false);
            viewHolder = new IvViewHolder(inflate);

        } else if (viewType == typeHotGoods) {
            View inflate = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            viewHolder = new HotGoodsViewHolder(inflate);
        } else {
            View inflate = inflater.inflate(R.layout.recyclerview_layout, parent, false);
            viewHolder = new HotGoodsViewHolder(inflate);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on the holder's class rather than the position, so each holder gets the bind
        // method that matches the layout it was inflated with.
        if (holder instanceof BannerViewHolder) {
            bindBanner((BannerViewHolder) holder);
        } else if (holder instanceof CategoryViewHolder) {
            bindCategory((CategoryViewHolder) holder);
        } else if (holder instanceof IvViewHolder) {
            bindImage((IvViewHolder) holder);
        } else if (holder instanceof HotGoodsViewHolder) {
            bindHotGoods((HotGoodsViewHolder) holder);
        }
    }

    private void bindBanner(BannerViewHolder holder) {
        // An empty list gets one default banner so the carousel has a page to show. The item goes
        // into the list the adapter holds, which is the same list object last passed to
        // setBanners.
        if (banners.isEmpty()) {
            banners.add(new HomePageImgResponse.ResultBean.BannerBean());
        }
        // The height is one third of the screen width; for example, a 1080 px wide screen gives a
        // 360 px tall banner.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(context) / 3);
        holder.convenientBanner.setLayoutParams(params);
        // Auto-play runs only with two or more banners, so a single or padded page stays still.
        holder.convenientBanner.setAutoPlayAble(banners.size() > 1);
        holder.convenientBanner.setBannerData(banners);
        holder.convenientBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // A tap on a page with an empty or null link does nothing; otherwise the link
                // opens in WebClientActivity with the banner's title. The cast requires the
                // adapter to have been built with an Activity context.
                HomePageImgResponse.ResultBean.BannerBean bannerBean = (HomePageImgResponse.ResultBean.BannerBean) model;
                if (!TextUtils.isEmpty(bannerBean.link))
                    WebClientActivity.startFromActivity((Activity) context, bannerBean.title, bannerBean.link, false);
            }
        });
        holder.convenientBanner.setOnPageBindListener(new XBanner.OnPageBindListener() {
            @Override
            public void onPageBind(XBanner banner, Object model, View view, int position) {
                // The page view is cast to ImageView, so each carousel page must be an image view.
                ImageView iv = (ImageView) view;
                HomePageImgResponse.ResultBean.BannerBean bannerBean = (HomePageImgResponse.ResultBean.BannerBean) model;
                // Applies 12 px rounded corners and a 300 by 300 request size, and shows the
                // default banner drawable both while loading and on failure.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(12))
                        .override(300, 300)
                        .error(R.mipmap.banner_default)
                        .placeholder(R.mipmap.banner_default);
                ImageLoader.load(ParentApplication.getApplication(), bannerBean.getXBannerUrl(), iv, options);
            }
        });
    }

    private void bindImage(IvViewHolder holder) {
        // The advert row always shows the same bundled drawable; no adapter data feeds it.
        ImageLoader.load(ParentApplication.getApplication(), R.mipmap.aixiaostart_adv, holder.iv_background, new RequestOptions());
    }

    private void bindHotGoods(HotGoodsViewHolder holder) {
        // With no hot goods only the nested list is hidden; the row itself still occupies position
        // 3.
        if (hotGoods.isEmpty()) {
            holder.rvtype.setVisibility(View.GONE);
        } else {
            holder.rvtype.setVisibility(View.VISIBLE);
            // A new vertical layout manager is set on every bind, before the adapter is attached.
            holder.rvtype.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // The nested adapter, its click handler and its header are built only once. Later
            // binds reattach the same adapter and replace its items.
            if (dataAdapter == null) {
                // Inflated against rvtype to get its layout parameters but not attached, since the
                // nested adapter places it as its header view.
                headView = LayoutInflater.from(context).inflate(R.layout.ixiaostar_courses_head, holder.rvtype, false);
                dataAdapter = new IXiaoHomeDataAdapter();
                dataAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean data = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) item;
                        // A tap on an item opens the course detail for that goods id; this cast
                        // also requires an Activity context.
                        AppConfigHelper.openCourseDetail((Activity) context, data.id);
                    }
                });
                dataAdapter.setHeaderView(headView);
            }
            holder.rvtype.setAdapter(dataAdapter);
            dataAdapter.setItems(hotGoods);
        }
    }

    private void bindCategory(CategoryViewHolder holder) {
        // The pager is shown only when there is at least one category, and the sizing below runs
        // only in that case.
        ViewUtils.setVisibleOrGone(holder.roundSowingView, CollectionUtils.sizeOf(categories) != 0);
        if (CollectionUtils.sizeOf(categories) > 0) {
            int h = 0;
            // The page size comes from getPageCount, whose worked cases are traced there.
            int GridColumnCount = getPageCount(categories.size());
            // More than five categories use a 170 dp height, and five or fewer use 100 dp, each
            // converted to pixels for the screen density.
            if (categories.size() > 5) {
                h = DensityUtil.dpToPx(context, 170.0F);
            } else {
                h = DensityUtil.dpToPx(context, 100.0F);
            }
            LinearLayout.LayoutParams itemCourseParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
            holder.roundSowingView.setLayoutParams(itemCourseParams);
            holder.roundSowingView.setNumber(getPageCount(categories.size()));
            // The indicator appears only when the categories exceed one page, for example 12
            // categories with a page size of 8.
            holder.roundSowingView.setIndicatorVisibile(shouldShowIndicator(categories.size(), GridColumnCount));
            holder.roundSowingView.setNumber(GridColumnCount);
            // Registers this adapter as the callback that fills each page through bindGridView. It
            // is set before the item layout and the data are passed in.
            holder.roundSowingView.setiDynamicSore(this);
            holder.roundSowingView.setItemLayout(R.layout.ixiaostar_category_viewpage)
                    .setData(categories);
        }
    }


    /**
     * Returns true when there are more categories than fit on one page; a page size of 0 never
     * shows the indicator. For example, 7 categories with a page size of 10 give false, and 12
     * with 8 give true.
     */
    private boolean shouldShowIndicator(int categorySize, int GridColumnCount) {
        return GridColumnCount != 0 ? categorySize > GridColumnCount : false;
    }

    /**
     * Maps a category count to a page size by divisibility, testing 5, then 4, then 3, and
     * otherwise using 10; a count of 0 stays 0. Traced: 15 gives 10, 8 gives 8, 9 gives 6 and 7
     * gives 10. A count of 20 gives 10, because the test for 5 comes first.
     */
    private int getPageCount(int categorySize) {
        if (categorySize != 0) {
            if (categorySize % 5 == 0) {
                categorySize = 10;
            } else if (categorySize % 4 == 0) {
                categorySize = 8;
            } else if (categorySize % 3 == 0) {
                categorySize = 6;
            } else {
                categorySize = 10;
            }
        }
        return categorySize;
    }

    /**
     * Keeps the caller's list by reference and refreshes all rows. If that list is empty,
     * bindBanner later adds its default banner into it.
     */
    public void setBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int ty, int layout) {
        this.banners = banners;
        notifyDataSetChanged();
    }


    /**
     * Replaces the category list and refreshes all rows, which re-runs bindCategory with the new
     * size.
     */
    public void setCategories(List<IXiaoCategoryResponse.ResultBean.Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }


    /**
     * Replaces the hot-goods list; on the next bind an empty list hides the nested list.
     */
    public void setHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods) {
        this.hotGoods = hotGoods;
        notifyDataSetChanged();
    }

    /**
     * Positions 0 to 3 map to the type of the same value. Any later position would be treated as
     * hot goods, but getItemCount never reports more than four rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == typeBanner) {
            return typeBanner;
        } else if (position == typeCategory) {
            return typeCategory;
        } else if (position == typeImage) {
            return typeImage;
        } else if (position == typeHotGoods) {
            return typeHotGoods;
        } else {
            return typeHotGoods;
        }
    }


    /**
     * Called back by RoundSowingView for each page view. It registers the page's grid with the
     * pager in categoryHolder, fills the grid from that page's list using CategoryGridAdapter, and
     * wires up taps. categoryHolder is set only once the category row has been created.
     */
    @Override
    public void bindGridView(View view, int pos, final List categoryList) {
        GridView gridView = view.findViewById(R.id.gridView);
        categoryHolder.roundSowingView.addGridView(gridView);
        CategoryGridAdapter adapter = new CategoryGridAdapter(context, categoryList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IXiaoCategoryResponse.ResultBean.Category category = (IXiaoCategoryResponse.ResultBean.Category) categoryList.get(position);
                // Each tap builds a course search filter that carries the category's level and
                // name, with the name also used as the sort key.
                final SearchFilter searchFilter = new SearchFilter.Builder().course();
                Category filterCategory = new Category();
                filterCategory.setLevel(category.category_level);
                filterCategory.setName(category.category_name);
                searchFilter.setSortKey(category.category_name);
                searchFilter.setCategory(filterCategory);
                // Types 1, 2 and 3 open three different search screens; any other type ignores the
                // tap.
                switch (category.type) {
                    case 1:
                        CourseListWebViewActivity.start((Activity) context, searchFilter);
                        break;
                    case 2:
                        OtoSearchWebActivity.start((Activity) context, searchFilter);
                        break;
                    case 3:
                        RollingSearchWebActivity.start((Activity) context, searchFilter);
                        break;
                }
            }
        });
    }

    /**
     * Always reports four rows, whatever the data lists hold.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }


    /**
     * Holder for the banner row; ButterKnife.bind fills convenientBanner through the matching
     * ViewBinder.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        XBanner convenientBanner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the category row; bindGridView also reaches its pager through categoryHolder.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.roundSowingView)
        RoundSowingView roundSowingView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for the static advert image row.
     */
    public class IvViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_background)
        ImageView iv_background;

        public IvViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a view flipper and its enclosing layout, whose ViewBinder fills both fields.
     */
    public class MarqueeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;

        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;

        protected MarqueeViewHolder() {
            super(null);
        }
    }

    /**
     * Holder for the hot-goods row, wrapping the nested RecyclerView that shows the goods.
     */
    public class HotGoodsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;

        public HotGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
