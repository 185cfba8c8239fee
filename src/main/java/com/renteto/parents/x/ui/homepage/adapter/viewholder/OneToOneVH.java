/*
 * Shows one one-to-one course item: its name, floor price, small photo and a row of label chips.
 * The caller assigns goods and then calls bindView, which rebuilds the chips from goods.lable each
 * time.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.holder.BaseRecyclerHolder;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class OneToOneVH extends BaseRecyclerHolder {

    /**
     * Read by bindView, so it must be non-null when bindView runs.
     */
    public GetOtoGoodsListResponse.Result.GetOtoGoods goods;

    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.oFlowLayout)
    FlowLayout oFlowLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.jie)
    TextView jie;

    public OneToOneVH(View itemView) {
        super(itemView);
    }

    public void bindView(Context context) {
        title.setText(goods.oto_name);
        jie.setText(goods.floor_price);
        // The same oto_default image serves as both placeholder and error image, so a slow photo
        // and a failed photo both show it.
        ImageLoader.load(ParentApplication.getApplication(), goods.small_photo, image, new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
        // Clearing first keeps a recycled row from holding the previous item's chips and appending
        // the new ones after them.
        oFlowLayout.removeAllViews();
        // A null or empty label list leaves the flow layout with no chips.
        if (goods.lable != null && !goods.lable.isEmpty()) {
            String labels[] = goods.lable.toArray(new String[goods.lable.size()]);
            for (String labelTxt : labels) {
                // Inflated without a parent, so the chip gets no layout params from its XML root.
                // The params built below give each chip wrap_content size with 5dp right and 6dp
                // bottom margins, converted to pixels for this context.
                TextView lableTxt = (TextView) View.inflate(context, R.layout.refund_reason_text_one, null);
                lableTxt.setText(labelTxt);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = ScreenUtils2.dpToPx(context, 5.0F);
                lp.bottomMargin = ScreenUtils2.dpToPx(context, 6.0F);
                lableTxt.setLayoutParams(lp);
                oFlowLayout.addView(lableTxt);
            }
        }
    }
}
