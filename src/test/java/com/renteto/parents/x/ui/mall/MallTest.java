/*
 * Tests that the mall tab posts the logged-in parent to the mall page through its `WebView`. A
 * custom shadow replaces `WebView.postUrl` so that each post is recorded instead of loaded, and
 * the test reads the URL, body and count from it. It checks the first post's form body, cookie and
 * JavaScript settings, a second post after a `MallEvent`, and that a failed image load keeps the
 * page visible.
 */
package com.renteto.parents.x.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mall.event.MallEvent;
import com.renteto.parents.x.ui.mall.fragment.MallFragment;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Issue 15: the Mall tab. */
public class MallTest extends AppTest {

    /** Robolectric's web view keeps no record of posts; this one keeps the last. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * URL of the most recent post.
         */
        String url;
        /**
         * Raw bytes of the most recent post's body, decoded by the test as UTF-8.
         */
        byte[] body;
        /**
         * Number of posts so far, which lets the waits tell the first load from a reload.
         */
        int posts;

        /**
         * With this shadow configured, every `WebView.postUrl` call lands here and no network load
         * happens.
         */
        @Implementation
        protected void postUrl(String url, byte[] body) {
            this.url = url;
            this.body = body;
            posts++;
        }
    }

    @Test
    @Config(shadows = PostingWebView.class)
    public void mallTabPostsTheSignedInParentToTheMallPageWithCookies() {
        // `startAndLogin` comes from AppTest and returns a main activity with a parent signed in.
        MainActivity main = startAndLogin();
        MallFragment mall = new MallFragment();
        // `commitNow` runs synchronously, so the fragment's view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.center_layout, mall).commitNow();
        WebView web = mall.getView().findViewById(R.id.webClient);
        // `Shadow.extract` yields this class because the test's `@Config` installs it.
        PostingWebView shadow = Shadow.extract(web);
        // the first load is posted to run a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        waitFor("the mall page", () -> shadow.posts == 1);
        assertEquals("https://mall.example/api", shadow.url);
        // The body is a form string: the session's parent id, then the `islogin` flag set to 1.
        assertEquals("oid=" + UserSession.getParentId() + "&islogin=1", new String(shadow.body, StandardCharsets.UTF_8));
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // another screen asks the mall page to load again
        EventBus.post(new MallEvent());
        // A count of 2 shows the reload was a second post, not a different kind of load.
        waitFor("reloaded", () -> shadow.posts == 2);
        // an image of the page that fails to load leaves the page shown
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse("https://mall.example/logo.png") : false);
        // The error object is null; the client is expected to judge the failure by the request
        // alone.
        shadow.getWebViewClient().onReceivedError(web, image, null);
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
