/*
 * Lists the trades loaded by TradeLoader in a ListView. A tap asks the IndustryPresenter to update
 * the industry with the chosen trade. The screen is opened for a result with request code 21. When
 * the view's showLoading callback fires, it returns result code 22 and closes.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.Trade;
import com.renteto.parents.x.ui.mine.filter.TradeLoader;
import com.renteto.parents.app.ui.mine.adapter.TradeAdapter2;
import com.renteto.parents.x.ui.mine.presenter.IndustryPresenter;
import com.renteto.parents.x.ui.mine.view.TipView2;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.List;

public class TradesActivity extends BaseMvpActivity implements TipView2 {
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TradesActivity.class);
        // The caller sees request code 21 in onActivityResult, answered with result code 22 from
        // showLoading.
        activity.startActivityForResult(intent, 21);
    }


    protected IndustryPresenter buildPresenter() {
        return new IndustryPresenter();
    }

    @Bind(R.id.tradesList)
    ListView tradesList;
    private List<Trade> trades;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trades;
    }


    @Override
    protected void initViews() {
        trades = TradeLoader.loadTrades(getActivityContext());
        TradeAdapter2 adapter = new TradeAdapter2(trades);
        tradesList.setAdapter(adapter);
        tradesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The cast holds because createPresenter returns the IndustryPresenter from
            // buildPresenter. position indexes the same trades list the adapter was built from.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((IndustryPresenter) presenter).updateIndustry(trades.get(position));
            }
        });
    }

    @Override
    public void showLoading() {
        setResult(22);
        finish();
    }
}
