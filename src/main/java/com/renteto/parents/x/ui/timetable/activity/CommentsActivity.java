/*
 * Shows the comments for one item as swipeable pages under a fixed tab strip. Callers put a title,
 * campus id and goods id in the intent. initViews reads them back to set the toolbar title and
 * build the pager adapter, and it links the tab strip to the pager. When a comment page reports
 * counts through onFilterChanged, the tab labels are rewritten with them.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.CommentPagerAdapter;
import com.renteto.parents.x.ui.timetable.fragment.CommentFragment;
import com.renteto.parents.x.ui.timetable.presenter.DetailPresenter;
import com.renteto.parents.x.ui.timetable.view.PlainView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class CommentsActivity extends BaseMvpActivity implements PlainView, CommentFragment.OnFilterChangedListener {
    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.commentsPager)
    ViewPager commentsPager;

    private IndicatorViewPager indicatorPager;
    private CommentPagerAdapter pagerAdapter;

    /**
     * The fragment must be attached, because the intent is built from its host activity. Any
     * argument may be null and is then stored as a null extra.
     */
    public static void startFromFragment(Fragment fragment, @Nullable String goodsName, @Nullable String camPusId, @Nullable String goodsId) {
        Intent intent = new Intent(fragment.getActivity(), CommentsActivity.class);
        intent.putExtra("CAMPUS_ID", camPusId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("TITLE", goodsName);
        fragment.startActivity(intent);
    }

    public static void start(Activity activity, @Nullable String goodsName, @Nullable String camPusId, @Nullable String goodsId) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        intent.putExtra("CAMPUS_ID", camPusId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("TITLE", goodsName);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("TITLE");
        ((ToolbarWrapper) toolbar).setCenterTitle(TextUtils.isEmpty(title) ? "评论" : title);
        indicator.setScrollBar(new ColorBar(getActivityContext(), Color.parseColor("#ca2729"), 5));
        // Both states stay white. The selected tab text is 15.4 (14 × 1.1), against 14 for the
        // others.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.WHITE, Color.WHITE).setSize(14 * 1.1f, 14));
        // Keeps up to four pages on each side of the current one alive instead of recreating them
        // on swipe.
        commentsPager.setOffscreenPageLimit(4);
        indicatorPager = new IndicatorViewPager(indicator, commentsPager);
        pagerAdapter = new CommentPagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra("CAMPUS_ID"), getIntent().getStringExtra("GOODS_ID"));
        indicatorPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onFilterChanged(String total, String high, String middle, String low) {
        // Labels are rewritten only when the strip has exactly four tabs. Tab 0 keeps its text,
        // and tabs 1 to 3 get the high, middle and low counts; for example, high "12" gives
        // "好评(12)". Any exception, such as an item view that is not a TextView, stops the rewrite
        // and leaves the later labels unchanged.
        if (indicator.getChildCount() == 4) {
            try {
                ((TextView) indicator.getItemView(1)).setText("好评(" + high + ")");
                ((TextView) indicator.getItemView(2)).setText("中评(" + middle + ")");
                ((TextView) indicator.getItemView(3)).setText("差评(" + low + ")");
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    protected BasePresenter buildPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    protected DetailPresenter createPresenter() {
        return new DetailPresenter();
    }
}
