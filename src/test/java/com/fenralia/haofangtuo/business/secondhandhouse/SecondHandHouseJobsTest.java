package com.fenralia.haofangtuo.business.secondhandhouse;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.secondhandhouse.myconcerneddistrict.EsfConcerneDistrictListActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Second-hand house jobs against the stand-in server, signed in as its broker. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    @Test
    public void reportListShowsTheBrokersBuyersAndAKeywordNarrowsIt() {
        EsfBaobeiListActivity list = s.open(EsfBaobeiListActivity.class);
        until("the list answer", () -> list.adapter != null);
        assertEquals(1, list.adapter.getItemCount()); // 李先生 wants a second-hand house, 王女士 does not
        assertEquals("李先生", list.customers.get(0).customerName);

        list.searchText.getEditext().setText("王");
        until("the keyword answer", () -> list.adapter.getItemCount() == 0);
        assertEquals("王", list.request.keyword);
        TextView tip = list.swipeRefreshList.getEmptyView().findViewById(R.id.msg_tip1);
        assertEquals("无筛选结果", tip.getText().toString());
    }

    @Test
    public void unfollowingACommunityTakesItOffTheFollowedList() {
        EsfConcerneDistrictListActivity_ list = s.open(EsfConcerneDistrictListActivity_.class);
        View root = list.getWindow().getDecorView();
        until("the followed communities", () -> texts(root).contains("汇景苑") && texts(root).contains("滨江花园"));

        ((View) withText(root, "滨江花园").getParent()).performLongClick();
        SignedInServer.idle(200);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        until("the unfollow answer", () -> !texts(root).contains("滨江花园"));
        assertTrue(texts(root).contains("汇景苑"));

        EsfConcerneDistrictListActivity_ again = s.open(EsfConcerneDistrictListActivity_.class);
        View shown = again.getWindow().getDecorView();
        until("the list again", () -> texts(shown).contains("汇景苑"));
        assertFalse(texts(shown).contains("滨江花园"));
    }
}
