/*
 * Lets the user pick the franchise school they belong to from a merchant list, then stores that
 * choice. initData loads the list through MerchantPresenter. A tap records the merchant and asks
 * the presenter to update it. finishRefresh then sets the merchant id for API calls, saves it to
 * AppPreferences, posts an EmptyState event and closes the page.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.app.ui.mine.adapter.MerchantAdapter;
import com.renteto.parents.x.ui.mine.presenter.MerchantPresenter;
import com.renteto.parents.x.ui.mine.view.MerchantListView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

/**
 * 选择归属加盟校
 */
public class SelectMerchatActivity extends BaseMvpStatusActivity implements MerchantListView {

    @Bind(R.id.merchantList)
    ListView merchantList;

    private MerchantAdapter adapter;
    /**
     * Set by the item click before updateMerchant is called; finishRefresh reads it, so it must be
     * set by then.
     */
    private LoginResponse.Result.Merchant selectedMerchant;


    @Override
    protected BasePresenter createPresenter() {
        return createPresenterWrapper();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SelectMerchatActivity.class);
        NavigatorProvider.navigator.start(activity, intent);
    }


    @Override
    protected void initData() {
        // The list is requested right after the empty image is set; results arrive through
        // showMerchants or showEmpty.
        setEmptyImage(R.mipmap.icon_empty_order);
        ((MerchantPresenter) presenter).loadMerchant();
        merchantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter field, which showMerchants has set by the time any row
                // can be tapped.
                selectedMerchant = (LoginResponse.Result.Merchant) adapter.getItem(position);
                ((MerchantPresenter) SelectMerchatActivity.this.presenter).updateMerchant(selectedMerchant.merchant_id);
            }
        });
    }


    @Override
    public void showEmpty() {
        statusLayout.showEmpty();
        setEmptyText(getString(R.string.no_allied_school));
    }

    @Override
    public void finishRefresh() {
        // Sets the id for API calls first, then persists the name, id, logo and share name,
        // notifies listeners and closes.
        ApiConfig2.setMerchantId(selectedMerchant.merchant_id);
        AppPreferences.setMerchant(selectedMerchant.merchant_name,selectedMerchant.merchant_id,selectedMerchant.logo,selectedMerchant.share_merchant_name);
        EventBus.post(new EmptyState());
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_merchant;
    }

    @Override
    protected void initToolbar() {
        setToolbarTitle("选择归属加盟校");
    }

    @Override
    public void showMerchants(List<LoginResponse.Result.Merchant> merchants) {
        statusLayout.showContent();
        // The first list creates the adapter; later loads, such as one from reloadData, replace
        // its items.
        if (adapter == null) {
            adapter = new MerchantAdapter(merchants);
            merchantList.setAdapter(adapter);
        } else {
            adapter.setItems(merchants);
        }
    }

    @Override
    public void showLoading() {
        statusLayout.showLoading();
    }

    /**
     * Runs the same load as initData.
     */
    @Override
    protected void reloadData() {
        ((MerchantPresenter) presenter).loadMerchant();
    }

    protected MerchantPresenter createPresenterWrapper() {
        return new MerchantPresenter();
    }
}
