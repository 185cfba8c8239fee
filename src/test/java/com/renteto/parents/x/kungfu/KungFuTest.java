/*
 * Exercises the Discover and News tabs under Robolectric: contest pages per category with a shared
 * search keyword, contest detail and the game sign-up form with its checks, extra fields kept
 * through row reuse, news menus, sub-menus, paging, search, article detail and share counting,
 * video news with comments, vote pages, my activities, following authors, the download page,
 * ShareSDK sharing and JPush notifications. The main screen is logged in and put on the wanted
 * tab, fragments are gathered one level into child managers, and RecyclerView rows are read by
 * binding each one on its own, so rows off screen count too. Web screens are driven by calling
 * JsBridge handlers reflectively, started intents are taken one by one skipping those without a
 * component, and server state is read back through ParentApi to check counts and follows.
 */
package com.renteto.parents.x.kungfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AuthorParams;
import com.renteto.parents.api.params.NewsDetailParams;
import com.renteto.parents.api.response.ActiveInfoResponse;
import com.renteto.parents.api.response.AuthorListResonse;
import com.renteto.parents.api.response.NewsDetail;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.ui.MainTabs;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.components.receiver.PushReceiver;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.kungfu.ui.activity.ActiveDetailWebActivity;
import com.renteto.parents.x.kungfu.ui.activity.AppDownloadActivity;
import com.renteto.parents.x.kungfu.ui.activity.FillActiveFormActivity;
import com.renteto.parents.x.kungfu.ui.activity.FillGameFormActivity;
import com.renteto.parents.x.kungfu.ui.activity.GameCardWebActivity;
import com.renteto.parents.x.kungfu.ui.activity.InterestedActivity;
import com.renteto.parents.x.kungfu.ui.activity.MyActiveActivity;
import com.renteto.parents.x.kungfu.ui.activity.NewsDetailWebActiviy;
import com.renteto.parents.x.kungfu.ui.activity.VideoDetailActivity;
import com.renteto.parents.x.kungfu.ui.activity.VoteDetailWebActivity;
import com.renteto.parents.x.kungfu.ui.activity.VotelWebActivity;
import com.renteto.parents.x.kungfu.ui.fragment.ContestFragment;
import com.renteto.parents.x.kungfu.ui.fragment.KungFuDiscoverFragment;
import com.renteto.parents.x.kungfu.ui.fragment.KungFuNewsFragment;
import com.renteto.parents.x.kungfu.ui.fragment.MyActiveFragment;
import com.renteto.parents.x.kungfu.ui.fragment.NewsListFragment;
import com.renteto.parents.x.kungfu.ui.fragment.VoteAllGameFragment;
import com.renteto.parents.x.kungfu.ui.fragment.VoteRankingFragment;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.videoplayer.MyJZVideoPlayerStandard;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Issue 15: the Discover and News tabs, votes, my activities, share and push. */
public class KungFuTest extends AppTest {

    /** Robolectric's web view draws no page; this one's snapshot is a page of 20 x 30. */
    @Implements(WebView.class)
    public static class PaintedWebView extends ShadowWebView {
        @Implementation
        protected Picture capturePicture() {
            Picture picture = new Picture();
            picture.beginRecording(20, 30).drawColor(Color.BLUE);
            picture.endRecording();
            return picture;
        }
    }

