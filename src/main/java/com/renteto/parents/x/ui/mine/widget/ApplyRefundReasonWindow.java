/*
 * Shows a full-width popup of refund reason check boxes, dims the host activity while it is open,
 * and hands the checked reasons to a ReasonSelectListener. ButterKnife fills attrs when the
 * content view is created. onClick then handles reset, which unchecks everything, and ok, which
 * collects the checked labels and enforces a limit of three: over the limit it warns, otherwise it
 * reports and dismisses. Dimming is set in showAtLocation and undone by the dismiss listener
 * installed in otherAttrs, so those two must stay paired.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款 筛选弹窗
 */
public class ApplyRefundReasonWindow extends BasePopupWindow {
    private ReasonSelectListener listener;
    /**
     * Holds the fourteen reason boxes in the listed order. Reasons are reported in this same
     * order, whatever order the user ticked them in.
     */
    @Bind({R.id.farAway, R.id.badCondition, R.id.conflictTraining, R.id.classNotOpen, R.id.environmentPoor, R.id.textBookUnitary,
            R.id.errorTaking, R.id.noTimeStudy, R.id.teachingContent, R.id.withoutPrivileges, R.id.notResponsible, R.id.otherMachine,
            R.id.cassy, R.id.others})
    List<CheckBox> attrs;
    /**
     * This list is reused between confirmations. The listener receives this very list, so a later
     * reset or ok also clears the list the listener was handed.
     */
    private List<String> selectedReasons=new ArrayList<>();

    public ApplyRefundReasonWindow(Activity baseActivity, ReasonSelectListener listener) {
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
        return R.layout.popupwindow_apply_refund_filter;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // attrs is null until this bind runs, and both onClick and clearSelection depend on it.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.reset, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                clearSelection();
                break;
            case R.id.ok:
                // The list is rebuilt from scratch each time so that unticked boxes drop out. For
                // example, ticking two boxes, confirming, then unticking one and confirming again
                // yields a single reason.
                selectedReasons.clear();
                for (CheckBox view1 : attrs) {
                    if (view1.isChecked()){
                        selectedReasons.add(view1.getText().toString());
                    }
                }
                // With four or more ticks the method only shows a toast and returns, leaving the
                // window open with the ticks intact. With zero ticks an empty list is passed on.
                if (selectedReasons.size()>3){
                    Toast.makeText(ParentApplication.getApplication(), "您最多可选择三个退班原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener must not be null here, because the constructor stores it without a
                // check.
                listener.onReasonsSelected(selectedReasons);
                dismiss();
                break;
        }
    }

    private void clearSelection() {
        for (CheckBox view : attrs) {
            view.setChecked(false);
        }
        selectedReasons.clear();
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        // Restores the background dimmed in showAtLocation whenever the window closes, whether
        // through ok or any other dismissal.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 0.5f dims the activity background to half before the popup appears.
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }


    /**
     * Callback that receives the labels (CheckBox text) of the chosen reasons.
     */
    public interface ReasonSelectListener {
        void onReasonsSelected(List<String> reasons);
    }
}
