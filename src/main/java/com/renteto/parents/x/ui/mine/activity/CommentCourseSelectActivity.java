/*
 * Shows the lessons of one order as a list under a header with the course, campus, teacher and
 * teacher photo, and opens the per-lesson comment screen when a lesson is tapped. start puts the
 * order id under the "orderID" extra, and readIntentExtras reads it back. Both loadData and
 * onResume ask CommentPresenter for the order's comment detail. The presenter answers through
 * showCommentGoods, which builds the header and adapter on the first answer only and refreshes
 * their contents on every answer. The lessons field holds the latest list, so taps map onto it.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.CommentCourseSelectAdapter;
import com.renteto.parents.x.ui.mine.presenter.CommentPresenter;
import com.renteto.parents.x.ui.mine.view.CommentGoodsView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CommentCourseSelectActivity extends BaseMvpStatusActivity implements CommentGoodsView {

    @Bind(R.id.lvCourse)
    ListView lvCourse;

    private String orderId;

    /**
     * Null until the first showCommentGoods call, and it also marks whether the header view has
     * been added.
     */
    CommentCourseSelectAdapter adapter;

    ImageView teacherPhoto;
    TextView goodsName;
    TextView campusName;
    TextView teacherName;
    /**
     * Latest lessons from the presenter. The click listener reads from this list, so list
     * positions must line up with it.
     */
    private List<CommentGoodsDetailResponse.Result.LessonsBean> lessons;

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    public static void start(Activity from, String orderId) {
        Intent intent = new Intent(from, CommentCourseSelectActivity.class);
        intent.putExtra("orderID", orderId);
        NavigatorProvider.INSTANCE.start(from, intent);
    }

    @Override
    protected void readIntentExtras() {
        orderId = getIntent().getStringExtra("orderID");
    }

    @Override
    protected void onResume() {
        // Refetches the detail on every resume, including when returning from
        // CommentOnLessonsActivity.
        super.onResume();
        ((CommentPresenter) presenter).loadCommentDetail(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_select;
    }

    @Override
    protected void initTitle() {
        setTitleText("我要评价");
    }

    @Override
    protected void loadData() {
        ((CommentPresenter) presenter).loadCommentDetail(orderId);
    }

    protected CommentPresenter providePresenter() {
        return new CommentPresenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onCommentSuccess() {
        statusView.dismissDialog();
    }

    @Override
    public void showCommentGoods(final CommentGoodsDetailResponse.Result result) {
        statusView.dismissLoading();
        lessons = result.lessons;
        // Header and adapter are created once, and later answers such as onResume reloads reuse
        // them, so the header is never added twice. addHeaderView runs before setAdapter, which
        // older ListView versions require.
        if (adapter == null) {
            View headView = View.inflate(getContext(), R.layout.comment_select_head, null);
            teacherPhoto = headView.findViewById(R.id.ivCommentPhoto);
            goodsName = headView.findViewById(R.id.tvCommentName);
            campusName = headView.findViewById(R.id.tvCommentCampus);
            teacherName = headView.findViewById(R.id.tvCommentTeacher);
            adapter = new CommentCourseSelectAdapter(getContext());
            lvCourse.addHeaderView(headView);
            lvCourse.setAdapter(adapter);
        }
        ImageLoader.load(ParentApplication.getApplication(), result.teacher_photo, teacherPhoto, new RequestOptions()
                .placeholder(R.mipmap.ic_default_teacher_comment)
                .error(R.mipmap.ic_default_teacher_comment));
        goodsName.setText(result.goods_name);
        campusName.setText("所属校区：" + result.campus_name);
        teacherName.setText("主讲老师：" + result.teacher_name);
        adapter.setLessons(lessons);
        // The listener is replaced on each answer, so it captures the newest result, whose ids are
        // passed on.
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position == 0) return;
                // Positions count the header, so tapping position 3 opens lessons.get(2).
                CommentGoodsDetailResponse.Result.LessonsBean lesson = lessons.get(position - 1);
                CommentOnLessonsActivity.start(CommentCourseSelectActivity.this, result.order_id, result.goods_id,
                        result.teacher_id, result.campus_id, result.student_id, lesson.lesson_id);
            }
        });

    }
}
