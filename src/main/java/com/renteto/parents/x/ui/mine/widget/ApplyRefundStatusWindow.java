/*
 * Offers four mutually exclusive status boxes in a dimmed full-width popup and reports the chosen
 * one as an int to a StatusSelectListener. onViewCreated binds the views and pre-checks all. Each
 * status tap clears every box and re-checks the tapped one, so at most one box stays checked. ok
 * reads the checked box's tag as an int, reports it and dismisses. Dimming starts in
 * showAtLocation and is undone by the dismiss listener from otherAttrs.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.List;

/**
 * 申请退款 筛选弹窗
 */
public class ApplyRefundStatusWindow extends BasePopupWindow {
    private StatusSelectListener listener;

    @Bind(R.id.all)
    CheckBox all;
    @Bind(R.id.quiting)
    CheckBox quiting;
    @Bind(R.id.quitFail)
    CheckBox quitFail;
    @Bind(R.id.quited)
    CheckBox quited;
    /**
     * The same four boxes as the single fields, listed here so they can be cleared and scanned
     * together.
     */
    @Bind({R.id.all, R.id.quiting, R.id.quitFail, R.id.quited})
    List<CheckBox> attrs;

    /**
     * Starts at 0 and is reset to 0 by clearSelection; ok overwrites it from the tag of a checked
     * box.
     */
    private int selectedStatus;

    public ApplyRefundStatusWindow(Activity baseActivity, StatusSelectListener listener) {
        super(baseActivity);
        this.listener=listener;
    }

    @Override
    protected int getWindowWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_apply_refund_status_filter;
    }

    @Override
    protected void onViewCreated(View contentView) {
        ButterKnife.bind(this, contentView);
        // Makes all the default choice each time the content view is bound.
        all.setChecked(true);
    }

    @OnClick({R.id.reset, R.id.ok,R.id.all,R.id.quiting,R.id.quitFail,R.id.quited})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                // Reset leaves no box checked, unlike a tap on all, which also checks all.
                clearSelection();
                break;
            case R.id.ok:
                // If no box is checked, for example after reset, no tag is read and the listener
                // gets the 0 left by clearSelection.
                for (CheckBox view1 : attrs) {
                    if (view1.isChecked()){
                        // Each tag must be a String holding an integer. A missing or non-String
                        // tag fails the cast, and a non-numeric one makes parseInt throw
                        // NumberFormatException.
                        selectedStatus=Integer.parseInt((String)view1.getTag());
                    }
                }
                listener.onStatusSelected(selectedStatus);
                dismiss();
                break;
            case R.id.all:
                // A CheckBox toggles itself before onClick runs, so tapping an already checked all
                // would uncheck it. Clearing and then re-checking keeps it checked and unchecks
                // the other three, which gives radio-button behavior.
                clearSelection();
                all.setChecked(true);
                break;
            case R.id.quiting:
                clearSelection();
                quiting.setChecked(true);
                break;
            case R.id.quitFail:
                clearSelection();
                quitFail.setChecked(true);
                break;
            case R.id.quited:
                clearSelection();
                quited.setChecked(true);
                break;

        }
    }

    private void clearSelection() {
        for (CheckBox view : attrs) {
            view.setChecked(false);
        }
        selectedStatus=0;
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pairs with the dimming applied in showAtLocation.
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }


    public interface StatusSelectListener {
        void onStatusSelected(int status);
    }
}
