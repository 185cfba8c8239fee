/*
 * Lists invoice records page by page inside a pull-to-refresh, load-more layout, and opens the
 * detail screen for a tapped record. initViews starts the first load through the presenter's
 * refresh. Pulling down asks the presenter for the first page again, and pulling past the end asks
 * for the next page. showRecords creates the adapter on its first call and afterwards either
 * replaces or appends items, depending on isRefresh.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.adapter.InvoiceRecordAdapter;
import com.renteto.parents.x.invoice.presenter.InvoiceRecordsPresenter;
import com.renteto.parents.x.invoice.view.InvoiceRecordsView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

public class InvoiceRecordsActivity extends BaseMvpStatusActivity implements InvoiceRecordsView {

    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;

    private InvoiceRecordAdapter recordAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceRecordsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_records;
    }

    @Override
    protected void initTitleBar() {
        setTitleText(getString(R.string.title_invoice_records));
    }

    /**
     * A reload from the status layout goes through the presenter's retry.
     */
    @Override
    protected void reloadData() {
        ((InvoiceRecordsPresenter) presenter).retry();
    }


    @Override
    public void showRetry() {
        // Stops both the refresh indicator and the load-more indicator, so the next pull can
        // start.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        statusLayout.showEmpty();
        setEmptyText(getString(R.string.text_empty_invoice_records));
    }

    @Override
    public void showEmpty() {
        statusLayout.showError();
    }

    @Override
    public void hideEmpty() {
        // Shows a short snackbar saying there are no more records, leaving the status layout
        // unchanged.
        Snackbar.make(swipeLayout, R.string.toast_no_more_invoice_records, Snackbar.LENGTH_SHORT).show();
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected InvoiceRecordsPresenter newPresenter() {
        return new InvoiceRecordsPresenter();
    }

    @Override
    protected void initViews() {
        setEmptyImage(R.mipmap.ic_empty_invoice_course);
        recyclerView = findViewById(R.id.swipe_target);
        swipeLayout = findViewById(R.id.swipeToLoader);

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((InvoiceRecordsPresenter) presenter).loadMore();
            }
        });
        // Refresh asks for the first page again, while load more, set above, asks for the
        // following page.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((InvoiceRecordsPresenter) presenter).reloadFirstPage();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ((InvoiceRecordsPresenter) presenter).refresh();
    }

    @Override
    public void showRecords(List<InvoiceRecordsResponse.Result.InvoiceRecord> list, boolean isRefresh) {
        statusLayout.showContent();
        // The first delivery builds the adapter from that list, whatever isRefresh says; after
        // that, a refresh replaces the items and a load-more page is appended. Tapping a record
        // opens InvoiceDetailActivity with its invoice_id.
        if (recordAdapter == null) {
            recordAdapter = new InvoiceRecordAdapter(list);
            recyclerView.setAdapter(recordAdapter);
            recordAdapter.setListener(new SimpleRecyclerAdapter.ItemClickListener<InvoiceRecordsResponse.Result.InvoiceRecord>() {
                @Override
                public void onItemClick(InvoiceRecordsResponse.Result.InvoiceRecord item, int pos) {
                    InvoiceDetailActivity.start(getActivity(), item.invoice_id);
                }
            });
        } else {
            if (isRefresh) {
                recordAdapter.setItems(list);
            } else {
                recordAdapter.addItems(list);
            }
        }
    }
}
