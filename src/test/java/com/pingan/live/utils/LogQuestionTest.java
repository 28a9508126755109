/*
 * Creates a LogQuestion, whose writer thread takeThread runs without the test starting it, waits
 * for that thread to be alive, and checks that stopAndDel(true) makes it end within 5 seconds.
 */
package com.pingan.live.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The question log of a live: its writer thread ends with the live, leaving the shared queue to the next one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogQuestionTest {

    @Test
    public void theWriterEndsWhenTheLiveStops() throws Exception {
        LogQuestion log = new LogQuestion("9101", "L9001", "1743400800");
        // Polls every 10 ms for up to 5 seconds, because the thread need not be running yet right
        // after construction.
        long until = System.currentTimeMillis() + 5000;
        while (!log.takeThread.isAlive() && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        assertTrue(log.takeThread.isAlive());
        log.stopAndDel(true); // the host stops the live
        log.takeThread.join(5000);
        assertFalse(log.takeThread.isAlive());
    }
}
