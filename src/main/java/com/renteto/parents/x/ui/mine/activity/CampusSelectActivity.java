/*
 * Lists the campuses a caller passes in and returns the one the user taps. start serialises the
 * list into the intent and launches for a result with request code 36. initViews reads the list
 * back and shows it in a vertical RecyclerView through CampusSelectAdapter. The adapter's
 * selection callback puts the chosen campus in the result under CAMPUS_ADDRESS with result code
 * 37, then finishes.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.CampusSelectAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.io.Serializable;
import java.util.List;

public class CampusSelectActivity extends BaseMvpStatusActivity implements PageView {
    @Bind(R.id.campusRecyclerView)
    RecyclerView campusRecyclerView;
    private List<OtoCampusResponse.ResultBean.Campus> campuses;
    private CampusSelectAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenterFactory();
    }

    /**
     * The list is cast to Serializable, so at run time it must be a serializable List
     * implementation; a null list passes the cast. Callers match request code 36 and result code
     * 37 in onActivityResult.
     */
    public static void start(Activity activity, @Nullable List<OtoCampusResponse.ResultBean.Campus> campus) {
        Intent intent = new Intent(activity, CampusSelectActivity.class);
        intent.putExtra("CAMPUS", (Serializable) campus);
        activity.startActivityForResult(intent, 36);
    }

    @Override
    protected void initViews() {
        // Unchecked cast back to the campus list; a null list from start reaches the adapter
        // unchanged.
        campuses = (List<OtoCampusResponse.ResultBean.Campus>) getIntent().getSerializableExtra("CAMPUS");
        campusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CampusSelectAdapter(this, campuses, new CampusSelectAdapter.OnCampusSelectListener() {
            @Override
            public void onCampusSelected(OtoCampusResponse.ResultBean.Campus campus) {
                Intent intent = new Intent();
                intent.putExtra("CAMPUS_ADDRESS", campus);
                // The result is set before finish so the caller receives the campus; leaving by
                // any other route sets no CAMPUS_ADDRESS extra.
                setResult(37, intent);
                finish();
            }
        });
        campusRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_select;
    }

    /**
     * Anonymous presenter whose attachView only calls the base method, so the screen has no
     * presenter logic of its own.
     */
    protected BaseMvpPresenter newPresenterFactory() {
        return new BaseMvpPresenter() {
            @Override
            public void attachView(Object v) {
                super.attachView(v);
            }
        };
    }

    @Override
    protected void initToolbar() {
        setToolbarTitle("选择校区");
    }
}
