/*
 * Fills a RecyclerView with sign-up package rows from one flat list of SubGoodsBean entries, where
 * each entry's own itemType makes it a package header, a course row or a package price footer.
 * getItemViewType maps that itemType to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder reads the same list entry to fill that holder. Taps on a course
 * body and on the footer's sign-up button go to the PackageClickListener set through
 * setOnPackageClickListener. That listener must be set before any tap, because the click handlers
 * call it without a null check.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.common.util.HighlightTextBuilder;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.CourseItemViewHolder;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.CoursePackageViewHolder;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.PackageCostViewHolder;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名套餐
 */

public class CoursePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 and addPackages has a target even before any
     * setPackages call.
     */
    private List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> packages=new ArrayList<>();
    private Context context;
    private PackageClickListener listener;

    /**
     * Receives the goods id of a tapped course row, or the package id and adapter position of a
     * tapped sign-up button.
     */
    public interface PackageClickListener{
        void onGoodsClick(String goodsId);
        void onSignUpClick(String packageId,int position);
    }

    public CoursePackageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so a later addPackages appends into that
     * same list; passing null makes getItemCount throw on the next layout.
     */
    public void setPackages(List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> packages) {
        this.packages=packages;
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows and then redraws the whole list instead of notifying only the
     * inserted range.
     */
    public void addPackages(List<GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean> resources){
        packages.addAll(resources);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 1, 2 or 3; getItemViewType returns 0 for an
        // out-of-range itemType, and no case here creates a holder for 0.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new CoursePackageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_package_head, parent, false));
                break;
            case 2:
                holder = new CourseItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_package, parent, false));
                break;
            case 3:
                holder = new PackageCostViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_package_foot, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        // Header, course and footer rows all share one list, so every view type reads its bean by
        // the same position.
        final GoodsPackagesListResponse.ResultBean.DataBean.SubGoodsBean item=packages.get(position);
        if (itemType == 1) {
            CoursePackageViewHolder packageViewHolder = (CoursePackageViewHolder) holder;
            packageViewHolder.nameText.setText(item.package_name);
            // Both dates are concatenated exactly as given, so a null date prints as "null".
            packageViewHolder.timeText.setText("报名时间:"+item.start_date+"至"+item.end_date);
        } else if (itemType == 2) {
            // Each flag below is tested as "1".equals(field), so a null field counts as not set;
            // each branch writes both VISIBLE and GONE so a recycled holder does not keep the
            // previous row's visibility.
            CourseItemViewHolder courseViewHolder = (CourseItemViewHolder) holder;
            // 加载老师照片
            ImageLoader.load(ParentApplication.getApplication(), item.teacher_photo,
                    courseViewHolder.courseImage,
                    new com.bumptech.glide.request.RequestOptions().error(R.mipmap.ic_campus_logo_default0));
            // 距离
            courseViewHolder.distanceText.setText(item.districtinfo);
            // 如果不可退课隐藏退课按钮
            if ("1".equals(item.retreat_rule)) {
                courseViewHolder.quitButton.setVisibility(View.VISIBLE);
            } else {
                courseViewHolder.quitButton.setVisibility(View.GONE);
            }
            // 如果不可转让隐藏转让按钮
            if ("1".equals(item.is_transfer)){
                courseViewHolder.joinButton.setVisibility(View.VISIBLE);
            }else {
                courseViewHolder.joinButton.setVisibility(View.GONE);
            }
            // 如果不是试听的则隐藏试听icon
            if ("1".equals(item.is_audition)) {
                courseViewHolder.freeListenIcon.setVisibility(View.VISIBLE);
            } else {
                courseViewHolder.freeListenIcon.setVisibility(View.GONE);
            }
            // 课程名称
            courseViewHolder.titleText.setText(item.goods_name);
            // 上课时间
            courseViewHolder.lessonTimeText.setText(item.goods_week);
            // 老师姓名
            final String teacherName = TextUtils.isEmpty(item.teacher_name)?"老师：待定":item.teacher_name;
            // teacherName is the raw name, or the pending placeholder when TextUtils.isEmpty finds
            // it null or empty; the theme-colour background is reapplied on every bind either way.
            courseViewHolder.lessonStateText.setText(teacherName);
            courseViewHolder.lessonStateText.setBackgroundColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
            // 校区
            courseViewHolder.addressText.setText(item.campus_name);
            // 报名时间
            courseViewHolder.timeText.setText(item.start_date+"至"+item.end_date);
            // 商品原价
            courseViewHolder.schoolPriceText.setText(String.format(context.getString(R.string.mall_cost, NumberUtils.formatDecimal(item.mall_price, NumberUtils.DecimalPattern.BIT_2))));
            // The original price goes through NumberUtils.formatDecimal with BIT_2 before being
            // put into the mall_cost string, while the current price below is inserted
            // unformatted; Paint.setFlags replaces the whole flag set with strike-through, and it
            // runs on every bind.
            courseViewHolder.schoolPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 商品现价
            courseViewHolder.priceText.setText(String.format(context.getString(R.string.mall_cost),item.package_price));
            // 已满班
            if ("1".equals(item.is_full_class)){
                // 报名人数
                courseViewHolder.signCountText.setVisibility(View.GONE);
                // 已满图片
                courseViewHolder.fullIcon.setVisibility(View.VISIBLE);
            }else {
                // Only a class that is not full shows the sold count. The text is "已报{saled}"
                // followed by sign_total formatted with total, so 12 sold gives "已报{12}…".
                // HighlightTextBuilder receives the braces as its placeholder, along with a
                // highlight colour and a base text colour.
                courseViewHolder.signCountText.setVisibility(View.VISIBLE);
                courseViewHolder.fullIcon.setVisibility(View.GONE);
                CharSequence signCount = HighlightTextBuilder.of((CharSequence) ("已报{"+packages.get(position).saled+"}"+String.format(context.getString(R.string.sign_total),item.total)))
                        .setPlaceholder("{}")
                        .setHighlightColor(Color.parseColor("#ff514c"))
                        .setTextColor(Color.parseColor("#666666"))
                        .build();
                courseViewHolder.signCountText.setText(signCount);
            }
            // A new listener replaces the old one on every bind, so a recycled holder reports the
            // goods_id of the bean it now shows.
            courseViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGoodsClick(item.goods_id);
                }
            });
        } else if (itemType == 3) {
            // payment_price is shown as given. The discount text puts "￥" and discount_money
            // inside braces, so a discount of 20 becomes "(已优惠{￥20})" before HighlightTextBuilder
            // handles the placeholder.
            PackageCostViewHolder costViewHolder = (PackageCostViewHolder) holder;
            // 套餐费
            costViewHolder.costText.setText(item.payment_price);
            // 优惠费用
            CharSequence favourablePrice = HighlightTextBuilder.of((CharSequence) ("(已优惠{￥"+item.discount_money+"})"))
                    .setPlaceholder("{}")
                    .setHighlightColor(Color.parseColor("#f99630"))
                    .setTextColor(Color.parseColor("#333333"))
                    .build();
            costViewHolder.favourablePriceText.setText(favourablePrice);
            // 立即报名显示立即报名，报名未开始显示未开始
            if ("1".equals(item.is_buy)){
                // Both states pass the same colour resource; only the label and the enabled flag
                // differ.
                costViewHolder.addShoppingCarButton.setText("立即报名");
                costViewHolder.addShoppingCarButton.setEnabledWithColor(true,R.color.color_c1c1c1);
            }else {
                costViewHolder.addShoppingCarButton.setText("报名未开始");
                costViewHolder.addShoppingCarButton.setEnabledWithColor(false,R.color.color_c1c1c1);
            }
            costViewHolder.addShoppingCarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one bound here; setPackages and addPackages both call
                    // notifyDataSetChanged, which makes rows bind again and refresh this captured
                    // value.
                    listener.onSignUpClick(item.package_id,position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Header and footer rows count too, since they live in the same list as the courses.
        return packages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // itemType 1, 2 and 3 pass through unchanged; any other value, including 0, falls through
        // the switch and leaves 0.
        int itemType=0;
        switch (packages.get(position).itemType){
            case 1:
                itemType=1;
                break;
            case 2:
                itemType=2;
                break;
            case 3:
                itemType=3;
                break;
        }
        return itemType;
    }

    /**
     * Replaces any earlier listener; only one receives the clicks.
     */
    public void setOnPackageClickListener(PackageClickListener listener) {
        this.listener=listener;
    }

}
