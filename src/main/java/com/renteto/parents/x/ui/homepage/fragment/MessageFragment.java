/*
 * Shows the logged-in user's pushed-course messages in a RecyclerView inside a SwipeToLoadLayout,
 * with an EmptyPageLayout as the fallback page. onViewCreated wires pull-to-refresh,
 * scroll-triggered load-more and the empty-page retry to MessagePresenter, then starts the first
 * refresh. The presenter reports back through the PushCourseView callbacks. Those callbacks switch
 * visibility between the list container and the empty page, and either replace or append adapter
 * items. Views are bound by the generated MessageFragment$$ViewBinder, so they are usable only
 * between binding and unbinding.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.click.OnRefreshListener2;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.NotificationAdapter;
import com.renteto.parents.x.ui.homepage.presenter.MessagePresenter;
import com.renteto.parents.x.ui.homepage.view.PushCourseView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * Each cast of the inherited presenter to MessagePresenter in this class requires getPresenter to
 * have supplied one.
 */
public class MessageFragment extends BaseMvpFragment implements OnRefreshListener2,PushCourseView {
    @Bind(R.id.swipe_target)
    RecyclerView messageList;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    /**
     * Stays null until onViewCreated runs, which is why showCount checks it.
     */
    NotificationAdapter adapter;

    @Override
    protected BasePresenter getPresenter() {
        // Builds a new MessagePresenter on every call instead of caching one.
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is given the same presenter, so item actions can reach it directly.
        adapter = new NotificationAdapter(getContext(),(MessagePresenter) presenter);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageList.setHasFixedSize(true);
        messageList.setAdapter(adapter);
        // Starting the login screen does not stop the setup, so the listeners are still registered
        // and refresh is still called when the user is logged out.
        if (!UserSession.isLoggedIn()){
            LoginActivity.startFromActivity(getActivity(),null);
        }  ///跳转到登录页
        // Scrolling near the end only switches the layout into its loading-more state. Paging then
        // runs through the OnLoadMoreListener registered below, the same path as a pull-up
        // gesture.
        messageList.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getContext()) {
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
        //加载更多
        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((MessagePresenter) presenter).loadMore();
            }
        });
        //刷新
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MessagePresenter) presenter).refresh();
            }
        });
        ((MessagePresenter) presenter).refresh();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }
    @Override
    public void onRefresh2() {
        // This may be called while the view is unbound, and then the placeholder is null.
        if (statusBarPlaceHolder!=null){
            statusBarPlaceHolder.setBackgroundColor(AppConstants.colorRed);
        }
    }
    @Override
    public void showPushCourses(List<GetMessageListResponse.Result.PushCourse> data,boolean refresh) {
        // Any delivered page counts as content, so the list container is shown and the empty page
        // is hidden. refresh true replaces the items, and false appends them as the next page.
        emptyPage.setVisibility(View.GONE);
        stl_load_more.setVisibility(View.VISIBLE);
        if (refresh) {
            adapter.setItems(data);
        } else {
            adapter.addItems(data);
        }
    }
    @Override
    public void showLoading() {
        // Ends both the refresh and the load-more animations, whichever one started the request.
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
        // Shows the no-more-messages text as a short Snackbar anchored to the list.
        Snackbar.make(messageList, R.string.text_no_more_message, Snackbar.LENGTH_SHORT).show();
    }
    @Override
    public void showCount(int count) {
        // When the adapter is null the call is ignored. Otherwise count is passed to removeItem,
        // and an item count of zero afterwards switches the screen to the empty page through
        // showError.
        if (adapter != null) {
            adapter.removeItem(count);
            if (adapter.getItemCount() == 0) {
                showError();
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility hints can arrive before the view exists, so getView is checked first. Every
        // time the page becomes visible the messages are requested again.
        super.setUserVisibleHint(isVisibleToUser);
        //重写这个方法判断页面是否显示
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser){
               ((MessagePresenter) presenter).refresh();
            }
        }
    }

}
