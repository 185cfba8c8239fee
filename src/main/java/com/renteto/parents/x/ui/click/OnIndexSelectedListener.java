/*
 * Callback that receives an integer index when one is selected.
 */
package com.renteto.parents.x.ui.click;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
