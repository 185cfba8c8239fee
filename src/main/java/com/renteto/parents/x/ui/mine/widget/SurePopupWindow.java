/*
 * Confirm popup with a title, a message, an ok button and an optional cancel button, which dims
 * the activity to half alpha while it is shown. BasePopupWindow is given the size, layout,
 * attribute and view hooks below. onViewCreated binds the fields, clicks go to onClick, and
 * showAtLocation applies pending texts before displaying.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

public class SurePopupWindow extends BasePopupWindow {
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.ok)
    TextView ok;
    @Bind(R.id.sureTitle)
    TextView sureTitle;
    @Bind(R.id.tipMessage)
    TextView tipMessage;
    @Bind(R.id.divider)
    View divider;
    private OkListener okCallback;
    private CancelListener cancelCallback;
    /**
     * When true, the next showAtLocation copies the stored texts and the cancel visibility into
     * the views once, then clears itself.
     */
    private boolean pendingUpdate;
    private boolean showCancel;
    private String title;
    private String message;
    private String okText;
    private String cancelText;

    @Override
    protected int getWindowWidth() {
        // Three quarters of the screen width in integer math: a 1080-pixel-wide screen gives 1080
        // * 3 / 4 = 810.
        return ScreenUtils2.getScreenWidth(baseActivity) * 3 / 4;
    }

    @Override
    protected int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_edit_realname_sure;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.WindowPopupAnimationStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetWindowAlpha(baseActivity);
            }
        });
    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // The cancel callback fires only when the cancel button is meant to be shown.
                // Either way the popup dismisses after any callback.
                if (cancelCallback != null && showCancel) {
                    cancelCallback.onCancel();
                }
                dismiss();
                break;
            case R.id.ok:
                if (okCallback != null) {
                    okCallback.onOk();
                }
                dismiss();
                break;
        }
    }


    @Override
    public void showAtLocation(final View parent, int gravity, int x, int y) {
        // Empty or null strings leave the layout's existing text in place. ok starts unselected;
        // in single-button mode ok becomes selected, and both cancel and the divider are hidden.
        if (pendingUpdate) {
            if (!TextUtils.isEmpty(title)) {
                sureTitle.setText(title);
            }
            if (!TextUtils.isEmpty(message)) {
                tipMessage.setText(message);
            }
            if (!TextUtils.isEmpty(okText)) {
                ok.setText(okText);
            }
            ok.setSelected(false);
            if (showCancel) {
                if (!TextUtils.isEmpty(cancelText)) {
                    cancel.setText(cancelText);
                }
            } else {
                ok.setSelected(true);
                divider.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
            }
            pendingUpdate = false;
        }
        // Dims before showing; the dismiss listener set in otherAttrs restores the alpha.
        ScreenUtils2.setWindowAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    public SurePopupWindow(Activity activity) {
        super(activity);
    }

    public interface OkListener {
        void onOk();
    }

    public interface CancelListener {
        void onCancel();
    }
}
