package com.renteto.parents.x.compat.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Compat fragment that loads lazily: lazyLoad() runs once, the first time the view exists while the
 * fragment is shown to the user.
 */
public abstract class BaseMvpFragment<P> extends BaseFragment<P> {
    private boolean loaded;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a recreated view loads again.
        loaded = false;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This may be called before the view exists. The getView check then leaves the load to
        // onViewCreated.
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        // super.onViewCreated has already run initData, so lazyLoad always comes after it.
        if (!loaded && getUserVisibleHint() && getView() != null) {
            loaded = true;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }

    public Activity getBaseActivity() {
        return getActivity();
    }
}
