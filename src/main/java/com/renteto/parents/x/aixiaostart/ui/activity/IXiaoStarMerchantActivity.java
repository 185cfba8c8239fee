/*
 * Lets the user pick a merchant from a grid and hands the choice to the MerchantPresenter.
 * initView subscribes to item clicks before asking the presenter to load data, and the presenter
 * sends the list back through showMerchants. A merchant with no login city goes first to
 * ChangeCityActivity. When that screen returns result 2, the city saved in AppPreferences is
 * copied onto the same merchant and the selection goes ahead.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.GridView;

import butterknife.Bind;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoStarMerchantAdapter;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.compat.base.CompatPresenter;
import com.renteto.parents.x.compat.base.MvpCompatActivity;
import com.renteto.parents.x.compat.contract.MerchantContract;
import com.renteto.parents.x.compat.presenter.MerchantPresenter;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import java.util.List;

import rx.functions.Action1;

/**
 * 爱校星版的校区选择活动
 */
public class IXiaoStarMerchantActivity extends MvpCompatActivity<MerchantContract.Presenter> implements MerchantContract.MerchantView {

    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.fgv_merchant)
    GridView fgv_merchant;

    /**
     * Created on the first showMerchants call and reused after that.
     */
    private IXiaoStarMerchantAdapter merchantAdapter;

    /**
     * The last tapped merchant, kept here so onActivityResult can finish the selection.
     */
    private LoginResponse.Result.Merchant selectedMerchant;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity.class);
        NavigatorProvider.INSTANCE.start(activity, intent);
    }

    @NonNull
    @Override
    public CompatPresenter getPresenter() {
        return MerchantPresenter.create();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * On the first call the adapter is built from the list and attached to the grid. setMerchants
     * then runs on every call, including that first one.
     */
    @Override
    public void showMerchants(List<LoginResponse.Result.Merchant> merchants) {
        if (merchantAdapter == null) {
            merchantAdapter = new IXiaoStarMerchantAdapter(merchants);
            fgv_merchant.setAdapter(merchantAdapter);
        }
        merchantAdapter.setMerchants(merchants);
    }

    /**
     * Posts an EmptyState event on the EventBus and then finishes this activity.
     */
    @Override
    public void showMerchantLoading() {
        EventBus.post(new EmptyState());
        finish();
    }

    @Override
    public void hideMerchantLoading() {

    }

    /**
     * Click handling is set up before loadData, so the grid responds as soon as merchants are
     * shown.
     */
    @Override
    protected void initView() {
        setupItemClicks();
        presenter.loadData();
    }

    @Override
    protected void initData() {

    }

    public void setupItemClicks() {
        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(fgv_merchant)
                .compose(CategoryUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent itemClickEvent) {
                        // The merchant is read from the grid's adapter at the clicked position,
                        // after the CategoryUtils throttle.
                        selectedMerchant = (LoginResponse.Result.Merchant) fgv_merchant.getAdapter().getItem(itemClickEvent.position());
                        // If login_city_name or login_city_id is null or empty, the city screen
                        // opens with request code 1 and merchant_id under "IXiaoMerchantId". Only
                        // when both are present is the merchant selected at once.
                        if (TextUtils.isEmpty(selectedMerchant.login_city_name) ||
                                TextUtils.isEmpty(selectedMerchant.login_city_id)) {
                            Intent intent = new Intent(getActivity(), ChangeCityActivity.class);
                            intent.putExtra("IXiaoMerchantId", selectedMerchant.merchant_id);
                            NavigatorProvider.INSTANCE.start(getActivity(), intent, 1);
                        } else {
                            presenter.selectMerchant(selectedMerchant);
                        }
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_select;
    }

    @Override
    protected void setupToolbar() {
        setToolbarTitle(ParentApplication.getApplication().getString(R.string.title_merchant_selected));
        setTitleColor(ContextCompat.getColor(this, R.color.white));
        setBackIcon(R.mipmap.back_white);
        setToolbarColor(ContextCompat.getColor(this, R.color.themeColor));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1, result code 2 and a merchant still held. For example, a
        // merchant with an empty login_city_id opens the city screen, the user picks a city and
        // result 2 arrives. The merchant then gets that city's id and name before selectMerchant.
        // Any other result leaves the merchant unchanged and unselected.
        if (requestCode == 1 && resultCode == 2 && selectedMerchant != null) {
            String lastCampusCityName = AppPreferences.getLastCampusCity().getName();
            String lastCampusCityId = AppPreferences.getLastCampusCity().getId();
            selectedMerchant.login_city_id = lastCampusCityId;
            selectedMerchant.login_city_name = lastCampusCityName;
            presenter.selectMerchant(selectedMerchant);
        }
    }
}
