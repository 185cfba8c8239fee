/*
 * Runs the one-to-one list screen. It pages goods for the current SearchFilter, reloads the
 * "oto_list" banners with each search or refresh, and supplies filter options. Grade, tag and
 * teaching-mode options come from base data that is fetched once and cached in baseData;
 * categories are fetched again on every loadCategories call. pageIndex, isRefreshing and
 * lastPageCount are shared between the public calls and the request callbacks, and updatePageIndex
 * settles them in onEnd.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GetOtoGoodsListParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.b.event.TextField;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.HomeMainView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

import rx.functions.Action1;

public class OneToOneListPresenter extends BaseMvpPresenter<HomeMainView> {
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean isRefreshing = false;
    /**
     * Starts as the default one-to-one filter, so refresh and loadMore work before any search has
     * run.
     */
    private SearchFilter filter = new SearchFilter.Builder().oneToOne();
    private int lastPageCount = 0;
    /**
     * Stays null until a getOtoBaseData call succeeds. Once set, it is reused for as long as the
     * presenter lives and is never reloaded.
     */
    GetOtoBaseDataResponse.Result baseData = null;
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // A TextField event whose text is exactly "1" asks the view to refresh; events arriving
        // while detached are dropped.
        addSubscription(EventBus.observe(TextField.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleTextField((TextField)o);
            }

            public void handleTextField(TextField textField){
                if(!isViewAttached())return;
                if(textField.text.equals("1")){
                    getView().onRefreshRequested();
                }
            }
        }));
    }

    /**
     * Null filters, and filters equal to the current one, are ignored, so the view hears only of
     * real changes. The stored value is a copy, while the view receives the caller's own object.
     */
    public void updateFilter(SearchFilter newFilter) {
        if (newFilter != null && !newFilter.equals(filter)) {
            try {
                filter = newFilter.copy();
            } catch (CloneNotSupportedException e) {
                filter = null;
            }
            notifyFilterChanged(newFilter);
        }
    }

    private void notifyFilterChanged(SearchFilter newFilter) {
        Logger.DEFAULT.info("OneToOneListPresenter", "OneToOne -> %s", newFilter.toString());
        getView().updateFilter(newFilter);
    }

    public void search(SearchFilter filter) {
        getView().showLoading();
        // Falls back to the default filter on null. Banners and page 1 are requested together,
        // with this local filter rather than the stored copy.
        if (filter == null) filter = new SearchFilter.Builder().oneToOne();
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        isRefreshing = true;
        loadBanners();
        requestGoodsList(filter, 1);
    }

    public void refresh() {
        // Shows the loading indicator and fetches banners again along with page 1 of the stored
        // filter.
        getView().showLoading();
        isRefreshing = true;
        loadBanners();
        requestGoodsList(filter, 1);
    }

    public void loadMore() {
        // Fetches page pageIndex only if the last page was full, with 10 items. A shorter page, or
        // a pending request (lastPageCount is reset to 0 when one starts), calls showRetry and
        // hideEmpty instead.
        if (lastPageCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestGoodsList(filter, pageIndex);
        }
    }

    private void requestGoodsList(SearchFilter filter, final int page) {
        GetOtoGoodsListParams.Builder builder = new GetOtoGoodsListParams.Builder();
        String category = filter.getCategory() != null ? filter.getCategory().getLevel() : null;
        builder.getOtoGoodsList(filter.getTag(), category, filter.getSchool(), UserSession.getParentId(), filter.getSortKey())
                .pageInfo(page, pageSize);
        lastPageCount = 0;
        addSubscription(ParentApi.getOtoGoodsList(builder.build()).subscribe(new ApiCallbackSubscriber<GetOtoGoodsListResponse>() {
            @Override
            public void onFinish() {
                getView().dismissLoading();
                getView().showRetry();
            }

            @Override
            public void onError(String message) {
                if (isRefreshing) {
                    getView().showEmpty();
                }
                getView().showToast(message);
            }

            @Override
            public void onSuccess(GetOtoGoodsListResponse response) {
                // A first page with total 0 calls hideRetry and skips showGoods. In every other
                // case, showGoods also receives isRefreshing, which tells whether the page came
                // from search or refresh.
                if (response.result.total == 0 && page == 1) {
                    getView().hideRetry();
                } else {
                    getView().showGoods(response.result.data, isRefreshing);
                }
                lastPageCount = response.result.data.size();

            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                if(isRefreshing){
                    getView().showEmpty();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                updatePageIndex(lastPageCount);
            }
        }));
    }
    /**
     * For example, a refresh that gets 10 items sets pageIndex to 2, and a loadMore that gets 10
     * more makes it 3. Zero items leave pageIndex unchanged. isRefreshing is cleared every time.
     */
    private void updatePageIndex(int lastPageCount) {
        if (lastPageCount != 0) {
            if (isRefreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        isRefreshing = false;
    }
    /**
     * When base data is cached, the options show at once. Otherwise the loading indicator is shown
     * and base data is fetched, then applied to the same filterType on success. The error and
     * failure callbacks do nothing, so baseData stays null and the next call fetches again.
     */
    public void showFilterOptions(final SearchListPresenter.FilterType filterType) {
        if (!applyBaseData(filterType)) {
            getView().showLoading();
            addSubscription(
                    ParentApi.getOtoBaseData(new GetOtoBaseDataParams.Builder().build()).subscribe(new ApiCallbackSubscriber<GetOtoBaseDataResponse>() {
                        @Override
                        public void onError(String message) {

                        }

                        @Override
                        public void onSuccess(GetOtoBaseDataResponse response) {
                            baseData = response.result;
                            applyBaseData(filterType);
                        }

                        @Override
                        public void onFailure(String code, String message) {

                        }
                    })
            );
        }
    }

    /**
     * Returns true whenever baseData is present, even for a filter type with no case here, which
     * then shows nothing. It returns false only when base data still has to be fetched.
     */
    private boolean applyBaseData(SearchListPresenter.FilterType filterType) {
        boolean applied = false;
        if (baseData != null) {
            switch (filterType) {
                case NianJi:
                    getView().showGrades(baseData.grade);
                    break;
                case KeCheng:
                    // KeCheng passes null to showTags instead of any field of baseData.
                    getView().showTags(null);
                    break;
                case ShouModel:
                    getView().showHotWords(baseData.oto_teaching_mode);
                    break;
            }
            applied = true;
        }
        return applied;
    }

    /**
     * showCategories is reached on every outcome: with the response's category list on success,
     * and with null on error or failure.
     */
    public void loadCategories() {
        getView().showLoading();
        addSubscription(
                CategoryUtils.loadCategories().subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                    @Override
                    public void onError(String message) {
                        getView().showCategories((List) null);
                    }

                    @Override
                    public void onSuccess(CategoryResponse response) {
                        getView().showCategories(response.result.category);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showCategories((List) null);
                    }
                })
        );
    }
    /**
     * Only success calls the view, passing the response's data list to showBanners.
     */
    public void loadBanners() {
        addSubscription(
                ParentApi.getListBannerImg(new ListBannerImgParams.Builder().category("oto_list").build())
                .subscribe(new ApiCallbackSubscriber<ListBannerResponse>() {
                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onSuccess(ListBannerResponse response) {
                        getView().showBanners(response.result.data);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                })
        );

    }
}
