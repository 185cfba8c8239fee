/*
 * Shows hot recommended course goods in a list, one row per HotGoodsBean. setHotGoods swaps the
 * list and triggers a redraw. getView reuses the row's ViewHolder from the view tag and fills, in
 * order, the tip badge from the item's tag, the location, the teacher and date, the price, the
 * name and the teacher photo. The form of the teacher and date is chosen by AppConfig.templet, and
 * the row layout itself comes from HomeLayoutConfig.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RecommendedCoursesAdapter extends BaseAdapter {

    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods;
    /**
     * Used only to format the price from a string resource.
     */
    private Context context;

    public RecommendedCoursesAdapter(Context context) {
        this.context = context;
    }

    public void setHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods) {
        this.hotGoods = hotGoods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows, so getView is never asked for a row in that case.
        return hotGoods != null && !hotGoods.isEmpty() ? hotGoods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so item lookups through the AdapterView yield no HotGoodsBean.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout id comes from HomeLayoutConfig and is inflated with no parent. Whichever
            // layout it returns must hold all seven ids that the ViewHolder binds.
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(HomeLayoutConfig.getRecommendedCoursesLayout(),
                            null);
            holder = new ViewHolder(convertView);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }
        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoodsBean = hotGoods.get(position);
        // Tags "1" to "4" each show a badge image. Any other tag, including null, hides the badge,
        // so a recycled row never keeps the previous item's badge.
        if ("1".equals(hotGoodsBean.tag)) {
            holder.ivTipStatus.setVisibility(View.VISIBLE);
            holder.ivTipStatus.setImageResource(R.mipmap.grab_tip);
        } else if ("2".equals(hotGoodsBean.tag)) {
            holder.ivTipStatus.setVisibility(View.VISIBLE);
            holder.ivTipStatus.setImageResource(R.mipmap.hot_tip);
        } else if ("3".equals(hotGoodsBean.tag)) {
            holder.ivTipStatus.setVisibility(View.VISIBLE);
            holder.ivTipStatus.setImageResource(R.mipmap.recommend_tip);
        }else if ("4".equals(hotGoodsBean.tag)) {
            holder.ivTipStatus.setVisibility(View.VISIBLE);
            holder.ivTipStatus.setImageResource(R.mipmap.new_tip);
        } else {
            holder.ivTipStatus.setVisibility(View.GONE);
        }
        holder.tvCourseLocation.setText(hotGoodsBean.districtinfo);
        String open_date = hotGoodsBean.open_date;
        String end_date = hotGoodsBean.end_date;
        // templet001 labels the teacher and the date with prefixes. Every other template shows
        // them bare and gives the teacher view the theme-colour background.
        switch (AppConfig.templet) {
            case templet001:
                holder.tvLessonTeacher.setText("老师：" + hotGoodsBean.teacher_name);
                // A date range needs both ends: open_date A and end_date B give "时间：A至B" under
                // templet001. If either end is missing the text is cleared, so a recycled row
                // shows no stale range.
                if (!TextUtils.isEmpty(open_date) && !TextUtils.isEmpty(end_date)) {
                    holder.tvCourseDate.setText("时间：" + hotGoodsBean.open_date + "至" + hotGoodsBean.end_date);
                } else {
                    holder.tvCourseDate.setText("");
                }
                break;
            default:
                holder.tvLessonTeacher.setBackgroundColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
                holder.tvLessonTeacher.setText(hotGoodsBean.teacher_name);
                if (!TextUtils.isEmpty(open_date) && !TextUtils.isEmpty(end_date)) {
                    holder.tvCourseDate.setText(hotGoodsBean.open_date + "至" + hotGoodsBean.end_date);
                } else {
                    holder.tvCourseDate.setText("");
                }
                break;
        }

        // mall_cost is passed as the format argument of the mall_cost string resource.
        holder.tvCoursePrice.setText(context.getString(R.string.mall_cost, hotGoodsBean.mall_cost));
        holder.tvCourseName.setText(hotGoodsBean.name);
        // The teacher photo fills the course image, with ic_default_teacher_comment shown while
        // loading and on failure.
        ImageLoader.load(ParentApplication.getApplication(),
                hotGoodsBean.teacher_photo, holder.ivRecommendedCourses,
                new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment)
                        .error(R.mipmap.ic_default_teacher_comment));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivRecommendedCourses)
        ImageView ivRecommendedCourses;
        @Bind(R.id.tvLessonTeacher)
        TextView tvLessonTeacher;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvCourseDate)
        TextView tvCourseDate;
        @Bind(R.id.tvCoursePrice)
        TextView tvCoursePrice;
        @Bind(R.id.tvCourseLocation)
        TextView tvCourseLocation;
        @Bind(R.id.ivTipStatus)
        ImageView ivTipStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The tag lets getView's reuse branch fetch this holder with getTag.
            view.setTag(this);
        }
    }
}
