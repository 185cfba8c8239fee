/*
 * Shows one homework item: the teacher's task with its images, video and audio, and, depending on
 * the work type, the child's answer and the teacher's score and comment. start() puts the work
 * type and the homework into the intent. initData reads them, sets up the lists and the section
 * visibility, then asks HomeWorkDetailsPresenter to load the details by homework and student id.
 * The presenter answers through showWorkDetail, which fills the views and the two image lists that
 * the click handlers later open in WorkPhotoViewActivity. onPause pauses the three audio readers
 * and onDestroy releases them.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.presenter.HomeWorkDetailsPresenter;
import com.renteto.parents.x.homework.storage.MediaType;
import com.renteto.parents.x.homework.view.WorkDetailView;
import com.renteto.parents.x.homework.ui.adapter.HomeWorkDetailAdapter;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.app.utils.oss.OssManager;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.ratingview.RatingView;
import com.renteto.parents.x.widget.record.RecordReaderVoiceView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkCommitedDetailsActivity extends BaseMvpStatusActivity implements WorkDetailView {

    @Bind(R.id.recycleViewWork)
    RecyclerView recycleViewWork;
    @Bind(R.id.recycleViewAnswer)
    RecyclerView recycleViewAnswer;
    @Bind(R.id.myAnswer)
    TextView myAnswer;
    @Bind(R.id.ratingView)
    RatingView ratingView;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.teacherComment)
    TextView teacherComment;
    @Bind(R.id.teacherPhoto)
    CircleImageView teacherPhoto;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.workDate)
    TextView workDate;
    @Bind(R.id.workText)
    TextView workText;
    @Bind(R.id.deadLine)
    TextView deadLine;
    @Bind(R.id.classTime)
    TextView classTime;
    @Bind(R.id.commentView)
    LinearLayout commentView;
    @Bind(R.id.commitView)
    LinearLayout commitView;
    @Bind(R.id.answerReaderView)
    RecordReaderVoiceView answerReaderView;
    @Bind(R.id.askReaderView)
    RecordReaderVoiceView askReaderView;
    @Bind(R.id.commentReaderView)
    RecordReaderVoiceView commentReaderView;


    /**
     * These start empty and are replaced by the response's own lists in showWorkDetail. The click
     * handlers read whichever list is current at click time.
     */
    private List<String> workImages = new ArrayList<>();
    private List<String> answerImages = new ArrayList<>();
    private HomeWorkDetailAdapter workAdapter;
    private HomeWorkDetailAdapter answerAdapter;

    private String workType;
    private ChildWorkResponse.ResultBean.HomeWork homeWork;

    private boolean dataLoaded = false;
    private List<String> answerImageList;

    @Override
    protected BasePresenter providePresenter() {
        return createDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_commited_details;
    }

    /**
     * The extra keys "WORKTYPE" and "HOMEWORK" must match the keys read in initData. The homework
     * is passed as a Parcelable, because initData reads it with getParcelableExtra.
     */
    public static void start(Activity activity, String workType, ChildWorkResponse.ResultBean.HomeWork homework) {
        Intent intent = new Intent(activity, HomeWorkCommitedDetailsActivity.class);
        intent.putExtra("WORKTYPE", workType);
        intent.putExtra("HOMEWORK", homework);
        NavigatorProvider.ActivityStarter.startActivity(activity, intent);
    }

    @Override
    protected void initData() {
        //获取作业类型
        workType = getIntent().getStringExtra("WORKTYPE");
        //获取homework
        homeWork = getIntent().getParcelableExtra("HOMEWORK");

        // Must run before the listeners below are set, because it creates workAdapter and
        // answerAdapter. workType must already be read, because the switch in initViews uses it; a
        // null workType makes that String switch throw.
        initViews();

        ((HomeWorkDetailsPresenter) presenter).loadWorkDetails(homeWork.id, homeWork.student_id);

        workAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The position indexes the list shown by the adapter, so it also counts a video
                // snapshot at index 0 when there is one.
                WorkPhotoViewActivity.start(getContext(), workImages, position);
            }
        });

        answerAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                WorkPhotoViewActivity.start(getContext(), answerImages, position);
            }
        });
    }

    @Override
    protected void initListeners() {

    }


    /**
     * Reloads with the same homework and student ids taken from the intent.
     */
    @Override
    protected void refreshData() {
        ((HomeWorkDetailsPresenter) presenter).loadWorkDetails(homeWork.id, homeWork.student_id);
    }

    public void initViews() {
        // The task images use a three-column grid. The answer images use a single horizontal row.
        recycleViewWork.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycleViewWork.setNestedScrollingEnabled(false);
        recycleViewAnswer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        workAdapter = new HomeWorkDetailAdapter();
        answerAdapter = new HomeWorkDetailAdapter();

        recycleViewWork.setAdapter(workAdapter);
        recycleViewAnswer.setAdapter(answerAdapter);

        // "2" shows the child's answer section without the comment section. "3" shows both and
        // titles the page with the student's name. "4" hides both. Any other value leaves the
        // layout's own visibility.
        switch (workType) {
            case "2"://孩子作业详情
                setPageTitle("孩子作业详情");
                commitView.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.GONE);
                break;
            case "3":
                setPageTitle(homeWork.student_name);
                commitView.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.VISIBLE);
                break;
            case "4"://老师作业详情
                setPageTitle("老师作业详情");
                commitView.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Branches on the worktype argument passed in by the presenter, not on the workType field.
     */
    @Override
    public void showWorkDetail(ChildWorkDetailsResponse.ResultBean.WorkDetail workDetail, String worktype) {
        statusLayout.showContent();
        if (workDetail.answer_audio != null) {
            answerReaderView.setLength(workDetail.answer_audio.duration);
            answerReaderView.loadRecord(workDetail.answer_audio.url, MediaType.TYPE_AUDIO, answerReaderView, this);
            answerReaderView.setVisibility(View.VISIBLE);
        }
        if (workDetail.audio != null) {
            askReaderView.setLength(workDetail.audio.duration);
            askReaderView.loadRecord(workDetail.audio.url, MediaType.TYPE_AUDIO, askReaderView, this);
            askReaderView.setVisibility(View.VISIBLE);
        }
        if (workDetail.comment_audio != null) {
            commentReaderView.setLength(workDetail.comment_audio.duration);
            commentReaderView.loadRecord(workDetail.comment_audio.url, MediaType.TYPE_AUDIO, commentReaderView, this);
            commentReaderView.setVisibility(View.VISIBLE);
        }

        // Visibility is decided again here from whether each audio object is non-null, which also
        // covers the null cases the blocks above skip.
        ViewUtils.setVisibleOrGone(askReaderView, workDetail.audio != null);
        ViewUtils.setVisibleOrGone(answerReaderView, workDetail.answer_audio != null);
        ViewUtils.setVisibleOrGone(commentReaderView, workDetail.comment_audio != null);

        switch (worktype) {
            case "2":
                myAnswer.setText(workDetail.answer_content);

                // This is the response list itself, not a copy, so adding the snapshot changes
                // workDetail.answer_imgs. answer_imgs must be non-null when an answer video
                // exists, because add is called on it.
                answerImageList = workDetail.answer_imgs;
                if (workDetail.answer_video != null) {
                    // The duration arrives as a String. A non-numeric value makes parseLong throw
                    // NumberFormatException.
                    answerAdapter.setDuration(Long.parseLong(workDetail.answer_video.duration));
                    // The video snapshot goes in front of the images. For example, 2 images plus a
                    // video give [snapshot, img1, img2], and tapping position 0 opens the
                    // snapshot.
                    answerImageList.add(0, OssManager.getInstance().getSnapshotUrl(workDetail.answer_video.url));
                }
                answerAdapter.setItems(answerImageList);
                break;
            case "3":
                answerImageList = workDetail.answer_imgs;
                if (workDetail.answer_video != null) {
                    answerAdapter.setDuration(Long.parseLong(workDetail.answer_video.duration));
                    answerImageList.add(0, OssManager.getInstance().getSnapshotUrl(workDetail.answer_video.url));
                }
                answerAdapter.setItems(answerImageList);
                myAnswer.setText(workDetail.answer_content);

                // The score is shown scaled by 20 while the rating gets the raw value. A score of
                // "4.5" shows "90.0分" and sets a rating of 4.5.
                score.setText(NumberUtils.parseFloat(workDetail.score) * 20.0F + "分");
                ratingView.setRating(NumberUtils.parseFloat(workDetail.score));
                teacherComment.setText(workDetail.comment);
                break;
            default:
                break;
        }

        // Uses the application context. The default teacher icon is shown while loading and on
        // failure.
        ImageLoader.loadImage(ParentApplication.getApplication(),
                workDetail.avatar,
                teacherPhoto,
                new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_default_teacher).error(R.mipmap.ic_default_teacher));

        teacherName.setText(workDetail.teacher_name);
        workDate.setText(workDetail.created);
        deadLine.setText("截止时间：" + workDetail.deadline);
        workText.setText(workDetail.content);
        classTime.setText("课程课次：" + workDetail.lesson);

        // Same list object as answerImageList, so in types "2" and "3" it already includes the
        // snapshot, and click positions match the answer adapter.
        answerImages = workDetail.answer_imgs;

        workImages = workDetail.imgs;
        // Same scheme as the answer list: the snapshot is prepended to workDetail.imgs itself, so
        // imgs must be non-null when a video exists.
        if (workDetail.video != null) {
            workImages.add(0, OssManager.getInstance().getSnapshotUrl(workDetail.video.url));
            workAdapter.setDuration(Long.parseLong(workDetail.video.duration));
        }
        workAdapter.setItems(workImages);
    }

    @Override
    public void dismissDialog() {
        statusLayout.dismissLoading();
    }

    protected HomeWorkDetailsPresenter createDetailsPresenter() {
        return new HomeWorkDetailsPresenter();
    }

    @Override
    public String getWorkId() {
        return workType;
    }

    /**
     * Stops any playing audio when the page leaves the foreground. All three readers are paused
     * whether or not they are visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        answerReaderView.pause();
        askReaderView.pause();
        commentReaderView.pause();
    }

    @Override
    protected void onDestroy() {
        // Each reader is released only if its field is set.
        super.onDestroy();
        if (answerReaderView != null) {
            answerReaderView.release();
        }
        if (askReaderView != null) {
            askReaderView.release();
        }
        if (commentReaderView != null) {
            commentReaderView.release();
        }
    }
}
