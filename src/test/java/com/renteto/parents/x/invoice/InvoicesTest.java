/*
 * Walks the invoice flow from the hub opened for a logged-in parent. One test answers the reminder
 * shown on leaving, fills and submits a new request, checks that a second submit is refused, then
 * follows the success screen to the new invoice's detail. The other pages through the records,
 * opens an issued one, views and saves its image and re-sends it by email, checking the stored
 * result through the API. Dialogs are driven through their confirm button, RecyclerView rows are
 * tapped by binding a holder directly, and the main looper is advanced for spinner selections.
 */
package com.renteto.parents.x.invoice;

import static com.renteto.parents.x.student.ChildrenTest.back;
import static com.renteto.parents.x.student.ChildrenTest.next;
import static com.renteto.parents.x.student.ChildrenTest.str;
import static com.renteto.parents.x.student.ChildrenTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.InvoiceDetailParams;
import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.common.util.ImageUtils;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.adapter.InvoiceRecordAdapter;
import com.renteto.parents.x.invoice.ui.ImagesDisplayActivity;
import com.renteto.parents.x.invoice.ui.InvoiceActivity;
import com.renteto.parents.x.invoice.ui.InvoiceCoursesActivity;
import com.renteto.parents.x.invoice.ui.InvoiceDetailActivity;
import com.renteto.parents.x.invoice.ui.InvoiceRecordsActivity;
import com.renteto.parents.x.invoice.ui.InvoiceSuccessActivity;
import com.renteto.parents.x.invoice.ui.MyInvoicesActivity;
import com.renteto.parents.x.invoice.ui.ReInvoiceActivity;
import com.renteto.parents.x.student.ChildrenTest;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Issue 12, job 4: the invoice hub, a new request and its lock, success, the records, a record's detail and image, re-sending it. */
public class InvoicesTest extends AppTest {
    /**
     * Set again before each test; both tests start from this screen.
     */
    MyInvoicesActivity hub;

