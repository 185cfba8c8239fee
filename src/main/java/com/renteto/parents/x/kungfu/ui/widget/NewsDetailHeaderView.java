/*
 * Serves as a header view for a news detail page, showing the author's avatar and name, a follow
 * button, the title and a praise count. All three constructors end in the three-argument one,
 * which inflates the layout into this FrameLayout and binds the fields. setDetail and setStarCount
 * store the count both as an int and as raw text. Tapping the praise view reports to the
 * OnActionListener, then swaps to tvStar showing the count plus one. onViewClick calls the
 * listener without checking for null, so setActionListener must be called before any of the views
 * can be clicked.
 */
package com.renteto.parents.x.kungfu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsDetailHeaderView extends FrameLayout {
    @Bind(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @Bind(R.id.tv_author)
    TextView tv_author;
    @Bind(R.id.attention)
    BLTextView attention;
    @Bind(R.id.articleTitle)
    TextView articleTitle;
    @Bind(R.id.tvStar)
    TextView tvStar;
    @Bind(R.id.tvUnStar)
    TextView tvUnStar;

    /**
     * Holds the parsed praise count, used only to show the count plus one after a tap.
     */
    private int starCount;

    private OnActionListener listener;

    public NewsDetailHeaderView(Context context) {
        this(context, null);
    }

    public NewsDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        // Passing this as the root attaches the inflated layout as a child of this FrameLayout.
        View headerView = inflate(getContext(), R.layout.video_detail_head, this);
        ButterKnife.bind(this, headerView);
    }

    public void setDetail(NewsResponse.NewsBean.News news) {
        articleTitle.setText(news.title);
        ImageLoader.load(ParentApplication.getApplication(), news.avatar_path, iv_avatar, new RequestOptions().error(R.mipmap.ic_default_teacher));
        tv_author.setText(news.author_name);
        articleTitle.setText(news.title);
        // The int is kept for the increment, while tvUnStar shows the original string unchanged.
        starCount = NumberUtils.parseInt(news.count_praise);
        tvUnStar.setText(news.count_praise);
    }

    /**
     * @param status 1 已关注，其他 未关注
     */
    public void setAttentionStatus(String status) {
        // Any value other than "1", including null, shows the not-followed label, because the
        // literal is on the left of equals.
        String statusText = "1".equals(status) ? "已关注" : "+关注";
        attention.setText(statusText);
    }

    public void setStarCount(String count) {
        starCount = NumberUtils.parseInt(count);
        tvUnStar.setText(count);
    }


    /**
     * The generated binder attaches these ids to this method. tvStar is not among them, so it
     * ignores taps.
     */
    @OnClick({R.id.attention,
            R.id.tvHy,
            R.id.tvPYQ,
            R.id.tvUnStar})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvHy:
                listener.onShareWechat();
                break;
            case R.id.tvPYQ:
                listener.onShareMoments();
                break;
            case R.id.attention:
                listener.onAttentionClick();
                break;
            case R.id.tvUnStar:
                // The increment is shown locally and is not read back from the listener. With
                // starCount 12, tvStar shows "13" and tvUnStar is hidden, so a second tap cannot
                // happen.
                listener.onStarClick();
                tvStar.setText(String.valueOf(starCount + 1));
                tvStar.setVisibility(View.VISIBLE);
                tvUnStar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The listener must be set before the user can tap, because every case in onViewClick
     * dereferences it.
     */
    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    private Context context;

    public interface OnActionListener {
        void onShareMoments();

        void onShareWechat();

        void onAttentionClick();

        void onStarClick();
    }
}
