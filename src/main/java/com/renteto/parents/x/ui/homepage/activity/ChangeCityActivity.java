/*
 * Asks the presenter for the cities that have campuses, passing the last city id or null, and the
 * presenter answers through showCities. The list shown puts the current city in row 0, followed by
 * every city returned. A tap stores that city, sets result code 2, and either returns to a caller
 * that started this page for a result or replaces itself with the main screen.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.CampusCityAdapter;
import com.renteto.parents.x.ui.homepage.presenter.CampusCityPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusCityView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * City choice: the current city (the last chosen, else the first with campuses) over the cities
 * that have campuses. A choice is stored as the last city and reported with result code 2; when
 * the page was opened in the boot flow rather than for a result, the main screen opens next.
 */
public class ChangeCityActivity extends BaseMvpActivity implements CampusCityView {
    private RecyclerView cityList;
    private CampusCityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_city;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CampusCityPresenter();
    }

    @Override
    protected void initViews() {
        cityList = findViewById(R.id.cityList);
        cityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((CampusCityPresenter) presenter).loadCampusCities(AppPreferences.getLastCityId(null));
    }

    @Override
    public void showCities(List<CampusCity> cities) {
        CampusCity current = AppPreferences.getLastCampusCity();
        // Example: no stored city and cities [A, B] give rows [A, A, B], where row 0 is the
        // current-city row.
        if (current == null && cities != null && !cities.isEmpty()) current = cities.get(0);
        if (current == null) {
            // With no stored city and no cities, nothing is listed and the list keeps no adapter.
            showToast(R.string.toast_no_campus_city);
            return;
        }
        final List<CampusCity> items = new ArrayList<>();
        items.add(current);
        if (cities != null) items.addAll(cities);
        adapter = new CampusCityAdapter(items, new CampusCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int position) {
                // The adapter field is set before the list can be tapped; a position it cannot map
                // gives null and is ignored.
                CampusCity city = adapter.getCity(position);
                if (city != null) chooseCity(city);
            }
        });
        cityList.setAdapter(adapter);
    }

    private void chooseCity(CampusCity city) {
        AppPreferences.setLastCity(city.getName(), city.getId());
        // The result is set before finishing, so a calling page receives code 2.
        setResult(2);
        // This is null when the page was opened with startActivity, as the login flow does, rather
        // than for a result.
        if (getCallingActivity() == null) {
            NavigatorProvider.navigator.navigateAndFinish(this, MainActivity.class);
        } else {
            finish();
        }
    }
}
