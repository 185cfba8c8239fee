/*
 * Declares the enum LogoutType, whose only value is BeKicked.
 */
package com.renteto.parents.api.constant;

public class LoginStatus {
    public enum LogoutType {BeKicked}
}
