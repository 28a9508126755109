/*
 * Stores playback statistics as key/value events in the local event database, each tagged with a
 * guid that init builds from the play URL plus the current time. init must run before saveEvent,
 * because guid stays null until then. init also records the URL, device model, network type and
 * mobile carrier.
 */
package com.common.livestream.statistics;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.common.livestream.env.Env;
import com.common.livestream.network.NetworkHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息统计
 *
 */
public class PerfomanceStatistic {

    private static String guid;

    public static void init(String livePlayUrl) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // guid is set before the events below are saved, so they already carry it; two inits with
        // the same URL within one second give the same guid.
        guid = livePlayUrl + formatter.format(new Date());

        // These calls go through StatisticsUtil, so they reach whichever recorders its switches
        // enable, not only this class.
        StatisticsUtil.saveEvent("rtmpUrl", livePlayUrl);
        StatisticsUtil.saveEvent("moblie", Build.MODEL);
        StatisticsUtil.saveEvent("net", NetworkHelper.getInstance().getNetWorkType());
        //保存运行商
        TelephonyManager mTelephonyManager = (TelephonyManager) Env.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getSubscriberId can return null, and then no carrier event is saved at all; a prefix not
        // matched below is saved as "n/a".
        String imsi = mTelephonyManager.getSubscriberId();
        if (imsi != null) {
            String providers = "n/a";
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                providers = "ChinaMobile";
            } else if (imsi.startsWith("46001")) {
                providers = "ChinaUnicom";
            } else if (imsi.startsWith("46003")) {
                providers = "ChinaTelecom";
            }
            StatisticsUtil.saveEvent("providers", providers);
        }
    }


    public static void saveEvent(String key, String value) {
        Event event = new Event();
        event.setGuid(guid);
        event.setKey(key);
        event.setValue(value);
        event.setType(1);
        saveEvent(event);
    }

    /**
     * Opens and closes the database around each single insert, so every call works on its own.
     */
    private static void saveEvent(Event event) {
        DBManager manager = DBManager.getInstance(Env.getContext());
        manager.openDatabase();
        manager.insertEvent(event);
        manager.closeDatabase();
    }

    public static void savaEvent(int key, int devTime, int result) {

    }

}
