package com.renteto.parents.x.api.result;

/**
 * 占位类。
 */
public class PlaceholderResult {

}
