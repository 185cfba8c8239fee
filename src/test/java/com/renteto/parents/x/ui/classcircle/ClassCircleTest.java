/*
 * Exercises the class circle web screens: MonmentsActivity hosts a BridgeWebView as the first
 * child of its container, calls from the page are fed in through ImTest.pageCalls, and what the
 * native side sends back is read from the last evaluated JavaScript once the page is marked
 * finished. The soft keyboard is simulated by laying the decor view out taller than the visible
 * frame or to its height and firing a global layout. Launching with no session goes to the login
 * screen instead of the circle.
 */
package com.renteto.parents.x.ui.classcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.im.ImTest;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Issue 14, job 6: the class circle page with its native comment box, a post's detail and the messages. */
public class ClassCircleTest extends AppTest {
    static BridgeWebView web(Activity a) {
        // The web view is taken as the container's first child; another view in that place makes
        // the cast throw.
        return (BridgeWebView) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0);
    }

    /** The page has loaded: the bridge runs the calls that waited for it; returns the last one. */
    static String pageLoaded(BridgeWebView web) {
        // Replays onPageFinished on the client set on the web view, with the URL it last loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The soft keyboard covers part of the window (or none of it). */
    static void keyboard(Activity a, boolean shown) {
        View decor = a.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // Shown lays the decor out at twice the visible frame's height, hidden at exactly that
        // height; a visible frame of 800 px gives a decor of 1600 px or 800 px.
        decor.layout(0, 0, decor.getWidth(), shown ? visible.height() * 2 : visible.height());
        // Global layout listeners run only when this is dispatched, so the screen reacts to the
        // new size here.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void commentBoxShowsSendsTheCommentAndHides() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With the session cleared, launch must start the login screen instead of the circle.
        UserSession.clear();
        MonmentsActivity.launch(host);
        assertEquals(IXiaoStarLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ImTest.login();
        MonmentsActivity.launch(host);
        MonmentsActivity circle = (MonmentsActivity) follow(host);
        BridgeWebView web = web(circle);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("view/ClassCircle/ClassCircle.html"));

        // The page's setTypewriting call sets the native comment box's hint from the name it
        // passes.
        ImTest.pageCalls(web, "setTypewriting", "{\"name\":\"回复 王老师\"}");
        EditText text = circle.findViewById(R.id.text);
        assertEquals("回复 王老师", text.getHint().toString());
        keyboard(circle, true);
        assertEquals(View.VISIBLE, circle.findViewById(R.id.keybordLayout).getVisibility());

        text.setText("写得真好");
        circle.findViewById(R.id.send).performClick();
        String sent = pageLoaded(web);
        assertTrue(sent, sent.contains("classCircleComments") && sent.contains("写得真好"));
        // The evaluated script carries a callback id of the form "java_" followed by digits, taken
        // here from its first quoted match.
        Matcher id = Pattern.compile("\"(java_\\d+)\"").matcher(sent);
        assertTrue(id.find());
        // respond is reached by reflection on the object registered as the _JsBridgePort interface
        // and called with that id and an empty answer, which completes the send on the native
        // side.
        Object port = shadowOf(web).getJavascriptInterface("_JsBridgePort");
        Method respond = port.getClass().getMethod("respond", String.class, String.class);
        respond.setAccessible(true);
        respond.invoke(port, id.group(1), "");
        idle();
        // Once the window is no taller than the visible frame, the comment box layout must be
        // gone.
        keyboard(circle, false);
        assertEquals(View.GONE, circle.findViewById(R.id.keybordLayout).getVisibility());
    }

    @Test
    public void opensAPostsDetailAndTheMessages() {
        ImTest.login();
        MonmentsActivity circle = launch(MonmentsActivity.class);
        ImTest.pageCalls(web(circle), "goClassCicleDetail", "{\"msg_id\":\"88\"}");
        // The screen started from the circle loaded the detail page with the post's msg_id in its
        // URL.
        String detail = shadowOf(web(follow(circle))).getLastLoadedUrl();
        assertTrue(detail, detail.contains("view/ClassCircle/ClassCircleDetail.html") && detail.contains("msg_id=88"));

        ImTest.pageCalls(web(circle), "goClassCicleComments", "");
        Activity messages = follow(circle);
        assertTrue(shadowOf(web(messages)).getLastLoadedUrl().contains("view/ClassCircle/message.html"));
        // Tapping the clear text on the messages screen must send classCircleMessageClear to the
        // page once it has loaded.
        ImTest.tap(messages.getWindow().getDecorView(), messages.getString(R.string.clear));
        assertTrue(pageLoaded(web(messages)).contains("classCircleMessageClear"));
    }
}
