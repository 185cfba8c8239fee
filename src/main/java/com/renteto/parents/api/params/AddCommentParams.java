/*
 * Request parameters for posting a comment: parent id and name, content, article id and topic
 * type, plus the inherited merchant_id. Values are set through the chained Builder, which returns
 * itself from every setter.
 */
package com.renteto.parents.api.params;

public class AddCommentParams extends BaseParams {
    public String parent_id;
    public String parent_name;
    // 评论内容
    public String content;

    public String article_id;

    public String topic_type;

    /**
     * Keeps a single params object; build() and buildWithMerchantId return it, so fields left
     * unset remain null in the result.
     */
    public static class Builder implements BaseBuilder<AddCommentParams> {
        private final AddCommentParams params = new AddCommentParams();

        public Builder() {
        }

        public AddCommentParams build() {
            return params;

        }

        public Builder article_id(String article_id) {
            params.article_id = article_id;
            return this;
        }

        public Builder parent_id(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        public Builder parent_name(String parent_name) {
            params.parent_name = parent_name;
            return this;
        }

        public Builder topic_type(String topic_type) {
            params.topic_type = topic_type;
            return this;
        }

        public Builder content(String content) {
            params.content = content;
            return this;
        }

        @Override
        public AddCommentParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
