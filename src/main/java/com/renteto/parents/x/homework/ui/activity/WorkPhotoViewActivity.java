/*
 * Full-screen viewer that pages through a list of photo URLs. It starts at a given index and shows
 * a position counter such as 3/7. start packs the list and the index into extras. initData reads
 * them, fills the pager with an adapter that inflates one photo page per URL, and updates the
 * counter whenever a page is selected. URLs carrying the video snapshot marker show a play button,
 * which opens the video at the URL with that marker removed.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.presenter.HomeWorkBasePresenter;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.PictureSelector;

import java.io.Serializable;
import java.util.List;

public class WorkPhotoViewActivity extends BaseMvpActivity implements PageView {
    @Bind(R.id.pointTips)
    TextView pointTips;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.photoLayout)
    RelativeLayout photoLayout;

    /**
     * Set only in initData from the PHOTOES extra. The adapter and the counter text both read it.
     */
    private List<String> photoUrls;
    private int currentPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_photoview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Overridable hook that supplies the presenter returned by createPresenter.
     */
    protected HomeWorkBasePresenter buildPresenter() {
        return new HomeWorkBasePresenter();
    }

    @Override
    protected void initData() {
        photoUrls = (List<String>) getIntent().getSerializableExtra("PHOTOES");
        currentPosition = getIntent().getIntExtra("CURRENTPAGE", 0);

        // 15dp converted to pixels. On a screen with density 3.0 this is 45.0, which the cast
        // turns into a 45 px gap between pages.
        float mPageMargin = 15 * getResources().getDisplayMetrics().density;
        int mPageWidth = (int) mPageMargin;
        mPager.setPageMargin(mPageWidth);

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = View.inflate(getActivityContext(), R.layout.item_photo_view, null);
                PhotoView photoenview = view.findViewById(R.id.photoView);
                ImageView ivPlay = view.findViewById(R.id.ivPlay);
                // Video snapshot images show the play button and are not zoomable, while plain
                // images hide the button and allow zoom. Both use FIT_CENTER.
                if (photoUrls.get(position).contains("x-oss-process=video/snapshot")) {
                    ivPlay.setVisibility(View.VISIBLE);
                    photoenview.setZoomable(false);
                    photoenview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    ivPlay.setVisibility(View.GONE);
                    photoenview.setZoomable(true);
                    photoenview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The regex escapes ? so it matches literally; for example,
                        // v.mp4?x-oss-process=video/snapshot yields v.mp4. A URL without the
                        // marker comes back whole.
                        String videoPath = photoUrls.get(position).split("[?]x-oss-process=video/snapshot")[0];
                        PictureSelector.create(getActivityContext()).externalPictureVideo(videoPath);
                    }
                });
                // Loads with the application context, showing homework_default while loading and
                // again on error.
                ImageLoader.load(ParentApplication.getApplication(), photoUrls.get(position), photoenview, new RequestOptions().placeholder(R.mipmap.homework_default).error(R.mipmap.homework_default));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView done in instantiateItem.
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first page shows 1/N.
                pointTips.setText((position + 1) + "/" + photoUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Initial counter text; for example, index 2 with 5 URLs shows 3/5.
        pointTips.setText((currentPosition + 1) + "/" + photoUrls.size());
        // Runs after setAdapter, because ViewPager does not move to an item without an adapter.
        mPager.setCurrentItem(currentPosition);
    }

    /**
     * The cast to Serializable happens at runtime, so the list passed in must be a serializable
     * implementation such as ArrayList. NavigatorProvider's navigator performs the launch.
     */
    public static void start(Activity activity, List<String> photoUrls, int currentPage) {
        Intent intent = new Intent(activity, WorkPhotoViewActivity.class);
        intent.putExtra("PHOTOES", (Serializable) photoUrls);
        intent.putExtra("CURRENTPAGE", currentPage);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }
}
