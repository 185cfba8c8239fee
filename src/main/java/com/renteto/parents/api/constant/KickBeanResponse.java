/*
 * Declares the enum Status, whose only value is BeKicked.
 */
package com.renteto.parents.api.constant;

public class KickBeanResponse {
    public enum Status {BeKicked}
}
