package com.renteto.parents.x.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.im.ui.activity.AddGroupMembersActivity;
import com.renteto.parents.x.im.ui.activity.ConversationActivity;
import com.renteto.parents.x.im.ui.activity.CreateGroupActivity;
import com.renteto.parents.x.im.ui.activity.FriendSettingActivity;
import com.renteto.parents.x.im.ui.activity.GroupListActivity;
import com.renteto.parents.x.im.ui.activity.GroupSettingActivity;
import com.renteto.parents.x.im.ui.activity.OrganizationActivity;
import com.renteto.parents.x.im.ui.activity.SetDisplayNameActivity;
import com.renteto.parents.x.im.ui.activity.StudentDetailWebActivity;
import com.renteto.parents.x.im.ui.activity.TeacherHomePageActivity;
import com.renteto.parents.x.im.ui.fragment.MyConversationListFragment;
import com.renteto.parents.x.im.util.FriendSelection;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Issue 14: chat (IM), contacts, organizations, groups, friend settings and the IM web pages. */
public class ImTest extends AppTest {
    static MainActivity main;

    /** The seed parent logs in with phone and password. */
    public static void login() {
        // A one-slot array lets the subscriber lambda hand the response back.
        final LoginResponse[] r = new LoginResponse[1];
        // Errors are dropped by the empty handler, so a failed login shows only as the wait below
        // timing out.
        ParentApi.login(new LoginParams.Builder().phone("13800000000").password("123456").isAlliedSchool("0")
                .buildWithMerchantId(PropertiesUtils.getMerchantId())).subscribe(x -> r[0] = x, e -> { });
        waitFor("login", () -> r[0] != null);
        // The parent is put into UserSession before MainActivity is launched.
        UserSession.setParent(r[0].result.parent);
    }

    /** After login the main screen connects to IM with the token the server issues. */
    @Before
    public void loginAndConnect() {
        // Logging out first makes the wait below see the connection this launch makes, not one
        // kept from an earlier test.
        RongIM.getInstance().logout();
        login();
        main = launch(MainActivity.class);
        // "1" is the seed parent's IM user id, the target the first test's incoming message is
        // sent to.
        waitFor("IM connected as the parent", () -> "1".equals(RongIM.getInstance().getCurrentUserId()));
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the main screen opened itself
    }

    // ---------------------------------------------------------------- helpers

    /** Another user sends a message (the IM stand-in is switched to that user and back). */
    static void receive(String from, Conversation.ConversationType type, String target, MessageContent content) {
        // Remembered so the connection can be switched back once the message is inserted.
        String me = RongIM.getInstance().getCurrentUserId();
        content.setUserInfo(new UserInfo(from, null, null));
        // Connecting with a token built from the sender's id makes the inserted outgoing message
        // count as sent by that user to target; the second connect restores the parent.
        RongIM.connect(from + "@test", null);
        RongIM.getInstance().insertOutgoingMessage(type, target, Message.SentStatus.SENT, content, null);
        RongIM.connect(me + "@test", null);
        idle();
    }

