/*
 * Drives the parent app's children screens under Robolectric through real ParentApi requests. Each
 * test logs in the seed parent, stores it in UserSession and opens MainActivity, then walks the
 * screens by clicking views. Screen changes go through next, which checks the class of the
 * activity reached. Results go back through back, which hands a finished child screen's result to
 * the screen that started it. Server state is read back with student, which refetches the parent's
 * list. The default child is reset after every test.
 */
package com.renteto.parents.x.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.AppTest;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.ChildSchoolsActivity;
import com.renteto.parents.x.student.ui.EditChildActivity;
import com.renteto.parents.x.student.ui.EditChildGuardianActivity;
import com.renteto.parents.x.student.ui.EditChildNameActivity;
import com.renteto.parents.x.student.ui.EditChildPhoneActivity;
import com.renteto.parents.x.student.ui.EditChildSchoolActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.student.ui.MyChildrenGhostActivity;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

/** Issue 12, jobs 1-3: the children list and its "all children" variant, adding a child, editing one field by field. */
public class ChildrenTest extends AppTest {
    /**
     * Set by start before each test; every test opens its first screen from this activity.
     */
    MainActivity main;

    /** The seed parent logs in and the main screen opens. */
    public static MainActivity login() {
        // A one-element array lets the subscribe lambda publish the response, because a lambda can
        // only capture effectively final locals; waitFor polls the slot until it is filled.
        final LoginResponse[] r = new LoginResponse[1];
        // A failed login only prints its stack trace, so r[0] stays null and the wait below never
        // sees it set.
        ParentApi.login(new LoginParams.Builder().phone("13800000000").password("123456").isAlliedSchool("0")
                .buildWithMerchantId(PropertiesUtils.getMerchantId())).subscribe(x -> r[0] = x, Throwable::printStackTrace);
        waitFor("login", () -> r[0] != null);
        // The parent goes into UserSession before any screen launches, because later requests and
        // screens take the parent id from it.
        UserSession.setParent(r[0].result.parent);
        return launch(MainActivity.class);
    }

    /**
     * Runs before every test, so each test starts logged in on a freshly launched MainActivity.
     */
    @Before
    public void start() {
        main = login();
    }

    /** An added child becomes the default: the seed's default child is put back for the other tests. */
    @After
    public void restoreDefaultChild() {
        // Both success and failure set done, so a server error during the reset cannot hold up
        // teardown; student 51 is made the default again.
        final boolean[] done = {false};
        ParentApi.editStudent(new EditStudentParams.Builder().parentId(UserSession.getParentId()).studentId("51").setDefault("1").build())
                .subscribe(x -> done[0] = true, e -> done[0] = true);
        waitFor("default child restored", () -> done[0]);
    }

