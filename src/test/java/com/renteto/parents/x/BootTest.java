package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;
import com.renteto.parents.x.ui.enter.activity.FiringActivity;
import com.renteto.parents.x.ui.enter.activity.GuideActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivity;
import com.renteto.parents.x.ui.enter.activity.SplashActivity;
import com.renteto.parents.x.ui.homepage.activity.AdvertWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/** Issue 3: the boot flow from the launcher to the main screen, login by code and by password, the stored session, kick-out. */
public class BootTest extends AppTest {
    /**
     * This is the seed parent the server knows, used by every login here.
     */
    private static final String PHONE = "13800000000";

    /** First boot: splash, the guide pages, then the login screen; the password login leads to the main screen. */
    @Test
    public void firstBootShowsTheGuideThenLogin() {
        List<Class<?>> seen = new ArrayList<>();
        // The first screen is recorded too, not only the ones step reaches.
        startAndLogin(a -> seen.add(a.getClass()));
        // The exact order is checked: on this path, login leads straight to the main screen with
        // no city choice.
        assertEquals(Arrays.asList(SplashActivity.class, GuideActivity.class, IXiaoStarLoginActivity.class,
                IXiaoStarPwdLoginActivity.class, MainActivity.class), seen);
        // Getting past the guide clears the first-boot flag.
        assertFalse(AppPreferences.isFirstBoot());
        assertEquals(PHONE, UserSession.getPhone());
    }

    @Test
    public void logsInBySmsCode() {
        IXiaoStarLoginActivity login = launch(IXiaoStarLoginActivity.class);
        ((TextView) view(login, R.id.phone)).setText(PHONE);
        click(view(login, R.id.verifyCodeSender));
        String loaded = RuntimeEnvironment.getApplication().getString(R.string.toast_verification_code_loaded);
        // The toast text comes from resources. Waiting for it makes sure the server has made the
        // code before it is read.
        waitFor("the SMS code", () -> loaded.equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) view(login, R.id.verifyCode)).setText(server.smsCode(PHONE));
        ((CompoundButton) view(login, R.id.checkbox)).setChecked(true);
        click(view(login, R.id.login));
        // The SMS login goes straight to the main screen.
        assertTrue(follow(login) instanceof MainActivity);
        assertEquals(PHONE, UserSession.getPhone());
    }

    /** A wrong password is refused with the server's message; the right one logs in and asks for the city. */
    @Test
    public void logsInByPasswordAfterAWrongOneIsRefused() throws Exception {
        PwdLoginActivity login = launch(PwdLoginActivity.class);
        ((TextView) view(login, R.id.phone)).setText(PHONE);
        ((TextView) view(login, R.id.password)).setText("654321");
        ((CompoundButton) view(login, R.id.checkbox)).setChecked(true);
        click(view(login, R.id.login));
        // The server's message is compared exactly as it stands.
        waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
        // The screen stays open so another password can be tried.
        assertFalse(login.isFinishing());
        Thread.sleep(1000); // the login button takes one click a second
        ((TextView) view(login, R.id.password)).setText("123456");
        click(view(login, R.id.login));
        // This login screen leads to the city choice first, and step picks a city.
        Activity city = follow(login);
        assertTrue(city instanceof ChangeCityActivity);
        assertTrue(step(city) instanceof MainActivity);
        // Picking a city stores it as the last campus city.
        assertNotNull(AppPreferences.getLastCampusCity());
    }

    /** A second launch reads the stored parent and token and goes straight to the main screen. */
    @Test
    public void storedSessionSkipsLogin() {
        // This is finished so that the next launch starts a separate activity.
        startAndLogin().finish();
        UserSession.clear(); // a new process knows only what was stored
        // The splash reads the stored parent and token and follows on to the main screen.
        assertTrue(follow(launch(SplashActivity.class)) instanceof MainActivity);
        assertEquals(PHONE, UserSession.getPhone());
    }

    /** Issue 20: on the next start a tap on the saved advert opens the server's link; back from it goes on to the main screen. */
    @Test
    public void tappedAdvertOpensItsLinkThenTheMainScreen() {
        // earlier tests' advert saves wait for Glide answers that their end dropped: a fresh executor and Glide
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        Glide.tearDown();
        startAndLogin().finish();
        // The first start saves the advert to splashAdv.xml; this waits until the file has
        // content.
        waitFor("the saved advert", () -> RuntimeEnvironment.getApplication().getFileStreamPath("splashAdv.xml").length() > 0);
        UserSession.clear();
        SplashActivity splash = launch(SplashActivity.class);
        // The advert shows only once it has loaded.
        waitFor("the advert", () -> view(splash, R.id.splashAdvert).isShown());
        click(view(splash, R.id.splashAdvert));
        // Tapping the advert finishes the splash.
        assertTrue(splash.isFinishing());
        // The page is built here rather than with launch, so its controller can drive it through
        // pause, stop and destroy.
        ActivityController<AdvertWebViewActivity> page = Robolectric.buildActivity(AdvertWebViewActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        // The expected link is the server's base URL plus the advert image path.
        assertEquals(server.baseUrl() + "img/ad1401.png", shadowOf((WebView) view(page.get(), R.id.client)).getLastLoadedUrl());
        page.get().onBackPressed();
        // Taking the page down its lifecycle makes it start the next screen, which follow waits
        // for.
        page.pause().stop().destroy();
        assertTrue(follow(page.get()) instanceof MainActivity);
    }

    /** The same parent logs in elsewhere: the next call is answered API_COMM_401, the kick-out page opens, then login. */
    @Test
    public void kickedOutWhenTheParentLogsInElsewhere() throws Exception {
        MainActivity main = startAndLogin();
        // Only the login itself matters here, not its answer. It gives the parent a new token on
        // the server, so the app's stored one is no longer accepted.
        new URL(server.baseUrl() + "app/login/ParentsLogin/login?phone=" + PHONE + "&password=123456&type=1").openStream().close();
        // The subscriber overrides nothing; the test expects its own handling of API_COMM_401 to
        // open the kick-out page.
        ParentApi.getParentDetail(new ParentDetailParams.Builder().build()).subscribe(new ApiCallbackSubscriber<ParentDetailResponse>() {
        });
        Activity kicked = follow(main);
        // The kick-out page is opened with BE_KICKED set to true.
        assertTrue(kicked.getIntent().getBooleanExtra("BE_KICKED", false));
        Activity firing = follow(kicked);
        assertTrue(firing instanceof FiringActivity);
        assertFalse(UserSession.isLoggedIn());
        // Kick-out also empties the locally stored parent records.
        assertTrue(DbTools.getParentHelper().queryAll().isEmpty());
        click(view(firing, R.id.firingRelogin));
        assertTrue(follow(firing) instanceof IXiaoStarLoginActivity);
    }
}
