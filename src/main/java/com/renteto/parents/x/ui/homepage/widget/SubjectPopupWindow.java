/*
 * Shows a side panel popup four fifths of the screen wide and full height. It binds its
 * RecyclerView through ButterKnife, animates with a left fade style and restores the activity
 * background through ScreenUtils2 when it is dismissed.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

public class SubjectPopupWindow extends BasePopupWindow {

    @Bind(R.id.rv_category)
    RecyclerView rv_category;

    @Override
    protected int getWindowWidth() {
        // Integer arithmetic, multiplied first: a 1080 px wide screen gives 864.
        return ScreenUtils2.getScreenWidth(baseActivity) * 4 / 5;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_category;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Fills rv_category from the inflated content view through the binder.
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.AnimationLeftFade);
        // Restores the background on every dismiss, whatever closes the popup.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackground(baseActivity);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public SubjectPopupWindow(Activity activity) {
        // baseActivity is used by the size methods and the dismiss listener.
        super(activity);
    }
}
