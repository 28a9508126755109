/*
 * Drives HaofangApi.searchSuggest against LocalApiServer and checks the recorded request. It
 * expects a GET to the searchXq path with the city and type as strings, and a radius of 1500 sent
 * as "1.5". Latitude and longitude must be sent only as a pair, and an empty keyword left out. A
 * saved user's ID and token must go under both user_id/token and iUserID/sToken until logout.
 * tearDown logs out so a saved user cannot carry into the next test.
 */
package com.fenralia.haofangtuo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenralia.haofangtuo.api.search.SuggestData;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The parameters a search request sends for its filters, and the login token every request carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HaofangApiTest {

    private LocalApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new LocalApiServer();
        app = RuntimeEnvironment.getApplication();
        LocalApiServer.startApp(app);
        // The singleton is created before hostUrl is assigned, so whatever its creation does has
        // already run and cannot replace the server host set next.
        HaofangApi.getInstance();
        HaofangApi.hostUrl = server.host();
    }

    @After
    public void tearDown() {
        UserManager.getInstance().logout(app);
        server.stop();
    }

    @Test
    public void searchSendsCoordinatesOnlyAsAPairAndTheRadiusInKilometres() {
        LocalApiServer.Result<SuggestData> r = new LocalApiServer.Result<>();
        // Arguments are city 21, type 2, an empty keyword, latitude "31.2", an empty longitude and
        // radius 1500. The missing longitude drops both coordinates, and 1500 divided by 1000 is
        // sent as "1.5".
        HaofangApi.getInstance().searchSuggest(21, 2, "", "31.2", "", 1500, r);
        // await pumps the main looper until onFinal, so the server fields read below belong to
        // this request.
        r.await();
        assertEquals("GET", server.method);
        assertEquals("/hft/1.0/esf/searchXq", server.path);
        assertEquals("21", server.params.get("cityid"));
        assertEquals("2", server.params.get("type"));
        assertEquals("1.5", server.params.get("radius"));
        assertNull(server.params.get("lat")); // no longitude, so neither coordinate
        assertNull(server.params.get("lng"));
        assertNull(server.params.get("kw")); // an empty keyword is left out

        r = new LocalApiServer.Result<>();
        // Both coordinates are present, so both are sent. A radius of 0 is left out entirely
        // rather than sent as "0".
        HaofangApi.getInstance().searchSuggest(21, 2, "人民广场", "31.2", "121.4", 0, r);
        r.await();
        assertEquals("31.2", server.params.get("lat"));
        assertEquals("121.4", server.params.get("lng"));
        assertEquals("人民广场", server.params.get("kw"));
        assertFalse(server.params.containsKey("radius"));
    }

    @Test
    public void aLoggedInUsersTokenGoesWithEveryRequestUntilLogout() {
        HftUserInfo user = new HftUserInfo();
        user.setiUserID(7);
        user.setsToken("tk-7");
        // Saves user 7 with token "tk-7"; every later request must carry both values under both
        // sets of names.
        UserManager.getInstance().saveUserInfo(app, user);

        LocalApiServer.Result<SuggestData> r = new LocalApiServer.Result<>();
        HaofangApi.getInstance().searchSuggest(21, 2, "", "", "", 0, r);
        r.await();
        assertEquals("7", server.params.get("user_id"));
        assertEquals("tk-7", server.params.get("token"));
        assertEquals("7", server.params.get("iUserID"));
        assertEquals("tk-7", server.params.get("sToken"));

        // After logout the same search carries neither field, so the values are read at each
        // request, not kept from earlier ones.
        UserManager.getInstance().logout(app);
        r = new LocalApiServer.Result<>();
        HaofangApi.getInstance().searchSuggest(21, 2, "", "", "", 0, r);
        r.await();
        assertNull(server.params.get("token"));
        assertNull(server.params.get("user_id"));
    }
}
