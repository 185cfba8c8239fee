/*
 * Runs ParentApi's login, children list, goods paging and adding a child against the in-process
 * stub server, which AppTest resets before each test. Each call runs to its end through await,
 * which turns an Observable error into a test failure.
 */
package com.renteto.parents.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.AppTest;

import org.junit.Test;

import rx.Observable;

/** The app's own ParentApi calls against the API server's stand-in. */
public class ParentApiTest extends AppTest {
    @SuppressWarnings("unchecked")
    static <T> T await(Observable<T> call) {
        // box[0] takes the result and box[1] the error, since the lambdas cannot assign local
        // variables.
        final Object[] box = new Object[2];
        call.subscribe(r -> box[0] = r, e -> box[1] = e);
        // waitFor idles the main looper between checks and fails the test after ten seconds with
        // no answer.
        waitFor("the server's answer", () -> box[0] != null || box[1] != null);
        // The error is rethrown as the cause of an AssertionError, so the test reports why the
        // call failed.
        if (box[1] != null) throw new AssertionError((Throwable) box[1]);
        return (T) box[0];
    }

    static LoginResponse login(String password) {
        return await(ParentApi.login(new LoginParams.Builder().phone("13800000000").password(password).build()));
    }

    @Test
    public void loginChecksThePasswordAndLaterCallsCarryTheToken() {
        // A wrong password still arrives as a normal response, with status false and code
        // API_LOGIN_402, not as an Observable error.
        LoginResponse refused = login("wrong");
        assertFalse(refused.status);
        assertEquals("API_LOGIN_402", refused.code);

        assertTrue(login("123456").status);
        // The params carry no credentials, so this call succeeds only with the token kept from the
        // login just before.
        StudentsResponse children = await(ParentApi.getStudents(new StudentsParams.Builder().build()));
        assertTrue(children.status);
        assertTrue(children.result.size() >= 2);
    }

    @Test
    public void listsAreFilteredAndPaged() {
        login("123456");
        GoodsResponse firstPage = await(ParentApi.getGoods(new GoodsParams.Builder().pageInfo(1, 2).build()));
        assertEquals(2, firstPage.result.data.size());
        // With a page size of 2 the page holds two goods, while total counts more than that, which
        // shows the list was cut into pages.
        assertTrue(firstPage.result.total > 2);
        GoodsResponse found = await(ParentApi.getGoods(new GoodsParams.Builder().goodsName("英语").pageInfo(1, 10).build()));
        assertEquals(1, found.result.data.size());
        assertTrue(found.result.data.get(0).name.contains("英语"));
    }

    @Test
    public void anAddedChildIsListedAfterwards() {
        login("123456");
        BaseResponse added = await(ParentApi.addStudent(new AddStudentParams.Builder().name("张小亮").sex("1")
                .birthday("2016-05-01").relation("1").telephone("13900000009").contacter("张伟").grade("1")
                .studentSchoolName("中关村第一小学").build()));
        assertTrue(added.status);
        boolean listed = false;
        for (StudentsResponse.Student s : await(ParentApi.getStudents(new StudentsParams.Builder().build())).result) {
            // |= keeps listed true once any listed child has the added name.
            listed |= "张小亮".equals(s.name);
        }
        assertTrue(listed);
    }
}