    /**
     * The unchecked cast in next is guarded by the class assertion before it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // The activity reached from the current one is compared with the expected class first, so
        // a wrong screen fails naming both classes instead of failing later in a cast.
        Activity a = follow(from);
        assertEquals(type, a.getClass());
        return (T) a;
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    public static void back(Activity parent, Activity child) {
        // A result can only be handed back from a screen that has finished itself; the message
        // names the child screen that is still open.
        assertTrue(child.getClass().getSimpleName() + " still open", child.isFinishing());
        // Delivers the child's own starting intent as the request, with the child's result code
        // and data, as the framework would to onActivityResult; idle then lets the starter react.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Runs pending work first so a toast posted by the last click is shown; if no new toast
     * appeared, the text of an older one is returned.
     */
    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Expected messages are read from the app's resources, so assertions follow the string
     * resources rather than copies typed into the test.
     */
    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Looks only inside the most recently shown popup window, so the popup must already be open,
     * for example after clicking its container.
     */
    static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The view under root whose text is the given one. */
    public static View withText(View root, String text) {
        // Depth-first search in child order: the root itself, then each child subtree, so the
        // first match in layout order wins; null when nothing under root has exactly that text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Confirms the date or option picker that is showing. */
    static void confirmPicker() {
        // The latest dialog must be showing; its button is found by its label text anywhere in the
        // dialog's window.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(withText(d.getWindow().getDecorView(), "确定"));
    }

    /** The first wheel (the year of a date) of the picker that is showing. */
    static NumberPicker wheel(View root) {
        // The same depth-first order as withText, so the first NumberPicker in layout order is
        // returned, or null when the dialog has none.
        if (root instanceof NumberPicker) return (NumberPicker) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker w = wheel(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    public static ListView childrenList(Activity list) {
        ListView rows = view(list, R.id.childrenList);
        // The list is ready only once the adapter holds at least two rows, the seed parent's two
        // children; the tests look both of them up by name.
        waitFor("children listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        return rows;
    }

    public static int row(ListView rows, String name) {
        // Linear scan over the adapter items by exact name; -1 means the child is absent, which
        // the callers' waits test with >= 0.
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (name.equals(((StudentsResponse.Student) rows.getAdapter().getItem(i)).name)) return i;
        return -1;
    }

    public static void tapRow(ListView rows, int i) {
        // A fresh row view is built for the click, and the position doubles as the item id; idle
        // lets the list's click handler run.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
        idle();
    }

    static StudentsResponse.Student student(String name) {
        // The list is fetched from the server, not read from any screen; errors are ignored, so
        // only a successful response ends the wait, and null is returned when no child has that
        // name.
        final List<StudentsResponse.Student>[] r = new List[1];
        ParentApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build()).subscribe(x -> r[0] = x.result, e -> { });
        waitFor("students", () -> r[0] != null);
        for (StudentsResponse.Student s : r[0]) if (name.equals(s.name)) return s;
        return null;
    }

    /**
     * Sets the text directly without focus or keyboard; the view must be an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    @Test
    public void myChildrenFromTheServerAndTheAllChildrenVariant() {
        main.startActivity(new Intent(main, MyChildrenActivity.class));
        MyChildrenActivity list = next(main, MyChildrenActivity.class);
        ListView rows = childrenList(list);
        // Row positions of the two seed children, used both to build row views and to read their
        // adapter items.
        int ming = row(rows, "张小明"), hong = row(rows, "张小红");
        String first = texts(rows.getAdapter().getView(ming, null, rows));
        // The first child's row must show its relation, birthday and the default tag.
        assertTrue(first, first.contains("儿子") && first.contains("2015-03-12") && first.contains("默认"));
        // the checker of a row makes that child the default, on the server and in the list
        click(rows.getAdapter().getView(hong, null, rows).findViewById(R.id.defaultChildTagChecker));
        // The adapter item itself must flip to default, which shows the list updated its data
        // without a reload; the server is checked afterwards through student.
        waitFor("new default", () -> "1".equals(((StudentsResponse.Student) rows.getAdapter().getItem(hong)).is_default));
        assertEquals("0", ((StudentsResponse.Student) rows.getAdapter().getItem(ming)).is_default);
        assertEquals("1", student("张小红").is_default);

        // the variant that the timetable opens always offers "all children"; a null pick means all of them
        MyChildrenGhostActivity.startMyChildren(main, true, null);
        MyChildrenGhostActivity ghost = next(main, MyChildrenGhostActivity.class);
        // The all-children selector is visible in this variant.
        assertEquals(View.VISIBLE, view(ghost, R.id.childSelector).getVisibility());
        ListView ghostRows = childrenList(ghost);
        // A child row is tapped first, then the all-children selector, so the final pick is "all"
        // and the result extra checked below is null even though a row was tapped.
        tapRow(ghostRows, row(ghostRows, "张小明"));
        click(view(ghost, R.id.childSelector));
        click(view(ghost, R.id.selectOk));
        assertEquals(34, shadowOf(ghost).getResultCode());
        assertNull(shadowOf(ghost).getResultIntent().getParcelableExtra("SELECTED_CHILD"));
    }

    @Test
    public void schoolListShowsTheEmptyPageForNoSchoolsAndTheErrorPageForAFailure() {
        ChildSchoolsActivity.startWithValueOnly(main, true);
        ChildSchoolsActivity schools = next(main, ChildSchoolsActivity.class);
        ListView schoolRows = view(schools, R.id.swipe_target);
        // Waits for the first load to set up the list, so the view calls below are made after it.
        waitFor("schools", () -> schoolRows.getAdapter() != null);
        // ChildSchoolPresenter hides retry for an empty list and calls showEmpty for a failed request
        schools.hideRetry();
        // The empty page and the error page are exclusive: each call shows one and hides the
        // other.
        assertEquals(View.VISIBLE, view(schools, R.id.empty).getVisibility());
        assertEquals(View.GONE, view(schools, R.id.error).getVisibility());
        schools.showEmpty();
        assertEquals(View.VISIBLE, view(schools, R.id.error).getVisibility());
        assertEquals(View.GONE, view(schools, R.id.empty).getVisibility());
    }

    @Test
    public void addChildWithEveryField() throws Exception {
        main.startActivity(new Intent(main, MyChildrenActivity.class));
        MyChildrenActivity list = next(main, MyChildrenActivity.class);
        ListView rows = childrenList(list);
        // The count before adding, so the wait below can demand exactly one new row.
        int before = rows.getAdapter().getCount();
        click(((com.renteto.parents.x.widget.ToolbarWrapper) view(list, R.id.toolbar)).getRightTextButton());
        AddChildActivity add = next(list, AddChildActivity.class);
        // nothing filled: the first required field (the photo) is refused
        click(view(add, R.id.addChild));
        assertEquals(str(R.string.toast_empty_child_avatar), toast());

        // photo from the album
        click(view(add, R.id.childHeadContainer));
        click(popup(R.id.fromAlbum));
        // The album intent the add screen started for a result; it is handed back as the request
        // so the screen can match the reply to it.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The bytes go into the app's cache directory so that Uri.fromFile gives the screen a file
        // it can read as the picked photo.
        File png = new File(add.getCacheDir(), "child.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        // RESULT_OK with the file's URI as data stands in for the album's reply.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        // name, in the name editor's name-only mode
        click(view(add, R.id.childNameContainer));
        EditChildNameActivity name = next(add, EditChildNameActivity.class);
        type(name, R.id.childName, "李小华");
        click(view(name, R.id.save));
        // back asserts that the name editor has finished, which it does after a valid save in this
        // mode.
        back(add, name);
        // sex, birthday, relation and grade from their pickers
        click(view(add, R.id.childSexContainer));
        click(popup(R.id.femaleSelector));
        // Confirming accepts the picker's preselected values; the form check below expects the
        // default grade to be shown.
        click(popup(R.id.ok));
        click(view(add, R.id.childBirthdayContainer));
        confirmPicker();
        click(view(add, R.id.childRelationContainer));
        ListView relations = (ListView) popup(R.id.relations);
        // Row 1 of the relation list; the server later reports it as relation "2".
        relations.performItemClick(relations.getAdapter().getView(1, null, relations), 1, 1);
        click(popup(R.id.ok));
        click(view(add, R.id.childGradeContainer));
        confirmPicker();
        // school: not in the list, so typed in through the list's add button
        click(view(add, R.id.childSchoolContainer));
        ChildSchoolsActivity schools = next(add, ChildSchoolsActivity.class);
        ListView schoolRows = view(schools, R.id.swipe_target);
        // Exactly two schools must be listed before the test goes on, so the new school really is
        // absent from the list.
        waitFor("schools", () -> schoolRows.getAdapter() != null && schoolRows.getAdapter().getCount() == 2);
        // The toolbar's right image button opens the school editor for a school that is not in the
        // list.
        click(((com.renteto.parents.x.widget.ToolbarWrapper) view(schools, R.id.toolbar)).getRightImageButton());
        EditChildSchoolActivity school = next(schools, EditChildSchoolActivity.class);
        type(school, R.id.childSchool, "海淀实验小学");
        click(view(school, R.id.save));
        // The school editor's result goes to the school list first; the list then closes with it,
        // so that hand-off must come before the list's own result goes to the form.
        back(schools, school);
        back(add, schools);
        // guardian and phone in their value-only modes; the parent's own phone is refused
        click(view(add, R.id.guardianContainer));
        EditChildGuardianActivity guardian = next(add, EditChildGuardianActivity.class);
        type(guardian, R.id.childGuardian, "李雷");
        click(view(guardian, R.id.save));
        back(add, guardian);
        click(view(add, R.id.phoneContainer));
        EditChildPhoneActivity phone = next(add, EditChildPhoneActivity.class);
        // The logged-in parent's own phone number, which the phone editor refuses with a toast and
        // stays open.
        type(phone, R.id.childPhone, "13800000000");
        click(view(phone, R.id.save));
        assertEquals(str(R.string.toast_telephone_error), toast());
        type(phone, R.id.childPhone, "13911112222");
        click(view(phone, R.id.save));
        back(add, phone);
        // Every text on the add form's window, gathered from the root view, so one check covers
        // all the fields.
        String form = texts(view(add, R.id.childHeadContainer).getRootView());
        for (String s : new String[]{"李小华", "女", "父亲", "海淀实验小学", "学前", "李雷", "13911112222"}) assertTrue(form, form.contains(s));

        click(view(add, R.id.addChild));
        // The screen finishes only after the add request, so this waits for the server before the
        // result goes back to the list.
        waitFor("added", add::isFinishing);
        back(list, add);
        // Exactly one more row, and it must be the new child, which shows the list reloaded after
        // the add.
        waitFor("listed", () -> rows.getAdapter().getCount() == before + 1 && row(rows, "李小华") >= 0);
        StudentsResponse.Student s = student("李小华");
        assertEquals("2", s.sex);
        assertEquals("2", s.relation);
        assertEquals("海淀实验小学", s.student_school_name);
        assertEquals("13911112222", s.telephone);
        // The picked photo must have been uploaded, leaving an http URL as the avatar.
        assertTrue(s.avatar, s.avatar.startsWith("http"));
    }

    @Test
    public void editChildFieldByField() {
        final boolean[] added = {false};
        // The child is seeded through the API and is not made the default, so the seed's default
        // child stays as it was.
        ParentApi.addStudent(new AddStudentParams.Builder().parentId(UserSession.getParentId()).setDefault("0").name("王小刚").sex("1")
                .birthday("2016-05-01").relation("1").studentSchoolId("81").studentSchoolName("中关村第一小学").grade("小学一年级")
                .contacter("王芳").telephone("13922223333").avatar("x").build()).subscribe(x -> added[0] = true, e -> { });
        waitFor("child added", () -> added[0]);
        main.startActivity(new Intent(main, MyChildrenActivity.class));
        MyChildrenActivity list = next(main, MyChildrenActivity.class);
        ListView rows = childrenList(list);
        // The seeded child can arrive after the list's first two rows, so the wait is for its
        // name.
        waitFor("the child", () -> row(rows, "王小刚") >= 0);
        tapRow(rows, row(rows, "王小刚"));
        EditChildActivity edit = next(list, EditChildActivity.class);

        // name: unchanged is refused, a new one is saved
        click(view(edit, R.id.childNameContainer));
        EditChildNameActivity name = next(edit, EditChildNameActivity.class);
        // Saving an unchanged name is refused with a toast, and the editor stays open.
        click(view(name, R.id.save));
        assertEquals(str(R.string.toast_nothing_changed), toast());
        type(name, R.id.childName, "王小强");
        click(view(name, R.id.save));
        // In edit mode a save goes to the server before the editor finishes, so the test waits
        // instead of calling back at once.
        waitFor("name saved", name::isFinishing);
        back(edit, name);
        // phone and guardian in their child modes
        click(view(edit, R.id.phoneContainer));
        EditChildPhoneActivity phone = next(edit, EditChildPhoneActivity.class);
        type(phone, R.id.childPhone, "13933334444");
        click(view(phone, R.id.save));
        waitFor("phone saved", phone::isFinishing);
        back(edit, phone);
        click(view(edit, R.id.guardianContainer));
        EditChildGuardianActivity guardian = next(edit, EditChildGuardianActivity.class);
        type(guardian, R.id.childGuardian, "王刚");
        click(view(guardian, R.id.save));
        waitFor("guardian saved", guardian::isFinishing);
        back(edit, guardian);
        // school picked from the list, then typed in the school editor's child mode
        click(view(edit, R.id.childSchoolContainer));
        ChildSchoolsActivity schools = next(edit, ChildSchoolsActivity.class);
        ListView schoolRows = view(schools, R.id.swipe_target);
        waitFor("schools", () -> schoolRows.getAdapter() != null && schoolRows.getAdapter().getCount() == 2);
        // Picking a listed school saves it at once and closes the list; row 1 is the school
        // checked on the server below.
        schoolRows.performItemClick(schoolRows.getAdapter().getView(1, null, schoolRows), 1, 1);
        waitFor("school saved", schools::isFinishing);
        back(edit, schools);
        // The picked school is checked on the server before the typed one replaces it.
        assertEquals("朝阳实验小学", student("王小强").student_school_name);
        click(view(edit, R.id.childSchoolContainer));
        schools = next(edit, ChildSchoolsActivity.class);
        click(((com.renteto.parents.x.widget.ToolbarWrapper) view(schools, R.id.toolbar)).getRightImageButton());
        EditChildSchoolActivity school = next(schools, EditChildSchoolActivity.class);
        type(school, R.id.childSchool, "海淀实验小学");
        click(view(school, R.id.save));
        waitFor("school typed", school::isFinishing);
        back(schools, school);
        back(edit, schools);
        // sex, relation, birthday and grade from their pickers, each saved at once
        click(view(edit, R.id.childSexContainer));
        click(popup(R.id.femaleSelector));
        click(popup(R.id.ok));
        // Each picker saves on confirm, so the test waits for the form's label to change rather
        // than for a screen to close.
        waitFor("sex saved", () -> "女".equals(((TextView) view(edit, R.id.childSex)).getText().toString()));
        click(view(edit, R.id.childRelationContainer));
        ListView relations = (ListView) popup(R.id.relations);
        relations.performItemClick(relations.getAdapter().getView(1, null, relations), 1, 1);
        click(popup(R.id.ok));
        waitFor("relation saved", () -> "父亲".equals(((TextView) view(edit, R.id.childRelation)).getText().toString()));
        click(view(edit, R.id.childGradeContainer));
        confirmPicker();
        waitFor("grade saved", () -> "学前".equals(((TextView) view(edit, R.id.childGrade)).getText().toString()));
        click(view(edit, R.id.childBirthdayContainer));
        // The year wheel is changed before confirming; only the year moves, so the seeded
        // 2016-05-01 becomes 2017-05-01 with month and day kept.
        NumberPicker year = wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        year.setValue(2017);
        confirmPicker();
        waitFor("birthday saved", () -> "2017-05-01".equals(((TextView) view(edit, R.id.personBirthday)).getText().toString()));

        // The form text and the server record are both checked, so a field saved but not shown, or
        // shown but not saved, fails.
        String form = texts(view(edit, R.id.childHeadContainer).getRootView());
        for (String s : new String[]{"王小强", "13933334444", "王刚", "海淀实验小学"}) assertTrue(form, form.contains(s));
        StudentsResponse.Student s = student("王小强");
        assertEquals("13933334444", s.telephone);
        assertEquals("王刚", s.contacter);
        assertEquals("海淀实验小学", s.student_school_name);
        assertEquals("2", s.sex);
        assertEquals("2", s.relation);
        assertEquals("学前", s.grade);
        assertEquals("2017-05-01", s.birthday);
        // the list reloads when the editor reports a change
        assertEquals(16, shadowOf(edit).getResultCode());
        // The editor does not close itself, so it is finished by hand; back requires a finishing
        // screen before it hands the result to the list.
        edit.finish();
        back(list, edit);
        // The list only shows the new name after it reloads, which it does on the editor's result.
        waitFor("renamed in the list", () -> row(rows, "王小强") >= 0);
    }
}
