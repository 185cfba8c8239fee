/*
 * Binds course goods into RecyclerView rows built by SearchCourseVH. Each holder is created with
 * the layout HomeLayoutConfig gives for the compact flag and with the current GoodsClickListener.
 * Each bind passes the showDetails and showBadge flags and attaches the optional
 * ItemClickListener.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class SearchCourseAdapter extends SimpleRecyclerAdapter<GoodsResponse.Result.Goods, SearchCourseVH> {
    private boolean compact = false;
    private CourseStyle style;
    private boolean showDetails = false;
    /**
     * Nothing in this class sets showBadge, so every bind passes false.
     */
    private boolean showBadge = false;
    private ItemClickListener<GoodsResponse.Result.Goods> clickListener;
    SearchCourseVH.GoodsClickListener itemListener;

    /**
     * This constructor leaves compact false and itemListener null until setItemListener is called.
     */
    public SearchCourseAdapter(List<GoodsResponse.Result.Goods> items, CourseStyle style, boolean showDetails) {
        super(items);
        this.style = style;
        this.showDetails = showDetails;
    }

    public SearchCourseAdapter(List<GoodsResponse.Result.Goods> items, CourseStyle style, boolean showDetails, SearchCourseVH.GoodsClickListener listener , boolean compact) {
        super(items);
        this.style = style;
        this.showDetails = showDetails;
        this.compact = compact;
        this.itemListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener<GoodsResponse.Result.Goods> clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemListener(SearchCourseVH.GoodsClickListener itemListener) {
        // Only holders created after this call get the new listener, because the listener is
        // handed over in createHolder.
        this.itemListener = itemListener;
    }

    @Override
    protected SearchCourseVH newViewHolder(LayoutInflater inflater, int viewType) {
        return createHolder(inflater, viewType);
    }

    protected SearchCourseVH createHolder(LayoutInflater inflater, int position) {
            // The view is inflated with no parent, so the layout's own root params are dropped and
            // the attach flag has no effect. The explicit RecyclerView params then make each row
            // full width and as tall as its content.
            View view = LayoutInflater.from(ParentApplication.getApplication()).inflate(HomeLayoutConfig.getSupportedCoursesLayout(compact),null,true);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
        return new SearchCourseVH(view,itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SearchCourseVH holder = (SearchCourseVH) viewHolder;
        holder.bindDataWithFlags((GoodsResponse.Result.Goods) getItem(position), position, showDetails, showBadge);
        // The click handler is attached at bind time only if a listener is already set, so rows
        // bound earlier get it only when they are rebound.
        if(clickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(getItem(position),position);
                }
            });
        }
    }

    public interface CourseStyle {

    }
}
