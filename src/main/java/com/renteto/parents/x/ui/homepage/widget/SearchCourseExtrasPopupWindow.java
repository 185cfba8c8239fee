/*
 * Builds a full-width, wrap-height popup for one goods item, and sets its fade animation and click
 * handlers when the content view is created. Taps on appoint and join pass the stored goods to the
 * matching ExtrasListener method. Both the goods and the listener are fixed in the constructor.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

public class SearchCourseExtrasPopupWindow extends BasePopupWindow {
    @Bind(R.id.campusName) TextView campusName;
    @Bind(R.id.teacherName) TextView teacherName;
    @Bind(R.id.courseCounter) TextView courseCounter;
    @Bind(R.id.courseTime) TextView courseTime;
    @Bind(R.id.appoint) TextView appoint;
    @Bind(R.id.join) TextView join;

    private ExtrasListener listener;
    /**
     * The goods may be null, in which case appoint and join taps do nothing.
     */
    private GoodsResponse.Result.Goods goods;

    /**
     * The appoint and join taps pass the goods to the listener.
     */
    public SearchCourseExtrasPopupWindow(Activity activity, GoodsResponse.Result.Goods goods, ExtrasListener listener) {
        super(activity);
        this.goods = goods;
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
        return R.layout.popwindow_search_course_extras;
    }

    @Override
    protected void onViewCreated(View content) {
        // Fields are null until this bind, so the click listeners below can only be set after it.
        ButterKnife.bind(this, content);
        setAnimationStyle(R.style.AnimationFade);
        appoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the listener and the goods must be non-null for a tap to reach the
                // callback.
                if (listener != null && goods != null) {
                    listener.onAppoint(goods);
                }
            }
        });
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && goods != null) {
                    listener.onJoin(goods);
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Callbacks for the two action labels, each given the goods this popup was built with.
     */
    public interface ExtrasListener {
        void onAppoint(GoodsResponse.Result.Goods goods);
        void onJoin(GoodsResponse.Result.Goods goods);
    }
}
