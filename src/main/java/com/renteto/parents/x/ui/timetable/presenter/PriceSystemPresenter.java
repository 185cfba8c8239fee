/*
 * Runs a one-to-one goods purchase: it loads the goods and its price systems, picks the price tier
 * that fits a number of class hours, and submits the order. The view passes back the tiers of a
 * chosen price system through setPriceSystemSubs, which stores them in priceSystemSubs.
 * updateByClassHour then searches that list, so it does nothing until setPriceSystemSubs has been
 * called. applyPriceSystemSub shows a given tier directly. submitOto sends the caller's values
 * together with the session parent id.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.OtoGoodsDetailsParams;
import com.renteto.parents.api.params.OtoSubmitListParams;
import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.x.ui.timetable.view.OtoGoodsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

public class PriceSystemPresenter extends BaseMvpPresenter<OtoGoodsView> {

    /**
     * Tiers of the currently selected price system. start_class_hour and end_class_hour are
     * numeric strings that bound each tier inclusively.
     */
    List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> priceSystemSubs;


    public void loadOtoGoodsDetails(String otoId) {
        getView().showLoadingDialog();
        addSubscription(
                ParentApi.getOtoGoodsDetails(new OtoGoodsDetailsParams.Builder()
                        .otoId(otoId)
                        .parentId(UserSession.getParentId())
                        .build())
                        .subscribe(new ApiCallbackSubscriber<OtoGoodsDetailsResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(OtoGoodsDetailsResponse response) {
                                getView().showOtoGoodsDetail(response.result);
                                getView().showPriceSystems(response.result.price_system);
                            }

                            // Server error responses run the base handling, then pass their code
                            // to showError.
                            @Override
                            public void onErrorResponse(String code, OtoGoodsDetailsResponse response) {
                                super.onErrorResponse(code, response);
                                getView().showError(code);
                            }

                            // Empty override: API errors get neither base handling nor a view
                            // update.
                            @Override
                            public void onApiError(String code, String message) {

                            }
                        })
        );
    }

    public void setPriceSystemSubs(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> priceSystemSubs) {
        this.priceSystemSubs = priceSystemSubs;
        getView().showPriceSubs(priceSystemSubs);
    }

    public void updateByClassHour(int classHour) {
        try {
            OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub matchedSub = null;
            OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub maxSub = null;
            OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub minSub = null;
            if (priceSystemSubs != null) {
                for (OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub priceSystemSub : priceSystemSubs) {
                    int endHour = Integer.parseInt(priceSystemSub.end_class_hour);
                    int startHour= Integer.parseInt(priceSystemSub.start_class_hour);
                    // Picks a tier whose inclusive start..end range contains classHour; if several
                    // do, the last one in the list wins.
                    matchedSub =  (classHour>=startHour&&classHour<=endHour)?priceSystemSub:matchedSub;

                    if(maxSub==null) maxSub=priceSystemSub;
                    if(minSub==null) minSub=priceSystemSub;
                    // maxSub moves to a tier only if its start lies beyond the current maxSub's
                    // end, and minSub only if its end lies before minSub's start. Example with
                    // tiers 1-10, 11-20 and 21-30: maxSub goes from 1-10 to 11-20 to 21-30, while
                    // minSub stays at 1-10.
                    maxSub=startHour>Integer.parseInt(maxSub.end_class_hour)?priceSystemSub:maxSub;
                    minSub=endHour<Integer.parseInt(minSub.start_class_hour)?priceSystemSub:minSub;
                }

                // Runs only when no tier contains classHour. A value above maxSub's end takes
                // maxSub, and one below minSub's start takes minSub. With the tiers above, 35
                // takes 21-30 and 0 takes 1-10; with tiers 1-10 and 15-20, 12 matches nothing.
                if(matchedSub==null && maxSub!=null){
                    // maxSub and minSub are null only if the list is empty, which is skipped.
                    // NumberFormatException is the only exception caught.
                    if(classHour>Integer.parseInt(maxSub.end_class_hour)){
                        matchedSub=maxSub;
                    }else if(classHour<Integer.parseInt(minSub.start_class_hour)){
                        matchedSub=minSub;
                    }
                }

                // When nothing matched, the view is left unchanged.
                if (matchedSub != null) {
                    // The price is shown with the requested hour count, not with the tier's
                    // bounds.
                    getView().showPriceRange(matchedSub.unit_price, String.valueOf(classHour));
                    getView().showSubmitError(matchedSub.student_num, matchedSub.id);
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric hour string in any tier throws before any view call, so no partial
            // result reaches the view.
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void notifyEmpty() {
        // Only forwards to the view's showLoading.
        getView().showLoading();
    }

    public void submitOto(String otoId, String otoSonId, String teachingMode, String classHour, String money) {
        getView().showLoadingDialog();
        addSubscription(ParentApi.getOtoSubmitList(new OtoSubmitListParams.Builder()
                .parentId(UserSession.getParentId())
                .otoId(otoId).otoSonId(otoSonId)
                .teachingMode(teachingMode).classHour(classHour)
                .money(money).build())
                .subscribe(new ApiCallbackSubscriber<OtoSubmitResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(OtoSubmitResponse response) {
                        getView().showOtoSubmitResult(response.result);
                    }
                }));
    }

    public void applyPriceSystemSub(OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub priceSystemSub) {
        // Unlike updateByClassHour, this shows the tier's end_class_hour as the hour count next to
        // its price.
        getView().showPriceRange(priceSystemSub.unit_price, priceSystemSub.end_class_hour);
        getView().showSubmitError(priceSystemSub.student_num, priceSystemSub.id);
    }
}
