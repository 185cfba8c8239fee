/*
 * Shows a parent's audition bookings in a pull-to-refresh, load-more list and delegates all
 * fetching and cancelling to an AuditionPresenter. initViews reads an optional status filter from
 * the arguments, routes refresh, load-more, empty-page retry and near-end scrolling to presenter
 * calls, then posts an initial refresh. The view callbacks toggle between the list and the empty
 * or error page. showAuditions creates the adapter lazily; later batches either replace or append
 * items. Cancelling first checks a two-hour cutoff, then asks for confirmation in a dialog that is
 * built once and reused.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.AuditionAdapter;
import com.renteto.parents.x.ui.mine.presenter.AuditionPresenter;
import com.renteto.parents.x.ui.mine.view.AuditionListView;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.app.utils.DateUtils2;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuditionsFragment extends BaseMvpViewFragment implements AuditionListView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private AuditionAdapter adapter;

    /**
     * Passed unchanged to every presenter refresh and load-more; showAudition also uses it to
     * choose between updating an item in place and removing it.
     */
    private String auditionsStatus;//null:所有

    @Override
    protected BasePresenter createPresenter() {
        return createAuditionsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auditions;
    }

    /**
     * Protected so a subclass can supply its own presenter; every listener below casts presenter
     * back to AuditionPresenter.
     */
    protected AuditionPresenter createAuditionsPresenter() {
        return new AuditionPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without arguments, or without the key, the status stays null and the list is unfiltered.
        if (getArguments() != null) {
            auditionsStatus = getArguments().getString("AUDITIONS_STATUS", null);
        }
        // When initViews runs again on a new view hierarchy, the adapter field survives but the
        // ListView is new, so the existing adapter is attached again.
        if (adapter != null) {
            swipeTarget.setAdapter(adapter);
        }
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((AuditionPresenter) presenter).refreshAuditions(auditionsStatus);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((AuditionPresenter) presenter).loadMoreAuditions(auditionsStatus);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((AuditionPresenter) presenter).refreshAuditions(auditionsStatus);
            }
        });

        // Near-end scrolling only switches the layout into load-more state, so loading goes
        // through the OnLoadMoreListener above and its indicator.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.ListScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        };
        // Posting defers setRefreshing(true) until the layout is attached; the refresh then starts
        // the first load through the refresh listener.
        swipeToLoadLayout.post(runnable);
    }

    @Override
    public void hideLoading() {
        // Both indicators are cleared because the caller does not say which kind of load ended.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        // The adapter is still null if no results have arrived yet.
        if (adapter != null) {
            adapter.clearItems();
        }
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        // Unlike stopRefreshing, the list layout stays visible here so the user can still pull to
        // refresh.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopRefreshing() {
        // Unlike showEmpty, this shows the error state and hides the list entirely, so only the
        // empty page's retry can reload.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoMore() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_auditions, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAuditions(List<ParentAuditionsResponse.Result.Audition> auditions, boolean isRefresh) {
        // Any results hide the empty or error page and restore the list that stopRefreshing may
        // have hidden.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // isRefresh is ignored on first creation because the new adapter starts with exactly this
        // batch.
        if (adapter == null) {
            adapter = new AuditionAdapter(auditions, new AuditionAdapter.AuditionActionListener() {
                @Override
                public void onCancel(ParentAuditionsResponse.Result.Audition item) {
                    // A non-null warning blocks cancellation and is shown instead of the
                    // confirmation dialog.
                    String warning = checkCancelWarning(item);
                    if (warning != null) {
                        showMessage(warning);
                    } else {
                        confirmCancel(item);
                    }
                }

                @Override
                public void onRedo(ParentAuditionsResponse.Result.Audition item) {
                    // Reopens the booking screen for the same goods; a successful result is
                    // handled in onActivityResult.
                    AddAuditionActivity.startForResult(AuditionsFragment.this, item.goods_id, item.goods_name);
                }
            });
            swipeTarget.setAdapter(adapter);
        } else {
            if (isRefresh) {
                adapter.setItems(auditions);
            } else {
                adapter.addItems(auditions);
            }
        }
    }

    // An audition can be cancelled only until two hours before it starts
    private String checkCancelWarning(ParentAuditionsResponse.Result.Audition audition) {
        String result = null;
        // Date and time are joined with a space, so together they must match the
        // yyyy_MM_dd__HH___mm pattern.
        Date auditionDate = DateUtils2.parseDate(audition.audition_date + " " + audition.audition_time,
                DateUtils2.DateFormatPattern.yyyy_MM_dd__HH___mm);
        Calendar c = Calendar.getInstance();
        c.setTime(auditionDate);
        // Example: for an audition at 15:00 the cutoff is 13:00; now at 12:59 returns null, 14:00
        // returns the starting-soon message, and 15:01 returns the expired message.
        c.add(Calendar.HOUR_OF_DAY, -2);
        Date warningDate = c.getTime();
        Date now = new Date();
        // The comparison is strict, so at exactly the cutoff moment cancellation is already
        // blocked.
        if (now.getTime() < warningDate.getTime()) {
            result = null;
        } else {
            // Adding the two hours back restores the start time; an audition starting exactly now
            // still counts as starting soon, not expired.
            c.add(Calendar.HOUR_OF_DAY, 2);
            Date limitDate = c.getTime();
            if (limitDate.getTime() < now.getTime()) {
                result = "预约已过期";
            } else {
                result = "马上就要开课啦，无法取消";
            }
        }
        return result;
    }

    public void confirmCancel(ParentAuditionsResponse.Result.Audition item) {
        // The dialog and its listener are built only once, so the listener reads this field at
        // click time and cancels the most recently chosen audition.
        selectedAudition = item;
        if (cancelDialog == null) {
            cancelDialog = new SimpleTipDialog.Builder().setContext(getHostActivity())
                    .setMessage(getString(R.string.tip_cancel_audition))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissAdapter() {
                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            // The dialog is dismissed before the presenter is asked to cancel the
                            // stored audition.
                            dialog.dismiss();
                            ((AuditionPresenter) presenter).cancelAudition(selectedAudition);
                        }
                    })
                    .build();
        }
        cancelDialog.show();
    }

    @Override
    public void showAudition(ParentAuditionsResponse.Result.Audition item) {
        if (adapter != null) {
            // An unfiltered list updates the item in place; a filtered list drops it and switches
            // to the empty page when the last item is gone.
            if (auditionsStatus == null) {//所有预约
                adapter.updateAudition(item);
            } else {//有特定状态的预约
                adapter.removeAudition(item);
                if (adapter.getCount() == 0) {
                    showEmpty();
                }
            }
        }
    }

    private SimpleTipDialog cancelDialog;

    private ParentAuditionsResponse.Result.Audition selectedAudition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair triggers a refresh, which reloads through the refresh
        // listener.
        if (requestCode == 25 && resultCode == 32) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }
}
