/*
 * Renders one refundable order with an optional package name, a note built from the order's
 * reason, a submit text and a nested list of its sub-orders. is_quit_class decides both whether
 * the note shows and whether submit is enabled. Tapping submit gathers every sub-order id and
 * passes them, together with the order id and type, to the QuitApplyListener that
 * bindDataWithCallback stores after binding. Tapping the note calls onDismiss on that listener.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.QuitApplyAdapter;
import com.renteto.parents.app.ui.mine.adapter.QuitApplyItemAdapter;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.ArrayList;
import java.util.List;

public class QuitApplyVH extends SimpleViewHolder<OrderRefundListResponse.ResultBean.DataBean> {

    /**
     * A buffer refilled on each submit tap. The same list instance goes to onSubmitApply every
     * time, so a later tap clears whatever an earlier callback received.
     */
    private List<String> selectedSubOrderIds = new ArrayList<>();
    private QuitApplyItemAdapter subOrderAdapter;
    @Bind(R.id.orders)
    FixedListView orders;
    @Bind(R.id.packageName)
    TextView packageName;
    @Bind(R.id.noteText)
    TextView noteText;
    @Bind(R.id.quitApply)
    TextView quitApply;
    @Bind(R.id.actionLayout)
    LinearLayout actionLayout;

    private QuitApplyAdapter.QuitApplyListener quitCallback;

    public QuitApplyVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDataWithCallback(OrderRefundListResponse.ResultBean.DataBean dataBean, int position, QuitApplyAdapter.QuitApplyListener quitCallback) {
        bindData(dataBean, position);
        this.quitCallback = quitCallback;
    }

    public void bindData(final OrderRefundListResponse.ResultBean.DataBean dataBean, int position) {
        String reason = dataBean.reason;
        // Only the exact value 1 counts. Any other value shows the note and disables submit.
        boolean isQuitClass = dataBean.is_quit_class == 1;   //是否可退
        // An order_type of 1 or 2 shows order_type_name. Other values hide the package name.
        if (TextUtils.equals("1", dataBean.order_type) || TextUtils.equals("2", dataBean.order_type)) {
            packageName.setText(dataBean.order_type_name);
            packageName.setVisibility(View.VISIBLE);
        } else {
            packageName.setVisibility(View.GONE);
        }
        ViewUtils.setVisibleOrGone(noteText, !isQuitClass);
        ViewUtils.setEnabledWithAlpha(quitApply, isQuitClass);

        // A non-empty reason R becomes the text "R " followed by a second copy of "R " that is
        // fully covered by the note icon span, so the icon is drawn after the reason.
        if (!TextUtils.isEmpty(reason)) {
            String reasonText = reason + " ";
            Bitmap noteIcon = BitmapFactory.decodeResource(ParentApplication.getApplication().getResources(), R.mipmap.note_icon);
            ImageSpan span = new ImageSpan(ParentApplication.getApplication(), noteIcon);
            SpannableString spanString = new SpannableString(reasonText);
            spanString.setSpan(span, 0, reasonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            noteText.setText(reasonText);
            noteText.append(spanString);
        } else {
            // A null or empty reason clears the note, so a recycled row shows no stale reason.
            noteText.setText("");
        }
        quitApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps out ids from earlier taps. With three sub_order entries,
                // the list sent holds exactly their three ids, in list order.
                selectedSubOrderIds.clear();
                for (OrderRefundListResponse.ResultBean.DataBean.SubOrderBean subOrderBean : dataBean.sub_order) {
                    selectedSubOrderIds.add(subOrderBean.sub_order_id);
                }
                // quitCallback is read when tapped, so the listener assigned after bindData is the
                // one called.
                quitCallback.onSubmitApply(dataBean.order_id, selectedSubOrderIds, dataBean.order_type);
            }
        });
        noteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitCallback.onDismiss();
            }
        });
        // Up to API 23 the adapter is reused; newer versions get a fresh one each bind
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // The first bind on this path attaches an adapter, and later binds only swap in the
            // new sub_order list.
            if (subOrderAdapter == null) {
                subOrderAdapter = new QuitApplyItemAdapter(dataBean.sub_order);
                orders.setAdapter(subOrderAdapter);
            } else {
                //redraw
                subOrderAdapter.setItems(dataBean.sub_order);
            }
        } else {
            // Every bind here builds and attaches a new adapter for this order's sub_order list.
            subOrderAdapter = new QuitApplyItemAdapter(dataBean.sub_order);
            orders.setAdapter(subOrderAdapter);
        }

    }
}
