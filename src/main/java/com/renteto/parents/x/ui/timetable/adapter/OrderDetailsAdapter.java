/*
 * Turns a flat list of sub-order beans into order-detail rows of three kinds: a campus header, a
 * course item and a blank spacer, chosen per position from each bean's item_type. The list arrives
 * through setItems, while orderStatus and refundFlag, set separately, decide which action and
 * refund parts of item rows show. Clicks go to the hosting activity or out through
 * OnOrderActionListener. The constructor's context must be a MyOrderDetailsActivity, because the
 * click handlers cast it to that class.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.x.ui.mine.activity.CommentCourseSelectActivity;
import com.renteto.parents.x.ui.timetable.activity.MyOrderDetailsActivity;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setItems; setItems stores the caller's list
     * itself, which must not be null because getItemCount calls size on it.
     */
    private List<MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean> items = new ArrayList<>();
    /**
     * Only 5 and 6 let an item show its action layout. The setter does not refresh rows, so set it
     * before setItems, whose notifyDataSetChanged rebinds every row.
     */
    public int orderStatus;
    /**
     * Only the string "1" shows refund details on rows whose status is 3; null or any other value
     * keeps them hidden.
     */
    public String refundFlag;
    public OnOrderActionListener listener;

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public OrderDetailsAdapter(Context context, OnOrderActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is always 1, 2 or 3, since getItemViewType maps every other item_type to 3, so
        // one case always creates the holder.
        switch (viewType) {
            case 1:
                holder = new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_details_head, parent, false));
                break;
            case 2:
                holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_details, parent, false));
                break;
            case 3:
                holder = new BlankViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_blank, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Looks up the bean by position and fills the row by its view type; blank rows (type 3) need
     * no data and match no case. Every view state is set on each call because holders are reused
     * across positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        final MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean subOrder = items.get(position);
        switch (type) {
            case 1:
                final HeadViewHolder _headViewHolder = (HeadViewHolder) holder;
                _headViewHolder.tvCampus.setText(subOrder.campus_name);
                // The listener is replaced on each bind and captures this position's bean, so a
                // recycled header opens the campus of the row it now shows.
                _headViewHolder.tvCampus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CampusDetailActivity.startWithActivity((MyOrderDetailsActivity) context, subOrder.campus_id);
                    }
                });
                break;
            case 2:
                final ItemViewHolder _itemViewHolder = (ItemViewHolder) holder;
                _itemViewHolder.tvTeacherName.setText(subOrder.teacher_name);
                _itemViewHolder.tvCourseTitle.setText(subOrder.goods_name);
                _itemViewHolder.tvRealPrice.setText(context.getString(R.string.real_cost, subOrder.all_total_amount));
                _itemViewHolder.tvBookPrice.setText(subOrder.amount_info);
                _itemViewHolder.tvChildName.setText("孩子：" + subOrder.student_name);
                _itemViewHolder.tvCourseData.setText("时间：" + subOrder.lession_time);
                // The cancel text shows only when drawal is exactly "1"; a null drawal hides it.
                ViewUtils.setVisibleOrGone(_itemViewHolder.tvCancelOrder, "1".equals(subOrder.drawal));


                // Loads the teacher photo through the application context; the placeholder shows
                // while loading and the same image replaces a failed load.
                ImageLoader.load(ParentApplication.getApplication(), subOrder.teacher_photo, _itemViewHolder.ivCourse,
                new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment)
                        .error(R.mipmap.ic_default_teacher_comment));


                _itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the click only for item_type 2, the same value that made this an
                        // item row.
                        if (subOrder.item_type == 2) {
                            listener.onSubOrderClick(subOrder);
                        }
                    }
                });

                // Action buttons show only when the order status is 5 or 6 and is_finished is "1";
                // for example status 5 with is_finished "0", or status 3 with any value, hides
                // them.
                switch (orderStatus) {
                    case 5:
                    case 6:
                        boolean hasAction = "1".equals(subOrder.is_finished);
                        if (hasAction) {
                            _itemViewHolder.rlActionLayout.setVisibility(View.VISIBLE);
                        } else {
                            _itemViewHolder.rlActionLayout.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        _itemViewHolder.rlActionLayout.setVisibility(View.GONE);
                        break;

                }

                // Reset first because a recycled holder may still show refund details from its
                // last row; only the status 3 branch with refundFlag "1" turns them back on.
                _itemViewHolder.refundLayout.setVisibility(View.GONE);
                // Statuses 3 and 4 show a fixed status label; every other status hides it.
                switch (subOrder.status) {
                    case 3:
                        _itemViewHolder.tvCourseStatus.setText("已退班");
                        _itemViewHolder.tvCourseStatus.setVisibility(View.VISIBLE);

                        if ("1".equals(refundFlag)){
                            _itemViewHolder.tvServiceNum.setText("服务单号："+subOrder.service_number);
                            _itemViewHolder.refundTime.setText("退班时间："+subOrder.refund_time);
                            _itemViewHolder.refundLayout.setVisibility(View.VISIBLE);
                        }else{
                            _itemViewHolder.refundLayout.setVisibility(View.GONE);
                        }


                        break;
                    case 4:
                        _itemViewHolder.tvCourseStatus.setText("已转班");
                        _itemViewHolder.tvCourseStatus.setVisibility(View.VISIBLE);
                        break;
                    // Status 6 shows no status label and no refund details.
                    case 6:
                        _itemViewHolder.tvCourseStatus.setVisibility(View.GONE);
                        break;
                    default:
                        _itemViewHolder.tvCourseStatus.setVisibility(View.GONE);
                }


                _itemViewHolder.refundLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like the row click, refund clicks are reported only for item_type 2,
                        // passing the service number shown in the refund details rather than the
                        // whole bean.
                        if (subOrder.item_type == 2) {
                            listener.onRefundClick(subOrder.service_number);
                        }
                    }
                });

                _itemViewHolder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                          // Opens the course comment screen for this sub-order; unlike the other
                          // item clicks it has no item_type check.
                          CommentCourseSelectActivity.start((MyOrderDetailsActivity)context,subOrder.sub_order_id);
                    }
                });


                break;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps item_type 1 and 2 to the matching view type and everything else to the blank type 3;
     * for example item_type 0 or 7 gives a blank row.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 3;
        MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean subOrder = items.get(position);
        switch (subOrder.item_type) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
        }
        return type;
    }


    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvCampus)
        TextView tvCampus;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivCourse)
        ImageView ivCourse;
        @Bind(R.id.tvTeacherName)
        TextView tvTeacherName;
        @Bind(R.id.tvCourseTitle)
        TextView tvCourseTitle;
        @Bind(R.id.tvRealPrice)
        TextView tvRealPrice;
        @Bind(R.id.tvBookPrice)
        TextView tvBookPrice;
        @Bind(R.id.tvChildName)
        TextView tvChildName;
        @Bind(R.id.tvCourseData)
        TextView tvCourseData;
        @Bind(R.id.tvCourseStatus)
        TextView tvCourseStatus;

        @Bind(R.id.rlActionLayout)
        RelativeLayout rlActionLayout;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        @Bind(R.id.tvCancelOrder)
        TextView tvCancelOrder;
        @Bind(R.id.itemLayout)
        RelativeLayout itemLayout;


        @Bind(R.id.viewRefundDetails)
        RelativeLayout viewRefundDetails;

        @Bind(R.id.refundLayout)
        LinearLayout refundLayout;

        @Bind(R.id.tvServiceNum)
        TextView tvServiceNum;


        @Bind(R.id.refundTime)
        TextView refundTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Spacer row with no bound fields; onBindViewHolder never touches it.
     */
    static class BlankViewHolder extends RecyclerView.ViewHolder {


        public BlankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for item-row clicks that the adapter does not handle itself; both fire only for
     * sub-orders with item_type 2.
     */
    public interface OnOrderActionListener {
        void onSubOrderClick(MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean subOrder);

        void onRefundClick(String serviceNumber);
    }
}
