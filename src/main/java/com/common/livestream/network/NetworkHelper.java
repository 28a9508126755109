/*
 * Tracks and reports the device's network connection for the streaming code. NetMonitor drives it
 * by calling netWorkConnected or netWorkDisconnected; these update currentState, skip repeats, and
 * notify registered listeners, and a new connection also resets the video bitrate, prefetches DNS
 * and preloads two hosts on a background thread. Separate query methods read the live
 * ConnectivityManager and TelephonyManager state on demand and classify it as unavailable, 2G, 3G,
 * 4G, Wi-Fi or unknown, either as int classes or as display strings. The query methods do not read
 * or change currentState.
 */
package com.common.livestream.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.common.dns.DnsResolver;
import com.common.livestream.env.Env;
import com.common.livestream.jni.MediaRecorderUtils;
import com.common.livestream.utils.IpUtil;

import java.util.ArrayList;
import java.util.Locale;

public class NetworkHelper {

    /**
     * Classes returned by getCurrentNetworkType; Wi-Fi shares -101 with NETWORK_TYPE_WIFI, and
     * unavailable shares -1 with NETWORK_TYPE_UNAVAILABLE.
     */
    public static final int NETWORK_CLASS_UNAVAILABLE = -1;
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;
    public static final int NETWORK_CLASS_WIFI = -101;


    /**
     * Synthetic type codes fed into getNetworkClassByType; being negative they cannot clash with
     * the telephony subtype codes below.
     */
    public static final int NETWORK_TYPE_UNAVAILABLE = -1;
    public static final int NETWORK_TYPE_WIFI = -101;

    /**
     * Local copies of telephony subtype codes, compared with TelephonyManager.getNetworkType and
     * NetworkInfo.getSubtype results; any code not listed here maps to unknown.
     */
    private static final int NETWORK_TYPE_GPRS = 1;
    private static final int NETWORK_TYPE_EDGE = 2;
    private static final int NETWORK_TYPE_UMTS = 3;
    private static final int NETWORK_TYPE_CDMA = 4;
    private static final int NETWORK_TYPE_EVDO_0 = 5;
    private static final int NETWORK_TYPE_EVDO_A = 6;
    private static final int NETWORK_TYPE_1xRTT = 7;
    private static final int NETWORK_TYPE_HSDPA = 8;
    private static final int NETWORK_TYPE_HSUPA = 9;
    private static final int NETWORK_TYPE_HSPA = 10;
    private static final int NETWORK_TYPE_IDEN = 11;
    private static final int NETWORK_TYPE_EVDO_B = 12;
    private static final int NETWORK_TYPE_LTE = 13;
    private static final int NETWORK_TYPE_EHRPD = 14;
    private static final int NETWORK_TYPE_HSPAP = 15;
    private static final int NETWORK_TYPE_UNKNOWN = 0;

    /**
     * Fired only when currentState actually changes, in the order listeners sit in mListeners.
     */
    public interface NetWorkChangeListener {
        void netWorkConnected(boolean wifi);

        void netWorkDisconnected();
    }

    /**
     * Values of currentState; it stays UNKNOWN until the first netWorkConnected or
     * netWorkDisconnected call.
     */
    private static final int UNKNOWN = -1;
    private static final int CONNECTED_WIFI = 1;
    private static final int CONNECTED_MOBILE = 2;
    private static final int DISCONNECT = 3;
    private int currentState = UNKNOWN;

    private static NetworkHelper sInstance;
    private Context mContext;
    private ArrayList<NetWorkChangeListener> mListeners;

