/*
 * Callback that reports whether reloading is possible and performs a reload.
 */
package com.renteto.parents.x.ui.click;

public interface OnReloadListener {
    boolean isReloadable();

    void onReload();
}
