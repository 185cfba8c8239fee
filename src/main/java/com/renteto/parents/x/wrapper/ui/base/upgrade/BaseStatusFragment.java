package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.view.View;
import android.widget.FrameLayout;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;

/**
 * MVP fragment whose layout sits in a status layer (statusLayoutManager) that switches it with an
 * empty page and an error page; the error page's retry button calls onRetry().
 */
public abstract class BaseStatusFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    protected BaseMvpStatusActivity.StatusLayout statusLayoutManager;

    @Override
    View wrapContentView(View content) {
        // The container, not content, is returned and wraps both the content and the status pages.
        FrameLayout container = new FrameLayout(content.getContext());
        statusLayoutManager = new BaseMvpStatusActivity.StatusLayout(container, content);
        // The page's layout must hold R.id.refresh. The content is shown again before onRetry(),
        // so a retry starts from the content page.
        statusLayoutManager.page.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayoutManager.showContent();
                onRetry();
            }
        });
        return container;
    }

    protected void onRetry() {
    }

    @Override
    public void showEmpty() {
        // statusLayoutManager is set only in wrapContentView(), so every state call needs that to
        // have run first.
        statusLayoutManager.showEmpty();
    }

    @Override
    public void hideEmpty() {
        // Hiding either state shows the content, whichever page was up.
        statusLayoutManager.showContent();
    }

    @Override
    public void showRetry() {
        statusLayoutManager.showError();
    }

    @Override
    public void hideRetry() {
        statusLayoutManager.showContent();
    }
}
