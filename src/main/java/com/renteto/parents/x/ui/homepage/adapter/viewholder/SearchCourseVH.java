/*
 * Fills one search-result course row from a GoodsResponse goods item. The constructor binds the
 * annotated views through ButterKnife, and bindData then writes price, schedule, seats, privilege
 * chips, feature tags and teacher info into them. bindDataWithFlags calls bindData first and then
 * changes the campus/teacher field and layout for teacher and campus pages. Holders are reused, so
 * each branch sets visibility both ways and the privilege list reuses child views it already has.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.widget.PrivilegeTagTextView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.PrivilegeTextView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class SearchCourseVH extends SimpleRecyclerViewHolder<GoodsResponse.Result.Goods> {
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.saleMoney)
    TextView saleMoney;
    @Bind(R.id.originalMoney)
    TextView originalMoney;
    @Bind(R.id.unstableField)
    TextView unstableField;

    @Bind(R.id.openDate)
    TextView openDate;
    @Bind(R.id.openWeekDay)
    TextView openWeekDay;
    @Bind(R.id.saleCounter)
    TextView saleCounter;
    /**
     * Public, and its layout params are replaced on campus pages in bindDataWithFlags.
     */
    @Bind(R.id.infoArea)
    public FrameLayout infoArea;

    @Bind(R.id.exitAnyTime)
    TextView exitAnyTime;
    @Bind(R.id.joinAnyTime)
    TextView joinAnyTime;
    @Bind(R.id.freeTrail)
    TextView freeTrail;
    /**
     * Bound to the areaDistance id, and shows the goods' district text rather than a number.
     */
    @Bind(R.id.areaDistance)
    TextView distanceCounter;
    @Bind(R.id.teacherName)
    TextView teacherName;

    @Bind(R.id.privileges)
    LinearLayout privileges;
    @Bind(R.id.logoArea)
    View logoArea;

    @Bind(R.id.privilegePriceTag)
    PrivilegeTagTextView privilegePriceTag;

    @Bind(R.id.ivClassFull)
    ImageView ivClassFull;
    @Bind(R.id.transparentLayout)
    RelativeLayout transparentLayout;

    /**
     * Receives teacher-photo taps. It is kept from the constructor and called without a null
     * check.
     */
    GoodsClickListener listener;

    public interface GoodsClickListener {
        void onTeacherClick(GoodsResponse.Result.Goods goods);
    }

    public SearchCourseVH(View itemView, GoodsClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }


    public void bindData(final GoodsResponse.Result.Goods goods, int position) {
        name.setText(goods.name);
        // The theme colour is reapplied on every bind, and mutate() gives this view its own
        // drawable state, so the alpha of 150 (about 59% of 255) does not spread to other users of
        // the same drawable.
        transparentLayout.setBackgroundColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        transparentLayout.getBackground().mutate().setAlpha(150);
        // The same default teacher image serves as both placeholder and error image, so a row
        // never shows an empty logo.
        ImageLoader.load(ParentApplication.getApplication(), goods.teacher_photo, logo, new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));

        saleMoney.setText("¥" + goods.mall_cost);
        // INVISIBLE rather than GONE keeps the original-price slot's width, so the sale price does
        // not shift when there is no original price.
        if (TextUtils.isEmpty(goods.cost)) {
            originalMoney.setVisibility(View.INVISIBLE);
        } else {
            originalMoney.setText(goods.cost);
            originalMoney.setVisibility(View.VISIBLE);
        }
        // The strike-through is applied whether or not the price is shown, so a reused holder
        // always draws it struck.
        originalMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

        String date;
        String weekDay;

        // Only templet001 adds the "时间：" and "日期：" labels; every other template shows the raw date
        // range and weekdays.
        switch (AppConfig.templet) {
            case templet001:
                date = "时间：" + goods.open_date + "至" + goods.end_date;
                weekDay = "日期：" + goods.goods_week;
                break;
            default:
                date = goods.open_date + "至" + goods.end_date;
                weekDay = goods.goods_week;
                break;
        }

        openDate.setText(date);
        openWeekDay.setText(weekDay);

        // Only the exact string "1" marks a full class; null or any other value falls through to
        // the remaining-seat count.
        if ("1".equals(goods.is_full_class)) {
            saleCounter.setVisibility(View.GONE);
            ivClassFull.setVisibility(View.VISIBLE);
        } else {
            saleCounter.setVisibility(View.VISIBLE);
            ivClassFull.setVisibility(View.GONE);

            // The count is total minus saled, for example total 20 and saled 5 gives "剩余15个名额"; a
            // negative result is shown as it is.
            String counterText = "剩余" + (goods.total - goods.saled) + "个名额";
            SpannableString tempSpannableString = new SpannableString(counterText);

            switch (AppConfig.templet) {
                default:
                    saleCounter.setText(tempSpannableString);
                    break;
            }
        }


        // A null privileges list is treated as zero privileges, which removes every existing chip.
        int curCount = 0, lastCount = privileges.getChildCount();
        if (goods.privileges == null) {
            curCount = 0;
        } else {
            curCount = goods.privileges.size();
        }

        // Only add or remove the difference so existing child views are reused
        if (curCount != lastCount) {
            // Growing from 1 to 3 chips adds two views built from privileges 0 and 1. The loop
            // below then sets all three children again, so the values used when the views are
            // created are overwritten anyway.
            if (curCount > lastCount) {
                for (int i = 0; i < curCount - lastCount; i++) {
                    privileges.addView(PrivilegeTextView.getFactory().createView(itemView.getContext(), goods
                            .privileges.get(i)));
                }
            } else {
                // Shrinking removes from the front. For example, going from 3 chips to 1 removes
                // children 0 and 1, and the surviving child is then given privilege 0.
                privileges.removeViews(0, lastCount - curCount);
            }
        }


        for (int i = 0; i < curCount; i++) {
            // The cast assumes every child of privileges was added by this method as a
            // PrivilegeTextView.
            PrivilegeTextView textView = (PrivilegeTextView) privileges.getChildAt(i);
            textView.setPrivilege(goods.privileges.get(i));
        }

        if ("1".equals(goods.panic_buy_existing)) {
        }


        if (goods.privilege_price_tag != null && goods.privilege_price_tag.isUseful()) {
            privilegePriceTag.setVisibility(View.VISIBLE);
            privilegePriceTag.setPrivilegeTag(goods.privilege_price_tag);
        } else {
            // INVISIBLE keeps the tag's space in the layout even when the goods has no usable
            // price tag.
            privilegePriceTag.setVisibility(View.INVISIBLE);
        }

        // Each feature tag shows only when its field is exactly "1"; a null or any other value
        // removes the tag from the layout.
        exitAnyTime.setVisibility("1".equals(goods.retreat_rule) ? View.VISIBLE : View.GONE);
        joinAnyTime.setVisibility("1".equals(goods.is_transfer) ? View.VISIBLE : View.GONE);
        freeTrail.setVisibility("1".equals(goods.is_audition) ? View.VISIBLE : View.GONE);

        distanceCounter.setText(goods.districtinfo);
        teacherName.setText(TextUtils.isEmpty(goods.teacher_name) ? "待定" : goods.teacher_name);

        // A new listener is set on every bind, so it always refers to the goods currently shown. A
        // tap is ignored when the goods has no teacher id.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(goods.teacher_id))
                    listener.onTeacherClick(goods);
            }
        });
    }

    public void bindDataWithFlags(final GoodsResponse.Result.Goods goods, int position, boolean isTeacherPage,
                                  boolean isCampusPage) {
        bindData(goods, position);
        // Teacher pages disable unstableField and fill it with the teacher name, so the separate
        // teacherName view is hidden there.
        unstableField.setEnabled(!isTeacherPage);

        if (isTeacherPage) teacherName.setVisibility(View.GONE);

        String text;

        switch (AppConfig.templet) {
            case templet001:
                text = "校区：" + goods.campus_name;
                break;
            default:
                text = goods.campus_name;
                break;
        }


        // "待定" is the same fallback text bindData uses when the teacher name is empty.
        unstableField.setText(isTeacherPage ? (TextUtils.isEmpty(goods.teacher_name) ? "待定" : goods
                .teacher_name) : text);


        // Campus pages hide the logo and give infoArea new full-width params with no left margin.
        // The new RelativeLayout params carry no layout rules, so any rules set on infoArea in the
        // layout file no longer apply.
        if (isCampusPage) {
            logoArea.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 0;
            infoArea.setLayoutParams(params);
        }
    }
}
