package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.wrapper.cache.ProgressDialogManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * Function list, with an empty state when there are none.
 */
public interface FunctionSetView extends PageView{
    void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctionList);
    void showEmpty();
    void hideLoading();

    /**
     * Only dismisses the loading dialog: hideLoading shows the signed-in header on these pages.
     */
    default void hideProgress() {
        ProgressDialogManager.dismissProgress();
    }
}
