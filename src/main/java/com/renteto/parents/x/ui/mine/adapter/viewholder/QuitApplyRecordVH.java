/*
 * Renders one refund record: its service number, result explanation, a package marker, a colored
 * status label and a nested list of its sub-goods. Taps on the cancel text and on the details area
 * go to a QuitApplyRecordListener. The caller is expected to use bindDataWithCallback, which binds
 * the data first and then stores the listener, and the click handlers look the listener up only
 * when they are tapped.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.QuitApplyRecordAdapter;
import com.renteto.parents.app.ui.mine.adapter.QuitApplyRecordItemAdapter;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.FixedListView;

public class QuitApplyRecordVH extends SimpleViewHolder<OrderRefundRecordListResponse.ResultBean.DataBean> {
    /**
     * Adapter for the nested orders list. Only the reuse path below keeps it across binds.
     */
    private QuitApplyRecordItemAdapter subGoodsAdapter;
    @Bind(R.id.serviceNum)
    TextView serviceNum;
    @Bind(R.id.serviceStatus)
    TextView serviceStatus;
    @Bind(R.id.refundReason)
    TextView refundReason;
    @Bind(R.id.canceApply)
    TextView canceApply;
    @Bind(R.id.orders)
    FixedListView orders;
    @Bind(R.id.rlApplyDetails)
    RelativeLayout rlApplyDetails;
    @Bind(R.id.packageTip)
    ImageView packageTip;

    /**
     * Set by bindDataWithCallback after bindData. The handlers read this field at tap time, so
     * assigning it after the listeners are attached still reaches them.
     */
    private QuitApplyRecordAdapter.QuitApplyRecordListener recordCallback;

    public QuitApplyRecordVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDataWithCallback(OrderRefundRecordListResponse.ResultBean.DataBean dataBean, int position, QuitApplyRecordAdapter.QuitApplyRecordListener recordCallback) {
        bindData(dataBean, position);
        this.recordCallback = recordCallback;
    }

    public void bindData(final OrderRefundRecordListResponse.ResultBean.DataBean dataBean, int position) {
        serviceNum.setText("服务编号：" + dataBean.service_number);
        refundReason.setText(dataBean.result_explain);
        // A quit_class_type of 1 or 2 shows the package marker. Any other value, null included,
        // hides it.
        if (TextUtils.equals("1", dataBean.quit_class_type) || TextUtils.equals("2", dataBean.quit_class_type)) {
            packageTip.setVisibility(View.VISIBLE);
        } else {
            packageTip.setVisibility(View.GONE);
        }

        //可撤销状态 6 可见 其它消失
        boolean canceable = "6".equals(dataBean.type);
        // Writing the check as "6".equals means a null type simply hides the cancel text.
        ViewUtils.setVisibleOrGone(canceApply, canceable);
        // Maps quit_status values 1 to 4 onto a label and a color. Any other value matches no case
        // and leaves whatever label and color the row last showed.
        switch (dataBean.quit_status) {
            case "1":
                this.serviceStatus.setText("已退班");
                this.serviceStatus.setTextColor(Color.parseColor("#50C65F"));
                break;
            case "2":
                this.serviceStatus.setText("退班中");
                this.serviceStatus.setTextColor(Color.parseColor("#F99630"));
                break;
            case "3":
                this.serviceStatus.setText("退班失败");
                this.serviceStatus.setTextColor(Color.parseColor("#F84848"));
                break;
            case "4":
                this.serviceStatus.setText("已取消");
                this.serviceStatus.setTextColor(Color.parseColor("#999999"));
                break;
        }

        // Up to API 23 the adapter is reused; newer versions get a fresh one each bind
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // On this path the first bind creates and attaches the adapter, and later binds of the
            // same holder only replace its items through setItems.
            if (subGoodsAdapter == null) {
                subGoodsAdapter = new QuitApplyRecordItemAdapter(dataBean.sub_goods);
                orders.setAdapter(subGoodsAdapter);
            } else {
                subGoodsAdapter.setItems(dataBean.sub_goods);
            }
        } else {
            // Here every bind attaches a new adapter built from this record's sub_goods.
            subGoodsAdapter = new QuitApplyRecordItemAdapter(dataBean.sub_goods);
            orders.setAdapter(subGoodsAdapter);
        }
        //取消
        canceApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the service number of the record bound when this listener was attached.
                // Each bind replaces the listener, so a recycled row reports its current record.
                recordCallback.onRecordAction(dataBean.service_number);
            }
        });
        //跳详情
        rlApplyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the details area reports the same service number, through onRecordClick
                // instead.
                recordCallback.onRecordClick(dataBean.service_number);
            }
        });
    }

}
