/*
 * Robolectric tests that drive the parent app's order pages through the app's own API calls,
 * checking each flow both on screen and in the order data the API returns afterwards. Before each
 * test, login() stores the logged-in parent in UserSession and builds a bare host activity, which
 * each test uses to start the page under test. The helpers fall into three groups: call() blocks
 * on an RxJava observable; find, first, row and tap search the view tree by shown text or type;
 * started, next and open take the next started intent from the application's queue and launch it.
 * order() re-reads one order by id, so a test can assert its status code after a UI step (status
 * "2" is unpaid in every test).
 */
package com.renteto.parents.x.ui.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.MotionEvent;
import android.support.design.widget.TabLayout;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.MyOrderDetailsParams;
import com.renteto.parents.api.params.OtoSubmitListParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.ShopCarDetailParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.app.ui.mine.adapter.SubOrderAdapter2;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.eventbus.WxAuthEvent;
import com.renteto.parents.x.ui.homepage.activity.FullTimeSubOrderActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSubOrderActivity;
import com.renteto.parents.x.ui.mine.activity.ApplyRefundActivity;
import com.renteto.parents.x.ui.mine.activity.ApplyRefundDetailActivity;
import com.renteto.parents.x.ui.mine.activity.ApplyRefundSuccessActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.OneToOneOrderDetailActivity;
import com.renteto.parents.x.ui.mine.activity.QuitApplyActivity;
import com.renteto.parents.x.ui.mine.activity.QuitApplyRecordActivity;
import com.renteto.parents.x.ui.timetable.activity.MyOrderDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.OtoSubOrderActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderSuccessActivity;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.x.ui.timetable.activity.SignaturePadActivity;
import com.renteto.parents.x.ui.timetable.activity.SubOrderActivity;
import com.renteto.parents.x.widget.signaturepad.views.SignaturePad;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/** Issue 10: cart, order submission, payment, my orders, refunds and the signature pad. */
@Config(qualifiers = "w480dp-h4000dp") // tall enough that every list row is laid out
public class OrdersTest extends AppTest {
    /**
     * Reassigned before every test, so each test gets a fresh, resumed host; each start(host, ...)
     * call queues an intent that started() later reads.
     */
    static Activity host;

