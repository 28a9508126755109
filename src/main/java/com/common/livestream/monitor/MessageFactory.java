/*
 * Builds monitoring records (room info, network event, rate, block), stamps them with the current
 * local time, and passes them to MessageProducer. The static liveId connects them. createRoomInfo
 * or setLiveId sets it, and the other create methods tag their records with it, so one of those
 * two must run first. createNetworkEvent records nothing while liveId is null. setEnable(false)
 * turns every create method into a no-op.
 */
package com.common.livestream.monitor;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.common.livestream.env.Env;
import com.common.livestream.log.XCLog;
import com.common.livestream.monitor.bean.Block;
import com.common.livestream.monitor.bean.NetworkEvent;
import com.common.livestream.monitor.bean.Rate;
import com.common.livestream.monitor.bean.RoomInfo;
import com.common.livestream.network.NetworkHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

public class MessageFactory {
    /**
     * Shared by all create methods. Both setLiveId and createRoomInfo overwrite it.
     */
    public static String liveId;
    private static String pushStreamName;

    public static void setLiveId(String liveId) {
        MessageFactory.liveId = liveId;
    }

    public static void setStreamName(String mexcliveId) {
        pushStreamName = mexcliveId;
    }

    public static String getStreamName() {
        return pushStreamName;
    }


    private static boolean isEnable = true;

    public static void setEnable(boolean isEnable) {
        MessageFactory.isEnable = isEnable;
    }

    public static void createRoomInfo(String liveId, String userId) {
        if (!isEnable) {
            return;
        }
        MessageFactory.liveId = liveId;
        RoomInfo info = new RoomInfo();
        info.liveId = liveId;
        // The device's API level as a string.
        info.ot = Build.VERSION.SDK;
        info.lid = liveId;
        info.lun = userId;
        info.ip = getLocalIpAddress();
        MessageProducer.addRoomInfo(info);
    }

    public static void createNetworkEvent() {
        if (!isEnable) {
            return;
        }
        NetworkEvent networkEvent = new NetworkEvent();
        // Assigned before the null check, but a null liveId discards the event before it is
        // queued.
        networkEvent.liveId = liveId;
        if (liveId == null) {
            return;
        }
        networkEvent.ss = "good";
        String no = "N/A";
        Context context = Env.getContext();
        if (context != null) {
            networkEvent.nt = NetworkHelper.getInstance().getCurrentNetworkTypeString();
            // The carrier label comes from the subscriber ID prefix. A null ID, a missing context
            // or an unmatched prefix leaves "N/A".
            String ProvidersName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            if (ProvidersName != null) {
                if (ProvidersName.startsWith("46000") || ProvidersName.startsWith("46002")) {
                    //中国移动
                    no = "ChinaMobile";
                } else if (ProvidersName.startsWith("46001")) {
                    //中国联通
                    no = "ChinaUnicom";
                } else if (ProvidersName.startsWith("46003")) {
                    //中国电信
                    no = "ChinaTelecom";
                }
            }
        }
        networkEvent.no = no;
        networkEvent.nce = "";
        // A new formatter per call gives a local-time "yyyy-MM-dd HH:mm:ss" stamp.
        networkEvent.ti = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        networkEvent.sn = "";
        // The reported resolution is a fixed string; it is not read from the current encoder
        // settings.
        networkEvent.rr = "368*640";
        networkEvent.cf = "RTMP";
        networkEvent.bt = "";
        MessageProducer.addNetworkEvent(networkEvent);
    }

    public static void createRate(String streamName, float bitrate, int framerate, int level) {
        if (!isEnable) {
            return;
        }
        Rate r = new Rate();
        r.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        r.streamName = streamName;
        r.bitrate = bitrate;
        r.framerate = framerate;
        r.type = level;
        // Filed under the static liveId rather than streamName, so rates created before any liveId
        // is set go under null.
        MessageProducer.addRates(liveId, r);
    }

    public static void createBlock(String streamName, int typeTime) {
        if (!isEnable) {
            return;
        }
        Block b = new Block();
        b.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        b.liveId = liveId;
        b.streamName = streamName;
        b.block = typeTime;
        MessageProducer.addBlock(b.liveId, b);
    }

    /**
     * With a context, it turns Wi-Fi on if it is off and converts the Wi-Fi address. intToIp never
     * returns null, so the interface scan runs only when there is no context. The scan returns the
     * first non-loopback address, which may be IPv6, or null if there is none or a SocketException
     * occurs.
     */
    private static String getLocalIpAddress() {
        String ip = null;
        if (Env.getContext() != null) {
            WifiManager wifiManager = (WifiManager) Env.getContext().getSystemService(Context.WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ip = intToIp(ipAddress);
        }
        if (ip != null) {
            return ip;
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                XCLog.logError("WifiPreference IpAddress", ex.toString());
            }
            return null;
        }
    }

    /**
     * WifiInfo.getIpAddress keeps the first octet in the lowest byte. For example, 0x0100A8C0
     * gives 192.168.0.1. Masking with 0xFF makes the sign from the arithmetic shift irrelevant.
     */
    private static String intToIp(int addr) {
        return new StringBuilder().append(addr & 0xFF).append(".")
                .append((addr >> 8) & 0xFF).append(".")
                .append((addr >> 16) & 0xFF).append(".")
                .append((addr >> 24) & 0xFF).toString();
    }
}
