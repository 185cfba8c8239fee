/*
 * Full-screen pager for an image passed in the launching Intent. initViews reads an "index" extra
 * and an InvoiceValue stored under "image", decodes its Base64 value into a one-item list for
 * PhotoPagerAdapter, and keeps a text indicator in step with the selected page. The status bar is
 * painted black by hand.
 */
package com.renteto.parents.x.invoice.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.utils.InvoiceValue;
import com.renteto.parents.x.ui.homepage.adapter.PhotoPagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter;
import com.renteto.parents.x.ui.homepage.view.HomeEmptyView;
import com.renteto.parents.app.utils.BitmapUtils;
import com.renteto.parents.x.widget.FixedViewPager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;

public class ImagesDisplayActivity extends BaseMvpActivity implements HomeEmptyView {

    private FixedViewPager imagePager;
    private PhotoPagerAdapter imageAdapter;
    private TextView         indicatorText;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_display;
    }

    protected HomePagePresenter createPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected boolean useDefaultStatusBar() {
        // Returning false leaves the status bar to initViews, which sets it to black itself.
        return false;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.black);
        imagePager = findViewById(R.id.pager);
        indicatorText = findViewById(R.id.indicator);
        // The index defaults to page 0 when the extra is absent.
        int currentIndex = getIntent().getIntExtra("index", 0);
        InvoiceValue value = (InvoiceValue) getIntent().getSerializableExtra("image");
        if (value != null){
            ArrayList images = new ArrayList<>();
            // The list only ever holds this single decoded bitmap, so the adapter count shown by
            // the indicator is 1.
            images.add(BitmapUtils.fromBase64(value.getValue()));
            imageAdapter = new PhotoPagerAdapter(images, this);
        }

        imagePager.setAdapter(imageAdapter);
        // Page numbers shown are 1-based: position 0 is shown as 1, so a single image reads as
        // page 1 of 1.
        String text = getString(R.string.viewpager_indicator, 1, imagePager.getAdapter().getCount());
        indicatorText.setText(text);
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String text = getString(R.string.viewpager_indicator, position + 1, imagePager.getAdapter().getCount());
                indicatorText.setText(text);
            }
        });
        // This jump comes after the listener is attached, so moving to another page also updates
        // the indicator.
        imagePager.setCurrentItem(currentIndex);
    }
}
