package com.fenralia.haofangtuo.business.wechatCircle;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WeChatCircleInfoActivity;
import com.fenralia.haofangtuo.business.wechatCircle.activity.WeChatCircleListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The broker's WeChat circles: the list (/view/wechatCircleList) and one circle's members (/view/wechatCircleMember). */
@RunWith(RobolectricTestRunner.class)
public class WeChatCircleJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_pagelabel_tv)).getText().toString();
    }

    @Test
    public void circleListShowsTheBrokersCirclesAndTheirCount() {
        WeChatCircleListActivity list = s.open(WeChatCircleListActivity.class);
        until("the circles", () -> title(list).equals(list.getString(R.string.wechat_circle_list_title, 2)));
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("浦东新房团购圈")); // the newest circle heads the list
    }

    @Test
    public void circleOfWhichTheBrokerIsManagerShowsItsMembersAndSettings() {
        Intent open = new Intent(s.app, WeChatCircleInfoActivity.class).putExtra("wechat_circle_id", 1801L);
        WeChatCircleInfoActivity info = s.open(WeChatCircleInfoActivity.class, open);
        until("the circle", () -> title(info).equals(info.getString(R.string.wechat_circle_memeber_title, 2)));
        assertEquals("陆家嘴店经纪人圈", ((TextView) info.findViewById(R.id.tv_wechat_circle_name)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.setting_icon).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.info_ll).getVisibility());
    }
}
