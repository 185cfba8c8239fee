/*
 * Holds one shared, mutable retry count, initially 4.
 */
package com.renteto.parents.x.wrapper;

public class Defaults {

    public static int retryCount = 4;


}
