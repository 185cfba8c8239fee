/*
 * Lists the online live-stream courses in a paged RecyclerView backed by LiveStreamPresenter, with
 * pull-to-refresh, scroll-triggered load-more and an empty page with retry. initViews builds the
 * adapter, registers the listeners and requests the first page. The presenter answers through the
 * OnLineLiveView callbacks, which toggle between the list and the empty page. Two adapter
 * callbacks act on a tapped row: one opens the course plan, and the other checks the live status
 * and credentials before passing a credential map to EduMessageSdk to enter the classroom.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.LookCoursePlanActivity;
import com.renteto.parents.x.ui.homepage.adapter.OnLineLiveStreamAdapter;
import com.renteto.parents.x.ui.homepage.presenter.LiveStreamPresenter;
import com.renteto.parents.x.ui.homepage.view.OnLineLiveView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import edusdk.message.EduMessageSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The casts of the inherited presenter to LiveStreamPresenter rely on getPresenter returning
 * createPresenter's instance.
 */
public class OnLineLiveStreamFragment extends BaseMvpViewFragment implements OnLineLiveView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created in initRecyclerView. initListeners attaches its row callbacks, so that order must
     * hold.
     */
    private OnLineLiveStreamAdapter adapter;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    protected LiveStreamPresenter createPresenter() {
        return new LiveStreamPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_line_live_stream;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initRecyclerView must run first, because initListeners dereferences the adapter it
        // creates.
        initRecyclerView();
        initListeners();
        ((LiveStreamPresenter) presenter).refresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new OnLineLiveStreamAdapter();
        swipeTarget.setAdapter(adapter);
    }

    private void initListeners() {
        // Pulling down reloads from the first page instead of continuing the paging.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((LiveStreamPresenter) presenter).reloadFirstPage();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((LiveStreamPresenter) presenter).loadMore();
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Calling showLoading first gives the user feedback while the first page is
                // fetched again.
                showLoading();
                ((LiveStreamPresenter) presenter).reloadFirstPage();
            }
        });
        // setOnScrollListener keeps a single listener and replaces any earlier one. Reaching the
        // end only turns on the loading-more state, which leads to the OnLoadMoreListener above.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        adapter.setSeeCourseListener(new OnLineLiveStreamAdapter.SeeCourseListener() {
            @Override
            public void onSeeCourse(OnLineLiveStreamResponse.Result.Data data) {
                // The row's goods id, student id and all six classroom credential fields are
                // forwarded unchanged, without any emptiness check.
                LookCoursePlanActivity.launchWithCredentials(getActivity(),
                        data.getGoods_id(),
                        data.getStudent_id(),
                        data.getServername(),
                        data.getUsertype(),
                        data.getSerial(),
                        data.getUsername(),
                        data.getDomain(),
                        data.getUserpassword());
            }
        });
        adapter.setGotoClassroomListener(new OnLineLiveStreamAdapter.GotoClassroomListener() {
            @Override
            public void onGotoClassroom(OnLineLiveStreamResponse.Result.Data data) {
                String live_status = data.getLive_status();//直播状态，“1”为直播中
                // Only status "1" enters the classroom; a null status counts as not started.
                if ("1".equals(live_status)) {
                    // Only servername, usertype, serial, username and domain must be non-empty.
                    // The password goes into the map as given, even if empty.
                    if (!TextUtils.isEmpty(data.getServername()) &&
                            !TextUtils.isEmpty(data.getUsertype()) &&
                            !TextUtils.isEmpty(data.getSerial()) &&
                            !TextUtils.isEmpty(data.getUsername()) &&
                            !TextUtils.isEmpty(data.getDomain()) &&
                            !TextUtils.isEmpty(data.getDomain())) {
                        // The map keys are the names the SDK call receives. The row's usertype is
                        // stored under userrole and its username under nickname, the host comes
                        // from EduMessageSdk.host, and the port is fixed at 80.
                        final Map<String, Object> credentials = new HashMap<>();
                        credentials.put("servername", data.getServername());
                        credentials.put("userrole", data.getUsertype());
                        credentials.put("host", EduMessageSdk.host);
                        credentials.put("port", 80);
                        credentials.put("serial", data.getSerial());
                        credentials.put("nickname", data.getUsername());
                        credentials.put("domain", data.getDomain());
                        credentials.put("password", data.getUserpassword());
                        EduMessageSdk.getInstance().enterClassroom(getActivity(), credentials);
                    } else {
                        // Live status is 1 but at least one required credential is empty, so no
                        // classroom is entered and only a toast is shown.
                        showToast("直播数据错误");
                    }

                } else {
                    showToast("直播课程暂未开始");
                }
            }
        });
    }


    @Override
    public void showRetry() {
        // Stops both the refresh and the load-more indicators without changing which view is
        // visible.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        // Hides the list and shows the empty page in its empty state.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        // Hides the list and shows the empty page in its error state.
        emptyPage.showError();
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void showLiveStream(OnLineLiveStreamResponse response, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // isRefresh true replaces the adapter items with the page, and false appends it.
        if (isRefresh) {
            adapter.setItems(response.getResult().getData());
        } else {
            adapter.addItems(response.getResult().getData());
        }
    }
}
