package com.renteto.parents.x.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The mall page's web view, declared in its layout. Destroying it first takes it out of its
 * parent, so the released view is no longer held by the page's view tree.
 */
public class ReleaseWebView extends WebView {

    public ReleaseWebView(Context context) {
        super(context);
    }

    public ReleaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReleaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void destroy() {
        // Detaches from the parent before destroying, so the view tree no longer holds the
        // destroyed view. A view without a parent is destroyed directly.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }
}
