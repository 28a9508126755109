/*
 * Covers MySelfInfo, a single shared instance, and GiftVo. Because the instance is shared, each
 * test sets every value it reads: the role before each chat type, and the wallet score before it
 * is cleared or reloaded.
 */
package com.pingan.live.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules the live room rests on: who sends which chat type, the wallet score kept, gift rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomStateTest {

    @Test
    public void chatTypeFollowsTheRoleInTheRoom() {
        MySelfInfo me = MySelfInfo.getInstance();
        me.setIdStatus(1);
        // Role to chat type: role 1 gives 6, role 2 gives 5 and role 0 gives 7, and passing true
        // gives 8, which is checked only with role 0.
        assertEquals(6, me.getMyMsgType(false));
        me.setIdStatus(2);
        assertEquals(5, me.getMyMsgType(false));
        me.setIdStatus(0);
        assertEquals(7, me.getMyMsgType(false));
        assertEquals(8, me.getMyMsgType(true));
    }

    @Test
    public void walletScoreSurvivesAndClearCacheForgetsIt() {
        Application app = RuntimeEnvironment.getApplication();
        MySelfInfo me = MySelfInfo.getInstance();
        me.setWalletScore(app, "120");
        // clearCache drops the stored score, so the getter gives null; getCache later reloads the
        // score saved after that.
        me.clearCache(app);
        assertEquals(null, me.getWalletScore());

        me.setWalletScore(app, "35.5");
        me.getCache(app);
        assertEquals("35.5", me.getWalletScore());
    }

    @Test
    public void giftsOfOneSenderAndGiftShareARow() {
        GiftVo first = gift("anna:", "rose", 1);
        GiftVo again = gift("anna:", "rose", 3);
        GiftVo other = gift("anna:", "car", 1);
        // Equality and hash code depend on the sender and the gift, not the count: 1 rose and 3
        // roses from anna: are equal, but a car or another sender is not.
        assertEquals(first, again);
        assertEquals(first.hashCode(), again.hashCode());
        assertNotEquals(first, other);
        assertNotEquals(first, gift("ben:", "rose", 1));
    }

    private static GiftVo gift(String user, String giftId, int num) {
        GiftVo vo = new GiftVo();
        vo.setUserId(user);
        vo.setGiftId(giftId);
        vo.setNum(num);
        return vo;
    }
}
