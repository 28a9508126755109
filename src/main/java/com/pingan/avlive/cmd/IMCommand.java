/*
 * Builds small command maps and sends them through PAIMLiveController, each map carrying an
 * integer "cmd" and the version field "vs". Room-wide messages go to a live ID through
 * sendLiveCMDMessage, while the two join-live messages go privately to an anchor ID through
 * sendLivePrivateCMDMessage. Static fields keep the room ID and master flag from sendEnterRoomMsg
 * until sendExitRoomMsg clears them, and sendToBack reads them, so it sends only between those two
 * calls. Send results are at most shown as toasts and never reach the caller.
 */
package com.pingan.avlive.cmd;

import android.text.TextUtils;
import android.util.Log;

import com.common.livestream.log.XCLog;
import com.common.livestream.utils.XCToast;
import com.pingan.im.interfaces.PAIMValueCallBack;
import com.pingan.im.manager.PAIMLiveController;
import com.pingan.im.model.PAIMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title:IMCommand </p>
 * <p>Description: 直播相关IM消息</p>
 */

public class IMCommand {

    private static final String TAG = "IMCommand";
    /**
     * Written only by sendEnterRoomMsg and sendExitRoomMsg and read only by sendToBack; both
     * fields are static, so one room at a time is tracked for the whole process.
     */
    private static boolean sIsPush;
    private static String sLiveId;
    /**
     * Sent as "vs" in every message built here.
     */
    private static final int CMD_VERSION = 1;

    /**
     * Stores liveId and isMaster before sending, so a later sendToBack targets this room; with
     * isMaster false, sendToBack sends nothing.
     */
    public static void sendEnterRoomMsg(boolean isMaster, String liveId){
        sLiveId = liveId;
        sIsPush = isMaster;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cmd", 3);
        map.put("vs", CMD_VERSION);
        PAIMLiveController.getInstance().sendLiveCMDMessage(liveId, "PAIM_LIVE_CMD_DESC", map,
                new PAIMValueCallBack<PAIMMessage>() {
                    @Override
                    public void onSuccess(PAIMMessage message) {

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Clears the stored state before sending, which stops sendToBack at once; the message itself
     * still goes to the liveId argument, not to the stored ID.
     */
    public static void sendExitRoomMsg(String liveId){
        sLiveId = "";
        sIsPush = false;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cmd", 4);
        map.put("vs", CMD_VERSION);
        PAIMLiveController.getInstance().sendLiveCMDMessage(liveId, "PAIM_LIVE_CMD_DESC", map,
                new PAIMValueCallBack<PAIMMessage>() {
                    @Override
                    public void onSuccess(PAIMMessage message) {

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * The "sn" value passes through getStreamName, so streamName may be a full URL with a query; a
     * null streamName throws there before anything is sent.
     */
    public static void sendStartPushMsg(String liveId, String streamName) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cmd", 1);
        map.put("sn", getStreamName(streamName));
        map.put("st", "1001");
        map.put("vs", CMD_VERSION);
        PAIMLiveController.getInstance().sendLiveCMDMessage(liveId, "PAIM_LIVE_CMD_DESC", map,
                new PAIMValueCallBack<PAIMMessage>() {
                    @Override
                    public void onSuccess(PAIMMessage message) {
                        XCToast.debugShowToast("开始推流成功");
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        XCToast.debugShowToast("开始推流失败：" + "errorCode:" + errCode + "errorString:" + errMsg);
                    }
                });
    }

    public static void sendEndPush(String liveId, String streamName) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cmd", 2);
        map.put("sn", getStreamName(streamName));
        map.put("st", "1001");
        map.put("vs", CMD_VERSION);
        PAIMLiveController.getInstance().sendLiveCMDMessage(liveId, "PAIM_LIVE_CMD_DESC", map,
                new PAIMValueCallBack<PAIMMessage>() {
                    @Override
                    public void onSuccess(PAIMMessage message) {
                        XCToast.debugShowToast("停止推流成功");
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        XCToast.debugShowToast("停止推流失败" + " errorCode:" + errCode + "errorString:" + errMsg);
                    }
                });
    }

    /**
     * Returns without sending unless a non-empty room ID is stored and the last enter call had
     * isMaster true; "isb" becomes 2 for true and 1 for false.
     */
    public static void sendToBack(boolean isBack) {
        if (TextUtils.isEmpty(sLiveId) || !sIsPush) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", 5);
        map.put("isb", isBack ? 2 : 1);
        map.put("vs", CMD_VERSION);
        PAIMLiveController.getInstance().sendLiveCMDMessage(sLiveId, "PAIM_LIVE_CMD_DESC", map,
                new PAIMValueCallBack<PAIMMessage>() {
                    @Override
                    public void onSuccess(PAIMMessage message) {

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Goes to anchorId as a private message rather than to a room, with uid in the payload.
     */
    public static void sendRequestJoinLive(String anchorId, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", 8);
        map.put("vs", CMD_VERSION);
        map.put("uid", uid);
        Log.i("IMTest", "anchorid : " + anchorId + "  uid : " + uid);
        PAIMLiveController.getInstance().sendLivePrivateCMDMessage(
                anchorId, "PAIM_LIVE_CMD_DESC", map,
                new PAIMValueCallBack<PAIMMessage>() {
                    @Override
                    public void onSuccess(PAIMMessage message) {
                        XCToast.debugShowToast("发送私信成功");
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        XCToast.debugShowToast("发送私信失败");
                    }
                });
    }

    public static void sendRefuseJoinLive(String anchorId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", 9);
        map.put("vs", CMD_VERSION);
        // "a" is always 0 here.
        map.put("a", 0);
        PAIMLiveController.getInstance().sendLivePrivateCMDMessage(
                anchorId, "PAIM_LIVE_CMD_DESC", map,
                new PAIMValueCallBack<PAIMMessage>() {
                    @Override
                    public void onSuccess(PAIMMessage message) {
                        XCToast.debugShowToast("主播发送拒绝连麦的信令成功");
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        XCToast.debugShowToast("主播发送拒绝连麦的信令失败");
                    }
                });
    }

    /**
     * Keeps the part before the first '?' and then the part after the last '/'; for "a/b/c?x=1",
     * '?' is at 5 giving "a/b/c", then '/' is at 3 giving "c". Input with neither character comes
     * back unchanged; null input throws NullPointerException.
     */
    public static String getStreamName(String streamUrl) {
        String pushStream = streamUrl;
        int offset = pushStream.indexOf("?");
        // The test is offset > 0, so a '?' at index 0 is not cut: "?x" comes back as "?x".
        if (offset > 0) {
            pushStream = pushStream.substring(0, offset);
        }
        offset = pushStream.lastIndexOf('/');
        // Likewise a single leading '/' is kept: "/abc" comes back as "/abc".
        if (offset > 0) {
            pushStream = pushStream.substring(offset + 1, pushStream.length());
        }
        XCLog.log(TAG, "start push stream name=" + pushStream);
        return pushStream;
    }

}
