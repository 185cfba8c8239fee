/*
 * Shows one campus's detail page. When the view is created it reads the campus id from the
 * arguments, wires click handlers for the comments, media and location links, and asks
 * CampusDetailPresenter for the campus detail and its comments. The CampusDetailView callbacks
 * showCampusDetail and showComments fill the text views, the horizontal media strip and the
 * comment list, and reveal their containers. The loaded detail is kept in campusDetail, so the
 * click handlers work from the latest result. The host context must implement
 * CampusDetailListener, which is told whenever detail arrives. The detail is reloaded each time
 * the page becomes visible to the user.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.BranchCampusImageActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusLocationActivity;
import com.renteto.parents.x.ui.homepage.activity.MediasActivity;
import com.renteto.parents.x.ui.homepage.adapter.CampusMediaAdapter;
import com.renteto.parents.x.ui.homepage.adapter.GoodsCommentAdapter;
import com.renteto.parents.x.ui.homepage.presenter.CampusDetailPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusDetailView;
import com.renteto.parents.x.ui.timetable.activity.CommentsActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 校区主页
 */
public class CampusHomePageFragment extends BaseMvpFragment implements CampusDetailView {
    @Bind(R.id.distanceCounter)
    TextView distanceCounter;
    @Bind(R.id.address)
    TextView            address;
    @Bind(R.id.mediaCounter)
    TextView            mediaCounter;
    @Bind(R.id.medias)
    RecyclerView        medias;
    @Bind(R.id.mediaVisitor)
    TextView            mediaVisitor;
    @Bind(R.id.mediaContainer)
    LinearLayout        mediaContainer;
    @Bind(R.id.mediaEmptyTip)
    TextView            mediaEmptyTip;
    @Bind(R.id.commentCounter)
    TextView            commentCounter;
    @Bind(R.id.comments)
    FixedListView       comments;
    @Bind(R.id.commentsVisitor)
    TextView            commentsVisitor;
    @Bind(R.id.commentsContainer)
    LinearLayout        commentsContainer;
    @Bind(R.id.distanceArea)
    View                distanceArea;
    @Bind(R.id.locationVisitor)
    View                locationVisitor;
    @Bind(R.id.tvCampusPhone)
    TextView            tvCampusPhone;
    /**
     * Copied from the latest loaded detail. The dial click and callPhone read it at the moment
     * they run, so they always use the most recent number.
     */
    private String telephone;

    /**
     * Null until showCampusDetail runs. While it is null, the media and location links do nothing,
     * and the comments link passes a null campus name.
     */
    private CampusDetailResponse.Result campusDetail;
    /**
     * Stays null unless the arguments carry CAMPUS_ID. In that case both initial loads are
     * requested with a null id.
     */
    private String campusId = null;

    private CampusMediaAdapter mediaAdapter;

    private CampusDetailListener listener;

    @Override
    protected BasePresenter getPresenter() {
        // Returns a fresh presenter from createPresenter on every call, so subclasses can supply a
        // different presenter by overriding createPresenter.
        return createPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // CampusDetailListener. Hosting this fragment therefore requires that interface.
        listener = (CampusDetailListener) context;
    }

