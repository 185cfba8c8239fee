/*
 * Shows one-to-one course templates in a RecyclerView through HeaderRecyclerAdapter, which
 * supplies each row's GetOtoGoods. Each bind sets the name and the floor price. It then rebuilds
 * the label chips in the FlowLayout from the item's lable list.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class OneToOneTempleteAdapter extends HeaderRecyclerAdapter<GetOtoGoodsListResponse.Result.GetOtoGoods> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_one_to_one_templete,
                        parent, false);
        return new OtoTempleteViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, GetOtoGoodsListResponse.Result.GetOtoGoods getOtoGoods) {
        OtoTempleteViewHolder otoTempleteViewHolder = (OtoTempleteViewHolder) holder;
        otoTempleteViewHolder.title.setText(getOtoGoods.oto_name);
        otoTempleteViewHolder.jie.setText(getOtoGoods.floor_price);

        // Rows are recycled, so the previous item's chips are removed first. Without this step,
        // chips from earlier rows would pile up.
        otoTempleteViewHolder.oFlowLayout.removeAllViews();
        List<String> lable = getOtoGoods.lable;
        // A null or empty label list leaves the FlowLayout empty.
        if (lable != null && !lable.isEmpty()) {
            String[] texts = lable.toArray(new String[lable.size()]);
            for (String s : texts) {
                // Each label gets its own TextView, inflated with no parent, so its layout params
                // are set by hand below.
                TextView textView = (TextView) View.inflate(ParentApplication.getApplication(), R.layout.refund_reason_text_one, null);
                textView.setText(s);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Adds 5 dp of spacing to the right of each chip and 6 dp below it, converted to
                // pixels by ScreenUtils2; for example, three labels give three chips that each
                // carry these margins.
                layoutParams.rightMargin = ScreenUtils2.dpToPx(ParentApplication.getApplication(),5);
                layoutParams.bottomMargin = ScreenUtils2.dpToPx(ParentApplication.getApplication(),6);
                textView.setLayoutParams(layoutParams);
                otoTempleteViewHolder.oFlowLayout.addView(textView);
            }

        }
    }

    /**
     * Inner class holding the FlowLayout and the title and jie views, which ButterKnife.bind fills
     * from the row.
     */
    class OtoTempleteViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.oFlowLayout)
        FlowLayout oFlowLayout;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.jie)
        TextView jie;


        public OtoTempleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
