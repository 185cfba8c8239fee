/*
 * Bottom dialog fragment that shows a discount's rule page in a WebView and offers a lesson
 * button. initViews reads the discount id from the fragment arguments, builds the page URL from it
 * and loads it. A load error swaps the WebView for an error layout whose retry button loads the
 * same URL again. The lesson button passes the id to the listener.
 */
package com.renteto.parents.x.widget.dialog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.AppConstants;

public class DiscountRuleDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    public interface OnLessonClickListener {
        void onLessonClick(String discountId);
    }

    private OnLessonClickListener listener;
    private String discountUrl;
    private String discountId;
    private WebView webView;
    private LinearLayout errorLayout;
    private TextView tryButton, lessonButton;

    public void setListener(OnLessonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_try:
                webView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                webView.loadUrl(discountUrl);
                break;
            case R.id.tvDiscountLesson:
                // There is no null check here, so setListener must be called before the lesson
                // button can be tapped.
                listener.onLessonClick(discountId);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_discount_rule;
    }


    @Override
    public void initViews(View view) {
        // The arguments bundle must hold the DISCOUNTID key; string concatenation turns a missing
        // id into the text null at the end of the URL.
        discountId = getArguments().getString("DISCOUNTID");
        discountUrl = AppConstants.guideDetailUrl + discountId;
        webView = view.findViewById(R.id.webViewDiscount);
        errorLayout = view.findViewById(R.id.error);
        tryButton = view.findViewById(R.id.button_try);
        lessonButton = view.findViewById(R.id.tvDiscountLesson);
        tryButton.setOnClickListener(this);
        lessonButton.setOnClickListener(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView wv, int errorCode, String description, String failingUrl) {
                super.onReceivedError(wv, errorCode, description, failingUrl);
                // The field webView is the same view as wv, so the error layout replaces the page.
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(discountUrl);
    }
}
