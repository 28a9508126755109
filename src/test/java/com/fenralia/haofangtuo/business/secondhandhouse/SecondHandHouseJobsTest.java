package com.fenralia.haofangtuo.business.secondhandhouse;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenralia.haofangtuo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
