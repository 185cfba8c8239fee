/*
 * Shows a list of lesson plans in a popup over a dimmed activity and reports the tapped plan to
 * one of two listeners, chosen by the selector mode fixed at construction. Callers pass plans to
 * setLessonPlans, which builds or refills the adapter, and then call showAtLocation, which
 * attaches that adapter to the list on the first show and halves the activity's background alpha.
 * Any dismissal, including a tap on the OK text, restores the alpha. onViewCreated binds the views
 * from the given root and wires the item and OK clicks.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.widget.adapter.LessonTimeSelectorAdapter;
import com.renteto.parents.x.ui.timetable.widget.adapter.LessonTimeSelectorViewHolder;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.List;

/**
 * 描述    课节选择popupwindow
 */
public class AppointLessonTimeSelectorPopupWindow extends BasePopupWindow{
    @Bind(R.id.lessonPlanCounter)
    TextView lessonPlanCounter;
    @Bind(R.id.lessonPlans)
    ListView lessonPlans;
    @Bind(R.id.ok)
    TextView ok;

    /**
     * Only the listener that matches selectorMode is ever called, and it must be set before the
     * first tap in that mode because the click handler calls it without a null check.
     */
    private DateSelectListener dateListener;
    private TimeSelectListener timeListener;
    private LessonTimeSelectorAdapter adapter;
    private LessonTimeSelectorViewHolder.SelectorMode selectorMode;

    public AppointLessonTimeSelectorPopupWindow(Activity activity, LessonTimeSelectorViewHolder.SelectorMode selectorMode) {
        super(activity);
        this.selectorMode = selectorMode;
    }

    @Override
    protected int getWindowWidth() {
        // Width is 23/36 of the screen width with integer division; a 1080-pixel screen gives
        // 1080*23/36 = 690.
        return ScreenUtils2.getScreenWidth(baseActivity)*23/36;
    }

    @Override
    protected int getWindowHeight() {
        // Height keeps a 23:28 width-to-height ratio, so a width of 690 gives 690*28/23 = 840.
        return getWindowWidth()*28/23;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_appoint_time_selector;
    }

    @Override
    protected void onViewCreated(View windowRootView) {
        // Binding must come first, because lessonPlans and ok stay null until ButterKnife fills
        // them from this root.
        ButterKnife.bind(this,windowRootView);
        lessonPlans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is updated before the listener is told. The adapter must already
                // exist, so setLessonPlans has to run before the list can be tapped.
                adapter.selectPosition(position);
                switch (selectorMode){
                    case Date:
                        dateListener.onLessonPlanSelected((GoodsDetailResponse.Result.LessonPlan) parent.getAdapter().getItem(position));
                        break;
                    case Time:
                        timeListener.onLessonPlanSelected((GoodsDetailResponse.Result.LessonPlan) parent.getAdapter().getItem(position));
                        break;
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only closes the window, because the choice was already delivered when the
                // item was tapped.
                dismiss();
            }
        });
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.WindowPopupAnimationStyle);
        // Every dismissal undoes the dimming that showAtLocation applied, which keeps the two in
        // step.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.restoreBackgroundAlpha(baseActivity);
            }
        });
    }



    public void setDateListener(DateSelectListener dateListener){
        this.dateListener = dateListener;
    }
    public void setTimeListener(TimeSelectListener timeListener){
        this.timeListener = timeListener;
    }

    /**
     * The first call creates the adapter with this window's mode, and later calls only swap its
     * items, so the mode cannot change afterwards.
     */
    public void setLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> lessonPlans) {
        if(adapter==null){
            adapter = new LessonTimeSelectorAdapter(lessonPlans,selectorMode);
        }else {
           adapter.setItems(lessonPlans);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The adapter is attached on the first show that finds one. setLessonPlans must therefore
        // run before showing, or the list shows nothing that time.
        if (lessonPlans.getAdapter()==null) lessonPlans.setAdapter(adapter);
        super.showAtLocation(parent, gravity, x, y);
        // Dims the activity to half opacity only after the window is shown; the dismiss listener
        // restores it.
        ScreenUtils2.setBackgroundAlpha(baseActivity,0.5f);
    }

    /**
     * Has the same callback shape as TimeSelectListener. Which of the two gets a tap depends only
     * on selectorMode: Date uses this one and Time uses the other.
     */
    public interface DateSelectListener{
        void onLessonPlanSelected(GoodsDetailResponse.Result.LessonPlan lessonPlan);
    }
    public interface TimeSelectListener{
        void onLessonPlanSelected(GoodsDetailResponse.Result.LessonPlan lessonPlan);
    }
}
