/*
 * Shows a drop-down list of teachers for the user to pick one or "all". A header row is row 0 and
 * means all teachers, and a letter sidebar jumps to the teachers under a letter. The first
 * showAsDropDown adds the header and creates the adapter. After that, setTeachers replaces the
 * list in both this class and the adapter. Letter jumps look the position up in
 * TeacherLetterAdapter's static letterIndex and letters, scroll there and show the letter in an
 * overlay that a Handler hides 1.5 s later. Item clicks report the teacher, or all teachers, and
 * close the popup.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.x.ui.homepage.adapter.TeacherLetterAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;
import com.renteto.parents.x.widget.LetterListView;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class TeacherListPopupWindow extends BasePopupWindow {


    /**
     * The click handler reads teachers from this list by position - 1, so it must match the
     * adapter's list; setTeachers keeps the two in step.
     */
    private List<GoodsTeacherListResponse.ResultBean.DataBean> teachers;
    ListView teacherList;
    LetterListView letterIndex;
    Handler handler;
    TextView overlayText;
    HideOverlayTask hideOverlayTask;
    TeacherLetterAdapter teacherAdapter;

    public interface OnTeacherSelectedListener {
        void onTeacherSelected(String id, String name);
        void onAllTeachersSelected();
    }

    OnTeacherSelectedListener listener;

    public void setOnTeacherSelectedListener(OnTeacherSelectedListener listener) {
        this.listener = listener;
    }

    public TeacherListPopupWindow(Activity activity,
                                  List<GoodsTeacherListResponse.ResultBean.DataBean> teachers) {
        super(activity);
        this.teachers = teachers;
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
        return R.layout.popupwindow_search_list;
    }

    /**
     * teacherAdapter is created on the first showAsDropDown, so this may only be called after the
     * popup has been shown once.
     */
    public void setTeachers(List<GoodsTeacherListResponse.ResultBean.DataBean> teachers) {
        this.teachers = teachers;
        teacherAdapter.setTeachers(teachers);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The adapter is null only before the first show. The header is added before setAdapter,
        // which ListView required on older platform versions.
        if (teacherList.getAdapter() == null) {
            View teacherHead = View.inflate(ParentApplication.getApplication(), R.layout.search_teacher_head, null);
            teacherList.addHeaderView(teacherHead);
            teacherAdapter = new TeacherLetterAdapter(teachers);
            teacherList.setAdapter(teacherAdapter);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    protected void onViewCreated(View contentView) {
        teacherList = contentView.findViewById(R.id.lvlist);
        letterIndex = contentView.findViewById(R.id.ltlvlist);

        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();

        letterIndex.setOnTouchingLetterChangedListener(new LetterListView.LetterChangedListener() {
            @Override
            public void onLetterChanged(String key) {
                try {
                    // A letter with no entry in the index does nothing.
                    if (TeacherLetterAdapter.letterIndex.get(key) != null) {
                        // Any exception from the lookup, the cast or the overlay is caught and
                        // ignored, and the list stays where it was.
                        int pos = (Integer) TeacherLetterAdapter.letterIndex.get(key);
                        teacherList.setSelection(pos);
                        overlayText.setText(TeacherLetterAdapter.letters[pos]);
                        overlayText.setVisibility(View.VISIBLE);
                        // Each letter change posts another hide task 1500 ms later, and earlier
                        // posts are not removed.
                        handler.postDelayed(hideOverlayTask, 1500);
                    }
                } catch (Exception ex) {
                }
            }
        });

        teacherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Row 0 is the header, so teacher rows are shifted by one: row 3 maps to
                    // teachers.get(2).
                    if (position == 0) {
                        listener.onAllTeachersSelected();
                    } else {
                        listener.onTeacherSelected(teachers.get(position - 1).teacher_id, teachers.get(position - 1).teacher_name);
                    }

                    // The popup closes only when a listener is set; without one, a tap leaves it
                    // open.
                    dismiss();
                }
            }
        });

        createOverlay();
    }

    /**
     * Inflates the overlay text view with the application context and starts it invisible.
     */
    private void createOverlay() {
        overlayText = (TextView) LayoutInflater.from(ParentApplication.getApplication()).inflate(R.layout.overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
    }

    /**
     * Posted through handler after a letter jump, and hides the overlay with GONE.
     */
    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    }
}
