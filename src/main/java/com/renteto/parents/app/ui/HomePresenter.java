/*
 * Drives the home screen: once created it listens on the app event bus, and through public calls
 * made by its view it fetches the signature setting, visit statistics, ads and an
 * instant-messaging connection. Small results are stored in AppPreferences, and display data goes
 * to the HomeView. Every request and bus listener is registered with addSubscription, so each one
 * is held by the presenter. Statistics work in two steps: reportLoginStatistics saves the id the
 * server returns, and a later bus event closes that record through updateStatistics. The IM
 * connection reuses a token cached in the local database when it belongs to the current parent;
 * otherwise it fetches and caches a new one before connecting.
 */
package com.renteto.parents.app.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.RongToken;
import com.renteto.parents.api.dao.RongTokenDao;
import com.renteto.parents.api.dao.core.DbCoreManager;
import com.renteto.parents.api.params.AddStatisticsParams;
import com.renteto.parents.api.params.AdvertParams;
import com.renteto.parents.api.params.GetRongTokenParams;
import com.renteto.parents.api.params.HomeAdParams;
import com.renteto.parents.api.params.SignatureConfigParams;
import com.renteto.parents.api.params.UpDateStatisticsParams;
import com.renteto.parents.api.response.AddStaticResponse;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.api.response.GetRongTokenResponse;
import com.renteto.parents.api.response.HomeAdResponse;
import com.renteto.parents.api.response.SignatureConfigResponse;
import com.renteto.parents.api.response.UpdateStaticResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.DateUtils2;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.b.event.EmptyCache;
import com.renteto.parents.x.b.event.EmptyExtras;
import com.renteto.parents.x.b.event.EmptyOptions;
import com.renteto.parents.x.b.event.NumberHolder;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.utils.observer.ObjectObserver;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * IM display name built by connectRongIm and read later by fetchRongToken and the connect
     * success callback. connectRongIm must run before either of them; until then the field is
     * null.
     */
    private String userName;

    @Override
    protected void onCreate() {
        super.onCreate();
        //退出登录
        addSubscription(EventBus.observe(EmptyOptions.class).subscribe(new Action1<EmptyOptions>() {
            @Override
            public void call(EmptyOptions options) {
                handleFinish(options);
            }

            // SessionKickOutHelper posts this event when the user chooses to log in again, so the
            // home activity is closed. The attach check skips the call when no view is present.
            private void handleFinish(EmptyOptions options) {
                if (isViewAttached()) {
                    getView().getActivity().finish();
                }
            }
        }));
        addSubscription(EventBus.observe(NumberHolder.class).subscribe(new Action1<NumberHolder>() {
            @Override
            public void call(NumberHolder holder) {
                handleLoginEvent(holder);
            }

            // Number 1 closes the open statistics record with the current time, and only when an
            // id was saved earlier. Number 2 opens a new record. Any other number is ignored, as
            // is every event that arrives while no view is attached.
            private void handleLoginEvent(NumberHolder holder) {
                if (isViewAttached()) {
                    switch (holder.number) {
                        case 1:
                            if (!TextUtils.isEmpty(AppPreferences.getStatisticsId()))
                                updateStatistics(AppPreferences.getStatisticsId());
                            break;
                        case 2:
                            reportLoginStatistics();
                            break;
                    }
                }
            }
        }));
        addSubscription(EventBus.observe(EmptyExtras.class).subscribe(new ObjectObserver<EmptyExtras>() {
            @Override
            public void onNext(EmptyExtras extras) {
                if (isViewAttached()) {
                }
            }
        }));
        addSubscription(EventBus.observe(EmptyCache.class).subscribe(new Action1<EmptyCache>() {
            @Override
            public void call(EmptyCache cache) {
                handleCacheCleared(cache);
            }

            // Clearing the cache makes the attached view reload itself through refresh.
            private void handleCacheCleared(EmptyCache cache) {
                if (isViewAttached()) {
                    getView().refresh();
                }
            }
        }));
    }


    /**
     * Reads whether signature mode is on and stores the answer. On failure or exception nothing is
     * stored, so the previous setting stays.
     */
    public void checkSignatureConfig() {
        addSubscription(ParentApi.getSignatureConfig(new SignatureConfigParams.Builder().build())
                .subscribe(new ApiCallbackSubscriber<SignatureConfigResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(SignatureConfigResponse signatureConfigResponse) {
                        // Only an is_enable of exactly 1 turns the mode on; 0 or any other value
                        // stores false.
                        AppPreferences.setSignatureModel(1 == signatureConfigResponse.result.is_enable);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onException(String msg) {

                    }
                }));
    }

    /**
     * Opens a statistics record for the current parent, built with the merchant id from
     * PropertiesUtils.
     */
    public void reportLoginStatistics() {
        // is_login is sent as the string "1" when the session is logged in, and "2" otherwise.
        addSubscription(ParentApi.addStatistics(new AddStatisticsParams.Builder()
                .parentId(UserSession.getParentId())
                .is_login(UserSession.isLoggedIn() ? "1" : "2")
                .buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<AddStaticResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(AddStaticResponse addStaticResponse) {
                        // The returned id is the one a later NumberHolder event with number 1
                        // passes to updateStatistics to close this record.
                        AppPreferences.setStatisticsId(addStaticResponse.result);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onException(String msg) {

                    }
                }));
    }

    /**
     * Sends the given record id with the current local time as its end, formatted as
     * year-month-day hour:minute:second. The response and any failure are ignored.
     */
    public void updateStatistics(String id) {
        String date = DateUtils2.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        addSubscription(ParentApi.updateStatistics(new UpDateStatisticsParams.Builder()
                .id(id)
                .end_time(date)
                .buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<UpdateStaticResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(UpdateStaticResponse updateStaticResponse) {

                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onException(String msg) {

                    }
                }));
    }

    /**
     * Sends the last start time stored in preferences with the request. Any returned ad is handed
     * to the view.
     */
    public void loadHomeAds() {
        String time = AppPreferences.getDialogShowTime();
        addSubscription(ParentApi.getHomeAd(new HomeAdParams.Builder().lastStartTime(time).build())
                .subscribe(new ApiCallbackSubscriber<HomeAdResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(HomeAdResponse response) {
                        // Nothing happens unless the status flag is true and the payload holds
                        // data. In that case the server's last_start_time replaces the stored
                        // value, so the next call sends that value instead.
                        if (response.status && response.result.data != null) {
                            AppPreferences.setDialogShowTime(response.result.data.last_start_time);
                            // The view takes a list, so the single ad's id, image and link are
                            // copied into a new AdInfo and wrapped in a list of one.
                            List<AdInfo> adList = new ArrayList<>();
                            AdInfo adInfo = new AdInfo();
                            adInfo.setId(response.result.data.id);
                            adInfo.setImg(response.result.data.img);
                            adInfo.setLink(response.result.data.link);
                            adList.add(adInfo);
                            getView().showHomeAds(adList);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onException(String msg) {

                    }
                }));
    }

    /**
     * The width and height are sent as decimal strings, so 1080 becomes "1080". The whole response
     * goes to the view, and failures fall through to the base handling.
     */
    public void loadAdvert(int width, int height) {
        addSubscription(ParentApi.getAdvert(new AdvertParams.Builder().width(String.valueOf(width))
                .heigth(String.valueOf(height)).build())
                .subscribe(new ApiCallbackSubscriber<AdvertResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(AdvertResponse advertResponse) {
                        getView().showAdvert(advertResponse);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                    }

                    @Override
                    public void onException(String msg) {
                        super.onException(msg);
                    }
                }));
    }

    public void connectRongIm() {
        userName = FriendUtils.buildImUserName(UserSession.getName(), UserSession.getPhone(), "1");
        final RongTokenDao rongTokenDao = DbCoreManager.getDaoSession().getRongTokenDao();
        List<RongToken> tokens = rongTokenDao.loadAll();
        // The cached token is used only when the table holds exactly one row and that row's user
        // id equals the current parent id. An empty table, several rows, or a row saved for parent
        // A while parent B is logged in all lead to a fresh fetch.
        if (tokens.size() == 1 && TextUtils.equals(tokens.get(0).getUserId(), UserSession.getParentId())) {
            connectRongWithToken(tokens.get(0).getRongToken(), rongTokenDao);
        } else {
            fetchRongToken(rongTokenDao);
        }
    }

    /**
     * Requests a token for the current parent id, IM user name and avatar, then caches it and
     * connects with it.
     */
    private void fetchRongToken(final RongTokenDao rongTokenDao) {
        addSubscription(ParentApi.getRongToken(new GetRongTokenParams.Builder()
                .userId(UserSession.getParentId())
                .userName(userName)
                .userAvatar(FriendUtils.buildImAvatar(UserSession.getAvatar()))
                .build())
                .subscribe(new ApiCallbackSubscriber<GetRongTokenResponse>() {
                    @Override
                    public void onSuccess(GetRongTokenResponse response) {
                        // The result is dropped if the session is no longer logged in when it
                        // arrives, or if the result code is not the string "200".
                        if (UserSession.isLoggedIn() && TextUtils.equals("200", response.result.code)) {
                            UserSession.setDeviceToken(response.result.token);
                            // Deleting before the insert leaves exactly one row, which is the case
                            // connectRongIm checks for next time. The same token is also stored as
                            // the session's device token.
                            rongTokenDao.deleteAll();
                            rongTokenDao.insert(new RongToken(response.result.token, response.result.userId));
                            connectRongWithToken(response.result.token, rongTokenDao);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                    }
                }));
    }

    private void connectRongWithToken(String token, final RongTokenDao rongTokenDao) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                fetchRongToken(rongTokenDao);
            }

            @Override
            public void onSuccess(String userId) {
                onConnected(userId);
            }

            private void onConnected(String userId) {
                Logger.Holder.logger.info("RongConnect", "融云连接成功");
                // The user id comes from the connect result and the name from the field. If the
                // session has no avatar, a fixed default image address is used.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId,
                        userName, TextUtils.isEmpty(UserSession.getAvatar()) ? Uri.parse("http://cdn.example/imlogo.png") :
                        Uri.parse(UserSession.getAvatar())));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