    /**
     * Runs before every test because cart(), order() and the start calls all read the parent id
     * from UserSession.
     */
    @Before
    public void login() {
        // The login call goes through call(), so a failed login fails the test here with the API's
        // error as its cause.
        LoginResponse r = call(ParentApi.login(new LoginParams.Builder().phone("13800000000").password("123456").isAlliedSchool("0")
                .buildWithMerchantId(PropertiesUtils.getMerchantId())));
        UserSession.setParent(r.result.parent);
        // setup() takes the bare activity through create, start and resume, so it can start other
        // activities at once.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // ---------------------------------------------------------------- helpers

    /** Runs an API call of the app and waits for its answer. */
    static <T> T call(Observable<T> o) {
        // A one-element array because the lambdas below may capture only effectively final locals;
        // it ends up holding either the emitted value or the error.
        final Object[] r = new Object[1];
        // Only the last emitted item is kept. An observable that completes without emitting leaves
        // the slot null, so waitFor never sees an answer.
        o.subscribe(x -> r[0] = x, e -> r[0] = e);
        waitFor("an answer", () -> r[0] != null);
        // Errors are rethrown as AssertionError with the API's throwable as the cause, so the
        // failure shows where the call went wrong.
        if (r[0] instanceof Throwable) throw new AssertionError((Throwable) r[0]);
        @SuppressWarnings("unchecked") T t = (T) r[0];
        return t;
    }

    /**
     * idle() runs before the texts are read, so the snapshot comes after whatever it processes
     * rather than from a stale view state.
     */
    static String screen(Activity a) {
        idle();
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Polls the whole screen text until it contains the words. The wait message quotes them and
     * names the page, for example "T9007" on PayOrderConfirmActivity.
     */
    static void waitForText(Activity a, String words) {
        waitFor("\"" + words + "\" on " + a.getClass().getSimpleName(), () -> screen(a).contains(words));
    }

    /**
     * Depth-first, parents before children, children in index order; the first view whose text
     * contains the words (a substring, not an exact match) wins. A view that is not VISIBLE
     * (INVISIBLE or GONE) is skipped together with its whole subtree, even if its children are
     * visible. Returns null when nothing matches.
     */
    static TextView find(View root, String words) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(words)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), words);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first shown text that holds the words (or the nearest clickable view around it). */
    static void tap(View root, String words) {
        // A matched label is often not clickable itself, so the loop below climbs to the nearest
        // clickable ancestor. If none exists, it stops at the topmost View and clicks that.
        View v = find(root, words);
        // The failure message dumps all the text under the root, so a missing or reworded label
        // shows what was actually on screen.
        assertNotNull("no \"" + words + "\" in: " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The list row (a direct child of the list) that shows the words. */
    static ViewGroup row(ViewGroup list, String words) {
        // Only direct children are checked. For an adapter view these are just the rows laid out
        // on screen, which is why the class config makes the screen tall. The matching row is cast
        // to ViewGroup.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), words) != null) return (ViewGroup) list.getChildAt(i);
        }
        // Failing here instead of returning null makes a missing row fail with the list's full
        // text.
        throw new AssertionError("no row with \"" + words + "\" in: " + texts(list));
    }

    /**
     * Unlike find(), visibility only decides whether the view itself may be returned. An invisible
     * group's children are still searched, so a visible CheckBox inside a hidden row can be found.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Confirms the tip dialog on screen and returns its message. */
    static String confirmDialog() {
        // Only the latest dialog is checked. It must be showing and must use the layout with
        // tipMsg and right, or the lookups below return null and the cast or click fails.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        String message = ((TextView) d.findViewById(R.id.tipMsg)).getText().toString();
        // The message is read before the click, since clicking the right-hand button is what
        // confirms and closes the dialog.
        click(d.findViewById(R.id.right));
        return message;
    }

    static List<ShopCarDetailResponse.ResultBean> cart() {
        // The cart comes back grouped by campus; each group holds its entries in campus_sub_goods.
        return call(ParentApi.getShopCarDetail(new ShopCarDetailParams.Builder().parent_id(UserSession.getParentId()).build())).result;
    }

    /**
     * Counts entries across all campus groups, for example groups holding 2 and 1 entries give 3.
     * The count comes from the API, not the screen, so it shows what was really deleted.
     */
    static int cartLines() {
        int n = 0;
        for (ShopCarDetailResponse.ResultBean c : cart()) for (ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean g : c.campus_sub_goods) n++;
        return n;
    }

    /** The next activity the app starts of the given type (pages left open by earlier steps may start others). */
    static Intent started(Class<? extends Activity> type) {
        // Accepts any intent of the type.
        return started(type, i -> true);
    }

    /**
     * Each poll pops intents off the application's started-activity queue until one matches. Every
     * popped intent that does not match is dropped for good, so a later started() call cannot find
     * it.
     */
    static Intent started(Class<? extends Activity> type, java.util.function.Predicate<Intent> which) {
        final Intent[] next = new Intent[1];
        waitFor("the start of " + type.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents without a component (implicit starts) are skipped. The match compares
                // the class name exactly, so a subclass does not count.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()) && which.test(i)) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        // Takes the matching start and launches that activity with the very intent the app built,
        // so its extras reach it.
        return (T) open(started(type));
    }

    static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            // Cannot happen for an intent that started() matched against a loaded class, but the
            // checked exception still has to be handled.
            throw new AssertionError(e);
        }
    }

