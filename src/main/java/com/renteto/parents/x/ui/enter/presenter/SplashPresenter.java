/*
 * Decides the first screen at startup. checkSession loads the stored parent and token from the
 * database. Whatever it finds, navigateOnBoot then chooses between the guide, an advert and
 * navigateToMain. navigateToMain sends users without a session to login and other users to city
 * selection or the main screen.
 */
package com.renteto.parents.x.ui.enter.presenter;

import android.util.Log;

import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.TokenHelper;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.common.event.RxTransformers;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.ui.SessionKickOutHelper;
import com.renteto.parents.x.ui.enter.activity.GuideActivity;
import com.renteto.parents.x.ui.enter.view.AdvertView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class SplashPresenter extends BaseMvpPresenter<AdvertView> {

    public void checkSession() {
        Observable<Integer> parentAccountObservable = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                loadParentAccount(subscriber);
            }
        });

        Observable<Integer> tokenAccountObservable = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                loadTokenAccount(subscriber);
            }
        });

        // concat subscribes to the token check only after the parent check completes without a
        // value, and first() stops at the first value emitted. For example, two stored parents
        // make loadParentAccount delete them and emit 0, so tokens are never read. One stored
        // parent sets the session and completes, and the token check then emits either way. The
        // emitted value is not used: onNext and onError both lead to navigateOnBoot.
        Observable.concat(parentAccountObservable, tokenAccountObservable).first()
                .compose(RxTransformers.<Integer>ioToMainTransformer())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        navigateOnBoot();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        navigateOnBoot();
                    }
                });
    }

    protected void loadParentAccount(Subscriber<? super Integer> subscriber) {
        List<Parent> parentList = DbTools.getParentHelper().queryAll();
        //数据库中用户信息不唯一时，认为数据有误，清除所有数据
        if (parentList.size() != 1) {
            DbTools.getParentHelper().deleteAll();
            subscriber.onNext(0);
        } else {
            UserSession.setParent(parentList.get(0));
            // Completes without emitting, so concat moves on to the token check.
            subscriber.onCompleted();
        }
    }

    protected void loadTokenAccount(Subscriber<? super Integer> subscriber) {
        TokenHelper tokenHelper = DbTools.getTokenHelper();
        List<Token> tokenList = tokenHelper.queryAll();
        // Same rule as for parents, but a single token is set on the session and emits 1.
        if (tokenList.size() != 1) {
            tokenHelper.deleteAll();
            subscriber.onNext(0);
        } else {
            UserSession.setToken(tokenList.get(0));
            subscriber.onNext(1);
        }
    }

    private void navigateOnBoot() {
        // Nothing happens once the view has detached, so a late result does not open a screen.
        if (!isViewAttached()) return;
        SessionKickOutHelper.listenForKickOut();
        AdvertResponse.ResultBean.DataBean advertEntity = getView().getAdvert();
        PropertiesUtils.getGuideModel();
        // The guide takes precedence over the advert and is passed the advert; it is shown only on
        // first boot and only when the guide count is above zero.
        if (AppPreferences.isFirstBoot() && PropertiesUtils.getGuideCount() > 0) {
            Log.d("operator", "isFirstBoot");
            GuideActivity.startGuide(getView().getActivity(), advertEntity);
            getView().getActivity().finish();
            return;
        }
        //进入开屏页面
        if (advertEntity != null) {
            Log.d("operator", "splashAdvEntity");
            // The view takes over here, and navigation does not continue in this method.
            getView().showAdvert(advertEntity);
            return;
        }
        Log.d("operator", "stepIntoMain");
        navigateToMain();
    }

    public void navigateToMain() {
        if (!UserSession.isLoggedIn()) {
            NavigatorProvider.navigator.navigateAndFinish(getView().getActivity(), IXiaoStarLoginActivity.class);
        } else {
            if (AppPreferences.getLastCampusCity() == null) {
                NavigatorProvider.navigator.navigateAndFinish(getView().getActivity(), ChangeCityActivity.class);
            } else {
                NavigatorProvider.navigator.navigateAndFinish(getView().getActivity(), MainActivity.class);
            }
        }

    }
}
