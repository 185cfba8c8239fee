/*
 * Shows a popup listing a parent's sub-orders by their sub_goods_name so the user can pick a
 * course to evaluate, and dims the activity while it is open. The overridden size, layout and
 * attribute hooks and onViewCreated are supplied to BasePopupWindow, and onViewCreated wires the
 * cancel button and the row clicks. Callers fill the list with setCourses and receive the tapped
 * sub-order through CourseSelectListener. showAtLocation dims the activity to half alpha, and the
 * dismiss listener restores it.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.List;

/**
 * 评价 - 课程选择 | 弹窗列表
 */
public class EvaluationCoursesPopupWindow extends BasePopupWindow {
    private ListView courseList;
    private Button cancelButton;
    /**
     * Receives the tapped sub-order; when it is null, row taps do nothing.
     */
    private CourseSelectListener courseSelectListener;
    /**
     * Created by the first setCourses call and reused afterwards, so row clicks read from
     * whichever list was supplied last.
     */
    private CourseAdapter adapter;

    public EvaluationCoursesPopupWindow(Activity baseActivity, CourseSelectListener listener) {
        super(baseActivity);
        courseSelectListener = listener;
    }

    @Override
    protected int getWindowWidth() {
        // Four fifths of the screen width in integer math: a 1080-pixel-wide screen gives 1080 * 4
        // / 5 = 864.
        return ScreenUtils2.getScreenWidth(baseActivity) * 4 / 5;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_evaluation_courses;
    }

    @Override
    protected void otherAttrs() {
        // Keeps the base attributes in place before the dismiss listener is added.
        super.otherAttrs();
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied in showAtLocation, whether the popup closed
                // through the cancel button or by any other dismissal.
                ScreenUtils2.resetWindowAlpha(baseActivity);
            }
        });
    }

    @Override
    protected void onViewCreated(View contentView) {
        cancelButton = contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        courseList = contentView.findViewById(R.id.courses);
        courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a course does not dismiss the popup, so the listener decides what
                // happens next.
                if (courseSelectListener != null) {
                    courseSelectListener.onCourseSelected(adapter.getItem(position));
                }
            }
        });
    }


    public void setCourses(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> list) {
        // A later call swaps the data inside the existing adapter instead of attaching a new one.
        // The first call needs courseList, which onViewCreated assigns.
        if (adapter != null) {
            adapter.setItems(list);
        } else {
            adapter = new CourseAdapter(list);
            courseList.setAdapter(adapter);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims first, so the activity is already at half alpha when the popup appears.
        ScreenUtils2.setWindowAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface CourseSelectListener {
        void onCourseSelected(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder);
    }

    /**
     * Maps each sub-order to one widget_evaluation_course row.
     */
    private static final class CourseAdapter extends SimpleListAdapter<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder, CourseViewHolder> {

        public CourseAdapter(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> list) {
            super(list);
        }

        @Override
        protected CourseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
            return new CourseViewHolder(inflater.inflate(R.layout.widget_evaluation_course, null));
        }

        @Override
        protected void bindViewHolder(CourseViewHolder holder, int position) {
            holder.bindOrder(getItem(position), position);
        }

    }

    private static final class CourseViewHolder extends SimpleViewHolder<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> {
        private TextView nameView;

        public CourseViewHolder(View convertView) {
            super(convertView);
            nameView = convertView.findViewById(R.id.name);
        }

        public void bindOrder(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder order, int position) {
            // Each row displays only the sub-goods name.
            nameView.setText(order.sub_goods_name);
        }
    }
}
