package com.renteto.parents.x.ui.mine.view;

/**
 * The mine page: the function list from MinePresenter, and the user header once the parent details
 * are loaded (hideLoading).
 */
public interface MineView extends FunctionSetView {
}
