/*
 * Shows a teacher's profile text: campus name, introduction, taught courses and tags. initViews
 * reads the teacher id and asks TeacherDetailPresenter for the details. The request is repeated
 * whenever the fragment becomes visible after its view exists. Each result goes first to the host
 * activity through DetailCallback, then into the four text views, with placeholders for missing
 * values.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.TeacherDetailPresenter;
import com.renteto.parents.x.ui.homepage.view.TeacherDetailView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;

public class TeacherIntroduceFragment extends BaseMvpViewFragment implements TeacherDetailView {
    @Bind(R.id.introduce)
    TextView introduce;
    @Bind(R.id.campusName)
    TextView campusName;
    @Bind(R.id.tags)
    TextView tags;
    @Bind(R.id.teachingCourse)
    TextView teachingCourse;

    private String teacherId;
    /**
     * Set in onAttach from the host context; the host must implement DetailCallback, or the cast
     * there throws ClassCastException.
     */
    private DetailCallback detailCallback;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        detailCallback = (DetailCallback) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_introduce;
    }

    protected TeacherDetailPresenter newPresenter() {
        return new TeacherDetailPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            teacherId = getArguments().getString("TEACHER_ID", null);
        }
        ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
    }

    @Override
    public void showTeacherDetail(TeacherDetailResponse.Result result) {
        // The host receives the raw result before any view is filled.
        if (detailCallback != null) {
            detailCallback.onDetailLoaded(result);
        }
        campusName.setText(result.campus_name);
        // A null or empty introduction shows a fixed placeholder instead.
        introduce.setText(TextUtils.isEmpty(result.intro) ? "无" : result.intro);
        if (result.goods_label == null || result.goods_label.size() == 0) {
            teachingCourse.setText(R.string.text_no_class_placeholder);
        } else {
            // Course labels are each followed by two spaces, so [A, B] becomes "A  B  ", with a
            // trailing gap.
            StringBuilder sf = new StringBuilder();
            for (String tag : result.goods_label) {
                sf.append(tag).append("  ");
            }
            teachingCourse.setText(sf.toString());
        }
        if (result.label == null || result.label.size() == 0) {
            tags.setText("无");
        } else {
            // Tags are joined with 、 between entries. indexOf gives a tag's first position, and
            // the tag found at the final index gets no separator, so [a, b, c] gives a、b、c.
            StringBuilder sf = new StringBuilder();
            for (String tag : result.label) {
                if (result.label.indexOf(tag) == result.label.size() - 1) {
                    sf.append(tag);
                } else {
                    sf.append(tag).append("、");
                }
            }
            tags.setText(sf.toString());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the view already exists (initViews makes the first request) and a
        // teacher id is known.
        if (this.getView() != null && isVisibleToUser) {
            if (null != teacherId) {
                ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
            }
        }
    }

    /**
     * Implemented by the host activity to receive each loaded result.
     */
    public interface DetailCallback {
        void onDetailLoaded(TeacherDetailResponse.Result details);
    }
}