    /** Logs in and shows the tab of the page (the main screen shows its pages once its bottom bar is laid out). */
    static MainActivity main(Class<? extends Fragment> page) {
        // After login the tab is selected again on each poll until the wanted fragment exists; any
        // page other than KungFuNewsFragment selects the discover tab.
        MainActivity main = startAndLogin();
        waitFor("the tab", () -> {
            main.onIndexSelected(page == KungFuNewsFragment.class ? MainTabs.newsTabIndex : MainTabs.discoverTabIndex);
            return !all(main, page).isEmpty();
        });
        return main;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> List<F> all(FragmentActivity a, Class<F> type) {
        // Gathers the activity's fragments and, for added ones, those of their child managers; it
        // goes one level down, so grandchildren are not found.
        List<F> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) out.add((F) f);
            if (f.isAdded()) for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) out.add((F) c);
        }
        return out;
    }

    /** The fragment of the type whose list holds a row with the text. */
    static <F extends Fragment> F showing(FragmentActivity a, Class<F> type, String text) {
        // hit keeps the last fragment in gathering order whose list holds the text, since the loop
        // does not stop at the first.
        final Object[] hit = new Object[1];
        waitFor(type.getSimpleName() + " showing " + text, () -> {
            for (F f : all(a, type)) {
                if (f.getView() != null && rows(f.getView().findViewById(R.id.swipe_target)).contains(text)) hit[0] = f;
            }
            return hit[0] != null;
        });
        @SuppressWarnings("unchecked") F f = (F) hit[0];
        return f;
    }

    /** Row i of the list, bound on its own (the screen lays out only the first few rows). */
    @SuppressWarnings("unchecked")
    static View bound(RecyclerView list, int i) {
        // The holder is created for the row's own view type, bound and never attached, so reading
        // it leaves the list's layout alone.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        // A missing adapter yields an empty string; two rows reading A and B give "A || B || ".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) b.append(texts(bound(list, i))).append(" || ");
        return b.toString();
    }

    /** The next screen the activity started (the main screen's location permission request is skipped). */
    static Intent started(Activity a) {
        Intent i;
        // The activity's queue is tried first, then the application's; intents with no component
        // are skipped, and null means both queues are empty.
        do {
            i = shadowOf(a).getNextStartedActivity();
            if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    static WebView web(View v) {
        // Depth first; the first WebView found, or null.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    static String url(Activity a) {
        // The shadow records the last URL loaded into the screen's first web view.
        return shadowOf(web(a.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /** What the H5 page does when it calls one of the screen's native handlers through the bridge. */
    static void pageCalls(Activity a, String handler, String data) throws Exception {
        // The empty third argument to send is the callback id.
        Object port = shadowOf(web(a.getWindow().getDecorView())).getJavascriptInterface("_JsBridgePort");
        Method send = port.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(port, handler, data, "");
        idle();
    }

    static void search(XEditText box, String text) {
        box.setText(text);
        // The search editor action is fired on the box as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The shown row that holds the text, scrolled to. */
    static View row(RecyclerView list, String text) {
        // Waits for the text, then binds rows one by one to find its index; scrolling there makes
        // the list lay out a real holder, whose itemView carries the listeners set at binding.
        waitFor("a row with " + text, () -> rows(list).contains(text));
        int i = 0;
        while (!texts(bound(list, i)).contains(text)) i++;
        list.scrollToPosition(i);
        idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A tap on a button that ignores taps within half a second of the last one. */
    static void tapAgain(View v) throws InterruptedException {
        // 600 ms keeps clear of the half-second window.
        Thread.sleep(600);
        click(v);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @Config(shadows = PaintedWebView.class)
    public void discoverListsContestsPerCategorySearchesAndSignsUpForAGame() throws Exception {
        MainActivity main = main(KungFuDiscoverFragment.class);
        // The discover fragment is the first of its type gathered.
        KungFuDiscoverFragment discover = all(main, KungFuDiscoverFragment.class).get(0);
        // one contest page per category of the server
        waitFor("category tabs", () -> texts(discover.getView().findViewById(R.id.slidingTabLayout)).contains("亲子活动"));
        // Two ContestFragment instances, one per category, hold different contests; showing
        // returns the one listing the first name.
        ContestFragment contests = showing(main, ContestFragment.class, "少儿绘画大赛");
        showing(main, ContestFragment.class, "周末亲子手工");
        // the shared keyword filters the shown page; clearing it brings all back
        XEditText box = discover.getView().findViewById(R.id.inputBox);
        // The keyword is searched within the page shown.
        search(box, "手工");
        // The shown contest page has no match, so its empty page appears.
        waitFor("no contest named 手工 in 比赛", () -> contests.getView().findViewById(R.id.emptyPage).getVisibility() == View.VISIBLE);
        // The keyword is a static field of KungFuDiscoverFragment, shared by the contest pages.
        assertEquals("手工", KungFuDiscoverFragment.keyword);
        box.setText("");
        // An empty box followed by idle restores the full list.
        idle();
        RecyclerView list = contests.getView().findViewById(R.id.swipe_target);
        // a contest opens its detail page, whose sign-up button opens the game form
        click(row(list, "少儿绘画大赛"));
        // The contest's id 1501 travels as the id extra.
        Intent detailIntent = started(main);
        assertEquals("1501", detailIntent.getStringExtra("id"));
        Activity detail = launch(detailIntent);
        // The detail URL names the activity detail page and the id.
        assertTrue(url(detail), url(detail).contains("page-activityDetail") && url(detail).contains("1501"));
        // toSignActivity opens the game form.
        pageCalls(detail, "toSignActivity", "");
        FillGameFormActivity form = (FillGameFormActivity) follow(detail);
        RecyclerView others = view(form, R.id.otherField);
        // The form's extra fields come from the server; one of them is waited for.
        waitFor("extra fields", () -> texts(others).contains("指导老师"));
        // empty fields are refused, one by one
        click(view(form, R.id.submit));
        // Submit checks the child first.
        assertEquals("您还没有选择报名学员", toast());
        // the child, from the children screen
        click(view(form, R.id.rl_head));
        // The children screen is launched by hand from the request intent; its result is fed back
        // under that same intent.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        MyChildrenActivity children = (MyChildrenActivity) launch(pick);
        ListView rows = view(children, R.id.childrenList);
        waitFor("children", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The first row is clicked with a view bound just for it, then confirmed with selectOk.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        click(view(children, R.id.selectOk));
        // The children screen's result code and intent are delivered to the form.
        shadowOf(form).receiveResult(pick, shadowOf(children).getResultCode(), shadowOf(children).getResultIntent());
        // The form shows the picked child's name.
        assertEquals(((StudentsResponse.Student) rows.getAdapter().getItem(0)).name, ((TextView) view(form, R.id.tv_nick_name)).getText().toString());
        tapAgain(view(form, R.id.submit));
        // With a child set, the next check is the photo.
        assertEquals("您还没有选择上传的图片", toast());
        // the person photo, from the gallery
        RecyclerView photo = view(form, R.id.personPhoto);
        // Before any photo the grid holds just the add cell.
        waitFor("add cell", () -> photo.getChildCount() == 1);
        click(photo.getChildAt(0).findViewById(R.id.llAdd));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(textView(sheet, "从相册选择"));
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker is asked for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File png = new File(form.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The photo takes the grid's one place, so the count stays 1.
        waitFor("the photo", () -> photo.getAdapter().getItemCount() == 1);
        tapAgain(view(form, R.id.submit));
        // Next missing is the subject.
        assertEquals("请您选择参赛项目", toast());
        // the subject, from the single-choice pool
        click(view(form, R.id.selectSubjectView));
        View picker = view(form, R.id.recyclerView1);
        // The single-choice pool is filled from the server.
        waitFor("subjects", () -> texts(picker).contains("少儿组"));
        click(view(form, R.id.submit1));
        // Confirming with nothing ticked is refused.
        assertEquals("您还没有选择报名项目", toast());
        ((CheckBox) ((ViewGroup) picker).getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        // idle lets the checkbox's listener record the pick before confirming.
        idle();
        click(view(form, R.id.submit1));
        // The confirmed subject shows in the form.
        assertEquals("少儿组", ((TextView) view(form, R.id.selectSubject)).getText().toString());
        // a detail photo, from the gallery too
        RecyclerView details = view(form, R.id.activeDetails);
        // The first child of the detail grid is its add cell.
        click(details.getChildAt(0).findViewById(R.id.llAdd));
        click(textView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择"));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // sent: the form closes and the game card opens for the new sign-up; the person photo stays alone in its grid
        tapAgain(view(form, R.id.submit));
        // Sending finishes the form.
        waitFor("submitted", form::isFinishing);
        assertEquals(1, photo.getAdapter().getItemCount());
        // The detail grid reports 2 items after one photo, while the person grid stays at 1.
        assertEquals(2, details.getAdapter().getItemCount());
        // The form then starts the game card screen with the new sign-up's id.
        Intent cardIntent = started(form);
        assertEquals(GameCardWebActivity.class.getName(), cardIntent.getComponent().getClassName());
        String signup = cardIntent.getStringExtra("id");
        assertNotNull(signup);
        GameCardWebActivity card = (GameCardWebActivity) launch(cardIntent);
        // The card URL names the certificate page and the sign-up id.
        assertTrue(url(card), url(card).contains("page-activityCertificate") && url(card).contains(signup));
        // the card saved as a picture
        click(view(card, R.id.submit));
        // Saving the card relies on the painted capture from PaintedWebView.
        assertEquals("保存成功", toast());
        // the contest form refuses a sign-up without a child as well
        main.startActivity(new Intent(main, FillActiveFormActivity.class).putExtra("id", "1501"));
        // The contest form is a different activity, started with the same contest id.
        Activity contest = follow(main);
        waitFor("its extra fields", () -> texts(view(contest, R.id.otherField)).contains("指导老师"));
        click(view(contest, R.id.submit));
        // It refuses with the same missing-child toast.
        assertEquals("您还没有选择报名学员", toast());
    }

    /** On a phone of common height the form shows five extra fields at a time; the others scroll in, in reused rows. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void gameFormKeepsEachExtraFieldsTextAndChecksThoseOffScreen() throws Exception {
        // Launched directly with contest 1501, on a screen of 411 x 891 dp.
        FillGameFormActivity form = launch(FillGameFormActivity.class, new Intent(RuntimeEnvironment.getApplication(), FillGameFormActivity.class).putExtra("id", "1501"));
        RecyclerView others = view(form, R.id.otherField);
        waitFor("extra fields", () -> texts(others).contains("指导老师"));
        // Twenty required fields f0 to f19, labelled 项目0 to 项目19, replace the server's form; the
        // subject pools are empty.
        ActiveInfoResponse.ActiveInfo info = new ActiveInfoResponse.ActiveInfo();
        info.other_field = new ArrayList<>();
        info.join_items_single = new ArrayList<>();
        info.join_items_multiple = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            ActiveInfoResponse.ActiveInfo.OtherFieldBean field = new ActiveInfoResponse.ActiveInfo.OtherFieldBean();
            field.id = "f" + i;
            field.name = "项目" + i;
            field.is_require = "1";
            info.other_field.add(field);
        }
        form.showActiveInfo(info);
        idle();
        // the fields on screen filled in; scrolled down, the rows that show later fields are empty, and back up the text is there
        for (int i = 0; i < others.getChildCount(); i++) ((EditText) others.getChildAt(i).findViewById(R.id.otherField)).setText("填了");
        // Fifteen scrolls of one row height move the first shown field from 0 to 15, bringing
        // field 19 on screen when five show at a time.
        for (int i = 0; i < 15; i++) others.scrollBy(0, others.getChildAt(0).getHeight());
        idle();
        // The rows now show labels up to 19 and none of the typed text, so the text does not stay
        // on the reused views.
        assertTrue(texts(others), texts(others).contains("项目19") && !texts(others).contains("填了"));
        others.scrollToPosition(0);
        idle();
        // Back at the top, field 0 shows its text again, so each field's text is kept apart from
        // the views.
        assertTrue(texts(others), texts(others).contains("项目0 | 填了"));
        // a child and a photo given, the empty required fields below the screen still refuse the sign-up
        click(view(form, R.id.rl_head));
        StudentsResponse.Student child = new StudentsResponse.Student();
        child.name = "小明";
        // The child is handed back directly under SELECTED_CHILD, without opening the children
        // screen.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED_CHILD", child));
        RecyclerView photo = view(form, R.id.personPhoto);
        click(photo.getChildAt(0).findViewById(R.id.llAdd));
        click(textView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择"));
        File png = new File(form.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // With child and photo in place, the check that fails next is the required fields.
        waitFor("the photo", () -> photo.getAdapter().getItemCount() == 1);
        tapAgain(view(form, R.id.submit));
        // The fields never filled in, all below the first screen, still refuse the sign-up.
        assertEquals("请您填写必填项", toast());
    }

    static View textView(View root, String text) {
        // Exact match, depth first; returns the View so callers can click it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = textView(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void newsMenusShowAfterTheErrorPagesRetry() {
        MainActivity main = main(KungFuNewsFragment.class);
        KungFuNewsFragment news = all(main, KungFuNewsFragment.class).get(0);
        waitFor("menus", () -> texts(news.getView().findViewById(R.id.newsSlidingTabLayout)).contains("推荐"));
        // a failed load shows the error page; its retry loads the menus and they show in its place
        news.showError();
        // showError forces the error page; its refresh button reloads the menus.
        click(news.getView().findViewById(R.id.newsEmptyPage).findViewById(R.id.refresh));
        // The pager shows again and the error page is gone.
        waitFor("the pager", () -> news.getView().findViewById(R.id.newsViewPager).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, news.getView().findViewById(R.id.newsEmptyPage).getVisibility());
    }

    @Test
    public void newsTabShowsMenusSubMenusPagedListsDetailsAndAVideoWithComments() throws Exception {
        MainActivity main = main(KungFuNewsFragment.class);
        KungFuNewsFragment news = all(main, KungFuNewsFragment.class).get(0);
        View tabs = news.getView().findViewById(R.id.newsSlidingTabLayout);
        // The menus come from the server; three of them are waited for.
        waitFor("menus", () -> texts(tabs).contains("关注") && texts(tabs).contains("推荐") && texts(tabs).contains("精彩视频"));
        // the recommended list holds every article; a short page ends the paging
        NewsListFragment recommended = showing(main, NewsListFragment.class, "一年级入学准备清单");
        RecyclerView list = recommended.getView().findViewById(R.id.swipe_target);
        assertTrue(rows(list).contains("春季班火热报名中"));
        // The row count before asking for more.
        int rows = list.getAdapter().getItemCount();
        ((SwipeToLoadLayout) recommended.getView().findViewById(R.id.swipToLoadLayout)).setLoadingMore(true);
        idle();
        // Asking for more leaves the count unchanged.
        assertEquals(rows, list.getAdapter().getItemCount());
        // the keyword searches the current list
        search(news.getView().findViewById(R.id.newsInputBox), "入学");
        // The keyword narrows the current list to one article.
        waitFor("search", () -> list.getAdapter().getItemCount() == 1);
        ((XEditText) news.getView().findViewById(R.id.newsInputBox)).setText("");
        // Clearing the box brings back every row counted before.
        waitFor("all again", () -> list.getAdapter().getItemCount() == rows);
        // a menu with sub-menus shows them as tabs, each reloading the list
        NewsListFragment parenting = showing(main, NewsListFragment.class, "绘本共读的三个小技巧");
        // This menu has sub-menus, shown as tabs.
        assertTrue(texts(parenting.getView().findViewById(R.id.tabLayout)).contains("小学学习"));
        ((ViewPager) parenting.getView().findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView sub = parenting.getView().findViewById(R.id.swipe_target);
        // The second sub-menu's rows replace the first one's.
        waitFor("second sub-menu", () -> rows(sub).contains("一年级入学准备清单") && !rows(sub).contains("绘本共读"));
        // an article opens its detail page; sharing it is counted by the server
        click(row(list, "春季班火热报名中"));
        // The article screen is launched from the intent the list started.
        NewsDetailWebActiviy article = (NewsDetailWebActiviy) launch(started(main));
        assertTrue(url(article), url(article).contains("page-articleDetail") && url(article).contains("1301"));
        // The share count is read from the server before sharing, so the check below compares
        // against it.
        int shares = Integer.parseInt(detail("1301").count_share);
        click(view(article, R.id.share));
        // The server counts the share as one more.
        waitFor("share counted", () -> Integer.parseInt(detail("1301").count_share) == shares + 1);
        // a video news plays in the player and shows the article and its comments; a comment is sent
        NewsListFragment videos = showing(main, NewsListFragment.class, "学员绘画作品展");
        click(row(videos.getView().findViewById(R.id.swipe_target), "学员绘画作品展"));
        // The player's data source holds the video URL under the test server's base URL.
        VideoDetailActivity video = (VideoDetailActivity) launch(started(main));
        assertTrue(((MyJZVideoPlayerStandard) view(video, R.id.video_player)).jzDataSource
                .containsTheUrl(server.baseUrl() + "img/n1303.mp4"));
        RecyclerView comments = view(video, R.id.rv_comment);
        // The comment list's header rows show the article title and its author.
        waitFor("article", () -> rows(comments).contains("学员绘画作品展") && rows(comments).contains("星苗教研组"));
        click(view(video, R.id.tvComment));
        Dialog box = ShadowDialog.getLatestDialog();
        // The first EditText and the first Button in the dialog are the input and the send button.
        EditText input = (EditText) find(box.getWindow().getDecorView(), EditText.class);
        input.setText("画得真好");
        click(find(box.getWindow().getDecorView(), Button.class));
        // The sent comment appears in the list.
        waitFor("comment listed", () -> rows(comments).contains("画得真好"));
    }

    static NewsDetail.NewsBean detail(String id) {
        // Fetches the article over ParentApi; errors are dropped, so a failure shows as the wait
        // timing out.
        final NewsDetail[] r = new NewsDetail[1];
        ParentApi.getNewsDetail(new NewsDetailParams.Builder().article_id(id).buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(x -> r[0] = x, e -> { });
        waitFor("article " + id, () -> r[0] != null);
        return r[0].result;
    }

    static View find(View root, Class<?> type) {
        // Depth first; the first view of the type, or null.
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void votesOpenTheListTheDetailAllGamesAndTheRanking() throws Exception {
        MainActivity main = main(KungFuDiscoverFragment.class);
        // Contest 1501's detail is started directly.
        main.startActivity(new Intent(main, ActiveDetailWebActivity.class).putExtra("id", "1501"));
        Activity detail = follow(main);
        // toVoteActivity opens the vote list for the same contest.
        pageCalls(detail, "toVoteActivity", "");
        VotelWebActivity votes = (VotelWebActivity) follow(detail);
        assertTrue(url(votes), url(votes).contains("page-activityVote") && url(votes).contains("1501"));
        // toActivityVoteDetail opens one sign-up's vote page.
        pageCalls(votes, "toActivityVoteDetail", "{\"signup_id\":\"1601\"}");
        VoteDetailWebActivity vote = (VoteDetailWebActivity) follow(votes);
        assertTrue(url(vote), url(vote).contains("page-activityVoteDetail") && url(vote).contains("1601"));
        // all games and the ranking are pages of the vote screen
        votes.getSupportFragmentManager().beginTransaction().add(R.id.container, new VoteRankingFragment()).commitNow();
        // The ranking page is added to the vote screen by hand and its rows read.
        VoteRankingFragment ranking = all(votes, VoteRankingFragment.class).get(0);
        assertTrue(rows(ranking.getView().findViewById(R.id.swipe_target)).contains("排名"));
        votes.getSupportFragmentManager().beginTransaction().add(R.id.container, new VoteAllGameFragment()).commitNow();
        assertTrue(texts(all(votes, VoteAllGameFragment.class).get(0).getView()).contains("投票"));
        // The latest dialog is still showing after both pages are added.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myActivitiesByTabInterestedAuthorsAndTheDownloadPage() {
        MainActivity main = main(KungFuDiscoverFragment.class);
        // FeatureNavigator entry 30 opens the my-activities screen, as the cast below requires.
        FeatureNavigator.navigate(main, 30);
        MyActiveActivity mine = (MyActiveActivity) follow(main);
        waitFor("tabs", () -> texts(view(mine, R.id.slidingTabLayout)).contains("亲子活动"));
        MyActiveFragment family = showing(mine, MyActiveFragment.class, "周末亲子手工");
        RecyclerView rows = family.getView().findViewById(R.id.swipe_target);
        // The row's game card link opens GameCardWebActivity for sign-up 1601.
        click(row(rows, "周末亲子手工").findViewById(R.id.gameCard));
        Intent card = started(mine);
        assertEquals(GameCardWebActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1601", card.getStringExtra("id"));
        // nothing followed yet: the followed tab of the News tab leads to the authors
        main.onIndexSelected(MainTabs.newsTabIndex);
        // One-slot array for the followed tab's fragment, found inside the wait.
        NewsListFragment[] followed = new NewsListFragment[1];
        // The followed tab is the list fragment whose rlAttention invitation is visible.
        waitFor("the followed tab's invitation", () -> {
            for (NewsListFragment f : all(main, NewsListFragment.class))
                if (f.getView() != null && f.getView().findViewById(R.id.rlAttention).getVisibility() == View.VISIBLE) followed[0] = f;
            return followed[0] != null;
        });
        click(followed[0].getView().findViewById(R.id.tvAttention));
        // Built through a controller so the screen can be paused, stopped and destroyed later.
        ActivityController<InterestedActivity> screen = Robolectric.buildActivity(InterestedActivity.class, started(main)).setup();
        RecyclerView list = view(screen.get(), R.id.swipe_target);
        // follow both authors, then unfollow one
        click(row(list, "育儿专栏").findViewById(R.id.blTips));
        // Author 42's is_author turns "1" on the server.
        waitFor("followed", () -> "1".equals(author("42")));
        click(row(list, "星苗教研组").findViewById(R.id.blTips));
        waitFor("followed", () -> "1".equals(author("41")));
        click(row(list, "星苗教研组").findViewById(R.id.blTips));
        // A second tap on author 41 sets it back to "0".
        waitFor("unfollowed", () -> "0".equals(author("41")));
        // leaving the authors reloads the followed tab: the followed author's articles only
        screen.pause().stop().destroy();
        // The followed tab's list reloads after the authors screen is destroyed.
        RecyclerView articles = followed[0].getView().findViewById(R.id.swipe_target);
        waitFor("followed articles", () -> rows(articles).contains("如何培养孩子的数学兴趣") && !rows(articles).contains("春季班火热报名中"));
        // the download page
        FeatureNavigator.navigate(main, 27);
        // FeatureNavigator entry 27 opens the download page.
        Activity download = follow(main);
        assertEquals(AppDownloadActivity.class, download.getClass());
        assertTrue(texts(download.getWindow().getDecorView()).contains("下载家长端App"));
    }

    static String author(String id) {
        final String[] r = new String[1];
        // Reads page 1 of 10 authors for the logged-in parent and keeps the matching author's
        // is_author; an author past that page leaves it null and the wait times out.
        ParentApi.getAuthorList(new AuthorParams.Builder()
                .followerId(UserSession.getParentId()).currPage(1).pageSize(10)
                .buildWithMerchantId(PropertiesUtils.getMerchantId())).subscribe(x -> {
            for (AuthorListResonse.AuthorBean.Author a : x.result.data) if (id.equals(a.id)) r[0] = a.is_author;
        }, e -> { });
        waitFor("authors", () -> r[0] != null);
        return r[0];
    }

    @Test
    public void shareHandsTheArticleToShareSdkAndPushesCountAndOpenTheirScreen() throws Exception {
        MainActivity main = main(KungFuNewsFragment.class);
        NewsListFragment videos = showing(main, NewsListFragment.class, "学员绘画作品展");
        click(row(videos.getView().findViewById(R.id.swipe_target), "学员绘画作品展"));
        VideoDetailActivity video = (VideoDetailActivity) launch(started(main));
        RecyclerView comments = view(video, R.id.rv_comment);
        // The share header with its WeChat entry is waited for in the comment list.
        waitFor("header", () -> textView(comments, "微信好友") != null);
        click(textView(comments, "微信好友"));
        // ShareSDK's WeChat platform keeps the last parameters passed to it.
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getLastShared();
        assertEquals("学员绘画作品展", shared.get("title"));
        assertEquals("我在「乐学堂」发现了一个秘密，速来围观", shared.get("text"));
        assertTrue(String.valueOf(shared.get("url")), String.valueOf(shared.get("url")).contains("page-information"));
        // The image URL is the video's picture under the test server's base URL.
        assertEquals(server.baseUrl() + "img/n1303.png", shared.get("imageUrl"));
        // no WeChat here: the SDK's answer reaches the listener, which tells the user
        assertEquals("目前您的微信版本过低或未安装微信，需要安装微信才能使用", toast());

        // a notification received bumps the counter; one opened goes through the main screen to its screen
        int before = CounterStats.total == null ? 0 : CounterStats.total;
        // A received notification with push_type 2 raises CounterStats.total by one; before counts
        // a null total as 0.
        Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"push_type\":\"2\"}");
        new PushReceiver().onReceive(main, received);
        assertEquals(before + 1, (int) CounterStats.total);
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"push_type\":\"6\",\"push_type_status\":\"2\"}");
        // An opened notification starts MainActivity first.
        new PushReceiver().onReceive(main, opened);
        Intent again = started(main);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        MainActivity fromPush = (MainActivity) launch(again);
        // The relaunched main screen starts MyChildWorkActivity on page 2.
        Intent work = started(fromPush);
        assertEquals(MyChildWorkActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(2, work.getIntExtra("CURRENTPAGE", -1));
    }
}
