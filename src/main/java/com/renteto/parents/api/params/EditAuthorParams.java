/*
 * Holds three string ids plus the inherited merchant id, filled through the nested fluent Builder.
 * Each setter returns the same builder so calls chain, and either build method hands back the one
 * instance the builder created.
 */
package com.renteto.parents.api.params;

public class EditAuthorParams extends BaseParams{

    public String follower_id;
    public String author_id;
    public String parent_id;

    public static class Builder implements BaseBuilder<EditAuthorParams>{

        private final EditAuthorParams params;

        public Builder(){
            params = new EditAuthorParams();

        }

        public EditAuthorParams build(){
            return params;
        }

        public Builder followerId(String followerId){
            // String concatenation turns a null argument into the text "null" rather than leaving
            // the field null.
            params.follower_id = "" + followerId;
            return this;
        }

        public Builder authorId(String authorId){
            params.author_id = "" + authorId;
            return this;
        }

        public Builder parentId(String parentId){
            params.parent_id = "" + parentId;
            return this;
        }

        @Override
        public EditAuthorParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }

}