    protected CampusDetailPresenter createPresenter() {
        return new CampusDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_homepage;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A horizontal layout makes the media thumbnails scroll sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(getHostContext(), LinearLayoutManager.HORIZONTAL, false);
        medias.setLayoutManager(manager);

        if (getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID", null);
        }

        addSubscription(RxView.clicks(commentsVisitor).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // This link works even before the detail loads. It still opens the comments screen
                // with the campus id, and the name becomes null in that case.
                CommentsActivity.startFromFragment(CampusHomePageFragment.this, campusDetail == null ? null : campusDetail.name, campusId, null);
            }
        }));

        addSubscription(RxView.clicks(mediaVisitor).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (campusDetail != null) {
                    Intent intent = new Intent(getHostContext(), MediasActivity.class);
                    intent.putExtra("CAMPUS_ID", campusId);
                    // The cast requires the detail's media list to be an ArrayList at runtime. Any
                    // other List implementation throws ClassCastException here.
                    intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES", (ArrayList<? extends Parcelable>) campusDetail.goods_img_videos);
                    startActivity(intent);
                }
            }
        }));

        addSubscription(RxView.clicks(locationVisitor).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (campusDetail != null) {
                    CampusLocationActivity.startWithFragment(CampusHomePageFragment.this, campusId,
                            campusDetail.campus_address, campusDetail.lng, campusDetail.lat);
                }
            }
        }));

        ((CampusDetailPresenter) presenter).loadCampusDetail(campusId);
        ((CampusDetailPresenter) presenter).loadComments(campusId);
    }

    @Override
    public void showCampusDetail(final CampusDetailResponse.Result result) {
        this.campusDetail = result;
        // The distance row only becomes visible once a detail result is available.
        distanceArea.setVisibility(View.VISIBLE);
        distanceCounter.setText(result.distance);
        telephone = result.telephone;
        tvCampusPhone.setText(telephone);
        tvCampusPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a candial value of exactly "1" opens the dialer. ACTION_DIAL pre-fills the
                // number without placing the call, so no call permission is needed on this path.
                if ("1".equals(result.candial)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        address.setText(result.campus_address);

        if (listener != null) {
            listener.onCampusDetailLoaded(result);
        }

        // An empty img_count or video_count is replaced by 0. For example, img_count "3" with an
        // empty video_count formats the counter with 3 and 0.
        mediaCounter.setText(getString(R.string.text_medias_counter,
                TextUtils.isEmpty(result.img_count) ? 0 : result.img_count,
                TextUtils.isEmpty(result.video_count) ? 0 : result.video_count));

        // With a null or empty media list, none of the media views are touched, so they keep
        // whatever visibility and adapter they already had.
        if (result.goods_img_videos != null && result.goods_img_videos.size() != 0) {
            mediaContainer.setVisibility(View.VISIBLE);
            mediaEmptyTip.setVisibility(View.GONE);

            mediaAdapter = new CampusMediaAdapter(result.goods_img_videos);
            mediaAdapter.setOnMediaClickListener(new CampusMediaAdapter.OnMediaClickListener() {
                @Override
                public void onItemClick(CampusDetailResponse.Result.Media item, int position) {
                    // Type 1 is handled as an image and opened in the image gallery. Every other
                    // type is handed off as a video.
                    if (item.type == 1) {
                        Intent intent = new Intent(getHostContext(), BranchCampusImageActivity.class);
                        ArrayList<CampusDetailResponse.Result.Media> medias = new ArrayList<>();
                        // index of the clicked item within the image-only list
                        int index = position;
                        // Images are copied in order, and each non-image before the clicked
                        // position shifts the index down by one. For example, types [1,2,1,2,1]
                        // with a click at position 2 give three images and index 1, which is the
                        // clicked image's slot in the image-only list.
                        for (int i = 0; i < result.goods_img_videos.size(); i++) {
                            if (result.goods_img_videos.get(i).type == 1) {
                                medias.add(result.goods_img_videos.get(i));
                            } else if (i < position) {
                                --index;
                            }
                        }
                        intent.putParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES", medias);
                        intent.putExtra("CAMPUS_MEDIA_IMAGES_INDEX", index);
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(item.url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    }
                }
            });
            medias.setAdapter(mediaAdapter);
        }
    }

    @Override
    public void showComments(String counter, List<GoodsCommentsResponse.Result.GoodsComment> goodsComments) {
        // Nothing changes when the list is null or empty. The same counter string fills both the
        // link text and the header count.
        if (goodsComments != null && goodsComments.size() != 0) {
            commentsContainer.setVisibility(View.VISIBLE);
            commentsVisitor.setText(getString(R.string.text_retrieve_comments_counter, counter));
            commentCounter.setText(getString(R.string.text_comments_counter, counter));
            GoodsCommentAdapter goodsCommentAdapter = new GoodsCommentAdapter(goodsComments);

            comments.setAdapter(goodsCommentAdapter);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists, hence the getView check. Only the
        // detail is reloaded here, not the comments.
        if (getView() != null && isVisibleToUser && campusId != null) {
            ((CampusDetailPresenter) presenter).loadCampusDetail(campusId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only request code 100 is handled here. Every other code is passed on to the
            // superclass.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();//用户允许该权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ACTION_CALL places the call directly, unlike the dialer intent used on the phone label, and
     * Android requires the CALL_PHONE permission for it.
     */
    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");//设置intent打开的动作
        intent.setData(Uri.parse("tel:" + telephone));
        startActivity(intent);
    }


    /**
     * Implemented by the host context and called with each detail result as it is shown.
     */
    public interface CampusDetailListener {
        void onCampusDetailLoaded(CampusDetailResponse.Result result);
    }

}
