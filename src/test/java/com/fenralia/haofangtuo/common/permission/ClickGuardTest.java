/*
 * Runs ClickGuard's static checks in order on one timeline: a first tap, a 600 ms pause, then the
 * double-click check and, right after it, the fast-click check.
 */
package com.fenralia.haofangtuo.common.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Submit buttons drop a second tap that comes within half a second. */
public class ClickGuardTest {

    @Test
    public void aTapWithinHalfASecondOfTheLastIsFast() throws InterruptedException {
        ClickGuard.isDoubleClick();
        Thread.sleep(600);
        assertFalse(ClickGuard.isFastDoubleClick());
        assertTrue(ClickGuard.isFastClick());
    }
}
