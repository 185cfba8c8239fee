package com.renteto.parents.x.ui.category.contract;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * Page view that receives second-level category items as MultiItemEntity entries.
 */
public interface CategoryAdapterView extends PageView{

    void setLevel1Categories(ArrayList<MultiItemEntity> categories);
}