    /** Taps the first shown text that contains the words (or the nearest clickable view around it). */
    public static void tap(View root, String words) {
        // The first visible TextView whose text contains the words; the loop below climbs its
        // parents until one has a click listener, such as a list row, stopping at the top of the
        // tree.
        View v = find(root, words);
        assertNotNull("no \"" + words + "\" in: " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    public static TextView find(View root, String words) {
        // INVISIBLE and GONE subtrees are skipped whole, so hidden texts never match.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matches on containing the words, so a longer label that includes them also matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(words)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), words);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String screen(Activity a) {
        // Runs pending work first so the text read reflects it.
        idle();
        return texts(a.getWindow().getDecorView());
    }

    static void waitForText(Activity a, String words) {
        try {
            waitFor("\"" + words + "\"", () -> screen(a).contains(words));
        } catch (AssertionError e) {
            // On timeout the message gets the activity's class name and all the text it shows, so
            // the failure says where the words were missing.
            throw new AssertionError(e.getMessage() + " on " + a.getClass().getSimpleName() + ": " + screen(a));
        }
    }

    /** A tap on a switch. */
    static void toggle(View v) {
        // performClick directly, then idle, so the switch's listener and any work it queues run
        // before the caller checks the result.
        v.performClick();
        idle();
    }

    /** Opens the conversation that the activity asked RongIM for (an implicit rong:// intent). */
    static ConversationActivity openConversation(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor("a conversation started", () -> {
            // Each poll takes one started intent off the queue; those without a rong data URI are
            // dropped and the first rong one is kept.
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getData() != null && "rong".equals(i.getData().getScheme())) next[0] = i;
            return next[0] != null;
        });
        // Robolectric records the implicit intent without starting anything, so the conversation
        // screen is launched with it here.
        return launch(ConversationActivity.class, next[0]);
    }

    /** The result the finished activity left is handed to the one that asked for it with this request code. */
    static void returnResult(Activity from, Activity finished, int requestCode) {
        // The result is final only once the activity is finishing, so that is checked first.
        assertTrue(finished.isFinishing());
        // Robolectric does not route results between activities, so the finished one's code and
        // data are delivered to from's onActivityResult under the given request code.
        shadowOf(from).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The web page calls one of the native bridge handlers. */
    public static void pageCalls(BridgeWebView web, String handler, String data) {
        try {
            // The bridge registers a JavaScript interface named _JsBridgePort; calling its send
            // with the handler name, the data and an empty callback id does what a page call
            // would.
            Object port = shadowOf(web).getJavascriptInterface("_JsBridgePort");
            Method send = port.getClass().getMethod("send", String.class, String.class, String.class);
            // setAccessible lets the reflective call through even if the port's class is not
            // public.
            send.setAccessible(true);
            send.invoke(port, handler, data, "");
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of passing unnoticed.
            throw new AssertionError(e);
        }
        idle();
    }

    static void sendText(Activity conversation, String text) {
        // The first EditText inside the extension bar is the message input.
        firstEditText(conversation.findViewById(R.id.rc_extension)).setText(text);
        tap(conversation.findViewById(R.id.rc_extension), "发送");
    }

    static EditText firstEditText(View root) {
        // Depth first; the first EditText in child order wins, or null.
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) root).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    static Message lastMessage(Conversation.ConversationType type, String target) {
        List<Message> messages = RongIM.getInstance().getHistoryMessages(type, target);
        // The last message of the history; an empty history throws, so callers ask only after a
        // send.
        return messages.get(messages.size() - 1);
    }

    static Conversation conversation(Conversation.ConversationType type, String target) {
        final Conversation[] found = new Conversation[1];
        // found[0] is read right after the call returns, so a callback that has not run by then
        // leaves it null.
        RongIM.getInstance().getConversation(type, target, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation c) {
                found[0] = c;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        return found[0];
    }

    static void openSettings(Activity chat) {
        // The toolbar's right image button opens the conversation's settings.
        click(((ToolbarWrapper) chat.findViewById(R.id.toolbar)).getRightImageButton());
    }

    static void tapInPopup(String words) {
        // The content of the latest popup shown in the application.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), words);
    }

    static Friend teacherWang() {
        // The friend with id "21", the target the private chat tests check messages and settings
        // against.
        return new Friend("21", "王静", "", "13900000021", "2");
    }

    static ConversationActivity chatWithWang() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("FRIEND", teacherWang());
        RongIM.getInstance().startConversation(main, Conversation.ConversationType.PRIVATE, "21", "王静", bundle);
        return openConversation(main);
    }

    // ---------------------------------------------------------------- job 1

    @Test
    public void connectsWithTheServersTokenAndCountsUnreadMessages() {
        // The counter is null until a first count comes in, so the test waits before reading it.
        waitFor("unread count", () -> CounterStats.sum != null);
        int before = CounterStats.sum;
        // A text from user 23 to the parent raises the unread sum by exactly one.
        receive("23", Conversation.ConversationType.PRIVATE, "1", new TextMessage("明天的课改到十点"));
        assertEquals(before + 1, (int) CounterStats.sum);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the conversation list at once, so its view exists before the waits below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyConversationListFragment()).commitNow();
        waitForText(host, "请准时到达中关村校区"); // the helper row: the latest home message
        // The row shows the unread count in brackets beside the received text.
        assertTrue(screen(host), screen(host).contains("(1)") && screen(host).contains("明天的课改到十点"));

        // the teacher, unknown to the app, is fetched: the row and the chat opened from it show the name
        waitForText(host, "赵云");
        // The found text view is treated as the row: its parent is cast to the ListView on the
        // next line, and its index among the list's children serves as the click position.
        View row = find(host.getWindow().getDecorView(), "明天的课改到十点");
        ((ListView) row.getParent()).performItemClick(row, ((ListView) row.getParent()).indexOfChild(row), 0);
        ConversationActivity chat = openConversation(host);
        // The toolbar title shows the sender's name fetched from the server, not the id.
        assertEquals("赵云", ((ToolbarWrapper) chat.findViewById(R.id.toolbar)).getCenterTitle().getText().toString());
        sendText(chat, "收到，谢谢老师");
        // Waits until the last message to 23 is marked SENT before reading the screen.
        waitFor("text sent", () -> lastMessage(Conversation.ConversationType.PRIVATE, "23").getSentStatus() == Message.SentStatus.SENT);
        assertTrue(screen(chat), screen(chat).contains("收到，谢谢老师"));
    }

