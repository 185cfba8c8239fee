/*
 * Lets the user write a new comment on one lesson, or edit an existing one, with three star
 * scores, free text of at most 200 characters and an anonymity toggle. start passes the ids needed
 * for a new comment, and startEdit passes the old comment's id, texts, scores and anonymity flag.
 * initViews reads whichever extras are present. A non-empty OLD_COMMENT_ID decides whether the
 * submit button calls CommentPresenter.editComment or submitComment. Both entry points use request
 * code 35, and hideLoading returns result 37 before opening CommentSuccessActivity. Back presses
 * compare the form with the old values and ask before discarding.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.CommentPresenter;
import com.renteto.parents.x.ui.mine.view.CommentGoodsView;
import com.renteto.parents.x.widget.GradeStar;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.functions.Action1;

public class CommentOnLessonsActivity extends BaseMvpActivity implements CommentGoodsView {

    public static void start(Activity from, String subOrderId, String goodsId, String teacherId,
                             String campusId, String studentId, String lessonId) {
        Intent intent = new Intent(from, CommentOnLessonsActivity.class);
        intent.putExtra("SUB_ORDER_ID", subOrderId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("TEACHER_ID", teacherId);
        intent.putExtra("CAMPUS_ID", campusId);
        intent.putExtra("STUDENT_ID", studentId);
        intent.putExtra("LESSON_ID", lessonId);
        // Uses request code 35, the same as startEdit; hideLoading answers either entry point with
        // result code 37.
        from.startActivityForResult(intent, 35);
    }

    /**
     * Edit mode needs no order, goods or lesson ids, because editComment only takes the old
     * comment id plus the new values.
     */
    public static void startEdit(Activity from, ParentCommentsResponse.Result.ParentComment comment) {
        Intent intent = new Intent(from, CommentOnLessonsActivity.class);
        intent.putExtra("OLD_COMMENT_ID", comment.id);
        intent.putExtra("GOODS_NAME", comment.goods_name);
        intent.putExtra("TEACHER_NAME", comment.teacher_name);
        intent.putExtra("CAMPUS_NAME", comment.campus_name);
        intent.putExtra("OLD_COMMENT_CONTENT", comment.curriculum_evaluation);
        intent.putExtra("CLASS_EFFECT_SCORE", comment.class_effect_score);
        intent.putExtra("SERVICE_ATTITUDE_SCORE", comment.service_attitude_score);
        intent.putExtra("TEACHING_ENVIRONMENT_SCORE", comment.teaching_environment_score);
        // is_anonymous is passed as given, and initViews treats only the string "1" as anonymous.
        intent.putExtra("OLD_COMMENT_IS_ANONYMOUS", comment.is_anonymous);
        from.startActivityForResult(intent, 35);
    }

    private String goodsName;
    private String campusNameExtra;
    private String teacherNameExtra;

    @Bind(R.id.anonymousIcon)
    ImageView anonymousIcon;
    @Bind(R.id.anonymousComment)
    LinearLayout anonymousComment;
    @Bind(R.id.commentOnLessons)
    TextView commentOnLessons;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.lessonSession)
    TextView lessonSession;
    @Bind(R.id.campusName)
    TextView campusName;
    @Bind(R.id.commentContentBox)
    EditText commentContentBox;
    @Bind(R.id.effectScore)
    GradeStar effectScore;
    @Bind(R.id.environmentScore)
    GradeStar environmentScore;
    @Bind(R.id.attitudeScore)
    GradeStar attitudeScore;
    @Bind(R.id.reCommentLayout)
    RelativeLayout reCommentLayout;
    @Bind(R.id.inputLimitTip)
    TextView inputLimitTip;

    private String goodsId;
    private String teacherId;
    private String campusId;
    private String studentId;
    private String lessonId;
    private String subOrderId;
    private String oldCommentId;
    private String oldCommentContent;
    /**
     * Set in initViews when OLD_COMMENT_ID is non-empty, and it selects edit over submit in
     * onClick.
     */
    private boolean hasOldComment = false;
    /**
     * Current anonymity choice, sent as "1" when true and "2" when false.
     */
    private boolean anonymous = false;
    /**
     * Old scores are kept as strings so that hasChanges can compare the stars against them.
     */
    private String classEffectScore;
    private String serviceAttitudeScore;
    private String teachingEnvironmentScore;
    private String oldCommentAnonymous;

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    protected CommentPresenter providePresenter() {
        return new CommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commenton_lessons;
    }

    @Override
    protected void initViews() {
        goodsId = getIntent().getStringExtra("GOODS_ID");
        teacherId = getIntent().getStringExtra("TEACHER_ID");
        campusId = getIntent().getStringExtra("CAMPUS_ID");
        studentId = getIntent().getStringExtra("STUDENT_ID");
        lessonId = getIntent().getStringExtra("LESSON_ID");
        subOrderId = getIntent().getStringExtra("SUB_ORDER_ID");
        oldCommentId = getIntent().getStringExtra("OLD_COMMENT_ID");
        goodsName = getIntent().getStringExtra("GOODS_NAME");
        teacherNameExtra = getIntent().getStringExtra("TEACHER_NAME");
        campusNameExtra = getIntent().getStringExtra("CAMPUS_NAME");
        oldCommentContent = getIntent().getStringExtra("OLD_COMMENT_CONTENT");
        classEffectScore = getIntent().getStringExtra("CLASS_EFFECT_SCORE");
        serviceAttitudeScore = getIntent().getStringExtra("SERVICE_ATTITUDE_SCORE");
        teachingEnvironmentScore = getIntent().getStringExtra("TEACHING_ENVIRONMENT_SCORE");
        oldCommentAnonymous = getIntent().getStringExtra("OLD_COMMENT_IS_ANONYMOUS");

        if (!TextUtils.isEmpty(goodsName)) {
            lessonName.setText(goodsName);
        }
        if (!TextUtils.isEmpty(teacherNameExtra)) {
            teacherName.setText("老师: " + teacherNameExtra);
        }
        if (!TextUtils.isEmpty(campusNameExtra)) {
            campusName.setText(campusNameExtra);
        }
        // Any non-empty old comment id switches the screen into edit mode, even if no other edit
        // extras came along.
        if (!TextUtils.isEmpty(oldCommentId)) {
            hasOldComment = true;
        }
        if (!TextUtils.isEmpty(oldCommentContent)) {
            commentContentBox.setText(oldCommentContent);
        }
        // Each old score pre-fills its star widget. Absent or empty extras leave the widget at its
        // own default.
        if (!TextUtils.isEmpty(classEffectScore)) {
            effectScore.setStars(NumberUtils.parseInt(classEffectScore));
        }
        if (!TextUtils.isEmpty(serviceAttitudeScore)) {
            attitudeScore.setStars(NumberUtils.parseInt(serviceAttitudeScore));
        }
        if (!TextUtils.isEmpty(teachingEnvironmentScore)) {
            environmentScore.setStars(NumberUtils.parseInt(teachingEnvironmentScore));
        }
        // Only an exact "1" counts as anonymous; null, "0" and "2" all start unselected.
        if ("1".equals(oldCommentAnonymous)) {
            anonymous = true;
            anonymousIcon.setImageResource(R.mipmap.ic_selected);
        } else {
            anonymous = false;
            anonymousIcon.setImageResource(R.mipmap.ic_unselected);
        }

        if (!hasOldComment) {
            reCommentLayout.setVisibility(View.GONE);
        } else {
            reCommentLayout.setVisibility(View.GONE);
        }
        // Here showLoading just enables the submit button.
        showLoading();

        // limit the comment to 200 characters and update the remaining-count tip
        addSubscription(RxTextView.textChangeEvents(commentContentBox)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent event) {
                        // Pasting 250 characters trims the text to the first 200 and puts the
                        // cursor at the end. setText fires another change event that then sees 200
                        // characters, and the tip shows 0 remaining.
                        String content = event.text().toString();
                        if (content.length() > 200) {
                            content = content.substring(0, 200);
                            commentContentBox.setText(content);
                            commentContentBox.setSelection(200);
                        }
                        updateInputLimitTip(content.length());
                    }
                }));
    }

    private void updateInputLimitTip(int length) {
        // An empty box shows the generic limit tip. Otherwise the tip shows the remaining count;
        // for example, 150 typed characters give 50.
        if (length == 0) {
            inputLimitTip.setText(R.string.text_comment_box_input_limit_tip);
        } else {
            inputLimitTip.setText(getString(R.string.text_commenet_box_surplus_amount, String.valueOf(200 - length)));
        }
    }

    @Override
    public void showLoading() {
        // Turns the submit button on rather than showing a progress indicator.
        commentOnLessons.setEnabled(true);
    }

    @Override
    public void hideLoading() {
        // Result 37 goes to whoever launched this screen with request code 35. Then the success
        // screen opens and this one closes.
        setResult(37);
        CommentSuccessActivity.start(getContext());
        finish();
    }

    @Override
    public void showCommentGoods(CommentGoodsDetailResponse.Result goodsDetail) {
        lessonName.setText(goodsDetail.goods_name);
        teacherName.setText("老师: " + goodsDetail.teacher_name);
        campusName.setText(goodsDetail.campus_name);
        // Presenter detail overwrites the header texts and resets anonymity to off, discarding any
        // choice made so far.
        anonymous = false;
        anonymousIcon.setImageResource(R.mipmap.ic_unselected);
        this.goodsDetail = goodsDetail;
    }

    private CommentGoodsDetailResponse.Result goodsDetail;

    @OnClick({R.id.anonymousComment, R.id.commentOnLessons})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anonymousComment:
                toggleAnonymous();
                break;
            case R.id.commentOnLessons:
                // The argument order differs between the two calls. editComment takes the id, the
                // text and the anonymity flag, then the effect, attitude and environment scores.
                // submitComment takes the sub-order id, then the effect, environment and attitude
                // scores, then the text twice and the anonymity flag, then the goods, campus,
                // teacher, student and lesson ids.
                if (hasOldComment) {
                    ((CommentPresenter) presenter).editComment(oldCommentId, commentContentBox.getText().toString(),
                            anonymous ? "1" : "2", String.valueOf(effectScore.getCurrentStars()),
                            String.valueOf(attitudeScore.getCurrentStars()),
                            String.valueOf(environmentScore.getCurrentStars()));
                } else {
                    ((CommentPresenter) presenter).submitComment(subOrderId, String.valueOf(effectScore.getCurrentStars()),
                            String.valueOf(environmentScore.getCurrentStars()),
                            String.valueOf(attitudeScore.getCurrentStars()),
                            commentContentBox.getText().toString(),
                            commentContentBox.getText().toString(),
                            anonymous ? "1" : "2", goodsId, campusId, teacherId, studentId, lessonId);
                }
                break;
        }
    }

    /**
     * Flips the flag and its icon together so they never disagree.
     */
    private void toggleAnonymous() {
        if (anonymous) {
            anonymousIcon.setImageResource(R.mipmap.ic_unselected);
            anonymous = false;
        } else {
            anonymousIcon.setImageResource(R.mipmap.ic_selected);
            anonymous = true;
        }
    }

    @Override
    public void onCommentSuccess() {
    }

    private boolean hasChanges() {
        // For a new comment oldCommentContent is null, so equals returns false and every back
        // press asks for confirmation. In edit mode the text is compared first, then each score in
        // turn.
        String comment = commentContentBox.getText().toString();
        String oldComment = oldCommentContent;
        if (!comment.equals(oldComment)) {
            return true;
        }

        // Scores are compared as ints after parsing the stored strings, so an old "4" matches four
        // stars.
        if (effectScore.getCurrentStars() != NumberUtils.parseInt(classEffectScore)) {
            return true;
        }
        if (attitudeScore.getCurrentStars() != NumberUtils.parseInt(serviceAttitudeScore)) {
            return true;
        }
        return environmentScore.getCurrentStars() != NumberUtils.parseInt(teachingEnvironmentScore);
    }

    @Override
    protected void handleBack() {
        // An unchanged form closes through the base handling, while a changed one goes through the
        // confirm dialog.
        if (hasChanges()) {
            showExitDialog();
        } else {
            super.handleBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed and the method returns true, so the system does not close the
        // activity on its own and handleBack decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private SimpleTipDialog exitDialog;

    private void showExitDialog() {
        // The dialog is built once and reused across back presses.
        if (exitDialog == null) {
            exitDialog = new SimpleTipDialog.Builder()
                    .setContext(getContext())
                    .setMessage("确定放弃此次评价吗?")
                    .setCancelText("取消")
                    .setConfirmText("退出")
                    .setListener(new SimpleTipDialog.DismissAdapter() {
                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }).build();
        }
        exitDialog.show();
    }
}
