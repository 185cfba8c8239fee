/*
 * Lists push-course notifications through a MessagePresenter, with pull-to-refresh, load-more and
 * a retry page. initViews builds the adapter around the presenter and wires the scroll auto-load,
 * the swipe layout and the retry page to it. onResume then refreshes the list on every return to
 * the foreground, including the first. The presenter reports back through showPushCourses, the
 * loading and error callbacks, and showCount, which removes one item.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.NotificationAdapter;
import com.renteto.parents.x.ui.homepage.presenter.MessagePresenter;
import com.renteto.parents.x.ui.homepage.view.PushCourseView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 类描述：通知消息界面
 */
public class MessageActivity extends BaseMvpActivity implements PushCourseView
{

    @Bind(R.id.swipe_target)
    RecyclerView messageList;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;

    /**
     * Built in initViews with the same presenter the activity uses, so actions on single rows
     * reach the presenter directly.
     */
    NotificationAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createMessagePresenter();
    }

    /**
     * Delegates with the fragment's host activity.
     */
    public static void start(Fragment fragment) {
        start(fragment.getActivity());
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, MessageActivity.class);
        NavigatorProvider.INSTANCE.startActivity(context, intent);
    }

    protected MessagePresenter createMessagePresenter() {
        return new MessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        adapter = new NotificationAdapter(getActivity(), (MessagePresenter) presenter);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageList.setHasFixedSize(true);
        messageList.setAdapter(adapter);
        // Setup continues after the login screen is started, so the list is still wired up and
        // refreshed on resume.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startFromActivity(getActivity(), null);
        }
        // Scrolling near the end puts the swipe layout into its load-more state, the same state a
        // pull-up gesture reaches, which leads to the load-more listener registered below.
        messageList.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                stl_load_more.setLoadingMore(true);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((MessagePresenter) presenter).refresh();
            }
        });

        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((MessagePresenter) presenter).loadMore();
            }
        });

        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MessagePresenter) presenter).refresh();
            }
        });
    }

    @Override
    protected void onResume() {
        // Refreshes on every resume, so the list is reloaded when the user comes back from login
        // or from another screen.
        super.onResume();
        ((MessagePresenter) presenter).refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field can be null here once the binding has been cleared.
        if (messageList != null) {
            messageList.clearOnScrollListeners();
        }
    }

    @Override
    public void showPushCourses(List<GetMessageListResponse.Result.PushCourse> pushCourses, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        stl_load_more.setVisibility(View.VISIBLE);
        if (isRefresh) {
            adapter.setItems(pushCourses);
        } else {
            adapter.addItems(pushCourses);
        }
    }

    @Override
    public void showLoading() {
        // Ends both the refresh and the load-more indicators, whichever of them started the
        // request.
        stl_load_more.setRefreshing(false);
        stl_load_more.setLoadingMore(false);
    }

    @Override
    public void showError() {
        emptyPage.setVisibility(View.VISIBLE);
        stl_load_more.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        stl_load_more.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void hideLoading() {
        Snackbar.make(messageList, R.string.text_no_more_message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showCount(int position) {
        if (adapter != null) {
            adapter.removeItem(position);
            if (adapter.getItemCount() == 0) {
                showError();
            }
        }
    }
}