    // ---------------------------------------------------------------- job 2

    @Test
    public void privateChatSendsTextContactCardAndCourse() {
        ConversationActivity chat = chatWithWang();
        waitForText(chat, "王静");
        sendText(chat, "王老师您好");
        waitFor("text sent", () -> lastMessage(Conversation.ConversationType.PRIVATE, "21").getSentStatus() == Message.SentStatus.SENT);
        // The sent text appears with the parent's own name beside it.
        assertTrue(screen(chat), screen(chat).contains("张伟") && screen(chat).contains("王老师您好"));

        // contact card: the organization is browsed level by level and a teacher is picked
        tap(chat.findViewById(R.id.rc_extension), "+");
        tap(chat.findViewById(R.id.rc_extension), chat.getString(R.string.rc_plugins_contact));
        // peek leaves the start in the queue for follow() below; the request code is kept to hand
        // the result back once the pick is made.
        int request = shadowOf(chat).peekNextStartedActivityForResult().requestCode;
        OrganizationActivity root = (OrganizationActivity) follow(chat);
        // The first level of the organization lists the departments.
        waitForText(root, "望京校区教学部");
        tap(root.getWindow().getDecorView(), "中关村校区教学部");
        // Opening a department starts another OrganizationActivity for that level.
        OrganizationActivity level = (OrganizationActivity) follow(root);
        waitForText(level, "李明");
        tap(level.getWindow().getDecorView(), "李明");
        // The picked teacher is confirmed in the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        // The result is taken from the first level, the activity the chat started for a result,
        // which returnResult checks is finishing.
        returnResult(chat, root, request);
        waitFor("card sent", () -> lastMessage(Conversation.ConversationType.PRIVATE, "21").getSentStatus() == Message.SentStatus.SENT);
        assertTrue(screen(chat), screen(chat).contains("个人名片") && screen(chat).contains("李明"));

        // course: the course page sends its choice back through the bridge
        tap(chat.findViewById(R.id.rc_extension), "+");
        tap(chat.findViewById(R.id.rc_extension), chat.getString(R.string.rc_plugins_course));
        request = shadowOf(chat).peekNextStartedActivityForResult().requestCode;
        Activity courses = follow(chat);
        // goSendTalk passes the chosen course as JSON with id, name and address.
        pageCalls((BridgeWebView) courses.findViewById(R.id.bwv_content), "goSendTalk", "{\"id\":\"101\",\"name\":\"小学数学思维培优班\",\"address\":\"中关村校区\"}");
        // The course page finishes with the chosen course as its result.
        returnResult(chat, courses, request);
        waitFor("course sent", () -> lastMessage(Conversation.ConversationType.PRIVATE, "21").getSentStatus() == Message.SentStatus.SENT);
        assertTrue(screen(chat), screen(chat).contains("小学数学思维培优班"));
    }

