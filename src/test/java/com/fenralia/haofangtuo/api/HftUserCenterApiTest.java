/*
 * Runs hftLogin through HftUserCenterApi's HTTP layer against LocalApiServer and checks both
 * outcomes. A code-0 answer must reach onSuccess with the token and user ID parsed into
 * HftUserLoginInfoBean. A non-zero code must reach onFailure with the server's code and message
 * and no data. It also pins the request: a POST to the login path, sign first in the query, the
 * mobile number in clear, the password not in clear, and fixed app_terminal and _from values.
 */
package com.fenralia.haofangtuo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenralia.haofangtuo.api.user.HftUserLoginInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Login end to end through the app's HTTP layer against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HftUserCenterApiTest {

    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalApiServer();
        LocalApiServer.startApp(RuntimeEnvironment.getApplication());
        HftUserCenterApi.getInstance();
        // the user-defined host setting of the backdoor screen points the API at this server
        HftUserCenterApi.hostUrl = server.host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginAnswerIsParsedIntoTheBean() {
        server.answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"sToken\":\"tk-1\",\"iUserID\":42}}";
        LocalApiServer.Result<HftUserLoginInfoBean> r = new LocalApiServer.Result<>();
        // The empty third argument is the auth code, which is why auth_code is absent below.
        HftUserCenterApi.getInstance().hftLogin("13800000000", "secret", "", "上海", r);
        r.await();

        assertEquals(Integer.valueOf(0), r.code);
        assertEquals("tk-1", r.data.getsToken());
        assertEquals(42, r.data.getiUserID());
        assertEquals("POST", server.method);
        assertEquals("/hft/1.0/passport/login", server.path);
        // params merges query and body, so only this check fixes that sign leads the query string.
        assertTrue(server.query.startsWith("sign="));
        assertEquals("13800000000", server.params.get("mobile"));
        // Only that the sent value differs from the plain password is checked, not how it is
        // encoded.
        assertNotEquals("secret", server.params.get("password")); // the password is sent encrypted
        assertEquals("1", server.params.get("app_terminal"));
        assertEquals("android", server.params.get("_from"));
        assertNull(server.params.get("auth_code")); // an empty auth code is left out
    }

    @Test
    public void errorAnswerReachesOnFailureWithTheServerMessage() {
        server.answer = "{\"code\":20003,\"msg\":\"密码错误\",\"data\":{}}";
        LocalApiServer.Result<HftUserLoginInfoBean> r = new LocalApiServer.Result<>();
        HftUserCenterApi.getInstance().hftLogin("13800000000", "wrong", "1234", "上海", r);
        r.await();

        // The server's own code and message pass through unchanged.
        assertEquals(Integer.valueOf(20003), r.code);
        assertEquals("密码错误", r.msg);
        // data stays null because onSuccess never ran.
        assertNull(r.data);
        assertTrue(r.failed);
        // A non-empty auth code is sent as given.
        assertEquals("1234", server.params.get("auth_code"));
    }
}
