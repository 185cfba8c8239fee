/*
 * Shows the City list that DataRepository.queryCities returns for the fixed arguments "0" and "1",
 * and opens CitySelectorActivity for the row tapped. initView first sets the click handler, then
 * subscribes to the query; each emission installs a new ProvinceAdapter. The click handler reads
 * items from whatever adapter is set when the tap happens. The presenter is empty, and the page
 * closes itself when a returned result carries code 24.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.ProvinceAdapter;
import com.renteto.parents.app.utils.DataRepository;
import com.renteto.parents.x.utils.observer.ObjectObserver;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * 城市列表选择页面
 */
public class ProvinceSelectorActivity extends BaseMvpActivity implements PageView {

    @Bind(R.id.provincesList)
    ListView provincesList;

    /**
     * Null until the first emission from queryCities; each later emission replaces it with a new
     * adapter.
     */
    private ProvinceAdapter adapter;
    @Override
    protected BasePresenter createPresenter() {
        return createPresenterWrapper();
    }

    /**
     * Uses a plain startActivity, so this page returns no result to its caller.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, ProvinceSelectorActivity.class);
        from.startActivity(intent);
    }

    /**
     * Presenter with no overrides, so all its behaviour comes from BaseMvpPresenter;
     * createPresenter hands it to the base class.
     */
    protected BaseMvpPresenter<PageView> createPresenterWrapper() {
        return new BaseMvpPresenter<PageView>() {

        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_province_selector;
    }

    @Override
    protected void initView() {
        provincesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the list's own adapter, so the cast relies on
                // ProvinceAdapter holding City objects.
                City item = (City) parent.getAdapter().getItem(position);
                CitySelectorActivity.start(ProvinceSelectorActivity.this,item);
            }
        });

        DataRepository.queryCities("0", "1").subscribe(new ObjectObserver() {
            @Override
            public void onNext(Object o) {
                showCities((List<City>) o);
            }

            public void showCities(List<City> cities) {
                adapter = new ProvinceAdapter(cities);
                provincesList.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes leave the page open; requestCode and data are not read.
        if (resultCode == 24){
            finish();
        }
    }
}
