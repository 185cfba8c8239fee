/*
 * Wraps one Comment in a comment field, one wrapper for each entry in a data group.
 */
package com.renteto.parents.api.response;

/**
 * Description:数据组
 */
public class CommentData {
    public Comment comment;
}
