package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renteto.parents.common.framework.BasePresenter;

/**
 * MVP fragment that sets itself up in initViews(savedInstanceState) once its view exists. It calls
 * onInvisible() when it stops being shown to the user and onRelease() when its view goes.
 */
public abstract class BaseMvpViewFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    protected BasePresenter createBasePresenter() {
        return null;
    }

    @Override
    BasePresenter resolvePresenter() {
        BasePresenter p = super.resolvePresenter();
        // Asked only after every fragment factory has returned null.
        return p != null ? p : createBasePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState);
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only once the view exists, so a hint given before onCreateView calls nothing. Becoming
        // visible calls nothing either.
        if (!isVisibleToUser && getView() != null) {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        }
    }

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        // Runs before super, so onRelease() sees the presenter still attached and the views still
        // bound.
        onRelease();
        super.onDestroyView();
    }

    protected void onRelease() {
    }
}
