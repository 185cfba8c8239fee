/*
 * Pages through discounted goods in a ViewPager, inflating one card per position and attaching it
 * to the container itself. Each card shows the goods name, the discount text, the teacher's name
 * and photo, a formatted price and a background picture chosen by position. Tapping a card opens
 * the course details screen for that goods id. destroyItem detaches the same view that
 * instantiateItem returned, which is why isViewFromObject can compare by identity.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.XApplication;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DiscountPagerAdapter extends PagerAdapter {
    /**
     * Must not be null, because getCount reads its size directly.
     */
    private List<DiscountHotRecommendGoodsResponse.ResultBean.DiscountGoodsBean> discountGoods;
    /**
     * Used for inflation, strings and the mipmap lookup, and cast to MainActivity on tap, so it
     * has to be a MainActivity.
     */
    private Context context;

    public DiscountPagerAdapter(List<DiscountHotRecommendGoodsResponse.ResultBean.DiscountGoodsBean> discountGoods, Context context) {
        this.discountGoods = discountGoods;
        this.context = context;
    }

    @Override
    public int getCount() {
        return discountGoods.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_homepage_grabdiscount, null);
        try {
            TextView tvDiscountPrice = v.findViewById(R.id.tvDiscountPrice);
            TextView tvLessonTitle = v.findViewById(R.id.tvLessonTitle);
            TextView tvTeacherName = v.findViewById(R.id.tvTeacherName);
            TextView tvLessonPrice = v.findViewById(R.id.tvLessonPrice);
            ImageView ivLessonBg = v.findViewById(R.id.ivLessonBg);
            RelativeLayout rlGradDiscount = v.findViewById(R.id.rlGradDiscount);
            CircleImageView ivTeacherPhoto = v.findViewById(R.id.ivTeacherPhoto);
            // The background resource is looked up by a name built from the position: position 0
            // looks up grab_discount0 and position 3 looks up grab_discount3.
            Glide.with(XApplication.getApplication()).load(Integer.valueOf(ViewUtils.getMipmapResId(context, "grab_discount" + position))).into(ivLessonBg);
            // The goods id is stored as a tag on the card, separately from the id that the click
            // handler reads from the list.
            rlGradDiscount.setTag(discountGoods.get(position).id);
            // The teacher photo falls back to the default teacher icon when loading fails.
            ImageLoader.load(ParentApplication.getApplication(),discountGoods.get(position).teacher_photo, ivTeacherPhoto,new com.bumptech.glide.request.RequestOptions().error(R.mipmap.ic_default_teacher));
            Glide.with(ParentApplication.getApplication()).load(Integer.valueOf(ViewUtils.getMipmapResId(context, "grab_discount" + position))).into(ivLessonBg);
            tvLessonTitle.setText(discountGoods.get(position).name);
            tvDiscountPrice.setText(discountGoods.get(position).discountinfo);
            tvTeacherName.setText(discountGoods.get(position).teacher_name);
            // mall_cost is a format string resource that takes the goods' mall_cost value as its
            // argument.
            tvLessonPrice.setText(context.getString(R.string.mall_cost, discountGoods.get(position).mall_cost));
            rlGradDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods is read from the list at tap time, using the position captured
                    // when the page was built. The cast throws unless context is a MainActivity.
                    CourseDetailsActivity.start((MainActivity) context, discountGoods.get(position).id);
                }
            });
            // The page adds itself to the container, as PagerAdapter expects of instantiateItem.
            viewGroup.addView(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
