/*
 * Popup that collects an order filter: one child, one status code and one lesson type, which it
 * hands to a FilterListener. onViewCreated binds the views. showAtLocation builds the child
 * adapter on the first show and restores the status highlight from TradeCounters.index before
 * dimming the screen. Each tap first folds in any pending reset and then updates a highlight and a
 * stored code. OK dismisses the popup and reports, while reset only clears highlights. Closing
 * restores the background.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.api.response.StudentsResponse.Student;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.filter.TradeCounters;
import com.renteto.parents.x.ui.mine.widget.adapter.StudentAdapter;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.List;

public class OrderStatusFilterPopupWindow extends BasePopupWindow {

    public OrderStatusFilterPopupWindow(Activity activity, List<Student> children, FilterListener filterListener) {
        super(activity);
        // Only stores the list here; the adapter and the grid's visibility are set up on the first
        // showAtLocation.
        this.children = children;
        this.filterListener = filterListener;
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
        return R.layout.popupwindow_order_status_filter;
    }

    @Bind(R.id.childrenGrid)
    GridView childrenGrid;

    @Bind(R.id.childrenTag)
    TextView childrenTag;

    @Bind(R.id.all)
    TextView all;

    @Bind(R.id.paying)
    TextView paying;

    @Bind(R.id.paid)
    TextView paid;

    @Bind(R.id.evaluation)
    TextView evaluation;

    @Bind(R.id.turned)
    TextView turned;

    @Bind(R.id.exited)
    TextView exited;

    @Bind(R.id.canceled)
    TextView canceled;

    @Bind(R.id.exiting)
    TextView exiting;

    @Bind(R.id.lesson)
    TextView lesson;

    @Bind(R.id.oto)
    TextView oto;

    @Bind(R.id.allLesson)
    TextView allLesson;

    private StudentAdapter adapter;
    private List<Student> children;
    private Student selectedChild;

    /**
     * Status codes are all 0, paying 1, paid 2, exited 3, turned 4, canceled 5, exiting 6 and
     * evaluation 7. showAtLocation maps TradeCounters.index back to views with the same table, so
     * both switches must change together.
     */
    private int statusFilter = 0;
    /**
     * Type codes are allLesson 0, lesson 1 and oto 2. Unlike statusFilter, this is not reloaded
     * when the popup opens.
     */
    private int typeFilter = 0;
    /**
     * Reset only clears what is shown; the stored filters stay as they were until OK or the next
     * pick applies the reset. Dismissing the popup drops a pending reset.
     */
    private boolean resetRequested = false;

    private FilterListener filterListener;

    public void setChildren(List<Student> children) {
        // Null or empty lists are ignored, which leaves the previous children shown. The adapter
        // only exists after the first showAtLocation, so this must not run before that.
        if (children != null && children.size() != 0) {
            this.children = children;
            childrenTag.setVisibility(View.VISIBLE);
            childrenGrid.setVisibility(View.VISIBLE);
            adapter.setItems(children);
        }
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        childrenGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After a reset, a child tap first clears all three stored filters and then
                // applies the tap.
                applyPendingReset();
                // Tapping the already selected child deselects it
                if (selectedChild != adapter.getItem(position)) {
                    selectedChild = (Student) adapter.getItem(position);
                } else {
                    selectedChild = null;
                }
                adapter.setSelectedStudent(selectedChild);
            }
        });
    }

    @OnClick({R.id.reset, R.id.ok,
            R.id.lesson, R.id.oto, R.id.allLesson,
            R.id.all, R.id.paying, R.id.paid, R.id.exited, R.id.exiting, R.id.evaluation, R.id.canceled, R.id.turned})
    public void onClick(View view) {
        // This runs before every branch, OK included: after reset then paid, the stored filters
        // become status 0, type 0 and no child, and then status 2.
        applyPendingReset();
        switch (view.getId()) {

            case R.id.all:
                clearStatusSelection();
                all.setSelected(true);
                statusFilter = 0;
                break;
            case R.id.paying:
                clearStatusSelection();
                paying.setSelected(true);
                statusFilter = 1;
                break;
            case R.id.paid:
                clearStatusSelection();
                paid.setSelected(true);
                statusFilter = 2;
                break;
            case R.id.exited:
                clearStatusSelection();
                exited.setSelected(true);
                statusFilter = 3;
                break;
            case R.id.exiting:
                clearStatusSelection();
                exiting.setSelected(true);
                statusFilter = 6;
                break;
            case R.id.evaluation:
                clearStatusSelection();
                evaluation.setSelected(true);
                statusFilter = 7;
                break;
            case R.id.turned:
                clearStatusSelection();
                turned.setSelected(true);
                statusFilter = 4;
                break;
            case R.id.canceled:
                clearStatusSelection();
                canceled.setSelected(true);
                statusFilter = 5;
                break;
            case R.id.lesson:
                clearTypeSelection();
                lesson.setSelected(true);
                typeFilter = 1;
                break;
            case R.id.oto:
                clearTypeSelection();
                oto.setSelected(true);
                typeFilter = 2;
                break;
            case R.id.allLesson:
                clearTypeSelection();
                allLesson.setSelected(true);
                typeFilter = 0;
                break;
            case R.id.ok:
                confirmFilter();
                resetRequested = false;
                break;
            case R.id.reset:
                // Only the grid highlight is cleared here; selectedChild keeps its value until the
                // reset is applied.
                adapter.clearSelection();
                clearStatusSelection();
                clearTypeSelection();
                resetRequested = true;
                break;
        }
    }

    private void confirmFilter() {
        if (resetRequested) {
            statusFilter = 0;
            typeFilter = 0;
            selectedChild = null;
        }
        // Without a listener nothing happens, and the popup neither closes nor reports. Dismiss
        // runs first, so the dismiss listener has already restored the background when onFilter is
        // called.
        if (filterListener != null) {
            dismiss();
            filterListener.onFilter(selectedChild, statusFilter, typeFilter);
        }
    }

    /**
     * Shared by the grid and every button, so a pending reset is applied once and then cleared.
     */
    private void applyPendingReset() {
        if (resetRequested) {
            statusFilter = 0;
            typeFilter = 0;
            selectedChild = null;
            resetRequested = false;
        }
    }

    /**
     * Covers the eight status views only, so picking a status never touches the type highlight,
     * which clearTypeSelection handles.
     */
    private void clearStatusSelection() {
        all.setSelected(false);
        paid.setSelected(false);
        paying.setSelected(false);

        evaluation.setSelected(false);
        turned.setSelected(false);

        exited.setSelected(false);
        canceled.setSelected(false);
        exiting.setSelected(false);
    }

    private void clearTypeSelection() {
        oto.setSelected(false);
        lesson.setSelected(false);
        allLesson.setSelected(false);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        // Dismissing by any route undoes the dimming that showAtLocation set.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetRequested = false;
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        // A null grid adapter marks the first show. The children section is hidden when there are
        // no children, and the adapter is built once from the current list.
        if (childrenGrid.getAdapter() == null) {
            if (children == null || children.size() == 0) {
                childrenTag.setVisibility(View.GONE);
                childrenGrid.setVisibility(View.GONE);
            } else {
                childrenTag.setVisibility(View.VISIBLE);
                childrenGrid.setVisibility(View.VISIBLE);
            }
            adapter = new StudentAdapter(children);
            childrenGrid.setAdapter(adapter);
        }

        // The status highlight and statusFilter are rebuilt from TradeCounters.index on every
        // show, discarding a status that was tapped but not confirmed. An index outside 0..7
        // highlights nothing but is still copied, and the type highlight is left as it was.
        clearStatusSelection();
        switch (TradeCounters.index) {
            case 0:
                all.setSelected(true);
                break;
            case 1:
                paying.setSelected(true);
                break;
            case 2:
                paid.setSelected(true);
                break;
            case 3:
                exited.setSelected(true);
                break;
            case 4:
                turned.setSelected(true);
                break;
            case 5:
                canceled.setSelected(true);
                break;
            case 6:
                exiting.setSelected(true);
                break;
            case 7:
                evaluation.setSelected(true);
                break;
        }
        statusFilter = TradeCounters.index;
        // Restores the child highlight, which a reset may have cleared, from the stored selection.
        adapter.setSelectedStudent(selectedChild);
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);

    }

    /**
     * Receives the chosen child (null for none), the status code and the type code from the tables
     * above.
     */
    public interface FilterListener {
        void onFilter(Student selectedChild, int statusFilter, int typeFilter);
    }

}
