/*
 * Wraps a single string, read back with getValue, in a Serializable object.
 */
package com.renteto.parents.x.invoice.utils;

import java.io.Serializable;

public class InvoiceValue implements Serializable{
    private String value;

    public InvoiceValue(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
