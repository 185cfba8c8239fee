/*
 * Defines view, model and presenter types for choosing a merchant. The model loads merchants and
 * sends an update as rx Observables, both from MerchantParams; the view shows LoginResponse
 * merchant lists with a loading state, and presenter subclasses implement loadData and
 * selectMerchant.
 */
package com.renteto.parents.x.compat.contract;

import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.BaseView;

import java.util.List;

import retrofit2.http.Body;

import rx.Observable;

public interface MerchantContract {
    interface MerchantView extends BaseView {
        void showMerchants(List<LoginResponse.Result.Merchant> categories);
        void showMerchantLoading();
        void hideMerchantLoading();
    }

    interface MerchantModel {
        Observable<MerchantResponse> loadMerchants(MerchantParams params);
        Observable<UpdateMerchantResponse> updateMerchant(@Body MerchantParams params);
    }

    public abstract class Presenter extends BasePresenter<MerchantModel, MerchantView> {
        public abstract void loadData();
        /**
         * Takes the same LoginResponse merchant type that the view lists.
         */
        public abstract void selectMerchant(LoginResponse.Result.Merchant merchant);
    }
}
