/*
 * Lets the user pick a city within a province and saves the result as the parent's address. start
 * passes the province and launches for a result with request code 23. initViews sets the title
 * from the province, loads its cities through DataRepository and lists them with TradeAdapter.
 * Tapping a city sends an address string to ParentAddressPresenter, and the RetryView onRetry
 * callback sets result code 24 and closes the screen.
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
import com.renteto.parents.app.ui.mine.adapter.TradeAdapter;
import com.renteto.parents.x.ui.mine.presenter.ParentAddressPresenter;
import com.renteto.parents.x.ui.mine.view.RetryView;
import com.renteto.parents.app.utils.DataRepository;
import com.renteto.parents.x.utils.observer.ObjectObserver;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CitySelectorActivity extends BaseMvpActivity implements RetryView {
    @Bind(R.id.citiesList)
    ListView citiesList;
    private City province;
    /**
     * cityNames and cityCodes are parallel arrays: the name at index i pairs with the code at the
     * same index, so both must keep the same length and order.
     */
    final String[] cityNames = new String[]{"北京市", "天津市", "上海市", "台湾省", "香港特别行政区", "澳门特别行政区"};
    final String[] cityCodes = new String[]{"35", "36", "107", "3244", "3238", "3242"};

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity, City province) {
        Intent intent = new Intent(activity, CitySelectorActivity.class);
        intent.putExtra("PROVINCE", province);
        activity.startActivityForResult(intent, 23);
    }

    protected ParentAddressPresenter newPresenter() {
        return new ParentAddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_selector;
    }

    @Override
    protected void initViews() {
        // Without a province there is nothing to query, so the screen closes at once and skips the
        // rest of setup, including the click listener that reads province.
        province = getIntent().getParcelableExtra("PROVINCE");
        if (province == null) {
            finish();
            return;
        }
        ((ToolbarWrapper) toolbar).setCenterTitle(province.getName());
        // flatMap chooses which repository query to subscribe to from the province name, and
        // ObjectObserver hands each emitted list to onNext.
        Observable.just(province.getName())
                .flatMap(new Func1<String, Observable<List<City>>>() {
                    @Override
                    public Observable<List<City>> call(String name) {
                        // When the province name equals an entry of cityNames, the code at the
                        // same index is queried with second argument "3"; for example, a name
                        // equal to cityNames[2] queries code "107".
                        for (int i = 0; i < cityNames.length; i++) {
                            if (cityNames[i].equals(name)) {
                                return DataRepository.queryCities(cityCodes[i], "3");
                            }
                        }
                        // Any other province is queried by its own id with second argument "2".
                        return DataRepository.queryCities(province.getId(), "2");
                    }
                })
                .subscribe(new ObjectObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Unchecked cast of the emitted value back to the list that queryCities
                        // produced.
                        List<City> cities = (List<City>) o;
                        showCities(cities);
                    }

                    public void showCities(List<City> cities) {
                        citiesList.setAdapter(new TradeAdapter(cities));
                    }
                });
        citiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = (City) parent.getAdapter().getItem(position);
                // If the chosen entry has the same name as the province, only the province name is
                // sent. Otherwise the province and city names are joined by a hyphen, so province
                // P and city C give "P-C".
                if (province.getName().equals(city.getName())) {
                    ((ParentAddressPresenter) presenter).updateAddress(province.getName());
                } else {
                    ((ParentAddressPresenter) presenter).updateAddress(province.getName() + "-" + city.getName());
                }
            }
        });
    }

    @Override
    public void onRetry() {
        // A caller that started this screen with request code 23 receives result code 24, with no
        // intent data attached.
        setResult(24);
        finish();
    }
}
