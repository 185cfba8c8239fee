/*
 * Full-screen campus photo viewer that reads a parcelable image list and a starting index from the
 * intent and pages through the images with a PhotoPagerAdapter. A label showing the 1-based
 * position and the total is kept in sync with the selected page. isSwipeEnabled reports false for
 * this screen.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.PhotoPagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomeEmptyView;
import com.renteto.parents.x.widget.FixedViewPager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;

public class BranchCampusImageActivity extends BaseMvpActivity implements HomeEmptyView {


    private PhotoPagerAdapter imageAdapter;

    @Bind(R.id.pager)
    FixedViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;

    @Override
    protected BasePresenter createPresenter() {
        return createCampusImagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_campus_image;
    }

    protected HomePagePresenter createCampusImagePresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES");
        // The start index defaults to 0 when the extra is absent.
        int index = getIntent().getIntExtra("CAMPUS_MEDIA_IMAGES_INDEX", 0);
        imageAdapter = new PhotoPagerAdapter(parcelableArrayListExtra, this);
        pager.setAdapter(imageAdapter);
        // The label starts at position 1 regardless of index; the listener below corrects it.
        String text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }
        });
        // The listener is registered first so that jumping to a non-zero index fires
        // onPageSelected; with index 3 the label then shows position 4.
        pager.setCurrentItem(index);
    }

}