    @Before
    public void openHub() {
        MainActivity main = ChildrenTest.login();
        // The service number passed here is the one the first test expects in the hub's service
        // text.
        MyInvoicesActivity.start(main, "400-800-1234");
        hub = next(main, MyInvoicesActivity.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The confirm (right) button of the dialog that is showing. */
    static View confirm() {
        // Uses the most recently created dialog; the assertion fails if that dialog was already
        // dismissed, so a stale one is never clicked.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.findViewById(R.id.right);
    }

    /** Taps a row of a RecyclerView as bound by its adapter. */
    static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is created and bound for the position instead of taking a laid-out child,
        // so the row can be tapped even when it is off screen; tap(list, 0) binds the first row
        // and clicks its itemView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        click(holder.itemView);
    }

    /** Lets the views lay out (a spinner reports a new selection from its layout pass). */
    static void frames() {
        // Advances the main looper by 100 ms of simulated time, running whatever falls due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static InvoiceDetailResponse.Result invoice(String id) {
        // A one-element array lets the lambda store the result, since a captured local must be
        // effectively final; an error is ignored and leaves r[0] null for the wait.
        final InvoiceDetailResponse.Result[] r = new InvoiceDetailResponse.Result[1];
        ParentApi.getInvoiceDetail(new InvoiceDetailParams.Builder().parentId(UserSession.getParentId()).recordId(id).build()).subscribe(x -> r[0] = x.result, e -> { });
        waitFor("invoice " + id, () -> r[0] != null);
        return r[0];
    }

    @Test
    public void requestAnInvoiceForAChildAndCourses() {
        // The service line must equal the string resource formatted with the number passed to
        // start.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_service_tel, "400-800-1234"), text(hub, R.id.serviceTel));
        // courses can be invoiced, so leaving the hub reminds of them and leads to the form
        waitFor("invoiceable courses checked", () -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // A back key sent straight to onKeyDown must leave the hub open; the reminder dialog that
        // confirm finds showing below comes up instead.
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(hub.isFinishing());
        // nor does a whole press of the key, down and up
        hub.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        hub.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(hub.isFinishing());
        // Confirming the reminder opens the invoice form.
        click(confirm());
        InvoiceActivity form = next(hub, InvoiceActivity.class);
        // the last invoice fills in the child and the header; the email is still required
        waitFor("last invoice", () -> text(form, R.id.childName).length() > 0 && text(form, R.id.invoiceHeader).length() > 0);
        // Submitting with no email yet gives the empty-email toast.
        click(view(form, R.id.invoiceOk));
        assertEquals(str(R.string.toast_empty_invoice_email), toast());

        click(view(form, R.id.childSelector));
        MyChildrenActivity children = next(form, MyChildrenActivity.class);
        ListView rows = ChildrenTest.childrenList(children);
        // The child is picked by name through ChildrenTest's list helpers, then selectOk and back
        // return to the form, which must show that name as both child and invoice header.
        ChildrenTest.tapRow(rows, ChildrenTest.row(rows, "张小红"));
        click(view(children, R.id.selectOk));
        back(form, children);
        assertEquals("张小红", text(form, R.id.childName));
        assertEquals("张小红", text(form, R.id.invoiceHeader));

        click(view(form, R.id.courseSelector));
        InvoiceCoursesActivity courses = next(form, InvoiceCoursesActivity.class);
        RecyclerView list = view(courses, R.id.swipe_target);
        AppCompatSpinner season = view(courses, R.id.seasonSpinner);
        // The season spinner's adapter and a list holding exactly one course under the default
        // filters mark the course screen as ready.
        waitFor("courses of the default campus, year and season", () -> season.getAdapter() != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("望京校区", ((InvoiceCourseFilterResponse.Result.CampusFactor) ((AppCompatSpinner) view(courses, R.id.campusSpinner)).getSelectedItem()).name);
        // another season has none of them
        int winter = season.getSelectedItemPosition();
        // (winter + 1) % 4 moves to the next of four seasons and wraps around, so position 3
        // becomes 0.
        season.setSelection((winter + 1) % 4);
        frames();
        // An empty result shows the empty page and hides the content container.
        waitFor("no courses", () -> view(courses, R.id.emptyPage).getVisibility() == View.VISIBLE && view(courses, R.id.contentContainer).getVisibility() == View.GONE);
        season.setSelection(winter);
        frames();
        waitFor("courses again", () -> view(courses, R.id.contentContainer).getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        click(view(courses, R.id.invoiceCoursesOk));
        // Confirming with nothing ticked gives the not-selected toast; tapping row 0 then ticks
        // the only course.
        assertEquals(str(R.string.toast_not_select_invoice_courses), toast());
        tap(list, 0);
        click(view(courses, R.id.invoiceCoursesOk));
        back(form, courses);
        assertEquals("创意绘画启蒙班", text(form, R.id.coursesName));
        // The form's total shows one decimal, "2000.0", while the success screen formats two,
        // "2000.00".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_invoice_coins, "2000.0"), text(form, R.id.totalCoins));

        ((EditText) view(form, R.id.email)).setText("zxh@example.com");
        click(view(form, R.id.invoiceOk));
        confirm().performClick();
        // a second submit before the answer (within 10 minutes) only says to wait
        view(form, R.id.invoiceOk).performClick();
        confirm().performClick();
        assertEquals("发票正在打印，请10分钟后到【开票记录】查看或重新开票", ShadowToast.getTextOfLatestToast());
        InvoiceSuccessActivity success = next(form, InvoiceSuccessActivity.class);
        // The form finishes once the success screen is opened.
        assertTrue(form.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_total_invoice_coins, "2000.00"), text(success, R.id.totalInvoiceCoins));
        click(view(success, R.id.detail));
        InvoiceDetailActivity detail = next(success, InvoiceDetailActivity.class);
        waitFor("new invoice", () -> "张小红".equals(text(detail, R.id.invoiceChildName)));
        assertEquals("电子发票", text(detail, R.id.tv_invoice_type));
        // The image button stays disabled while the invoice is not issued.
        assertFalse(view(detail, R.id.tv_invoice_display).isEnabled());
        // still being made: it cannot be sent by email yet
        click(view(detail, R.id.resendInvoice));
        // The refusal is a showing dialog whose texts contain the expected phrase.
        waitFor("refused", () -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("尚未开具完成"));
    }

    @Test
    public void recordsPagedDetailImageAndResend() {
        click(view(hub, R.id.invoiceRecords));
        InvoiceRecordsActivity records = next(hub, InvoiceRecordsActivity.class);
        RecyclerView list = view(records, R.id.swipe_target);
        // The first page holds exactly ten records.
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        SwipeToLoadLayout swipe = view(records, R.id.swipeToLoader);
        // Setting loading-more asks for the next page; the wait ends once more than ten rows are
        // listed and loading has stopped.
        swipe.setLoadingMore(true);
        waitFor("second page", () -> list.getAdapter().getItemCount() > 10 && !swipe.isLoadingMore());
        int all = list.getAdapter().getItemCount();
        // A further load after the last page must add no rows and must clear the loading flag.
        swipe.setLoadingMore(true);
        idle();
        assertEquals(all, list.getAdapter().getItemCount());
        assertFalse(swipe.isLoadingMore());

        InvoiceRecordAdapter adapter = (InvoiceRecordAdapter) list.getAdapter();
        int issued = 0;
        while (!"1101".equals(((InvoiceRecordsResponse.Result.InvoiceRecord) adapter.getItem(issued)).invoice_id)) issued++;
        tap(list, issued);
        InvoiceDetailActivity detail = next(records, InvoiceDetailActivity.class);
        // The operations bar becoming visible marks the detail as loaded.
        waitFor("detail", () -> view(detail, R.id.ll_invoice_operate).getVisibility() == View.VISIBLE);
        assertEquals("电子发票", text(detail, R.id.tv_invoice_type));
        assertEquals("1600.00", text(detail, R.id.invoiceTotalCoins));
        // view the image
        click(view(detail, R.id.tv_invoice_display));
        ImagesDisplayActivity image = next(detail, ImagesDisplayActivity.class);
        // The image viewer holds exactly one page, and its indicator is the resource formatted as
        // page 1 of 1.
        assertEquals(1, ((ViewPager) view(image, R.id.pager)).getAdapter().getCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.viewpager_indicator, 1, 1), text(image, R.id.indicator));
        // save it to the camera folder
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(ImageUtils.getCameraDirectory());
        camera.mkdirs();
        click(view(detail, R.id.tv_invoice_download));
        // Exactly one .png file must be in the camera folder after the download.
        assertEquals(1, camera.listFiles((d, n) -> n.endsWith(".png")).length);

        // re-send: the record can be sent, then the email form checks the address and sends it
        click(view(detail, R.id.resendInvoice));
        ReInvoiceActivity resend = next(detail, ReInvoiceActivity.class);
        // The re-send form opens filled with the email stored on the record.
        assertEquals("zw@example.com", text(resend, R.id.email));
        ((EditText) view(resend, R.id.email)).setText("zw@");
        click(view(resend, R.id.reInvoiceOk));
        // An address with nothing after the @ gives the format-error toast.
        assertEquals(str(R.string.toast_error_format_email), toast());
        ((EditText) view(resend, R.id.email)).setText("zhangwei@example.com");
        click(view(resend, R.id.reInvoiceOk));
        click(confirm());
        waitFor("sent", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(str(R.string.invoice_resend_success)));
        // The record is read back from the API to check that the new address was stored and that
        // is_send_email is "1".
        InvoiceDetailResponse.Result sent = invoice("1101");
        assertEquals("zhangwei@example.com", sent.email);
        assertEquals("1", sent.is_send_email);
        // Confirming the success dialog leads back to the hub, which next must find started from
        // the re-send screen.
        click(confirm());
        next(resend, MyInvoicesActivity.class);
    }
}
