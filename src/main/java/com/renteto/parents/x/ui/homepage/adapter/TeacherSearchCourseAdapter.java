/*
 * Binds a list of course goods into compact course rows for a RecyclerView. newViewHolder inflates
 * the widget_course_teacher row layout, and onBindViewHolder passes the item at each position to
 * the view holder's bindCourseCompact together with the compact flag chosen at construction. When
 * an item click listener has been set, each bound row also forwards clicks to it with the item and
 * its position.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.TeacherSearchCourseVH;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class TeacherSearchCourseAdapter extends SimpleRecyclerAdapter<GoodsResponse.Result.Goods, SimpleRecyclerViewHolder> {

    /**
     * Passed to every bind as the price tag switch; this class never changes it, so rows are bound
     * with false.
     */
    private boolean showPriceTag = false;
    private ItemClickListener<GoodsResponse.Result.Goods> onItemClickListener;
    /**
     * Set only by the constructor and passed unchanged to each row's bindCourseCompact call.
     */
    private boolean compact = false;

    /**
     * Takes effect only for rows bound after this call, because the click handler is attached
     * during binding.
     */
    public void setOnItemClickListener(ItemClickListener<GoodsResponse.Result.Goods> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TeacherSearchCourseAdapter(List<GoodsResponse.Result.Goods> itemList, boolean compact) {
        super(itemList);
        this.compact = compact;
    }

    @Override
    protected SimpleRecyclerViewHolder newViewHolder(LayoutInflater inflater, int viewType) {
        return inflateTeacherSearchCourseVH(inflater, viewType);
    }

    /**
     * The passed inflater and viewType are not used; the row is inflated from the application
     * context with no parent, which is why layout params must be set by hand.
     */
    protected TeacherSearchCourseVH inflateTeacherSearchCourseVH(final LayoutInflater inflater, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(ParentApplication.getApplication());
        View view = layoutInflater.inflate(R.layout.widget_course_teacher, null, true);
        // Without a parent at inflation the view carries no RecyclerView layout params, so full
        // width and content height are set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new TeacherSearchCourseVH(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Assumes every holder came from newViewHolder; any other holder type fails this cast.
        bindItem((TeacherSearchCourseVH) viewHolder, position);
    }

    public void bindItem(final TeacherSearchCourseVH viewHolder, final int position) {
        final GoodsResponse.Result.Goods item = getItem(position);
        viewHolder.bindCourseCompact(item, position, showPriceTag, compact);
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is fetched again at click time using the position captured at bind
                    // time, so it reflects the list contents when the row is tapped.
                    onItemClickListener.onItemClick(getItem(position), position);
                }
            });
        }

    }
}
