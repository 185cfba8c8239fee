/*
 * Shows one campus's images and videos in a three-column grid, fed page by page by a
 * GoodsImgVideoPresenter. initViews reads the campus id from the launching intent, wires load-more
 * and retry to the presenter with that id, and asks for the first page. The presenter reports back
 * through the CampusMediaView callbacks, which switch between the list and the EmptyPageLayout.
 * Tapping an image opens the image viewer on just the image items, and tapping any other item
 * hands its url to an external video player.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.CampusMediaAdapter;
import com.renteto.parents.x.ui.homepage.presenter.GoodsImgVideoPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusMediaView;
import com.renteto.parents.x.widget.GridDividerDecoration;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：校区多媒体页面
 */
public class MediasActivity extends BaseMvpActivity implements CampusMediaView
{

    /**
     * These three fields are filled by MediasActivity$$ViewBinder from the layout ids in the
     * annotations.
     */
    @Bind(R.id.swipe_target)
    RecyclerView medias;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Stays null until the first showMedia call, which decides whether to build the adapter or
     * update it.
     */
    private CampusMediaAdapter adapter;
    /**
     * Read once in initViews and passed unchanged to every refresh and loadMore call, so all pages
     * belong to the same campus.
     */
    private String campusId;

    @Override
    protected BasePresenter createPresenter() {
        return createMediasPresenter();
    }

    /**
     * The presenter is cast to GoodsImgVideoPresenter throughout, so any override must still
     * return that type.
     */
    protected GoodsImgVideoPresenter createMediasPresenter() {
        return new GoodsImgVideoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medias;
    }

    @Override
    protected void initViews() {
        // Null if the intent lacks the extra; it is then passed on to the presenter as null.
        campusId = getIntent().getStringExtra("CAMPUS_ID");
        // The span count of 3 matches the column count given to GridDividerDecoration on the next
        // line.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        medias.setLayoutManager(manager);
        medias.addItemDecoration(new GridDividerDecoration(getActivity(),R.drawable.shape_grid_item_decoration,3));
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((GoodsImgVideoPresenter) presenter).loadMore(campusId);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((GoodsImgVideoPresenter) presenter).refresh(campusId);
            }
        });
        ((GoodsImgVideoPresenter) presenter).refresh(campusId);
    }

    @Override
    public void showMedia(List<CampusDetailResponse.Result.Media> mediaList, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // On the first result the adapter is built from that list whatever isRefresh says; later
        // results replace the items on refresh or append them for load-more.
        if (adapter==null){
            adapter = new CampusMediaAdapter(mediaList, CampusMediaAdapter.MediaOrientation.GRID);
            adapter.setOnMediaClickListener(new CampusMediaAdapter.OnMediaClickListener() {
                @Override
                public void onItemClick(CampusDetailResponse.Result.Media media,int position) {
                    // Only type 1 counts as an image; every other type takes the video branch.
                    if (media.type==1){//图片
                        Intent intent=new Intent(getActivity(), BranchCampusImageActivity.class);
                        ArrayList<CampusDetailResponse.Result.Media> imgMedias=new ArrayList<>();
                        // only non-image items before the clicked one shift its index among the images
                        int clickedPosition = position;
                        // Collects only image items and turns the adapter position into an index
                        // among them, e.g. items [video, image, video, image] with position 3
                        // clicked: two non-image items lie before it, so the list holds 2 images
                        // and the index becomes 1. Null items count as non-image.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            CampusDetailResponse.Result.Media itemMedia=adapter.getMedia(i);
                            if (itemMedia!=null&&itemMedia.type==1){
                                imgMedias.add(itemMedia);
                            }else if (i < clickedPosition) {
                                position--;
                            }
                        }
                        intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES",imgMedias);
                        // The viewer reads this index against the CAMPUS_MEDIA_IMAGES list, not
                        // against the full adapter.
                        intent.putExtra("CAMPUS_MEDIA_IMAGES_INDEX",position);
                        startActivity(intent);
                    }else {//视频
                        Uri uri = Uri.parse(media.url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    }
                }
            });
            medias.setAdapter(adapter);
        }else {
            if (isRefresh){
                adapter.setMedia(mediaList);
            }else {
                adapter.appendMedia(mediaList);
            }
        }
    }

    @Override
    public void showLoading() {
        // Ends the load-more indicator the swipe layout shows while a page is fetched.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showError() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void hideLoading() {
        // Shows the "no more medias" message anchored to the swipe layout.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_medias, Snackbar.LENGTH_SHORT).show();
    }
}
