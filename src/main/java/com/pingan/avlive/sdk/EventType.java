package com.pingan.avlive.sdk;

/**
 * Codes are grouped by the callback that delivers them. Values within a group must stay distinct.
 */
public interface EventType {
    // onRoomEvent事件
    int TYPE_ROOM_DESTROY = 100;//房间关闭
    int TYPE_NONORMAL_EXIT = 101;//非法退出通知
    int TYPE_NONORMAL_BACK = 102;//异地登录通知
    int TYPE_CHANGE_ANCHOR = 103;//主播切换

    // onEndpointsUpdateInfo事件回调  ---- userId
    int TYPE_MEMBER_CHANGE_IN = 1;//加入事件
    int TYPE_MEMBER_CHANGE_OUT = 2;//退出事件

    // onEndpointsUpdateInfo事件回调
    int TYPE_MEMBER_CHANGE_HAS_CAMERA_VIDEO = 3; // 开启摄像头
    int TYPE_MEMBER_CHANGE_NO_CAMERA_VIDEO = 4;//关闭摄像头

    int TYPE_MEMBER_CHANGE_HAS_AUDIO = 5;//开启麦克风
    int TYPE_MEMBER_CHANGE_NO_AUDIO = 6;//关闭麦克风

    int TYPE_MEMBER_CHANGE_HAS_SCREEN_VIDEO = 7; //开启共享屏幕
    int TYPE_MEMBER_CHANGE_NO_SCREEN_VIDEO = 8;//关闭共享屏幕

    int TYPE_MEMBER_CHANGE_HAS_PC_CAMERA_VIDEO = 9;//开启PC摄像头
    int TYPE_MEMBER_CHANGE_NO_PC_CAMERA_VIDEO = 10;//关闭PC摄像头

    int TYPE_MEMBER_CHANGE_HAS_WINDOW_VIDEO = 11; // 开启共享窗口
    int TYPE_MEMBER_CHANGE_NO_WINDOW_VIDEO = 12;//关闭共享窗口

    int TYPE_MEMBER_CHANGE_HAS_MEDIA_VIDEO = 13;//开始媒体文件流
    int TYPE_MEMBER_CHANGE_NO_MEDIA_VIDEO = 14;//结束媒体文件流


    int TYPE_TO_FONT = 15;//切换到前台
    int TYPE_TO_BACK = 16;//切换到后台

    int TYPE_NETWORK_BAD = 17;//网络差

    int TYPE_PAUSE_LIVE = 18;//暂停直播
    int TYPE_RESUME_LIVE = 19;//恢复直播

    // onStreamUpdated
    int TYPE_JOINLIVEREQUEST = 201;//收到连麦请求。（请求或应答进入直播）
    int TYPE_ADD_STREAM = 202;//添加流。
    int TYPE_DELETE_STREAM = 203;//删除流。
    int TYPE_MIX_STREAM = 204;//混流
    int TYPE_NO_MIX_STREAM = 205; // 取消混流

}
