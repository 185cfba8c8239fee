/*
 * Popup that lists students in a RecyclerView for picking one, and is one third of the screen
 * wide. A header row stands for all children and reports a student with an empty id; tapping it or
 * any item calls the listener and then dismisses the popup. bindStudents may be called repeatedly,
 * and onViewCreated must have set the list before its first call.
 */
package com.renteto.parents.x.homework.widget;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.adapter.ChildSelectAdapter;
import com.renteto.parents.x.widget.BasePopupWindow;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class StudentSelectPopup extends BasePopupWindow implements View.OnClickListener {

    public interface OnStudentSelectListener {
        void onStudentSelected(StudentsResponse.Student student);
    }

    public OnStudentSelectListener listener;
    private View anchorView;

    private RecyclerView studentList;
    private List<StudentsResponse.Student> students;
    private ChildSelectAdapter adapter;
    private View footerView;

    public StudentSelectPopup(Activity activity, View anchorView, OnStudentSelectListener listener) {
        super(activity);
        this.anchorView = anchorView;
        this.listener = listener;
    }

    @Override
    protected void onViewCreated(View view) {
        studentList = view.findViewById(R.id.children);
    }

    public void bindStudents(List<StudentsResponse.Student> students, String selectedId) {
        this.students = students;
        // The layout manager, adapter and header are made only once; later calls only swap the
        // selection and the items.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ParentApplication.getApplication(), LinearLayoutManager.VERTICAL, false);
            studentList.setLayoutManager(layoutManager);
            adapter = new ChildSelectAdapter();
            studentList.setAdapter(adapter);
            addFooterView(studentList);
        }

        adapter.setSelectedId(selectedId);
        adapter.setItems(students);
        // The item passed by the adapter is cast to a Student before it is reported, so the items
        // must be students.
        adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                StudentsResponse.Student student = (StudentsResponse.Student) item;
                listener.onStudentSelected(student);
                dismiss();
            }
        });
    }

    private void addFooterView(RecyclerView childList) {
        // Inflated with the list as parent but not attached, since the adapter places it through
        // setHeaderView.
        footerView = LayoutInflater.from(ParentApplication.getApplication()).inflate(R.layout.widget_child_item, childList, false);
        adapter.setHeaderView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id stands for "all children"
                StudentsResponse.Student student = new StudentsResponse.Student();
                student.id = "";
                // The listener receives a fresh Student with only its id set.
                listener.onStudentSelected(student);
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getWindowWidth() {
        // Example: a 1080-pixel-wide screen gives a 360-pixel popup.
        return ScreenUtils2.getScreenWidth(baseActivity) / 3;
    }

    @Override
    protected int getWindowHeight() {
        // Height follows the content, so the popup grows with the number of students.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_selectchild;
    }

    @Override
    protected void otherAttrs() {
        // Restores the activity window's alpha through ScreenUtils2 on every dismissal, including
        // one caused by a row tap.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.restoreWindowAlpha(baseActivity);
            }
        });

        super.otherAttrs();
    }

}
