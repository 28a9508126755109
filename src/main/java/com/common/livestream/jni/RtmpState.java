/*
 * Integer status codes for RTMP connection, reconnection, network quality, stream mode and bitrate
 * events, kept as plain int constants rather than an enum.
 */
package com.common.livestream.jni;

public class RtmpState {
    public static final int RTMP_SERVER_CONNECT_FAIL = -1; // RTMP服务器连接失败
    public static final int RTMP_SERVER_INITIAL = 0; // RTMP服务器初始化，未连接
    public static final int RTMP_SERVER_CONNECT_SUCCESS = 1; // RTMP服务器连接成功
    public static final int RTMP_SERVER_SENDING = 2; // RTMP正在发送数据
    public static final int RTMP_SERVER_STOP = 3; // RTMP服务器断开连接
    /**
     * The value 4 is not assigned, so the codes jump from 3 to 5.
     */
    public static final int RTMP_SERVER_RECONNECT_FAIL = 5; // Socket中断重连失败，socket中断产生的重连机制
    public static final int RTMP_SERVER_RECONNECT_START = 6; // Socket重连开始
    public static final int RTMP_SERVER_RECONNECT_SUCCESS = 7; // Socket连接成功
    public static final int NETWORK_BAD = 8; // 网络差
    public static final int NETWORK_GOOD = 9; // 网络好
    public static final int ONLY_AUDIO = 10; // 提示开启关闭视频流
    public static final int AUDIO_VIDEO = 11; // 提示开启音视频流
    /**
     * Sits apart at 100, outside the -1 to 11 range of the other codes.
     */
    public static final int BITRATE_CHANGE = 100; // 码率变化
}
