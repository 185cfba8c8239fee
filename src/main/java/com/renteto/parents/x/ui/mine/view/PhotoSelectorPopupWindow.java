/*
 * Bottom popup offering three choices: take a photo, pick from the album, or cancel. The window
 * spans the full width, takes its height from the content, and is built from its own layout and
 * animation style. Showing it dims the hosting activity to half alpha, and dismissing it restores
 * the alpha. Button clicks arrive through the ButterKnife binding made in onViewCreated, and the
 * chosen source is reported to the listener supplied at construction.
 */
package com.renteto.parents.x.ui.mine.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

public class PhotoSelectorPopupWindow extends BasePopupWindow {

    /**
     * Called without a null check in onClick, so the constructor must receive a non-null listener.
     */
    private PhotoSourceListener listener;

    public PhotoSelectorPopupWindow(Activity baseActivity, PhotoSourceListener listener) {
        super(baseActivity);
        this.listener = listener;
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
        return R.layout.popupwindow_photo_selector;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Binding here hooks the takePhoto, fromAlbum and cancel buttons to onClick. Without it,
        // none of the buttons would respond.
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        // The dismiss listener runs for every way the popup closes, so the dimming always gets
        // undone.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });
    }

    public interface PhotoSourceListener {
        void onTakePhoto();

        void onPickFromAlbum();
    }

    @OnClick({R.id.takePhoto, R.id.fromAlbum, R.id.cancel})
    public void onClick(View v) {
        // Both photo choices notify the listener first and then dismiss the popup. Cancel only
        // dismisses and sends no callback, so the listener never hears about cancellation.
        switch (v.getId()) {
            case R.id.takePhoto:
                listener.onTakePhoto();
                dismiss();
                break;
            case R.id.fromAlbum:
                listener.onPickFromAlbum();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dim the activity behind the popup while it is shown
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        // The alpha change comes before showing, so the popup never appears over an undimmed
        // screen.
        super.showAtLocation(parent, gravity, x, y);
    }
}
