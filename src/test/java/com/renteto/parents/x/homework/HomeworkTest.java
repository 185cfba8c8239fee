/*
 * Drives the child-homework screens under Robolectric: the homework list split into tabs by kind,
 * the child filter, a marked homework's detail with its photo viewer, answering a new homework
 * with text, a gallery photo and a voice file, and a failed upload. Static helpers find a tab's
 * RecyclerView through the WORKTYPE argument of the fragment showing it, look rows up by id in the
 * HeaderRecyclerAdapter's items, and tap a row by binding a fresh holder for it. Each test starts
 * from the logged-in main screen made in start(), opens MyChildWorkActivity on a given page and
 * follows the started activities in turn, so the order of taps matters.
 */
package com.renteto.parents.x.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.HomeWorkEditActivity;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Issue 11: the child's homework by kind, a homework's detail, answering it, the photo viewer. */
public class HomeworkTest extends AppTest {
    /**
     * The logged-in main screen, made again before each test and used to launch
     * MyChildWorkActivity.
     */
    MainActivity main;

    @Before
    public void start() {
        main = startAndLogin();
    }

    /** The list of the tab showing the kind of homework ("1" new, "2" handed in, "3" marked, "4" expired). */
    static RecyclerView tab(Activity work, String kind) {
        // Fragments without a view yet are passed over, and null comes back until the tab's
        // fragment has one, so callers can poll this inside waitFor.
        for (Fragment f : ((FragmentActivity) work).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && kind.equals(f.getArguments().getString("WORKTYPE"))) return f.getView().findViewById(R.id.swipe_target);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static ChildWorkResponse.ResultBean.HomeWork row(RecyclerView list, String id) {
        // A tab not yet created or a list not yet loaded gives null rather than throwing, which
        // keeps the waitFor conditions that call this polling.
        if (list == null || list.getAdapter() == null) return null;
        // Reads the adapter's item list directly, so rows match by homework id whether or not they
        // are laid out; the first item with an equal id wins.
        for (Object h : ((HeaderRecyclerAdapter) list.getAdapter()).items) {
            if (id.equals(((ChildWorkResponse.ResultBean.HomeWork) h).id)) return (ChildWorkResponse.ResultBean.HomeWork) h;
        }
        return null;
    }

    /** Binds the row at the position as the list would and taps it. */
    static View tap(RecyclerView list, int position) {
        RecyclerView.Adapter a = list.getAdapter();
        // A new holder of the row's view type is bound at the position, so a row below the visible
        // part can be tapped; the click goes to whatever listener binding set on itemView.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        h.itemView.performClick();
        // Lets the work queued by the click run, so the activity it starts is recorded before the
        // caller follows it.
        idle();
        return h.itemView;
    }

    static int position(RecyclerView list, String id) {
        // Gives -1 when the id is absent, which is why callers first wait for the row to appear.
        return ((HeaderRecyclerAdapter) list.getAdapter()).items.indexOf(row(list, id));
    }

    static TextView text(View root, String text) {
        // Exact match on the whole text, searched depth first; the first TextView in child order
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static View popup() {
        // Null while no popup has been shown in the application.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    @Test
    public void homeworkByKindWithTheChildFilter() {
        MyChildWorkActivity.start(main, 0);
        Activity work = follow(main);
        // Both tabs must have loaded before the screen text is checked, since the two lists fill
        // separately.
        waitFor("handed-in and marked homework", () -> row(tab(work, "2"), "702") != null && row(tab(work, "3"), "703") != null);
        assertTrue(texts(work.getWindow().getDecorView()).contains("已批改"));

        // only 张小红: nothing handed in for her
        View filter = view(work, R.id.tvRightButton);
        // While no popup exists, performClick runs; it returns true once a listener took the tap,
        // so the negation is false and the wait goes on, tapping again on the next poll until the
        // popup shows.
        waitFor("the children to pick from", () -> popup() != null || !filter.performClick());
        RecyclerView children = popup().findViewById(R.id.children);
        // Position 2 of the popup's children list; the name asserted below on the toolbar button
        // confirms which child was picked.
        tap(children, 2);
        waitFor("her empty list", () -> texts(work.getWindow().getDecorView()).contains("您的孩子暂无已提交的作业"));
        assertEquals("张小红", ((TextView) view(work, R.id.tvRightButton)).getText().toString());
    }

    @Test
    public void markedHomeworkDetailAndPhotoViewer() {
        MyChildWorkActivity.start(main, 2);
        Activity work = follow(main);
        waitFor("marked homework", () -> row(tab(work, "3"), "703") != null);
        // The position is worked out on the list fetched anew, after the wait made sure row 703 is
        // there.
        tap(tab(work, "3"), position(tab(work, "3"), "703"));
        Activity detail = follow(work);
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView()).contains("秋天的树"));
        String screen = texts(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("90.0分") && screen.contains("色彩运用大胆，很有想象力") && screen.contains("赵云"));

        // Position 1 is the second answer photo, so the viewer opens on it and its counter reads
        // current over total, here 2/2.
        tap(view(detail, R.id.recycleViewAnswer), 1);
        Activity photos = follow(detail);
        TextView count = view(photos, R.id.pointTips);
        assertEquals("2/2", count.getText().toString());
        ((ViewPager) view(photos, R.id.pager)).setCurrentItem(0);
        assertEquals("1/2", count.getText().toString());
    }

    @Test
    public void answerWithTextPhotoAndVoiceThenSeeItHandedIn() throws Exception {
        MyChildWorkActivity.start(main, 0);
        Activity work = follow(main);
        waitFor("new homework", () -> row(tab(work, "1"), "701") != null);
        tap(tab(work, "1"), position(tab(work, "1"), "701"));
        HomeWorkEditActivity edit = (HomeWorkEditActivity) follow(work);
        waitFor("the task", () -> texts(edit.getWindow().getDecorView()).contains("完成练习册第12-13页"));
        TextView submit = ((ToolbarWrapper) view(edit, R.id.toolbar)).getRightTextButton();

        // nothing answered yet: refused
        click(submit);
        // Submitting with no content is refused with a toast and the screen stays.
        assertEquals("请输入作业内容", ShadowToast.getTextOfLatestToast());

        ((EditText) view(edit, R.id.commentContentBox)).setText("第12页做完了");
        // a photo from the gallery
        RecyclerView photos = view(edit, R.id.homeworkPhoto);
        // View type 1 bound at position 0 is the cell holding the llAdd button; it is built by
        // hand so the test does not depend on the grid's layout.
        RecyclerView.ViewHolder add = photos.getAdapter().createViewHolder(photos, 1);
        photos.getAdapter().bindViewHolder(add, 0);
        click(add.itemView.findViewById(R.id.llAdd));
        click(text(popup(), "从相册选择"));
        // A real 20 x 20 PNG is written so the file URI handed back points at readable image data.
        File png = new File(edit.getCacheDir(), "answer.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery request the activity started for a result is answered with the file's URI,
        // as the system picker would, after which the photo grid reports two items.
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(2, photos.getAdapter().getItemCount());
        // a voice recording (the recorder's file is written here: Robolectric's MediaRecorder writes none)
        View recorder = view(edit, R.id.recordView);
        click(recorder.findViewById(R.id.startRecord));
        click(recorder.findViewById(R.id.stopRecord));
        // audioPath is private, so it is read by reflection; three bytes are written to that path
        // so the upload has a non-empty file.
        Field audio = HomeWorkEditActivity.class.getDeclaredField("audioPath");
        audio.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((String) audio.get(edit))) {
            out.write(new byte[]{1, 2, 3});
        }

        // Leaves 600 ms since the earlier tap on submit before tapping it again.
        Thread.sleep(600);
        click(submit);
        // The confirm dialog's right button sends the answer.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        // Success needs both the toast and the edit screen finishing.
        waitFor("handed in", () -> "作业提交成功".equals(ShadowToast.getTextOfLatestToast()) && edit.isFinishing());

        // After the edit screen closes, homework 701 turns up in the handed-in tab.
        waitFor("in the handed-in list", () -> row(tab(work, "2"), "701") != null);
        tap(tab(work, "2"), position(tab(work, "2"), "701"));
        Activity detail = follow(work);
        waitFor("the answer", () -> texts(detail.getWindow().getDecorView()).contains("第12页做完了"));
        // One answer photo is listed, and the voice player is visible because a recording was
        // sent.
        assertEquals(1, ((RecyclerView) view(detail, R.id.recycleViewAnswer)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(detail, R.id.answerReaderView).getVisibility());
    }

    @Test
    public void aFailedVoiceUploadIsShownAndTheAnswerStaysOpen() throws Exception {
        MyChildWorkActivity.start(main, 0);
        Activity work = follow(main);
        waitFor("new homework", () -> row(tab(work, "1"), "701") != null);
        tap(tab(work, "1"), position(tab(work, "1"), "701"));
        HomeWorkEditActivity edit = (HomeWorkEditActivity) follow(work);
        waitFor("the task", () -> texts(edit.getWindow().getDecorView()).contains("完成练习册第12-13页"));
        // the recording's path names a folder, which the upload can't read
        Field audio = HomeWorkEditActivity.class.getDeclaredField("audioPath");
        audio.setAccessible(true);
        // The cache directory itself is given as the recording's path, so opening it as a file for
        // upload fails.
        audio.set(edit, edit.getCacheDir().getPath());
        click(((ToolbarWrapper) view(edit, R.id.toolbar)).getRightTextButton());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        waitFor("the upload's failure", () -> "本地异常如网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the edit screen stays open, keeping the answer.
        assertFalse(edit.isFinishing());
    }
}
