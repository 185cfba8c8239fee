/*
 * Event kinds the API reports; BeKicked is the only constant.
 */
package com.renteto.parents.api.model;

public class ApiEvent {
    public enum EventKind {BeKicked}
}
