package com.renteto.parents.x.ui.category.contract;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.chad.library.adapter.base.b.c_2;

import java.util.ArrayList;

/**
 * Page view that receives second-level category items as c_2 entries.
 */
public interface CategoryAdapterView extends PageView{

    void setLevel1Categories(ArrayList<c_2> categories);
}
