/*
 * Shows the details of one order, filled from one of three response types, and lets the user open
 * a course page for one-to-one orders. start packs an order id and type into the intent. initData
 * calls initViews, which reads them back and asks the OrderDetailsPresenter to load the details.
 * The presenter answers through the OrderDetailsView callbacks: each show method fills the bound
 * widgets and stores currentOrderId, while showOrderError switches the status layout to its error
 * state. The cellLayout click handler reads orderType and currentOrderId, so it has an id to send
 * only after a show method has run.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.FullTimeOrderDetailsResponse;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.OrderDetailsPresenter;
import com.renteto.parents.x.ui.mine.view.OrderDetailsView;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsWebActivity;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class OneToOneOrderDetailActivity extends BaseMvpStatusActivity implements OrderDetailsView {

    /**
     * Each field below is filled by the generated view binder from the id named here, and binding
     * fails if the layout lacks that id.
     */
    @Bind(R.id.one_to_one_title)
    TextView title;
    @Bind(R.id.jie)
    TextView jie;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.shouKeModel)
    TextView shouKeModel;
    @Bind(R.id.gouMaiKeShi)
    TextView gouMaiKeShi;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.order_num)
    TextView order_num;
    @Bind(R.id.order_time)
    TextView order_time;
    @Bind(R.id.order_type)
    TextView order_type;
    @Bind(R.id.jiaoYiState)
    TextView jiaoYiState;
    @Bind(R.id.jiaoYiBG)
    ImageView jiaoYiBG;
    @Bind(R.id.cancelTime)
    TextView cancelTime;
    @Bind(R.id.cellLayout)
    FrameLayout cellLayout;
    @Bind(R.id.campus)
    TextView campus;
    @Bind(R.id.child)
    TextView child;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.ivOtoTips)
    ImageView ivOtoTips;

    /**
     * orderId and orderType come from the intent extras and are not changed afterwards. orderType
     * decides the click behaviour and picks the unit-price strings in showRollingOrder.
     */
    private String orderId;
    private int orderType;
    /**
     * Holds the first sub-goods entry of the latest one-to-one response and is set only in
     * showOtoOrder.
     */
    private OtoOrderDetailsResponse.ResultBean.DataBean.SubGoodsBean subGoods;
    /**
     * The id sent as oto_id when the cell is clicked. It stays null until a show method sets it,
     * and showOtoOrder fills it with the course id rather than the order id.
     */
    private String currentOrderId;

    @Override
    protected BasePresenter createPresenter() {
        return createOrderDetailsPresenter();
    }

    /**
     * The extra keys "orderId" and "order_type" must match the ones initViews reads back.
     */
    public static void start(Activity activity, String orderId, int orderType) {
        Intent intent = new Intent(activity, OneToOneOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("order_type", orderType);
        NavigatorProvider.navigator.start(activity, intent);
    }

    /**
     * A subclass can override this to supply a different OrderDetailsPresenter. createPresenter
     * returns its result, which is why initViews can cast presenter to that type.
     */
    protected OrderDetailsPresenter createOrderDetailsPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("orderId");
        // A missing order_type extra falls back to 1.
        orderType = getIntent().getIntExtra("order_type", 1);

        ((OrderDetailsPresenter) presenter).loadOrderDetails(orderId,orderType);

        // orderType is checked at click time, and for any other type the click does nothing. The
        // id is wrapped in a JSON object and passed as a string, e.g. currentOrderId "42" becomes
        // {"oto_id":"42"}.
        cellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one-to-one orders open the course details page
                if (AppConstants.ClassType.OtoType.getCode() == orderType) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("oto_id", currentOrderId);
                        OneToOneDetailsWebActivity.start(getActivity(),object.toString());
                    } catch (JSONException e) {
                        // If put throws, the exception is only printed and the details page is not
                        // opened.
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_to_one_order_detail;
    }

    @Override
    protected void initToolbar() {
        // The title is literal text meaning "Order details".
        setToolbarTitle("订单详情");
    }

    // Reads the order from the intent and loads its details (the base calls initData, not initViews)
    @Override
    protected void initData() {
        initViews();
    }

    @Override
    public void showRollingOrder(RollingDetailsResponse.RollingDetails data) {
        // Switches the status layout to its content view before the widgets are filled.
        statusLayoutManager.showContent();

        // Maps the numeric status to a label and badge: 1 and 5 give "trade successful", 2
        // "awaiting payment", 3 and 6 "trade closed", and 4 "trade cancelled". Any other value
        // leaves both widgets untouched. The other two show methods repeat this mapping, so a new
        // status must be added in all three.
        switch (data.status) {
            case 1:
            case 5:
                jiaoYiState.setText("交易成功");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_ok);
                break;
            case 2:
                jiaoYiState.setText("待付款");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_waite);
                break;
            case 3:
            case 6:
                jiaoYiState.setText("交易关闭");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_close);
                break;
            case 4:
                StringBuffer buffer = new StringBuffer();
                // The cancel text has two lines. cancel_type "1" gives "order cancelled", and any
                // other value, including null, gives "cancelled by timeout". The second line is
                // "cancel time" followed by the modified value.
                if ("1".equals(data.cancel_type)) {
                    buffer.append("订单已取消\n");
                } else {
                    buffer.append("超时已取消\n");
                }
                buffer.append("取消时间  " + data.modified);

                // Only status 4 makes the cancel line and its divider visible here.
                cancelTime.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);

                cancelTime.setText(buffer.toString());
                jiaoYiState.setText("交易取消");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_cancle);
                break;
        }
        title.setText(data.course_name);
        // Kept for the cell click handler, which sends it as oto_id.
        currentOrderId = data.order_id;

        ImageLoader.load(ParentApplication.getApplication(), data.photo, image,
                new RequestOptions()
                        .placeholder(R.mipmap.oto_default)
                        .error(R.mipmap.oto_default));

        // Rolling orders get no teaching-mode line.
        shouKeModel.setVisibility(View.GONE);

        // The unit-price and hours strings depend on the orderType from the intent, not on the
        // response. A type matching neither code leaves jie and gouMaiKeShi unchanged.
        if (AppConstants.ClassType.OtoType.getCode() == orderType) {
            jie.setText(getString(R.string.one_to_one_jie, data.unit_price));
            gouMaiKeShi.setText(getString(R.string.text_goumaikeshi_show, data.buy_class_hour));
        } else if (AppConstants.ClassType.RollingType.getCode() == orderType) {
            jie.setText(getString(R.string.rolling_keshi, data.unit_price));
            gouMaiKeShi.setText(getString(R.string.text_buyrolling_show, data.buy_class_hour));
        }

        money.setText(getString(R.string.mall_cost, data.real_amount));

        order_num.setText(getString(R.string.order_trade_number, data.trade_no));
        order_time.setText(getString(R.string.order_create_date, data.created));
        order_type.setText(getString(R.string.order_pay_method, data.payment_method));

        // The labels are built by string concatenation, so a null name shows as "null".
        campus.setText("上课校区："+data.campus_name);
        child.setText("上课孩子："+data.student_name);
    }

    @Override
    public void showFullTimeOrder(FullTimeOrderDetailsResponse.FullTimeOrderDetail data) {
        // Status handling is the same as in showRollingOrder. This path hides jie entirely and
        // always uses the one-to-one hours string, whatever orderType is.
        statusLayoutManager.showContent();

        switch (data.status) {
            case 1:
            case 5:
                jiaoYiState.setText("交易成功");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_ok);
                break;
            case 2:
                jiaoYiState.setText("待付款");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_waite);
                break;
            case 3:
            case 6:
                jiaoYiState.setText("交易关闭");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_close);
                break;
            case 4:
                StringBuffer buffer = new StringBuffer();
                if ("1".equals(data.cancel_type)) {
                    buffer.append("订单已取消\n");
                } else {
                    buffer.append("超时已取消\n");
                }
                buffer.append("取消时间  " + data.modified);

                cancelTime.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);

                cancelTime.setText(buffer.toString());
                jiaoYiState.setText("交易取消");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_cancle);
                break;
        }
        title.setText(data.course_name);
        currentOrderId = data.order_id;

        ImageLoader.load(ParentApplication.getApplication(), data.photo, image,
                new RequestOptions()
                        .placeholder(R.mipmap.oto_default)
                        .error(R.mipmap.oto_default));

        shouKeModel.setVisibility(View.GONE);

        jie.setVisibility(View.GONE);

        gouMaiKeShi.setText(getString(R.string.text_goumaikeshi_show, data.buy_class_hour));
        money.setText(getString(R.string.mall_cost, data.real_amount));

        order_num.setText(getString(R.string.order_trade_number, data.trade_no));
        order_time.setText(getString(R.string.order_create_date, data.created));
        order_type.setText(getString(R.string.order_pay_method, data.payment_method));

        campus.setText("上课校区："+data.campus_name);
        child.setText("上课孩子："+data.student_name);
    }

    @Override
    public void showOtoOrder(OtoOrderDetailsResponse.ResultBean data) {
        // Status and order-level fields come from data.data, and course-level fields from its
        // first sub_goods entry, so the response must carry at least one entry.
        statusLayoutManager.showContent();

        switch (data.data.status) {
            case 1:
            case 5:
                jiaoYiState.setText("交易成功");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_ok);
                break;
            case 2:
                jiaoYiState.setText("待付款");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_waite);
                break;
            case 3:
            case 6:
                jiaoYiState.setText("交易关闭");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_close);
                break;
            case 4:
                StringBuffer buffer = new StringBuffer();
                if ("1".equals(data.data.cancel_type)) {
                    buffer.append("订单已取消\n");
                } else {
                    buffer.append("超时已取消\n");
                }
                buffer.append("取消时间  " + data.data.modified);

                cancelTime.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);

                cancelTime.setText(buffer.toString());
                jiaoYiState.setText("交易取消");
                jiaoYiBG.setImageResource(R.mipmap.one_to_one_order_cancle);
                break;
        }
        // Only the first sub-goods entry is shown, and it is kept in subGoods.
        subGoods = data.data.sub_goods.get(0);
        // The tips icon is made visible only on this path.
        ivOtoTips.setVisibility(View.VISIBLE);
        title.setText(subGoods.name);
        // Stores the course id, which the click handler then sends as oto_id.
        currentOrderId = subGoods.courses_id;
        jie.setText(getString(R.string.one_to_one_jie, subGoods.unit_price));

        ImageLoader.load(ParentApplication.getApplication(), subGoods.photo, image,
                new RequestOptions()
                        .placeholder(R.mipmap.oto_default)
                        .error(R.mipmap.oto_default));

        // Unlike the other two paths, the teaching-mode line stays visible here and shows the
        // student count.
        shouKeModel.setText(getString(R.string.text_shoukemoshi_show, subGoods.student_num));
        gouMaiKeShi.setText(getString(R.string.text_goumaikeshi_show, subGoods.buy_class_hour));
        money.setText(getString(R.string.mall_cost, subGoods.real_amount));

        order_num.setText(getString(R.string.order_trade_number, data.data.trade_no));
        order_time.setText(getString(R.string.order_create_date, data.data.created));
        // Here the payment method comes from pay_type, not from payment_method.
        order_type.setText(getString(R.string.order_pay_method, data.data.pay_type));

        campus.setText("上课校区："+subGoods.campus_name);
        child.setText("上课孩子："+subGoods.student_name);
    }

    @Override
    public void showOrderError() {
        // Only the status layout changes, and the widgets keep whatever they showed before.
        statusLayoutManager.showError();
    }
}