    @Test
    public void groupChatShowsTheGroupNameAndSendsText() {
        // A FAILED group message is stored before the group opens, so its row offers a resend
        // button.
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.GROUP, "1801", Message.SentStatus.FAILED, new TextMessage("周五开家长会"), null);
        GroupListActivity groups = launch(GroupListActivity.class);
        waitForText(groups, "数学培优班家长群");
        tap(groups.getWindow().getDecorView(), "数学培优班家长群");
        ConversationActivity chat = openConversation(groups);
        waitForText(chat, "数学培优班家长群");
        sendText(chat, "各位家长好");
        waitFor("group text sent", () -> lastMessage(Conversation.ConversationType.GROUP, "1801").getSentStatus() == Message.SentStatus.SENT);
        assertTrue(screen(chat).contains("各位家长好"));
        tap(chat.getWindow().getDecorView(), "重发"); // the failed text is sent again
        // The resent text ends up as the last message of the group, marked SENT.
        waitFor("failed text resent", () -> "周五开家长会".equals(((TextMessage) lastMessage(Conversation.ConversationType.GROUP, "1801").getContent()).getContent())
                && lastMessage(Conversation.ConversationType.GROUP, "1801").getSentStatus() == Message.SentStatus.SENT);
    }

    // ---------------------------------------------------------------- job 3

    @Test
    public void acquaintancesAndOrganizationPickUsersForANewGroup() {
        // FriendSelection keeps the picks in static state, so it is cleared before picking.
        FriendSelection.clear();
        AddGroupMembersActivity contacts = launch(AddGroupMembersActivity.class);
        waitForText(contacts, "赵云");
        // After loading, the acquaintance with id 23 can be found in the local friend store.
        assertNotNull("acquaintances are kept locally", FriendUtils.findFriend("23"));

        tap(contacts.getWindow().getDecorView(), "组织架构");
        Activity org = follow(contacts);
        waitForText(org, "中关村校区教学部");
        tap(org.getWindow().getDecorView(), "建群");
        // Building a group with no one picked is refused with a toast.
        assertEquals("请先选择人员再建群", ShadowToast.getTextOfLatestToast());

        tap(org.getWindow().getDecorView(), "中关村校区教学部");
        Activity level = follow(org);
        waitForText(level, "王静");
        tap(level.getWindow().getDecorView(), "王静");
        // The tap on the teacher puts id 21 first in the selection.
        assertEquals("21", FriendSelection.selectedFriends.get(0).getId());
        tap(level.getWindow().getDecorView(), "李明"); // picked, then dropped again
        tap(level.getWindow().getDecorView(), "李明");
        // One member remains after the second teacher was picked and dropped.
        tap(level.getWindow().getDecorView(), "建群");
        Activity create = follow(level);
        // The create screen counts one member.
        assertTrue(screen(create), screen(create).contains("群组成员：1") && screen(create).contains("王静"));
    }

    @Test
    public void aReusedFriendRowTicksOnlyASelectedFriend() {
        FriendSelection.clear();
        AddGroupMembersActivity contacts = launch(AddGroupMembersActivity.class);
        waitForText(contacts, "赵云");
        // The ListView's adapter is a HeaderViewListAdapter; the wrapped adapter is taken so
        // indexes count friends, not headers.
        ListView list = view(contacts, R.id.lv_contacts);
        ListAdapter friends = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Passing null builds a fresh row for friend 0.
        View row = friends.getView(0, null, list);
        row.findViewById(R.id.cb_select_friend).performClick(); // ticked
        // the ticked row is reused for the second friend, then for the first again
        assertFalse(((CheckBox) friends.getView(1, row, list).findViewById(R.id.cb_select_friend)).isChecked());
        // Rebinding the same row to friend 0 ticks it again, so the tick follows the selection
        // rather than staying on the reused view.
        assertTrue(((CheckBox) friends.getView(0, row, list).findViewById(R.id.cb_select_friend)).isChecked());
        assertEquals(1, FriendSelection.selectedFriends.size());
        // The one selected friend is friend 0 of the adapter.
        assertEquals(((Friend) friends.getItem(0)).getId(), FriendSelection.selectedFriends.get(0).getId());
    }

    // ---------------------------------------------------------------- job 4

    @Test
    public void createsAGroupThenManagesAndDissolvesIt() {
        // The create screen gets its title and the list of picked friends through the intent.
        Intent intent = new Intent(main, CreateGroupActivity.class).putExtra("TITLE", "新建群组")
                .putParcelableArrayListExtra("FRIEND_LIST", new ArrayList<>(Collections.singletonList(teacherWang())));
        CreateGroupActivity create = launch(CreateGroupActivity.class, intent);
        tap(create.getWindow().getDecorView(), "创建");
        // An empty group name is refused with a toast.
        assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_group_name)).setText("数学兴趣小组");
        tap(create.getWindow().getDecorView(), "创建");
        ConversationActivity chat = openConversation(create);
        // Creating finishes the create screen and opens the new group's conversation.
        assertTrue(create.isFinishing());
        waitForText(chat, "数学兴趣小组");

        openSettings(chat);
        GroupSettingActivity settings = (GroupSettingActivity) follow(chat);
        waitForText(settings, "张伟");
        // Two members: the parent who created the group and the one friend.
        assertEquals("2", ((TextView) settings.findViewById(R.id.tv_member_count)).getText().toString());
        ((RecyclerView) settings.findViewById(R.id.rv_members)).scrollToPosition(2); // the members below the header
        toggle(settings.findViewById(R.id.sw_group_top));
        assertTrue(conversation(Conversation.ConversationType.GROUP, chat.getIntent().getData().getQueryParameter("targetId")).isTop());

        tap(settings.getWindow().getDecorView(), "王静"); // the creator removes a member
        // The member's popup offers removal; removal by the creator drops the count to 1.
        tapInPopup("移除");
        waitFor("member removed", () -> "1".equals(((TextView) settings.findViewById(R.id.tv_member_count)).getText().toString()));

        click(settings.findViewById(R.id.btn_dissolve));
        // The dissolve is confirmed in the dialog; the settings screen then finishes with result
        // code 501.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        waitFor("group dissolved", settings::isFinishing);
        assertEquals(501, shadowOf(settings).getResultCode());
    }

    @Test
    public void onlyTheCreatorMayDissolveOrRemoveMembers() {
        // The group comes from the server list, and the parent did not create it.
        GroupListActivity groups = launch(GroupListActivity.class);
        waitForText(groups, "数学培优班家长群");
        tap(groups.getWindow().getDecorView(), "数学培优班家长群");
        ConversationActivity chat = openConversation(groups);
        openSettings(chat);
        GroupSettingActivity settings = (GroupSettingActivity) follow(chat);
        waitForText(settings, "王静");
        // The dissolve section is hidden for a member who is not the creator.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_dissolve).getVisibility());
        tap(settings.getWindow().getDecorView(), "王静");
        tapInPopup("移除");
        // Removal by a non-creator is refused with a toast and the count stays at 2.
        waitFor("refusal", () -> "只有群主可以移除群成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", ((TextView) settings.findViewById(R.id.tv_member_count)).getText().toString());
    }

    // ---------------------------------------------------------------- job 5

    @Test
    public void friendSettingsDisplayNameAndTheTeachersPages() {
        ConversationActivity chat = chatWithWang();
        openSettings(chat);
        FriendSettingActivity settings = (FriendSettingActivity) follow(chat);
        assertTrue(screen(settings).contains("王静"));
        toggle(settings.findViewById(R.id.sw_friend_notification));
        // The notification switch sets the private conversation with 21 to DO_NOT_DISTURB.
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, conversation(Conversation.ConversationType.PRIVATE, "21").getNotificationStatus());

        tap(settings.getWindow().getDecorView(), "查看主页");
        TeacherHomePageActivity home = (TeacherHomePageActivity) follow(settings);
        BridgeWebView web = home.findViewById(R.id.bwv_content);
        // The teacher page is loaded with the teacher id in the page_param JSON.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("view/IM/teacher.html?page_param={\"teacher_id\":\"21\""));
        pageCalls(web, "goTeaCou", "{\"teacher_id\":\"21\"}");
        // goTeaCou starts a web screen whose URL extra points at the teaching courses page.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("URL").contains("view/IM/teachingCourses.html"));
        pageCalls(web, "talkBtn", "{\"parent_id\":\"21\",\"name\":\"王静\",\"avatar\":\"\"}");
        // talkBtn opens a private conversation whose target is the parent_id the page sent.
        assertEquals("21", openConversation(home).getIntent().getData().getQueryParameter("targetId"));
        pageCalls(web, "goBack", "");
        // goBack finishes the teacher page.
        assertTrue(home.isFinishing());

        // display name: a blank one is not sent; a new one is saved and shown in the chats
        SetDisplayNameActivity name = launch(SetDisplayNameActivity.class, new Intent(main, SetDisplayNameActivity.class)
                .putExtra("FRIEND", teacherWang()).putExtra("DISPLAY_NAME", "数学王老师"));
        ((EditText) name.findViewById(R.id.et_display_name)).setText("  ");
        tap(name.getWindow().getDecorView(), "保存");
        // A name of only spaces is not saved, so the screen stays open.
        assertFalse(name.isFinishing());
        ((EditText) name.findViewById(R.id.et_display_name)).setText("王老师");
        tap(name.getWindow().getDecorView(), "保存");
        waitFor("name saved", name::isFinishing);
        // A saved name finishes the screen with result code 98 and updates RongIM's cached user
        // info for 21.
        assertEquals(98, shadowOf(name).getResultCode());
        assertEquals("王老师", RongUserInfoManager.getInstance().getUserInfo("21").getName());
    }

    @Test
    public void studentDetailPageOpensItsSubPages() {
        // The student page URL is built from the API base, the page path, an empty page_param and
        // FriendUtils' params.
        StudentDetailWebActivity.start(main, ApiConfig.baseUrl + "view/IM/studentDetails.html?page_param={}" + FriendUtils.buildParams(), false);
        StudentDetailWebActivity page = (StudentDetailWebActivity) follow(main);
        // goStuPar with a student id starts the next web screen.
        pageCalls((BridgeWebView) page.findViewById(R.id.bwv_content), "goStuPar", "{\"student_id\":\"51\"}");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue(next.getStringExtra("URL").contains("view/IM/studentParticulars.html?page_param={\"student_id\":\"51\"}"));
        // That screen is told through HIDE_STATUSBAR to hide the status bar, and its URL carries
        // the student id as page_param.
        assertTrue(next.getBooleanExtra("HIDE_STATUSBAR", false));
    }
}
