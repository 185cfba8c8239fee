package com.renteto.parents.api.response;

/**
 * <p>全日制订单详情</p>
 */
public class FullTimeOrderDetailsResponse extends BaseResponse{

    public FullTimeOrderDetail result;


    /**
     * Order detail. Amounts and times stay as the server's strings, so parse them before comparing
     * or adding.
     */
    public static class FullTimeOrderDetail{
        public String photo;
        public String student_name;
        public String course_name;
        public String campus_name;
        public String buy_class_hour;// 购买课时
        public String real_amount;// 实际支付
        public String trade_no;// 订单编号
        public String created;// 下单时间

        /**
         * An int, so it reads 0 when the key is missing, which is the same as the "pending amount"
         * state.
         */
        public int status; // 交易状态值:
                            //0 待决金额(订单未提交支付),
                            //1 等待支付(订单已提交,等待付款),
                            //2 交易成功(已支付),
                            //3 交易失败(失败),
                            //4 交易关闭(取消),
                            //5 订单取消(取消),
                            //6 退款待审核(申请中),申请中,
                            //7 全额退款(全额退款),申请中,
                            //8 部分退款(部分退款),申请中
        public String modified; //完成支付时间＼订单关闭时间
        public String order_id; // 订单id
        public String payment_method;// 支付方式,
        /**
         * A string code, so compare it with "1" or "2", not with ints.
         */
        public String cancel_type;// 取消类型 1备注取消 2超时取消
    }
}