    /** A tap on a button whose clicks the app throttles (500 ms). */
    static void press(View v) {
        try {
            // 600 ms is more than the 500 ms throttle window, so this press can never fall inside
            // the window of the previous click. The sleep is real time, so each press adds that
            // delay to the test.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(v);
    }

    static void waitForToast(String words) {
        // String.valueOf turns the null of "no toast yet" into the text "null", so the check
        // simply stays false instead of throwing. Only the latest toast is read, so a matching
        // toast that a later one replaced is missed.
        waitFor("toast \"" + words + "\"", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(words));
    }

    static View root(Activity a) {
        // The decor view is the top of the window, so searches from it cover the action bar as
        // well as the content.
        return a.getWindow().getDecorView();
    }

    /** The order as the app's order list shows it (any status, any child). */
    static ParentOrdersResponse.Result.ParentOrder order(String id) {
        // Status 0 with a page of 10, filtered to one order id, is how the test asks for the order
        // whatever its status; the first row is taken.
        List<ParentOrdersResponse.Result.ParentOrder> l = call(ParentApi.getParentOrders(new ParentOrdersParams.Builder()
                .parentId(UserSession.getParentId()).orderId(id).status(0).pageInfo(1, 10).builderWithDefaultMerchantId())).result.data;
        // An empty list gives null, which the delete check relies on to show that the order is
        // gone.
        return l.isEmpty() ? null : l.get(0);
    }

    /** Submit on an order page opens payment with the new order, which the server keeps unpaid. */
    static String submittedUnpaid(Activity page, int submitId) {
        // The throttled press is needed because a page may have just been clicked while the test
        // waited for it.
        press(view(page, submitId));
        // The payment page is only looked up, not opened; the test needs nothing from it but the
        // order it was handed.
        Intent pay = started(PayOrderConfirmActivity.class);
        // "PAYMENT" carries the AddOrderResponse the submit call returned; its order_id is the
        // order just created.
        AddOrderResponse r = pay.getParcelableExtra("PAYMENT");
        assertEquals("2", order(r.result.order_id).status);
        return r.result.order_id;
    }

    // ---------------------------------------------------------------- job 1: the cart

    @Test
    public void cartGroupsByCampusCountsDeletesAndSettles() {
        ShopCarActivity.start(host);
        // The host only queues the start; next() opens the cart page from that intent.
        ShopCarActivity cart = next(ShopCarActivity.class);
        ExpandableListView list = view(cart, R.id.swipe_target);
        // The adapter is null until the cart has loaded, so the null check keeps the wait from
        // throwing before the groups arrive.
        waitFor("three campus groups", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        String s = screen(cart);
        assertTrue(s, s.contains("望京校区") && s.contains("创意绘画启蒙班") && s.contains("陆家嘴校区") && s.contains("钢琴入门小组课"));

        // ticking one course makes the total follow
        click(first(row(list, "创意绘画启蒙班"), CheckBox.class));
        // Both texts are built from the app's own format strings, so only the count and the amount
        // are compared, not their wording.
        assertEquals(cart.getString(R.string.course_select_count, "1"), ((TextView) view(cart, R.id.tv_course_select_count)).getText().toString());
        assertEquals(cart.getString(R.string.total, "2000.00"), ((TextView) view(cart, R.id.id_tv_totalPrice)).getText().toString());
        click(first(row(list, "钢琴入门小组课"), CheckBox.class));
        // With both courses ticked the total is 4800.00, so the piano course alone costs 4800.00 −
        // 2000.00 = 2800.00.
        assertEquals(cart.getString(R.string.total, "4800.00"), ((TextView) view(cart, R.id.id_tv_totalPrice)).getText().toString());
        // Unticking the painting course leaves only the piano course ticked, which is what the
        // delete below removes.
        click(first(row(list, "创意绘画启蒙班"), CheckBox.class));

        // edit mode: the ticked piano course is deleted on the server and the cart reloads
        tap(cart.getWindow().getDecorView(), "编辑");
        // In edit mode the edit button's label switches to the done text.
        assertEquals("完成", ((TextView) view(cart, R.id.tv_shop_car_edit)).getText().toString());
        // Counted through the API before the delete, so the check afterwards measures the
        // server-side change, not the list.
        int before = cartLines();
        click(view(cart, R.id.id_tv_delete_all));
        // The group count falls from 3 to 2, so the piano course was the only entry in its campus
        // group and the emptied group disappears.
        waitFor("the cart reloaded without the piano course", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(before - 1, cartLines());
        assertTrue(!screen(cart).contains("钢琴入门小组课"));

        // nothing ticked: settling is refused
        tap(cart.getWindow().getDecorView(), "结算");
        // The delete left nothing ticked (the painting course was unticked earlier), so settling
        // only shows the refusal toast.
        waitForToast("您还没有选择结算商品");

        // settle the painting course: the server checks it and order submission opens with its cart entry
        click(first(row(list, "创意绘画启蒙班"), CheckBox.class));
        tap(cart.getWindow().getDecorView(), "结算");
        Intent next = started(SubOrderActivity.class);
        // Type "1" marks an order built from cart entries; the order pages in the next test pass
        // type "2" with goods ids.
        assertEquals("1", next.getStringExtra("subOrderType"));
        // The extra is a serialized list of cart entry ids; one entry prints as "[801]".
        assertEquals("[801]", String.valueOf(next.getSerializableExtra("SHOPCARIDS")));
    }

    // ---------------------------------------------------------------- job 2: order submission

    @Test
    public void submitsAnOrderOfEachKindWhichStaysUnpaid() {
        // All four order kinds below are bought for this logged-in parent.
        String pid = UserSession.getParentId();
        // a class course bought from its page: the page hands over goods ids (type "2")
        SubOrderActivity.start(host, pid, new ArrayList<>(Arrays.asList("103")), "2");
        SubOrderActivity sub = next(SubOrderActivity.class);
        waitForText(sub, "创意绘画启蒙班");
        // The default child is shown before submitting.
        assertTrue(screen(sub).contains("张小明"));
        // The new order's id is not needed here, only the check that it stays unpaid.
        submittedUnpaid(sub, R.id.tv_sub_order);

        // a course the child already has is refused with the server's list
        SubOrderActivity.start(host, pid, new ArrayList<>(Arrays.asList("101")), "2");
        SubOrderActivity again = next(SubOrderActivity.class);
        // The dialog appears by itself once the server's check of the goods ids has answered.
        waitFor("the repeat dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The message is the app's formatted course name followed by the repeat suffix;
        // confirmDialog() also dismisses it.
        assertEquals(again.getString(R.string.course_name, "小学数学思维培优班") + "选择重复，请重新选择", confirmDialog());

        // one-to-one: the quote the course page gets from the server, then a campus picked from the server's list
        OtoSubmitResponse.ResultBean quote = call(ParentApi.getOtoSubmitList(new OtoSubmitListParams.Builder().parentId(pid)
                .otoId("201").otoSonId("2011").teachingMode("1").classHour("10").build())).result;
        OtoSubOrderActivity.start(host, quote);
        OtoSubOrderActivity oto = next(OtoSubOrderActivity.class);
        // The child's name shows once the page has loaded its data.
        waitForText(oto, "张小明");
        // the picker opens only once the server's campus list has arrived
        waitFor("the campus picker", () -> view(oto, R.id.chooseCampus).performClick()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The campus picker's start is taken off the queue here so it can be opened with the app's
        // own request intent.
        Intent pickIntent = started(com.renteto.parents.x.ui.mine.activity.CampusSelectActivity.class);
        Activity pick = open(pickIntent);
        waitForText(pick, "望京校区");
        tap(root(pick), "望京校区");
        // Picking a campus finishes the picker with its result set.
        assertTrue(pick.isFinishing());
        // Robolectric does not deliver activity results by itself, so the picker's result code and
        // intent are handed back to the order page by hand, with the original intent as the
        // request.
        shadowOf(oto).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue(screen(oto).contains("望京校区"));
        submittedUnpaid(oto, R.id.tvSubOrder);

        // rolling and full-time courses: their web pages hand over the order as the intent's bean
        RollingSubmitResponse.RollingOrder rolling = new RollingSubmitResponse.RollingOrder();
        // The rolling order's numbers agree: 10 lessons × 120.00 = 1200.00.
        rolling.course_id = "301"; rolling.course_name = "少儿英语滚动班"; rolling.unit_price = "120.00"; rolling.purchase_number = "10"; rolling.total_price = "1200.00";
        // The bean stands in for what the course's web page would hand over.
        RollingSubOrderActivity.start(host, rolling);
        RollingSubOrderActivity roll = next(RollingSubOrderActivity.class);
        waitForText(roll, "张小明");
        assertTrue(screen(roll).contains("少儿英语滚动班"));
        submittedUnpaid(roll, R.id.tvSubOrder);

        FullTimeSubResponse.FullTimeOrder fullTime = new FullTimeSubResponse.FullTimeOrder();
        // The full-time order's campus and category are shown on its order page.
        fullTime.course_id = "401"; fullTime.course_name = "全日制幼小衔接"; fullTime.campus_name = "中关村校区"; fullTime.category_name = "学科辅导";
        // 20000.00 tuition + 1000.00 extra + 3000.00 lodging = 24000.00 total, the amount the
        // refund test later expects for this course.
        fullTime.tuition_amount = "20000.00"; fullTime.extra_amount = "1000.00"; fullTime.lodge_amount = "3000.00"; fullTime.total_amount = "24000.00";
        FullTimeSubOrderActivity.start(host, fullTime);
        FullTimeSubOrderActivity full = next(FullTimeSubOrderActivity.class);
        waitForText(full, "张小明");
        assertTrue(screen(full).contains("全日制幼小衔接"));
        // This is the last of the four order kinds, and each must be left unpaid at status "2".
        submittedUnpaid(full, R.id.tvSubOrder);
    }

    // ---------------------------------------------------------------- job 3: payment

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaidAndZeroPayPays() {
        // Opens the payment page for order 9007, passing the same arguments each time this order
        // is opened below.
        PayOrderConfirmActivity.start(host, "9007", false, "3");
        PayOrderConfirmActivity pay = next(PayOrderConfirmActivity.class);
        // The order number is shown with a "T" prefix, and its appearance means the order has
        // loaded.
        waitForText(pay, "T9007");
        press(view(pay, R.id.btn_pay));
        // With no method chosen, pressing pay only shows a toast.
        waitForToast("请先选择您的支付方式");

        // WeChat: the SDK finds no WeChat app, so nothing is paid
        click(view(pay, R.id.weChatPay));
        // Robolectric has no WeChat app installed, so pay stops at the install prompt.
        press(view(pay, R.id.btn_pay));
        waitForToast("请您先安装微信5.0以上客户端");
        // Alipay, behind "more methods": the server's payment call answers that online payment is not available
        press(view(pay, R.id.ll_more_paymethod));
        click(view(pay, R.id.aliPay));
        press(view(pay, R.id.btn_pay));
        waitForToast("在线支付暂不可用");
        // Neither attempt changed the order on the server.
        assertEquals("2", order("9007").status);

        // the WeChat pay entry hands WeChat's answer to the bus; a payment page asks the server, which still has
        // the order unpaid, and shows that the payment is being processed
        PayOrderConfirmActivity.start(host, "9007", false, "3");
        // A fresh payment page is opened so that it is listening for the bus event posted below.
        PayOrderConfirmActivity again = next(PayOrderConfirmActivity.class);
        waitForText(again, "T9007");
        // A one-element array so the bus lambda can record what was posted.
        final WxAuthEvent[] posted = new WxAuthEvent[1];
        // The subscription is made before the entry activity runs, so the event it posts cannot be
        // missed.
        rx.Subscription bus = EventBus.observe(WxAuthEvent.class).subscribe(e -> posted[0] = e);
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code, so the app treats this as a finished
        // payment.
        resp.errCode = 0;
        com.renteto.weixin.wxapi.WXPayEntryActivity entry = launch(com.renteto.weixin.wxapi.WXPayEntryActivity.class);
        // onResp is called directly instead of through an intent from the WeChat SDK, which the
        // test environment cannot send.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The same PayResp instance must arrive on the bus, not a copy or a new response.
        assertTrue(posted[0] != null && posted[0].getResponse() == resp);
        Intent result = started(PayOrderSuccessActivity.class);
        // TYPE_PAY_IN_HAND is the "being processed" variant of the success page, chosen because
        // the server still reports the order unpaid.
        assertEquals(PayOrderSuccessActivity.TYPE_PAY_IN_HAND, result.getStringExtra("activityType"));
        waitForText(open(result), "订单处理中!");
        // The success event alone does not mark the order paid.
        assertEquals("2", order("9007").status);
        // the school builds' entries do the same
        for (Class<? extends Activity> school : Arrays.<Class<? extends Activity>>asList(com.renteto.parents.hangxiangschool.wxapi.WXPayEntryActivity.class,
                com.renteto.parents.jerryschool.wxapi.WXPayEntryActivity.class, com.renteto.parents.jiayischool.wxapi.WXPayEntryActivity.class)) {
            // Cleared for each school build so that every entry has to post its own event.
            posted[0] = null;
            Activity a = launch(school);
            ((com.tencent.mm.opensdk.openapi.IWXAPIEventHandler) a).onResp(resp);
            // The class name is the failure message, so a failing build names itself.
            assertTrue(school.getName(), a.isFinishing() && posted[0] != null);
        }
        // Unsubscribed so that later events in this test do not overwrite the recorded one.
        bus.unsubscribe();

        // a zero-amount order: the zero-pay call pays it and the success page shows
        PayOrderConfirmActivity.start(host, "9009", false, "1");
        // Order 9009 is opened with a different last argument than 9007.
        PayOrderConfirmActivity zero = next(PayOrderConfirmActivity.class);
        waitForText(zero, "0元支付");
        // The zero-pay method is ticked by default, so pay can be pressed right away.
        assertTrue(((CheckBox) view(zero, R.id.zeroChecker)).isChecked());
        press(view(zero, R.id.btn_pay));
        // Pages left open from earlier steps may still start in-hand success pages, so the
        // predicate waits only for the paid variant.
        Intent success = started(PayOrderSuccessActivity.class, i -> PayOrderSuccessActivity.TYPE_PAY_SUCCESS.equals(i.getStringExtra("activityType")));
        waitForText(open(success), "课程购买成功!");
        // Status "1" means paid: the zero-pay call really settled the order.
        assertEquals("1", order("9009").status);
    }

    @Test
    public void theMiniProgramsResultOpensMyOrders() {
        // The payment page is open while the mini program's result comes back.
        PayOrderConfirmActivity.start(host, "9007", false, "3");
        PayOrderConfirmActivity pay = next(PayOrderConfirmActivity.class);
        waitForText(pay, "T9007");
        // the order is fetched once, so its one course is listed once
        settle();
        assertEquals(1, ((ViewGroup) view(pay, R.id.ll_course_list)).getChildCount());
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg "0" is the message the mini program returns here, and it sends the user on to my
        // orders.
        resp.extMsg = "0";
        com.renteto.weixin.wxapi.WXEntryActivity entry = launch(com.renteto.weixin.wxapi.WXEntryActivity.class);
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // The intent itself is not checked; it is enough that my orders is started.
        started(MyOrdersActivity.class);
        entry = launch(com.renteto.weixin.wxapi.WXEntryActivity.class); // a return with no message only closes it
        // An empty Resp has a null extMsg.
        entry.onResp(new WXLaunchMiniProgram.Resp());
        assertTrue(entry.isFinishing());
    }

    // ---------------------------------------------------------------- job 4: my orders

    @Test
    public void myOrdersTabsChildFilterCancelDeleteAndDetails() {
        // The start arguments are the ones this test uses to open the list with every order shown.
        MyOrdersActivity.start(host, 0, 0);
        MyOrdersActivity orders = next(MyOrdersActivity.class);
        ListView list = view(orders, R.id.swipe_target);
        // Waiting for the full-time order makes sure the list has loaded before any text is
        // checked.
        waitForText(orders, "全日制幼小衔接");
        // The unfiltered list mixes orders of more than one status, including paid ones.
        assertTrue(screen(orders), screen(orders).contains("少儿英语自然拼读") && screen(orders).contains("已付款"));

        // the unpaid tab
        TabLayout tabs = view(orders, R.id.tabIndicator);
        // Selecting the tab refetches the list, so the wait below polls until the paid orders are
        // gone.
        tabs.getTabAt(1).select();
        waitFor("only unpaid orders", () -> !screen(orders).contains("已付款") && screen(orders).contains("待付款"));

        // the child filter lists the children from the server; 张小红 has the unpaid rolling order
        tap(root(orders), "筛选");
        // The filter shows as a PopupWindow, taken from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The children are filled in after the popup opens, once the server's list arrives.
        waitFor("the children", () -> find(popup.getContentView(), "张小红") != null);
        GridView children = popup.getContentView().findViewById(R.id.childrenGrid);
        View xiaohong = row(children, "张小红");
        // The position passed is the child's index in the grid, which equals its adapter position
        // only while the grid's first row is on screen.
        children.performItemClick(xiaohong, children.indexOfChild(xiaohong), 0);
        tap(popup.getContentView(), "确定");
        waitFor("张小红's unpaid orders", () -> screen(orders).contains("少儿英语滚动班") && !screen(orders).contains("少儿英语自然拼读"));
        // a pick after reset is what OK applies: every child's paid orders
        View filter = find(root(orders), "筛选");
        // Clicks the filter until the popup shows again. The loop also stops if performClick
        // returns false, meaning no click listener ran.
        waitFor("the filter again", () -> popup.isShowing() || !filter.performClick());
        click(popup.getContentView().findViewById(R.id.reset));
        click(popup.getContentView().findViewById(R.id.paid));
        tap(popup.getContentView(), "确定");
        // With the paid filter applied, every order still listed must be paid.
        waitForText(orders, "已付款");
        assertTrue(screen(orders), !screen(orders).contains("待付款"));

        // cancel an unpaid order, then delete it; a paid order cannot be cancelled
        MyOrdersActivity.start(host, 1, 1);
        // These start arguments open the list on its unpaid tab, where cancel is offered.
        MyOrdersActivity unpaid = next(MyOrdersActivity.class);
        ListView unpaidList = view(unpaid, R.id.swipe_target);
        waitForText(unpaid, "少儿英语自然拼读");
        // its details stay shown once the screen has settled, with a countdown under the pay time limit
        ListView lines = (ListView) row(unpaidList, "少儿英语自然拼读").findViewById(R.id.orders);
        lines.performItemClick(lines.getChildAt(0), 0, 0);
        Activity detail = next(MyOrderDetailsActivity.class);
        waitForText(detail, "少儿英语自然拼读");
        // settle() lets any later reload happen first, so the check below shows that the details
        // are still on screen afterwards.
        settle();
        String shown = screen(detail);
        assertTrue(shown, shown.contains("少儿英语自然拼读") && shown.contains(detail.getString(R.string.total, "1500.00")));
        // The countdown reads minutes:seconds, for example "27:41" gives 27, and 20 ≤ minutes < 30
        // is the asserted window.
        int minutesLeft = Integer.parseInt(((TextView) view(detail, R.id.orderCountDownTimer)).getText().toString().split(":")[0]);
        assertTrue(shown, minutesLeft >= 20 && minutesLeft < 30);
        // Cancel belongs to that order's own row, found by its course name.
        click(row(unpaidList, "少儿英语自然拼读").findViewById(R.id.cancel));
        confirmDialog();
        waitForToast(unpaid.getString(R.string.toast_order_cancel_success));
        // Status "4" is cancelled; the row's cancel button is not enough, the server must agree.
        assertEquals("4", order("9001").status);
        MyOrdersActivity.start(host, 0, 0);
        MyOrdersActivity all = next(MyOrdersActivity.class);
        ListView allList = view(all, R.id.swipe_target);
        waitForText(all, "少儿英语自然拼读");
        // A cancelled order offers delete, so delete is used from the full list.
        click(row(allList, "少儿英语自然拼读").findViewById(R.id.delete));
        confirmDialog();
        waitForToast(all.getString(R.string.toast_order_delete_success));
        // After deletion the order lookup finds nothing and returns null.
        assertTrue(order("9001") == null);
        // Order 9002 is paid, so cancelling it through the API must be refused.
        BaseResponse refused = call(ParentApi.cancelOrder(new CancelOrderParams.Builder().parentId(UserSession.getParentId()).orderId("9002").build()));
        // The refusal comes back as a failed status with code API_ORDER_421 instead of an error,
        // so call() does not throw.
        assertTrue(!refused.status && "API_ORDER_421".equals(refused.code));

        // the details of the one-to-one, rolling and full-time orders
        for (String[] k : new String[][]{{"9006", "3"}, {"9007", "21"}, {"9008", "25"}}) {
            OneToOneOrderDetailActivity.start(host, k[0], Integer.parseInt(k[1]));
            Activity d = next(OneToOneOrderDetailActivity.class);
            // Each details page shows its order number with a "T" prefix once the order has
            // loaded.
            waitForText(d, "T" + k[0]);
        }
    }

    @Test
    public void aReusedSubOrderRowDropsTheStatusOfTheRowBefore() {
        // Two sub-orders share a row: one with status "3", which shows the exited-class label, and
        // one with status "6".
        ParentOrdersResponse.Result.ParentOrder.ParentSubOrder exited = new ParentOrdersResponse.Result.ParentOrder.ParentSubOrder();
        ParentOrdersResponse.Result.ParentOrder.ParentSubOrder other = new ParentOrdersResponse.Result.ParentOrder.ParentSubOrder();
        // The same check runs for class-course rows and full-time rows.
        for (int type : new int[]{AppConstants.ClassType.CourseType.getCode(), AppConstants.ClassType.FullTimeClassType.getCode()}) {
            exited.order_type = other.order_type = type;
            exited.sub_status = "3";
            other.sub_status = "6";
            // A new adapter for each type, so both rows use the type just set.
            SubOrderAdapter2 lines = new SubOrderAdapter2(Arrays.asList(exited, other));
            ListView list = new ListView(host);
            // With no row to reuse, the adapter inflates one and shows the exited label.
            View row = lines.getView(0, null, list);
            assertTrue(texts(row).contains("已退班"));
            // The first row is passed back as the row to reuse, and the assertion reads that same
            // object, so the label from row 0 must be cleared, not left behind.
            lines.getView(1, row, list);
            assertTrue(texts(row), !texts(row).contains("已退班"));
        }
    }

    // ---------------------------------------------------------------- job 5: refunds

    @Test
    public void refundApplicationAndItsRecord() {
        QuitApplyActivity.start(host);
        QuitApplyActivity apply = next(QuitApplyActivity.class);
        // The list may have header views, which are left out of the count below.
        ListView list = view(apply, R.id.swipe_target);
        waitForText(apply, "全日制幼小衔接");
        settle();
        // The count comes from the adapter minus headers, so each refundable order must be listed
        // exactly once, including any row off screen.
        assertEquals(4, list.getCount() - list.getHeaderViewsCount()); // each refundable order once
        // The refund button belongs to the full-time order's row.
        click(row(list, "全日制幼小衔接").findViewById(R.id.quitApply));
        ApplyRefundActivity form = next(ApplyRefundActivity.class);
        // The form shows the 24000.00 total paid for the order, in the app's own amount format.
        waitForText(form, form.getString(R.string.mall_cost, "24000.00"));
        press(view(form, R.id.tvSubmit));
        // A reason is required before the form will submit.
        waitForToast("请选择退班原因");
        click(view(form, R.id.rlChooseReason));
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((CheckBox) reasons.getContentView().findViewById(R.id.farAway)).performClick();
        click(reasons.getContentView().findViewById(R.id.ok));
        // The chosen reason appears on the form once OK closes the popup.
        assertTrue(screen(form).contains("离家太远"));
        press(view(form, R.id.tvSubmit));
        ApplyRefundSuccessActivity done = next(ApplyRefundSuccessActivity.class);
        // The service number identifies the new application on the detail and record pages.
        String serviceNumber = done.getIntent().getStringExtra("service_number");
        // Status "7" is the order while its refund application is open.
        assertEquals("7", order("9008").status);
        click(view(done, R.id.browseRefundDetails));
        ApplyRefundDetailActivity detail = next(ApplyRefundDetailActivity.class);
        waitForText(detail, serviceNumber);
        assertTrue(screen(detail).contains("离家太远") && screen(detail).contains("全日制幼小衔接"));

        // the records by status: the new application is in progress; cancelling it puts the order back to paid
        QuitApplyRecordActivity.start(host);
        QuitApplyRecordActivity records = next(QuitApplyRecordActivity.class);
        ListView rl = view(records, R.id.swipe_target);
        // The new application is found in the records by its service number.
        waitForText(records, serviceNumber);
        // The row is found by service number, because other applications may be listed too.
        ViewGroup mine = row(rl, serviceNumber);
        assertTrue(texts(mine).contains("退班中"));
        // The cancel button belongs to this application's row.
        click(mine.findViewById(R.id.canceApply));
        confirmDialog();
        waitForToast("取消成功");
        // The row is looked up again on every poll, because the reloaded list may replace the row
        // views.
        waitFor("the record cancelled", () -> texts(row(rl, serviceNumber)).contains("已取消"));
        // Cancelling the application puts the order back to status "1", paid.
        assertEquals("1", order("9008").status);
        // Editing an application that is already cancelled is refused with the same API_ORDER_421
        // code.
        BaseResponse refused = call(ParentApi.editApplyRefund(new EditApplyRefundParams.Builder().parentId(UserSession.getParentId()).service_number(serviceNumber).build()));
        assertTrue(!refused.status && "API_ORDER_421".equals(refused.code));
    }

    // ---------------------------------------------------------------- job 6: the signature pad

    @Test
    public void theSignatureReachesTheOrder() {
        AppPreferences.setSignatureModel(true); // as HomePresenter sets it when the server's signature config is on
        // The finally block turns the signature mode off again, so a failing test does not leave
        // it on for the tests that follow.
        try {
            SubOrderActivity.start(host, UserSession.getParentId(), new ArrayList<>(Arrays.asList("104")), "2");
            SubOrderActivity sub = next(SubOrderActivity.class);
            waitForText(sub, "钢琴入门小组课");
            // With signature mode on, submitting before signing only shows a toast.
            press(view(sub, R.id.tv_sub_order));
            waitForToast("请签署购买协议");

            tap(root(sub), "签名");
            // The signature button opens the pad page.
            SignaturePadActivity pad = next(SignaturePadActivity.class);
            SignaturePad signature = view(pad, R.id.signature_pad);
            // Complete stays disabled until something has been drawn.
            assertTrue(!view(pad, R.id.tvComplete).isEnabled());
            // MotionEvent.obtain takes the down time, event time, action, x, y and meta state; all
            // three events share down time 0.
            signature.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // The move event comes 10 ms later, going from (10, 10) to (60, 40).
            signature.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
            // The stroke ends at (90, 80) after 20 ms, which is enough for the pad to count as
            // signed.
            signature.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 80, 0));
            click(view(pad, R.id.tvComplete));
            // Completing the signature finishes the pad and returns to the order page.
            assertTrue(pad.isFinishing());

            ((CheckBox) view(sub, R.id.cbAgreement)).performClick();
            // The submit only goes through once both the signature and the agreement are given.
            String id = submittedUnpaid(sub, R.id.tv_sub_order);
            // is_signed "1" shows that the signature reached the order stored on the server.
            assertEquals("1", order(id).is_signed);
        } finally {
            // Signature mode is turned off again whether or not the test passed.
            AppPreferences.setSignatureModel(false);
        }
    }
}