    /**
     * The instance is created lazily with the Env context, so Env must hold a context before the
     * first call.
     */
    public static NetworkHelper getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkHelper(Env.getContext());
        }
        return sInstance;
    }

    /**
     * Asks about the Wi-Fi network itself rather than the active one, so this is true while Wi-Fi
     * is still connecting or while another network is the active one.
     */
    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiAvailable = (activeNetInfo != null &&
                activeNetInfo.isConnectedOrConnecting());
        return isWifiAvailable;
    }

    public static String getWifiIpAddress(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo != null) {
                int ipAddress = wifiInfo.getIpAddress();
                // Locale.US keeps the digits ASCII whatever the device locale.
                String formatIp = String.format(Locale.US, "%d.%d.%d.%d",
                        (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                        (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
                return formatIp;
            }
        }
        return null;
    }

    /**
     * 判断网络是否可用
     *
     * @return true可用 false不可用
     */
    public boolean isNetworkAvailable() {
        // Uses the context given at construction; a missing service or no active network both
        // count as unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }

        return networkInfo.isAvailable();
    }

    /**
     * 判断是否使用移动网络
     *
     * @return true移动 false非移动
     */
    public boolean isMobileNetwork() {
        // Unlike newIsMobileNetwork, a mobile link that is still connecting already counts here.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // 当前网络是手机网络时返回当前网络状态
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return activeNetInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * 获得当前是否移动网络（已连接）
     *
     * @return true移动且已连接
     */
    public boolean newIsMobileNetwork() {
        // Same check as isMobileNetwork but requires the mobile link to be fully connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // 当前网络是手机网络时返回当前网络状态
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return activeNetInfo.isConnected();
        }
        return false;
    }


    private NetworkHelper(Context viewContext) {
        mContext = viewContext;
        mListeners = new ArrayList<NetWorkChangeListener>();
    }

    /**
     * Returns the raw private code (-1 to 3), so outside callers can only compare numbers;
     * getCurrentStateString gives the readable name.
     */
    public int getCurrentState() {
        return currentState;
    }

    public String getCurrentStateString() {
        switch (currentState) {
            case UNKNOWN:
                return "UNKNOWN";
            case CONNECTED_WIFI:
                return "CONNECTED_WIFI";
            case CONNECTED_MOBILE:
                return "CONNECTED_MOBILE";
            case DISCONNECT:
                return "DISCONNECT";
            default:
                return "error";
        }
    }

    /**
     * A repeat report of the same link type returns early, so listeners, the bitrate reset and the
     * preload run only on a real change, e.g. DISCONNECT to Wi-Fi or Wi-Fi to mobile, but not
     * Wi-Fi to Wi-Fi.
     */
    public void netWorkConnected(boolean isWifi) {
        if (isWifi && currentState == CONNECTED_WIFI) {
            return;
        }
        if (!isWifi && currentState == CONNECTED_MOBILE) {
            return;
        }
        currentState = isWifi ? CONNECTED_WIFI : CONNECTED_MOBILE;
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).netWorkConnected(isWifi);
        }
        // Direction 0 moves the bitrate back to the configured mid level; VideoBitrateStrategy
        // ignores it in multi-play mode.
        VideoBitrateStrategy.getIntance().changeBitrate(0);
        // Resolves the fixed publish host ahead of use, passing the device's current IP.
        DnsResolver.resolveAhead(IpUtil.getIpAddress(Env.getContext()), "pili-publish.ps.qiniucdn.com");
        // The two native preload calls run on a new thread, so the caller, typically the broadcast
        // receiver, does not wait on them.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String rtmp = "stream-a.example";
                MediaRecorderUtils.preLoad(rtmp);
                String wspush = "stream-b.example";
                MediaRecorderUtils.preLoad(wspush);
            }
        });
        thread.start();
    }

    /**
     * Only the first disconnect after a connected or unknown state notifies listeners.
     */
    public void netWorkDisconnected() {
        if (currentState == DISCONNECT) {
            return;
        }
        currentState = DISCONNECT;
        for (int i = 0; i < mListeners.size(); ++i) {
            mListeners.get(i).netWorkDisconnected();
        }
    }

    /**
     * Inserts at the front, so the newest listener is notified first; nothing stops the same
     * listener being added twice and then called twice.
     */
    public void setNetWorkChangeListener(NetWorkChangeListener listener) {
        mListeners.add(0, listener);
    }

    /**
     * Removes only the first entry that is the same object, so a listener added twice stays
     * registered once.
     */
    public void removeNetWorkChangeListener(NetWorkChangeListener listener) {
        int size = mListeners.size();
        for (int i = 0; i < size; ++i) {
            if (mListeners.get(i) == listener) {
                mListeners.remove(i);
                break;
            }
        }
    }

    public void removeAllNetWorkChangeListeners() {
        mListeners.clear();
    }

    /**
     * Returns one of the NETWORK_CLASS values computed fresh from the system, not from
     * currentState.
     */
    public int getCurrentNetworkType() {
        return getNetworkClass();
    }

    /**
     * Display label for the same classification, e.g. NETWORK_CLASS_4_G gives "4G".
     */
    public String getCurrentNetworkTypeString() {
        switch (getNetworkClass()) {
            case NetworkHelper.NETWORK_CLASS_UNAVAILABLE:
                return "无";
            case NetworkHelper.NETWORK_CLASS_2_G:
                return "2G";
            case NetworkHelper.NETWORK_CLASS_3_G:
                return "3G";
            case NetworkHelper.NETWORK_CLASS_4_G:
                return "4G";
            case NetworkHelper.NETWORK_CLASS_WIFI:
                return "Wi-Fi";
            case NetworkHelper.NETWORK_CLASS_UNKNOWN:
            default:
                return "未知";
        }
    }

    /**
     * 返回网络类型
     *
     * @return 网络类别
     */
    private int getNetworkClass() {
        // Starts as unknown; Wi-Fi becomes -101, mobile takes the telephony network type, an
        // inactive or missing network becomes -1, and any other connected type such as Ethernet
        // stays unknown.
        int networkType = NETWORK_TYPE_UNKNOWN;
        try {
            final NetworkInfo network = ((ConnectivityManager) Env.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network != null && network.isAvailable() && network.isConnected()) {
                int type = network.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    networkType = NETWORK_TYPE_WIFI;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telephonyManager = (TelephonyManager) Env.getContext()
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    networkType = telephonyManager.getNetworkType();
                }
            } else {
                networkType = NETWORK_TYPE_UNAVAILABLE;
            }
        } catch (Exception ex) {
            // After an exception networkType keeps whatever it held, usually unknown, and is still
            // classified.
            ex.printStackTrace();
        }
        return getNetworkClassByType(networkType);
    }

    /**
     * Builds a label directly from the Wi-Fi and mobile network states: Wi-Fi connecting or
     * connected wins over mobile, and "无网络" is returned when no network is active or neither link
     * is connected or connecting.
     */
    public String getNetWorkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) (Env
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        if (null == connectivityManager) {
            return "无网络";
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null == networkInfo || !networkInfo.isAvailable()) {
            return "无网络";
        }
        NetworkInfo info_wifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != info_wifi) {
            NetworkInfo.State state_wifi = info_wifi.getState();
            if (state_wifi == NetworkInfo.State.CONNECTING
                    || state_wifi == NetworkInfo.State.CONNECTED) {
                return "WIFI";
            }
        }
        NetworkInfo info_3g = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (null != info_3g) {
            NetworkInfo.State state_3g = info_3g.getState();
            if (state_3g == NetworkInfo.State.CONNECTED
                    || state_3g == NetworkInfo.State.CONNECTING) {
                // Maps the mobile subtype to a label, e.g. subtype 13 (LTE) gives "4g" and 2
                // (EDGE) gives "移动2g"; unlisted subtypes give "未知手机网络".
                switch (info_3g.getSubtype()) {
                    case NETWORK_TYPE_1xRTT:
                    case NETWORK_TYPE_IDEN:
                        return "2g";
                    case NETWORK_TYPE_CDMA:
                        return "电信2g";
                    case NETWORK_TYPE_HSPAP:
                    case NETWORK_TYPE_EVDO_A:
                    case NETWORK_TYPE_HSPA:
                    case NETWORK_TYPE_HSUPA:
                    case NETWORK_TYPE_HSDPA:
                    case NETWORK_TYPE_EVDO_0:
                    case NETWORK_TYPE_EVDO_B:
                    case NETWORK_TYPE_EHRPD:
                    case NETWORK_TYPE_UMTS:
                        return "3g";
                    case NETWORK_TYPE_LTE:
                        return "4g";
                    case NETWORK_TYPE_EDGE:
                        return "移动2g";
                    case NETWORK_TYPE_GPRS:
                        return "联通2g";
                    default:
                        return "未知手机网络";
                }
            }
        }
        return "无网络";
    }

    /**
     * E.g. 8 (HSDPA) gives NETWORK_CLASS_3_G, and 0 or any unlisted code gives
     * NETWORK_CLASS_UNKNOWN.
     */
    private int getNetworkClassByType(int networkType) {
        switch (networkType) {
            case NETWORK_TYPE_WIFI:
                return NETWORK_CLASS_WIFI;
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2_G;
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return NETWORK_CLASS_3_G;
            case NETWORK_TYPE_LTE:
                return NETWORK_CLASS_4_G;
            case NETWORK_TYPE_UNAVAILABLE:
                return NETWORK_CLASS_UNAVAILABLE;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }
}
