/*
 * Fetches a campus's detail and a short first page of its comments from ParentApi and passes each
 * result to the attached CampusDetailView. Once a detail request has succeeded, the loaded flag
 * makes later detail calls return without a request, while comments are requested on every call.
 * Both subscriptions are handed to addSubscription.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CampusDetailParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.ui.homepage.view.CampusDetailView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class CampusDetailPresenter extends BaseMvpPresenter<CampusDetailView> {
    /**
     * Becomes true only in the detail success callback; after that, loadCampusDetail returns
     * without making a request.
     */
    private boolean loaded=false;
    public void loadCampusDetail(String campusId) {
        if (!loaded) {
            loaded=false;
            getView().showProcessing();
            // Longitude and latitude are read from AppPreferences each time a request is built.
            CampusDetailParams detailParams = new CampusDetailParams.Builder().campusId(campusId).lngLat(AppPreferences.getLocationLng(), AppPreferences.getLocationLat()).build();
            addSubscription(ParentApi.getCampusDetail(detailParams).subscribe(new ApiCallbackSubscriber<CampusDetailResponse>() {
                @Override
                public void onSuccess(CampusDetailResponse response) {
                    loaded= true;
                    getView().showCampusDetail(response.result);
                }
            }));
        }
    }

    public void loadComments(String campusId) {
        // Asks for page 1 with a page size of 2.
        GoodsCommentsParams commentParams = new GoodsCommentsParams.Builder().campusId(campusId).pageInfo(1, 2).build();
        addSubscription(ParentApi.getGoodsComments(commentParams).subscribe(new ApiCallbackSubscriber<GoodsCommentsResponse>() {
            @Override
            public void onSuccess(GoodsCommentsResponse response) {
                // The total count and the page's items go to the view as separate arguments.
                getView().showComments(response.result.total, response.result.data);
            }
        }));

    }
}
