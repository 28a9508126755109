package com.fenralia.haofangtuo.business.map;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.common.city.CityType;
import com.fenralia.haofangtuo.common.city.XFCityInfo;
import com.fenralia.haofangtuo.common.city.store.CityCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding new houses on the map (/view/mapRouteMainActivity) in the broker's city. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    @Test
    public void mapAsksForTheBrokersCityAndShowsHowManyOfItsNewHousesCooperate() {
        XFCityInfo city = new XFCityInfo(); // the user's city, as the home page keeps it
        city.setCityId(s.user.getiCityID());
        city.setCityName(s.user.getsCityName());
        CityCacheManager.getInstance(s.app).setCurrentCity(CityType.XF, city);

        MapMainActivity map = s.open(MapMainActivity.class);
        TextView loading = (TextView) map.findViewById(R.id.tv_map_loading);
        until("the map data", () -> loading.getText().toString().startsWith("可视范围内"));
        // 上海's 浦江壹号 and 徐汇云庭 both offer a commission; 深圳's 南山海悦 is not counted
        assertTrue(loading.getText().toString(), loading.getText().toString().endsWith("(合作楼盘2套)"));
    }
}
