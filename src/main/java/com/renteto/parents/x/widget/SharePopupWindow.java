/*
 * Shows a full-width, wrap-height share sheet with four share targets and a cancel button. Showing
 * it dims the activity background to half alpha, and the dismiss listener set in otherAttrs
 * restores the background, so the two must stay paired. Each click passes the ShareInfo given at
 * construction to ShareUtils, with a provider that matches the tapped row, and then closes the
 * popup.
 */
package com.renteto.parents.x.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ShareUtils;
import com.renteto.parents.x.ui.homepage.entity.ShareInfo;

public class SharePopupWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * Passed unchanged to every ShareUtils.share call and not checked for null here.
     */
    private ShareInfo shareData;
    private LinearLayout wechatMomentButton, wechatButton, qqButton, qqZoneButton;
    private TextView cancelButton;

    public SharePopupWindow(Activity context, ShareInfo shareData) {
        super(context);
        this.shareData = shareData;
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_share;
    }

    @Override
    protected void onViewCreated(View view) {
        // Looks up the rows by id in the inflated view; each id set up here must also have a case
        // in the switch in onClick.
        wechatMomentButton = view.findViewById(R.id.ll_wechat_moment);
        wechatButton = view.findViewById(R.id.ll_wechat);
        qqButton = view.findViewById(R.id.ll_qq);
        qqZoneButton = view.findViewById(R.id.ll_qq_zone);
        cancelButton = view.findViewById(R.id.cancel);

        wechatMomentButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        // Restores the alpha lowered in showAtLocation on any dismissal, including the ones
        // onClick triggers.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the background before the popup appears; baseActivity comes from BasePopupWindow.
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_moment:
                ShareUtils.share(baseActivity, new ShareUtils.WechatMomentsShareProvider(), shareData);
                break;
            case R.id.ll_wechat:
                ShareUtils.share(baseActivity, new ShareUtils.WechatShareProvider(), shareData);
                break;
            case R.id.ll_qq:
                ShareUtils.share(baseActivity, new ShareUtils.QQShareProvider(), shareData);
                break;
            case R.id.ll_qq_zone:
                ShareUtils.share(baseActivity, new ShareUtils.QZoneShareProvider(), shareData);
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
        // Runs after every branch, so the popup closes whether or not a share target was chosen,
        // and an id that matches no case still dismisses it.
        dismiss();
    }
}
