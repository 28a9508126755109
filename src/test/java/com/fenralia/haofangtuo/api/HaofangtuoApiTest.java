/*
 * Sends getHftSecondaryHouseList through LocalApiServer with a set of filters and checks both
 * directions. Numeric filters are always sent, even unset ones such as total_price_id as "0",
 * while empty strings and absent coordinates are left out. The canned JSON answer must parse into
 * EsfHouseListBean with its total, last-page flag and house entries. setUp points the static
 * ApiHostUrl at the server after creating the singleton.
 */
package com.fenralia.haofangtuo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.fenralia.haofangtuo.business.house.esf.bean.EsfHouseListBean;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfRequestBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The second-hand house list: the parameters its filters send and the list parsed from the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HaofangtuoApiTest {

    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalApiServer();
        LocalApiServer.startApp(RuntimeEnvironment.getApplication());
        HaofangtuoApi.getInstance();
        HaofangtuoApi.ApiHostUrl = server.host();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listFiltersAreSentAndEmptyOnesLeftOut() {
        // Set before the call because the handler reads answer at the moment it serves the
        // request; this one lists two houses and sets is_lastpage to 1.
        server.answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"total\":2,\"page_size\":20,\"is_lastpage\":1,"
                + "\"list\":[{\"house_id\":5,\"xq_name\":\"阳光小区\"},{\"house_id\":6,\"xq_name\":\"东方花园\"}]}}";
        EsfRequestBean filters = new EsfRequestBean();
        filters.setCityId(21);
        filters.setOffset(0);
        filters.setPageSize(20);
        filters.setAreaId(3);
        filters.setBlockIds("11,12");
        // These empty strings are the case checked below as absent parameters.
        filters.setLayoutIds("");
        filters.setsKeyWord("");
        LocalApiServer.Result<EsfHouseListBean> r = new LocalApiServer.Result<>();
        HaofangtuoApi.getInstance().getHftSecondaryHouseList(filters, r);
        r.await();

        assertEquals("/hft/6.0/v1/esf/list", server.path);
        assertEquals("21", server.params.get("city_id"));
        assertEquals("3", server.params.get("area_id"));
        assertEquals("11,12", server.params.get("block_ids"));
        // total_price_id was never set, yet its default 0 is still sent.
        assertEquals("0", server.params.get("total_price_id")); // numeric filters always go
        assertFalse(server.params.containsKey("layout_ids")); // empty ones do not
        assertFalse(server.params.containsKey("xq_name"));
        assertFalse(server.params.containsKey("lat"));

        assertEquals(2, r.data.getTotal());
        assertEquals(1, r.data.getIsLastpage());
        assertEquals(2, r.data.getList().size());
        // The snake_case keys house_id and xq_name of the second element must reach getHouseId and
        // getXqName.
        assertEquals(6, r.data.getList().get(1).getHouseId());
        assertEquals("东方花园", r.data.getList().get(1).getXqName());
    }
}
