/*
 * Plays a news item's video above a list that holds the item's detail header and its paged
 * comments. start() passes the item and a start position as extras. initData() reads them in
 * initViews(), starts playback, prepares the player and asks the ArticlePresenter for the detail
 * and the first comment page. The presenter answers through the NewsDetailView callbacks, which
 * fill the header, replace or append comments, or end load-more. Clicks and header actions send
 * sharing, commenting, liking and following back to the presenter, and an accelerometer listener
 * is registered only between onResume and onPause.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.renteto.parents.api.response.CommentResponse;
import com.renteto.parents.api.response.NewsDetail;
import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.api.util.JsonUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity2.ArticlePresenter;
import com.renteto.parents.x.kungfu.ui.adapter.CommentAdapter;
import com.renteto.parents.x.kungfu.ui.view.NewsDetailView;
import com.renteto.parents.x.kungfu.ui.widget.NewsDetailHeaderView;
import com.renteto.parents.x.ui.homepage.entity.ShareInfo;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.ShareUtils;
import com.renteto.parents.x.widget.CommentDialogFragment;
import com.renteto.parents.x.widget.SharePopupWindow;
import com.renteto.parents.x.widget.powerfulrecyclerview.PowerfulRecyclerView;
import com.renteto.parents.x.widget.videoplayer.MyJZVideoPlayerStandard;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailActivity extends BaseMvpActivity implements NewsDetailView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.video_player)
    MyJZVideoPlayerStandard mVideoPlayer;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.tvComment)
    TextView tvComment;
    private CommentAdapter commentAdapter;
    /**
     * The adapter is built on this exact list, and showComments() changes it in place before
     * notifying. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CommentResponse.Comments.Comment> comments = new ArrayList<>();
    private NewsResponse.NewsBean.News news;
    protected NewsDetailHeaderView headerView;
    /**
     * Read from the "progress" extra, 0 when absent, and handed to the player before playback
     * starts.
     */
    private long progress;
    private CommentDialogFragment commentDialog;
    private ShareInfo shareInfo;
    private SharePopupWindow sharePopup;
    /**
     * Set from the detail's count_praise string through NumberUtils.parseInt when the detail
     * arrives.
     */
    private int praiseCount;
    /**
     * Both this listener and sensorManager are created in setupPlayer(). The listener is
     * registered in onResume() and removed in onPause().
     */
    private Jzvd.JZAutoFullscreenListener orientationListener;
    private SensorManager sensorManager;

    @Override
    protected BasePresenter createPresenter() {
        return createVideoPresenter();
    }

    /**
     * news travels as the Parcelable "news_detail" extra, and the activity dereferences it with no
     * null check, so callers must pass a non-null item.
     */
    public static void start(Activity activity, NewsResponse.NewsBean.News news, long progress) {
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("news_detail", news);
        intent.putExtra("progress", progress);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    protected ArticlePresenter createVideoPresenter() {
        return new ArticlePresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        // initViews() must come first: it reads news from the intent, and the presenter calls
        // below use news.id.
        initViews();
        // Runs after initViews() has already started playback. The control visibility and hidden
        // title therefore apply to a player that is set up.
        setupPlayer();
        ((ArticlePresenter) presenter).loadNewsDetail(news.id);
        ((ArticlePresenter) presenter).refresh();
    }

    @Override
    protected void initViews() {
        news = getIntent().getParcelableExtra("news_detail");
        progress = getIntent().getLongExtra("progress", 0);
        commentAdapter = new CommentAdapter(this, R.layout.item_comment, comments);
        mRvComment.setAdapter(commentAdapter);
        headerView = new NewsDetailHeaderView(this);
        headerView.setActionListener(headerListener);
        headerView.setDetail(news);
        // The header is added to the adapter so it scrolls with the comments.
        // setHeaderAndEmpty(true) keeps it shown together with the empty view when there are no
        // comments.
        commentAdapter.addHeaderView(headerView);
        commentAdapter.setHeaderAndEmpty(true);
        // Scrolling near the end of mRvComment calls onLoadMoreRequested(), which asks the
        // presenter for the next page.
        commentAdapter.setOnLoadMoreListener(this, mRvComment);
        commentAdapter.setEnableLoadMore(true);
        // news.content is used as the video URL and news.title as its title.
        playVideo(news.content, news.title);
    }

    @Override
    public String getSource() {
        // Valid only after initViews() has read news; before that it would dereference null.
        return news.id;
    }

    private void setupPlayer() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationListener = new Jzvd.JZAutoFullscreenListener();
        mVideoPlayer.setAllControlsVisiblity(8, 8, 0, 8, 0, 0, 8);
        mVideoPlayer.titleTextView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void showNewsDetail(NewsDetail.NewsBean newsBean) {
        // The same count_praise string is also passed unparsed to the header.
        praiseCount = NumberUtils.parseInt(newsBean.count_praise);
        headerView.setAttentionStatus(newsBean.is_author);
        headerView.setStarCount(newsBean.count_praise);
    }

    @Override
    public void showCommentEmpty() {

    }


    /**
     * The binder forwards clicks from all three views here through debouncing listeners, so quick
     * repeat taps do not trigger twice.
     */
    @OnClick({R.id.iv_back, R.id.tvComment, R.id.share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.share:
                // Besides opening the popup, a share tap also reports the article through
                // collectArticle.
                showSharePopup();
                ((ArticlePresenter) presenter).collectArticle(news.id);
                break;
            case R.id.tvComment:
                // A new dialog is built on every tap and kept in commentDialog. The send callback
                // can then clear and dismiss it before it submits the text with news.id.
                commentDialog = new CommentDialogFragment("我有话要说", new CommentDialogFragment.OnCommentSendListener() {
                    @Override
                    public void onSend(final String pendingSubmitText) {
                        commentDialog.clearInput();
                        commentDialog.dismiss();
                        ((ArticlePresenter) presenter).addComment(news.id,pendingSubmitText);
                    }
                });
                commentDialog.show(getSupportFragmentManager(), "dialog");
                break;
        }
    }

    public void showSharePopup() {
        // On the first call both fields are null, so the popup is built with getShareInfo(), which
        // also fills shareInfo. Later calls find both set and reuse the same popup.
        if (sharePopup == null || shareInfo == null) {
            sharePopup = new SharePopupWindow(getActivity(), getShareInfo());
        }
        sharePopup.showAtLocation(mRvComment, Gravity.BOTTOM, 0, 0);
    }


    private void playVideo(String url, String title) {
        mVideoPlayer.setUp(url, title, 1);
        // Assigned between setUp() and startVideo(), so the position from the intent is in place
        // when playback begins.
        mVideoPlayer.seekToInAdvance = progress;
        mVideoPlayer.startVideo();
    }


    @Override
    public void showComments(List<CommentResponse.Comments.Comment> list, boolean isRefresh) {
        // A refresh replaces the list. Otherwise the page is appended and the adapter's loadMoreComplete() is
        // called first.
        if (isRefresh) {
            comments.clear();
        } else {
            commentAdapter.loadMoreComplete();
        }
        // On refresh, an empty page leaves only the header. On load-more, an empty page adds
        // nothing, and ending load-more is left to hideRetry() or hideEmpty().
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * A comment error asks the presenter for the news detail again, not for comments.
     */
    @Override
    public void showCommentError() {
        ((ArticlePresenter) presenter).loadNewsDetail(news.id);
    }

    @Override
    public void showCommentLoading() {
        ((ArticlePresenter) presenter).refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        ((ArticlePresenter) presenter).loadMore();
    }

    @Override
    public void showRetry() {

    }

    /**
     * This and hideEmpty() both call loadMoreEnd(), which stops further load-more requests from
     * the list.
     */
    @Override
    public void hideRetry() {
        commentAdapter.loadMoreEnd();

    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(orientationListener);
        // Releasing every Jzvd player here stops playback whenever the activity leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on sensorManager from setupPlayer(), so initData() must have run before the first
        // onResume().
        Sensor receiver = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(orientationListener, receiver, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {
        commentAdapter.loadMoreEnd();
    }


    @Override
    public void hideComments() {

    }

    /**
     * Both share actions first report the article through collectArticle. They then share the same
     * cached ShareInfo, each through its own ShareUtils provider.
     */
    private NewsDetailHeaderView.OnActionListener headerListener = new NewsDetailHeaderView.OnActionListener() {
        @Override
        public void onShareMoments() {
            ((ArticlePresenter) presenter).collectArticle(news.id);
            ShareUtils.share(getActivity(), new ShareUtils.WechatMomentsShareProvider(), getShareInfo());
        }

        @Override
        public void onShareWechat() {
            ((ArticlePresenter) presenter).collectArticle(news.id);
            ShareUtils.share(getActivity(), new ShareUtils.WechatShareProvider(), getShareInfo());
        }

        // Follows by news.author_id, while the other actions use news.id.
        @Override
        public void onAttentionClick() {
            ((ArticlePresenter) presenter).followAuthor(news.author_id);
        }

        @Override
        public void onStarClick() {
            ((ArticlePresenter) presenter).likeArticle(news.id);

        }
    };

    /**
     * Built once and then reused by the popup and both header shares. For id "42", page_param is
     * the JSON form of {"article_id":"42"}, which is passed to buildSecondaryApiUrl for the
     * information page. The + "" turns the result into a String.
     */
    private ShareInfo getShareInfo() {
        if (shareInfo == null) {
            Map<String, String> params;
            Map<String, Object> pageParams = new HashMap<String, Object>();
            params = new HashMap<String, String>();
            pageParams.put("article_id", news.id);
            params.put("page_param", JsonUtils.toJson(pageParams));
            String shareUrl = AppConfigHelper.buildSecondaryApiUrl("view/page-information/1.html", params) + "";
            shareInfo = new ShareInfo(shareUrl, news.media_preview, news.title, "我在「乐学堂」发现了一个秘密，速来围观");
        }
        return shareInfo;
    }

    @Override
    public void onBackPressed() {
        // Finishes only when the player does not itself handle the back press.
        if (!Jzvd.backPress()) {
            finish();
        }
    }
}
