/*
 * Loads the parent's auditions page by page and lets the parent cancel one. refreshAuditions
 * starts again at page 1 and loadMoreAuditions carries on from the page field. Both go through
 * loadAuditions, whose callbacks store the number of rows returned in lastCount and then move page
 * forward in updatePage. The refreshing flag is shared by these steps, so the view knows whether
 * to replace or append rows. A cancel posts an AuditionHolder on the EventBus, and the listener
 * added in onCreate passes that event back to the view.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CancelAuditionParams;
import com.renteto.parents.api.params.ParentAuditionsParams;
import com.renteto.parents.api.response.CancelAuditionResponse;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.AuditionHolder;
import com.renteto.parents.x.ui.mine.view.AuditionListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AuditionPresenter extends BaseMvpPresenter<AuditionListView> {
    /**
     * The list is built once for the class. Each add inserts at index 0, so the list ends up as
     * ["5", "1"], and every request with status "1" sends this same shared instance.
     */
    public static List<String> statuses = new ArrayList<>();

    static {
        // status filter sent when the requested status is "1"
        statuses.add(0, "1");
        statuses.add(0, "5");
    }

    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * This is reset to 0 when a request starts. If no rows are recorded, it stays 0, so the page
     * does not move and the next load-more only shows the no-more state.
     */
    private int lastCount = 0;

    public void refreshAuditions(String courseStatus) {
        refreshing = true;
        loadAuditions(courseStatus, 1);
    }

    public void loadMoreAuditions(String courseStatus) {
        // A page shorter than pageSize is taken as the last one. For example, 7 rows from the
        // previous call means no request is made, while exactly 10 rows asks for another page.
        if (lastCount < pageSize) {
            getView().hideLoading();
            getView().showNoMore();
        } else {
            loadAuditions(courseStatus, page);
        }
    }

    private void loadAuditions(String courseStatus, int page) {
        lastCount = 0;
        // The page argument is what gets sent, not the field it shadows. Only the status "1"
        // attaches the shared statuses list; any other value sends null.
        addSubscription(ParentApi.getParentAuditions(new ParentAuditionsParams.Builder()
                .parentId(UserSession.getParentId())
                .status("1".equals(courseStatus) ? statuses : null)
                .pageInfo(page, pageSize)
                .builderWithDefaultMerchantId())
                .subscribe(new ApiCallbackSubscriber<ParentAuditionsResponse>() {
                    @Override
                    public void onComplete() {
                        getView().hideRefreshing();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(String message) {
                        if (refreshing) {
                            getView().stopRefreshing();
                        }
                        getView().showMessage(message);
                    }

                    @Override
                    public void onSuccess(ParentAuditionsResponse model) {
                        if ("0".equals(model.result.total)) {
                            getView().showEmpty();
                        } else {
                            getView().showAuditions(model.result.data, refreshing);
                        }
                        lastCount = model.result.data.size();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        super.onFail(code, message);
                        if (refreshing) {
                            getView().stopRefreshing();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        updatePage(lastCount);
                    }

                    @Override
                    public void onCancel() {
                        getView().hideLoading();
                    }
                }));
    }

    /**
     * For example, a refresh that returns rows sets page to 2. A load-more then asks for page 2,
     * and if rows come back, page becomes 3. A response with 0 rows leaves page unchanged. The
     * refreshing flag is cleared in every case, so later calls count as load-more until
     * refreshAuditions sets it again.
     */
    private void updatePage(int dataCount) {
        if (dataCount != 0) {
            if (refreshing) {
                page = 2;
            } else {
                ++page;
            }
        }
        refreshing = false;
    }

    public void cancelAudition(final ParentAuditionsResponse.Result.Audition audition) {
        if (audition != null) {
            getView().showLoadingMessage(R.string.toast_canceling);
            addSubscription(ParentApi.cancelAudition(new CancelAuditionParams.Builder()
                    .parentId(UserSession.getParentId())
                    .auditionId(audition.id).build())
                    .subscribe(new ApiCallbackSubscriber<CancelAuditionResponse>() {
                        @Override
                        public void onSuccess(CancelAuditionResponse model) {
                            // The local object is set to status "4" before it is posted, so every
                            // subscriber, including this presenter's own onCreate listener,
                            // receives the updated state.
                            audition.status = "4";
                            EventBus.post(new AuditionHolder(audition));
                        }
                    }));
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        addSubscription(EventBus.observe(AuditionHolder.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onAuditionChanged((AuditionHolder) o);
            }

            public void onAuditionChanged(AuditionHolder holder){
                if(isViewAttached()&&holder.audition!=null){
                    getView().showAudition(holder.audition);
                }
            }
        }));
    }
}
