/*
 * Describes a chat message to send and store: a sender, an optional user or group recipient with
 * that recipient's name and avatar, a message type, text content, and push text plus push data.
 * Every field is a private string set only through the nested Builder, whose setters copy their
 * argument and return the builder. Nothing checks that toUserId or toGroupId is given, or that
 * only one of them is; both may be set or both left null. build keeps the merchant ID read by
 * BaseParams, and buildWithMerchantId replaces it.
 */
package com.renteto.parents.api.params;

/**
 * 会话中，发送消息，同时入库一条消息
 */

public class ConversationMessageParams extends BaseParams {

    private String fromUserId;//          消息发送者ID	是	STRING
    private String toUserId;//          消息接收者ID	否	STRING
    private String toGroupId;//          消息接收的群ID	否	STRING
    private String objectName;//      LeYiMessage   type                否     String 类型

    private String toUserName;//           名称                       否     String
    private String toUserAvatar;//           头像                       否     String
    private String content;// 文本消息内容
    private String pushContent;//	     推送内容	    是	String
    /**
     * Only a string here; any type number inside it is encoded by the caller.
     */
    private String pushData;//	    推送对应类型       是	String	例如 type类型 1.主动退课,2.工单回复,3.订单自动退款

    public static class Builder implements BaseBuilder<ConversationMessageParams> {
        private final ConversationMessageParams params;

        public Builder() {
            params = new ConversationMessageParams();
        }

        public Builder fromUserId(String fromUserId) {
            params.fromUserId = fromUserId;
            return this;
        }

        public Builder toUserId(String toUserId) {
            params.toUserId = toUserId;
            return this;
        }

        public Builder toGroupId(String toGroupId) {
            params.toGroupId = toGroupId;
            return this;
        }

        public Builder objectName(String objectName) {
            params.objectName = objectName;
            return this;
        }

        public Builder toUserName(String toUserName) {
            params.toUserName = toUserName;
            return this;
        }

        public Builder toUserAvatar(String toUserAvatar) {
            params.toUserAvatar = toUserAvatar;
            return this;
        }

        public Builder content(String content) {
            params.content = content;
            return this;
        }

        public Builder pushContent(String pushContent) {
            params.pushContent = pushContent;
            return this;
        }
        public Builder pushData(String pushData) {
            params.pushData = pushData;
            return this;
        }

        public ConversationMessageParams build() {
            return params;
        }

        @Override
        public ConversationMessageParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
