/*
 * Exercises the live SDK's log and statistics through their public calls under Robolectric. PALog
 * keeps lines in memory until flushLog, or a full buffer, writes them to palivesdk_yyyyMMdd.log.
 * StatisticsUtil.report deletes from the event database only the events it read.
 */
package com.common.livestream.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.common.livestream.env.Env;
import com.common.livestream.statistics.DBManager;
import com.common.livestream.statistics.StatisticsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The live SDK's log lines go to one file a day, the files ErrorLogUtil uploads; its statistics' report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PALogTest {

    /**
     * Built from the current date on each call, so a run that crosses midnight would look at the
     * next day's file.
     */
    private File todaysFile() {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return new File(PALog.getLogDir(), "palivesdk_" + day + ".log");
    }

    @Before
    public void setUp() {
        Env.setContext(RuntimeEnvironment.getApplication());
        // Flushing before deleting matters: lines that an earlier test left buffered would
        // otherwise be written into the fresh file and spoil the line counts.
        PALog.flushLog();
        todaysFile().delete();
    }

    @Test
    public void linesWaitForFlushThenLandInTodaysFile() throws Exception {
        PALog.d("im_manager", "login");
        PALog.e("server_biz", "ProtocolUtil.java", "getConfig", 121, "failed");
        // Nothing is written yet, because both lines are still buffered.
        assertFalse(todaysFile().exists());

        PALog.flushLog();

        List<String> lines = Files.readAllLines(todaysFile().toPath(), StandardCharsets.UTF_8);
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).endsWith("D/im_manager: login"));
        // Error lines carry the file, method and line number, joined by colons, before the
        // message.
        assertTrue(lines.get(1).endsWith("E/server_biz: ProtocolUtil.java:getConfig:121 failed"));
    }

    @Test
    public void aFullBufferIsWrittenWithoutFlush() throws Exception {
        // Exactly MAX_LINES lines, with no flush, must all reach the file.
        for (int i = 0; i < PALog.MAX_LINES; i++) {
            PALog.d("push_callback", "line " + i);
        }
        assertEquals(PALog.MAX_LINES, Files.readAllLines(todaysFile().toPath(), StandardCharsets.UTF_8).size());
    }

    @Test
    public void aReportDropsOnlyTheEventsItRead() throws Exception {
        StatisticsUtil.saveEvent("net", "wifi");
        StatisticsUtil.report(); // no report server here: the upload fails (after a slow name lookup, at worst), and performance events read are dropped
        // Waits at most 3000 × 20 ms = 60 s, until the main looper has work queued.
        for (int i = 0; i < 3000 && Shadows.shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        StatisticsUtil.saveEvent("fps", "25"); // saved while the upload was on its way
        // Runs the queued main-looper work before the database is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        db.openDatabase();
        // Only the event saved during the upload is left.
        org.json.JSONArray left = db.selectAllEvents(db.lastEventId()).getJSONArray("valuelist");
        assertEquals(1, left.length());
        assertEquals("fps", left.getJSONObject(0).getString("key"));
        db.closeDatabase();
    }
}
