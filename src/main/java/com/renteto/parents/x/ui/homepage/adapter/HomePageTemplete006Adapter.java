/*
 * Feeds a RecyclerView with one banner row followed by one cell per function entry. getItemCount
 * adds one position for the banner, getItemViewType picks one of three type codes by position,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches by holder class
 * to a bind method that reads functionList at position minus one. With a GridLayoutManager,
 * onAttachedToRecyclerView installs a span lookup keyed on the same codes, so these methods must
 * agree. Banner taps come back through onBannerClick and go to presenter.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.homepage.listener.HomePageListener;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板006
 */
/*
顶部轮播
* */
public class HomePageTemplete006Adapter extends RecyclerView.Adapter implements BannerClickListener {
    /**
     * Receives the banner taps forwarded by onBannerClick and is dereferenced there, so it must be
     * set before a banner can be clicked.
     */
    HomePageListener presenter;

    private Context context;
    private LayoutInflater inflater;
    private int typeOne = 1; // type1
    private int typeTwo = 2; // type2
    private int typeThree = 3; // type3

    private int bannerWidth = 750;
    private int bannerHeight = 410;

    /**
     * Keeps the context and an inflater built from it; onCreateViewHolder inflates from the
     * parent's context instead.
     */
    public HomePageTemplete006Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 获取图片banner
     */
    private List<HomePageImgResponse.ResultBean.BannerBean> bannerList = new ArrayList<>();

    /**
     * Function entries shown after the banner. Entry i sits at adapter position i + 1, and the
     * list size also decides which positions get the head style.
     */
    private List<FunctionSetResponse.ResultBean.PageFunction> functionList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // These type codes must match the ones returned by getItemViewType and the ones the span
        // lookup switches on.
        switch (viewType) {
            case 65281: // 顶部轮播
                viewHolder = new HolderSlider(LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_templete_006_top, parent, false));
                break;
            case 65282: // 功能项（头部样式）
                viewHolder = new HolderType2Head(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false));
                break;
            case 65285: // 功能项
                viewHolder = new HolderType2(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false));
                break;
            // getItemViewType returns only the three codes above, so this adapter's own positions
            // never land here; if one did, a null holder would be returned.
            default:
                Log.d("error", "viewholder is null");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type, so each type code must keep creating
        // its own holder class.
        if (holder instanceof HolderSlider) {
            /**
             * 处理顶部轮播图相关
             */
            bindSliderHolder((HolderSlider) holder);
        } else if (holder instanceof HolderType2Head) {
            bindType2HeadHolder((HolderType2Head) holder, position);
        } else if (holder instanceof HolderType2) {
            bindType2Holder((HolderType2) holder, position);
        }
    }

    private void bindType2HeadHolder(HolderType2Head holder, int position) {
        // Position 0 is the banner, so adapter position 1 reads entry 0. img_path is resolved as a
        // mipmap resource name, and category_default is shown while loading and on error.
        FunctionSetResponse.ResultBean.PageFunction item = functionList.get(position - 1);
        ImageLoader.load(ParentApplication.getApplication(),
                ViewUtils.getMipmapResId(ParentApplication.getApplication(), item.img_path),
                holder.icon, new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        holder.name.setText(item.name);
    }

    private void bindType2Holder(HolderType2 holder, int position) {
        // Same steps as bindType2HeadHolder; only the holder class differs, and both holders use
        // the widget_home_function row.
        FunctionSetResponse.ResultBean.PageFunction item = functionList.get(position - 1);
        ImageLoader.load(ParentApplication.getApplication(),
                ViewUtils.getMipmapResId(ParentApplication.getApplication(), item.img_path),
                holder.icon, new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        holder.name.setText(item.name);
    }

    private void bindSliderHolder(HolderSlider holder) {
        // The banner is reconfigured on every bind with this adapter as its click listener, and
        // setup runs only after the config and holder creator are set.
        holder.convenientBanner
                .setConfig(HomeLayoutConfig.getBannerDefaults())
                .setHolderCreator(new BannerHolderCreator())
                .setOnBannerClickListener(this)
                .setup();
        // With a null or empty banner list, setData is skipped but start is still called.
        if (null != bannerList && !bannerList.isEmpty()) {
            holder.convenientBanner.setData(bannerList);
        }
        holder.convenientBanner.start();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 8 entries: the item count is 9, MIN is 5 and MAX is 7. Position 0 is the
        // banner, 5 to 7 are head style, and 1 to 4 plus 8 are plain. The last position equals the
        // list size, above MAX, so for a non-empty list it is always plain.
        final int MIN_POSITION = functionList.size() - 3;
        final int MAX_POSITION = functionList.size() - 1;
        /**
         * 控制顶部轮播样式显示
         */
        if (position == 0) {
            return 65281;
        } else {
            if (position >= MIN_POSITION && position <= MAX_POSITION) {
                return 65282;
            } else {
                return 65285;
            }
        }
    }

    /**
     * 控制下方功能项
     */
    @Override
    public int getItemCount() {
        // The extra position is the banner row at index 0; with an empty list only the banner
        // shows.
        return functionList.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; other layout managers are left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The banner spans the whole grid, plain cells take 4 spans, and head cells
                    // fall through to 3. On a 12-span grid, for example, that fits 3 plain or 4
                    // head cells per row.
                    int spanSize = 3;
                    switch (getItemViewType(position)) {
                        case 65281:
                            spanSize = gridLayoutManager.getSpanCount();
                            break;
                        case 65285:
                            spanSize = 4;
                            break;
                        default:
                            break;
                    }
                    return spanSize;
                }
            });
        }
    }

    /**
     * Head-style function cell; ButterKnife.bind in the constructor fills icon and name through
     * the matching ViewBinder.
     */
    public class HolderType2Head extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        public HolderType2Head(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class HolderType2 extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        public HolderType2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 顶部轮播图相关设置
     */
    public class HolderSlider extends RecyclerView.ViewHolder {
        @Bind(R.id.convenientBanner)
        Banner convenientBanner;

        public HolderSlider(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 滚马相关设置
     */
    public class TypeCenterHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled only by the matching ViewBinder when ButterKnife.bind runs on
         * this holder.
         */
        @Bind(R.id.llGroupBuy)
        LinearLayout llGroupBuy;
        @Bind(R.id.marqueeLayout)
        LinearLayout marqueeLayout;
        @Bind(R.id.viewFlipper)
        ViewFlipper viewFlipper;

        protected TypeCenterHolder() {
            super(null);
        }
    }

    /**
     * 底部列表相关设置
     */
    public class TypetypeHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rv_homepageradapter_artist)
        RecyclerView rvtype;

        protected TypetypeHolder() {

            super(null);
        }
    }

    /***
     * 处理轮播图点击事件
     */
    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        // Null banner items are dropped; any other item goes straight to presenter.
        if (bannerBean != null) {
            presenter.onBannerClick(bannerBean);
        }
    }
}
