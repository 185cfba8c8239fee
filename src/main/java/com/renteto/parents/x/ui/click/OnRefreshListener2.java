/*
 * Callback with a single no-argument refresh method, onRefresh2.
 */
package com.renteto.parents.x.ui.click;

public interface OnRefreshListener2 {
    void onRefresh2();
}
