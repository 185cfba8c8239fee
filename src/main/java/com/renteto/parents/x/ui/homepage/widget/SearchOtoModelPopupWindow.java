/*
 * Shows a single-choice list of model names in a drop-down popup that is full width and two thirds
 * of the screen high. setItems feeds strings to the adapter, and each bind highlights the row at
 * selectedPosition. A tap records the position, dismisses the popup and reports the position and
 * text to the listener.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.holder.BaseRecyclerHolder;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SearchOtoModelPopupWindow extends BasePopupWindow {

    public RecyclerView recycler;
    private OnModelSelectedListener listener;

    public SearchOtoModelPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ScreenUtils2.getScreenHeight(baseActivity) * 2 / 3;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_oto_model;
    }

    /**
     * Delegates to modelAdapter, which onViewCreated creates, so call this only after the content
     * view is set up.
     */
    public void setItems(List<String> items) {
        modelAdapter.setItems(items);
    }

    public void setOnModelSelectedListener(OnModelSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onViewCreated(View contentView) {
        recycler = contentView.findViewById(R.id.otoModelRecycle);
        recycler.setLayoutManager(new LinearLayoutManager(baseActivity));
        recycler.setHasFixedSize(true);
        modelAdapter = new OtoModelAdapter(baseActivity);
        recycler.setAdapter(modelAdapter);
    }


    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    /*----------------------model-------------------------*/

    OtoModelAdapter modelAdapter;

    class OtoModelAdapter extends RecyclerView.Adapter {
        Context context;

        public OtoModelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_oto_model, parent, false);
            return new VH(view);
        }

        List<String> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final VH vh = (VH) holder;
            vh.text = items.get(position);
            vh.bind(context);
            // The selected row shows the right-hand marker and a theme-coloured title; other rows
            // hide the marker and use color_666666 for the title.
            if (selectedPosition == position) {
                vh.oto_right.setVisibility(View.VISIBLE);
                vh.oto_title.setTextColor(ContextCompat.getColor(baseActivity, R.color.themeColor));
            } else {
                vh.oto_right.setVisibility(View.GONE);
                vh.oto_title.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_666666));
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No refresh follows, so the highlight moves only when rows are next bound,
                    // for example after a later setItems.
                    selectedPosition = position;
                    // With no listener the tap neither dismisses nor reports.
                    if (listener != null){
                        dismiss();
                        listener.onModelSelected(position,vh.text);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A null list keeps the current items but still refreshes.
         */
        public void setItems(List<String> items) {
            if (items != null) {
                this.items = items;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Shared by the adapter's bind and click code and by resetSelection; starts at row 0.
     */
    private int selectedPosition = 0;


    class VH extends BaseRecyclerHolder {
        String text;
        @Bind(R.id.oto_title)
        TextView oto_title;
        @Bind(R.id.oto_right)
        View oto_right;

        public VH(View itemView) {
            super(itemView);
        }

        public void bind(Context context) {
            oto_title.setText(text);
        }
    }


    public interface OnModelSelectedListener {
        void onModelSelected(int position,String model);
    }

    /**
     * Only sets the index; rows are not redrawn until the adapter next binds them, e.g. through
     * setItems.
     */
    public void resetSelection() {
        selectedPosition = 0;
    }
}
