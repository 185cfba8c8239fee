/*
 * Models the details of one oto order: its ids, timestamps, payment and cancellation data,
 * amounts, and the sub-goods bought with it. status is the only int field; everything else,
 * including amounts and class hours, arrives as text.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OtoOrderDetailsResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public DataBean data;

        public static class DataBean {

            // 订单id
            public String order_id;
            // 修改时间
            public String modified;
            // 取消类型
            public String cancel_type;
            // 总额
            public String total_amount;
            // 支付方式
            public String pay_type;
            // 交易号
            public String trade_no;
            // 订单状态
            public int status;
            // 实付金额
            public String real_amount;
            // 创建时间
            public String created;

            public List<SubGoodsBean> sub_goods;

            public static class SubGoodsBean {

                // 商品id
                public String goods_id;
                // 封面链接地址
                public String photo;
                //商品名称
                public String name;
                public String courses_id;
                //校区名称
                public String campus_name;
                //单价
                public String unit_price;
                //实付
                public String real_amount;
                //购买课时
                public String buy_class_hour;
                //学员姓名
                public String student_name;
                //最低价格
                public String floor_price;
                //人数
                public String student_num;
                // 取消类型
                public String cancel_type;
            }
        }
    }
}
