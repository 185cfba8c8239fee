/*
 * Pages through the news articles of one menu for a NewsView, twenty per request, and also loads
 * the menu list itself. Article requests carry the menu id and default type, the view's keyword as
 * the title and the session parent id. loadFirstPage requests page 1 in refreshing mode,
 * loadNextPage requests the stored page only after a full page, and updatePage moves the cursor
 * and clears refreshing when a request ends. In onCreate the presenter also subscribes to
 * BoolHolder events on the event bus, registering that subscription through addSubscription like
 * the requests.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.MenuListParams;
import com.renteto.parents.api.params.NewsListParams;
import com.renteto.parents.api.response.NewsMenuResponse;
import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.BoolHolder;
import com.renteto.parents.x.kungfu.ui.view.NewsView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class NewsListPresenter extends BaseMvpPresenter<NewsView> {

    private int page = 1;
    /**
     * Twenty per page, so a response with fewer than 20 articles ends paging.
     */
    private final int pageSize = 20;
    private boolean refreshing = false;
    private int lastCount = 0;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Action1 is used raw, so each event arrives as an Object and is cast back to BoolHolder,
        // the class passed to observe.
        addSubscription(EventBus.observe(BoolHolder.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleFlag((BoolHolder) o);
            }

            private void handleFlag(BoolHolder flagHolder) {
                // Events are ignored when no view is attached, and a false flag is ignored as
                // well.
                if (isViewAttached() && flagHolder.value) {
                    getView().showEmpty2();
                }
            }
        }));
    }

    public void loadFirstPage(NewsMenuResponse.NewsMenu newsMenu) {
        getView().showLoading();
        refreshing = true;
        requestNews(1, newsMenu);
    }

    public void loadNextPage(NewsMenuResponse.NewsMenu newsMenu) {
        // With pageSize 20, a last page of 20 articles fetches the stored page; 19 or fewer, or no
        // page yet, only updates the retry and empty controls.
        if (lastCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestNews(page, newsMenu);
        }
    }

    /**
     * Public, so callers can request any page directly, and updatePage still runs afterwards and
     * shifts the cursor; defaultType is turned into a string by concatenating it with an empty
     * string.
     */
    public void requestNews(final int page, NewsMenuResponse.NewsMenu newsMenu) {
        NewsListParams.Builder builder = new NewsListParams.Builder();
        builder.menu_id(newsMenu.id)
                .title(getView().getKeyword())
                .parent_id(UserSession.getParentId())
                .type(newsMenu.defaultType + "")
                .currPage(page)
                .pageSize(pageSize)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());
        // received stays 0 on an error, so it looks like an empty page to updatePage; lastCount is
        // kept.
        addSubscription(ParentApi.getNewsList(builder.build())
                .subscribe(new ApiCallbackSubscriber<NewsResponse>() {
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showRetry();
                    }

                    @Override
                    public void onRequestError(String message) {
                        if (refreshing) getView().showEmpty();
                        getView().showMessage(message);
                    }

                    @Override
                    public void onResponse(NewsResponse response) {
                        // page is this method's parameter, not the cursor; an empty page 1 hides
                        // retry instead of calling showNews.
                        if (response.result.data.size() == 0 && page == 1) {
                            getView().hideRetry();
                        } else {
                            getView().showNews(response.result.data, refreshing);
                        }
                        received = response.result.data.size();
                        lastCount = received;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (refreshing) getView().showEmpty();
                    }

                    @Override
                    public void onAfterFinish() {
                        super.onAfterFinish();
                        updatePage(received);
                    }
                }));
    }

    /**
     * Example: loadFirstPage gets 20 articles and the cursor becomes 2, then loadNextPage gets 20
     * more and it becomes 3. A next page of 5 moves it to 4 and sets lastCount to 5, so further
     * loadNextPage calls send nothing.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) page = 2;
            else page++;
        }
        refreshing = false;
    }

    /**
     * Makes the same menu request as KungFuNewsPresenter, but an empty list still goes to
     * showMenus, and both failure paths show the empty state instead of an error.
     */
    public void loadMenus(String pid, String level) {
        getView().showLoading();
        MenuListParams.Builder builder = new MenuListParams.Builder();
        builder.pid(pid).level(level).buildWithMerchantId(PropertiesUtils.getMerchantId());
        addSubscription(ParentApi.getNewsMenu(builder.build()).subscribe(new ApiCallbackSubscriber<NewsMenuResponse>() {
            @Override
            public void onFinish() {
                getView().hideLoading();
            }

            @Override
            public void onResponse(NewsMenuResponse response) {
                getView().showMenus(response.result);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                getView().showEmpty();
            }

            @Override
            public void onRequestError(String message) {
                super.onRequestError(message);
                getView().showEmpty();
            }
        }));
    }
}
