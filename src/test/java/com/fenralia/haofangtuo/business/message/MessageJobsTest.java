package com.fenralia.haofangtuo.business.message;

import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.call;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.texts;
import static com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenralia.haofangtuo.api.message.GetMsgTotalBean;
import com.fenralia.haofangtuo.business.secondhandhouse.SignedInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One category of the broker's messages, opened as its route /view/messageList opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private SignedInServer s;

    @Before
    public void setUp() { s = new SignedInServer(); }

    @After
    public void tearDown() { s.stop(); }

    private int unread() {
        return SignedInServer.<GetMsgTotalBean>call(cb -> s.app.getHaofangtuoApi().getMsgTotal(cb)).getTotal();
    }

    @Test
    public void categoryListShowsOnlyItsMessagesAndMarksThemRead() {
        assertEquals(2, unread());
        Intent open = new Intent(s.app, MsgCategoryActivity.class).putExtra("_categoryID", 3).putExtra("_categoryName", "佣金结算");
        MsgCategoryActivity list = s.open(MsgCategoryActivity.class, open);
        View root = list.getWindow().getDecorView();
        until("the messages", () -> texts(root).contains("佣金已结算"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("佣金结算"));
        assertTrue(shown, shown.contains("浦江壹号 李先生 佣金已结算"));
        assertFalse(shown, shown.contains("系统升级通知")); // a message of another category
        assertEquals(1, unread()); // the system notice is still unread
    }
}
