/*
 * Builds the order submission list from a flat list of SubGoodsBean rows, picking each row's
 * layout and fields from its itemType. The adapter keeps a single piece of UI state, signChecked:
 * the agreement box in the total row writes it and the page reads it back through isSignChecked.
 * Taps on the child header and on the agreement text go to the two listeners, while the sign
 * button opens SignaturePadActivity directly. setSubGoods swaps in a whole new list and redraws
 * every row.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.response.SubOrderListResponse.ResultBean.DataBean.SubGoodsBean;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.option.RelationOptions;
import com.renteto.parents.x.ui.timetable.activity.SignaturePadActivity;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the order submission page, typed by SubGoodsBean.itemType: 1 the child header (a tap
 * adds or picks a child), 2 a separator, 3 a group title, 4 one course, 5 a group subtotal and 6
 * the order total with, in signature mode, the agreement box, its link and the signature pad.
 */
public class SubOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * Starts as an empty list so counts and binds work before any data arrives; setSubGoods keeps
     * the caller's list itself rather than a copy.
     */
    private List<SubGoodsBean> items = new ArrayList<>();
    private OnFooterClickListener footerClickListener;
    private OnHeadClickListener headClickListener;
    /**
     * Lives on the adapter rather than on a row, so the tick survives the total row being recycled
     * and rebound.
     */
    private boolean signChecked;

    public SubOrderAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list must not be null, since getItemCount and getItemViewType read it directly; later
     * edits to the same list show only after another notify.
     */
    public void setSubGoods(List<SubGoodsBean> subGoods) {
        items = subGoods;
        notifyDataSetChanged();
    }

    public void setFooterClickListener(OnFooterClickListener listener) {
        footerClickListener = listener;
    }

    public void setHeadClickListener(OnHeadClickListener listener) {
        headClickListener = listener;
    }

    /** Whether the purchase agreement box in the total row is ticked. */
    public boolean isSignChecked() {
        return signChecked;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2, 3, 5 and any unknown type share item_sub_order_text, which is why each of those
        // cases binds only tvText.
        int layout = viewType == 1 ? R.layout.item_sub_order_head : viewType == 4 ? R.layout.item_sub_order_goods
                : viewType == 6 ? R.layout.item_sub_order_total : R.layout.item_sub_order_text;
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here;
        // binding finds views by id on each call instead of caching them.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubGoodsBean bean = items.get(position);
        View v = holder.itemView;
        switch (bean.itemType) {
            case 1:
                text(v, R.id.tvChildName, bean.child_name);
                // The relation line stays blank unless both relation and sex are set, and both
                // must then be numeric strings for Integer.valueOf to parse.
                text(v, R.id.tvRelation, TextUtils.isEmpty(bean.relation) || TextUtils.isEmpty(bean.sex) ? ""
                        : RelationOptions.getChildTitle(Integer.valueOf(bean.relation), Integer.valueOf(bean.sex)) + "  " + bean.birthday);
                ImageLoader.load(ParentApplication.getApplication(), bean.avatar, (ImageView) v.findViewById(R.id.ivAvatar),
                        new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (headClickListener != null) headClickListener.onHeadClick();
                    }
                });
                break;
            case 2:
                text(v, R.id.tvText, "");
                break;
            case 3:
                // Group titles come from the package name when type is "1", and from the discount
                // plan name for every other type, including null.
                text(v, R.id.tvText, "1".equals(bean.type) ? bean.package_name : bean.discount_plans_name);
                break;
            case 4:
                text(v, R.id.tvGoodsName, bean.goods_name);
                // The info text is the teacher, or a fixed placeholder when empty, then the start
                // and end dates, then the week if present, and the address on a second line; a
                // null week or address becomes empty rather than the text "null".
                text(v, R.id.tvGoodsInfo, (TextUtils.isEmpty(bean.teacher_name) ? "待定" : bean.teacher_name) + "  " + bean.start_date + "至"
                        + bean.end_date + "  " + (bean.goods_week == null ? "" : bean.goods_week) + "\n" + (bean.address == null ? "" : bean.address));
                text(v, R.id.tvGoodsPrice, activity.getString(R.string.mall_cost, bean.mall_cost));
                break;
            case 5:
                text(v, R.id.tvText, activity.getString(R.string.discount_cost, bean.discount_money) + "  "
                        + activity.getString(R.string.real_cost, bean.payment_price));
                break;
            case 6:
                // Each order amount is first formatted by money() and then placed into its string
                // resource.
                text(v, R.id.tvOriginalPrice, activity.getString(R.string.total, money(bean.order_original_price)));
                text(v, R.id.tvBooksPrice, activity.getString(R.string.total, money(bean.order_books_price)));
                text(v, R.id.tvDiscountPrice, activity.getString(R.string.discount_cost, money(bean.order_discount_price)));
                text(v, R.id.tvActualPrice, activity.getString(R.string.real_cost, money(bean.order_actual_price)));
                // Whether the signature block shows is read from AppPreferences on each bind, so a
                // change there appears only after the row is rebound.
                v.findViewById(R.id.llSignature).setVisibility(AppPreferences.isSignatureModel() ? View.VISIBLE : View.GONE);
                CheckBox checkBox = v.findViewById(R.id.cbAgreement);
                // Removing the listener before setChecked keeps a recycled row's old listener from
                // firing and overwriting signChecked with the restored value.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(signChecked);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        signChecked = isChecked;
                    }
                });
                v.findViewById(R.id.tvAgreement).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (footerClickListener != null) footerClickListener.onFooterClick();
                    }
                });
                v.findViewById(R.id.tvSign).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SignaturePadActivity.start(activity);
                    }
                });
                break;
        }
    }

    /**
     * Formats an amount string with NumberUtils' BIT_2 pattern.
     */
    private static String money(String value) {
        return NumberUtils.formatDecimal(value, NumberUtils.DecimalPattern.BIT_2);
    }

    private static void text(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    public interface OnFooterClickListener {
        void onFooterClick();
    }

    public interface OnHeadClickListener {
        void onHeadClick();
    }
}
