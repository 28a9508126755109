/*
 * Runs the client side of a multi-person interactive live protocol as one shared instance, for an
 * anchor or a fan role chosen by which connect overload set a listener. connect fetches a
 * message-server endpoint, access key and ping intervals from an HTTP portal on a worker thread,
 * then opens a MessageClient socket and sends an access request. JSON requests carry an odd
 * command in bs, and the server answers with the next even one, handled in onDataReceive. Sends,
 * reply timeouts, pings and delayed reconnects all run through one TaskHandler, whose message what
 * values are those command numbers.
 */
package com.common.livestream.multilive;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welvilio.agent.android.instrumentation.HttpInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;
import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.liveplay.LivePlaySDK;
import com.common.livestream.log.XCLog;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.msg.MessageClient;
import com.common.livestream.msg.MessageConfig;
import com.common.livestream.multilive.info.MessageType;
import com.common.livestream.multilive.info.MultiPlayInfo;
import com.common.livestream.multilive.info.MultiPushInfo;
import com.common.livestream.network.NetworkHelper;
import com.common.livestream.network.VideoBitrateStrategy;
import com.common.livestream.utils.CustomThreadPool;
import com.common.livestream.utils.XCToast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.BufferOverflowException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 实现多人互动直播协议管理类
 */
@Instrumented
public class MultiLiveManager implements MessageClient.OnDataReceiveListener, MessageClient.OnServerConnectListener, MessageType {
    /**
     * 消息的最大重发次数为2
     */
    private static final int MAX_MESSAGE_COUNT = 2;
    /**
     * 最大的重试次数为2次
     */
    private static final int MAX_RETRY_COUNT = 2;

    /**
     * Delay in milliseconds before reconnecting the socket after a drop, and before fetching the
     * portal configuration again.
     */
    private static final int RECONNECT_TIME = 5000;
    /**
     * 消息间隔的发送时间为5秒
     */
    private static final int MESSAGE_RRETY_TIME = 5 * 1000;
    /**
     * Handler what value for the periodic ping. It lies outside the command numbers 1 to 18 used
     * by the other queued messages, so removing one never cancels the other.
     */
    private static final int MSG_PING = 256;
    /**
     * Created eagerly when the class loads, so mUIHandler is built on that thread and binds to its
     * Looper. That thread must have a Looper, as a plain Handler requires one.
     */
    private static MultiLiveManager mInstance = new MultiLiveManager();
    /**
     * Queued sends, reply timeouts, pings and delayed reconnects are all handled on the Looper
     * thread this handler was bound to.
     */
    private TaskHandler mUIHandler = new TaskHandler(new WeakReference<>(this));
    /**
     * After connect, only one of these two listeners is non-null. Which one is set decides
     * role-specific behaviour in pings and in reply handling.
     */
    private OnMessageAnchorReceiveListener mOnMessageAnchorReceiveListener;
    private OnMessageFansReceiveListener mOnMessageFansReceiveListener;
    private MessageClient mMessageClient;
    private int userID;
    /**
     * Uid of the other party, taken from a plays array and cleared to 0 when a call ends. 0 means
     * no peer is known.
     */
    private int otherID;
    /**
     * 0 while the access request means joining, and 1 once disconnect sends it as leaving. The bs
     * 2 reply is interpreted by this value.
     */
    private int mode;
    private String sessionID;
    private String sn;
    /**
     * Access key from the portal response, sent in every access request.
     */
    private String magic;
    /**
     * 初始化为true，只有当调用了connect接口的时候，才会变成false，否则不会去发起连接
     */
    private boolean mDisconnected = true;
    /**
     * Becomes true only when the server accepts an access request with status 0. The public
     * request methods, push and checkStatus all require it.
     */
    private boolean mConnectToServer = false;
    /**
     * Set when a bs 7 join arrives from the server, and cleared on quit, kick, a lost peer or
     * failure. It also selects the ping interval.
     */
    private boolean mMultiPlaying = false;
    /**
     * Ping intervals in seconds from the portal: the first while not in a call, the second during
     * one. A value of 0 turns pinging off.
     */
    private int mUnPushPingTime = 0;
    private int mPushPingTime = 0;
    /**
     * Counts socket drops since the last onConnect; see onDisconnect.
     */
    private int mNetWorkRetryCount = 0;
    /**
     * Encoder size and bitrate saved on the first switch into multi-play, used to restore the
     * bitrate on leaving.
     */
    private int mLastPreviewWidth = 0;
    private int mLastPreviewHeight = 0;
    private int mLastBitrate = 0;
    /**
     * Set when the app pauses or the socket drops during a call. A bs 17 status check is then sent
     * once the connection is usable again.
     */
    private boolean mMultiException = false;
    /**
     * 发送最后一条消息的标志
     */
    private boolean mLastMessage = false;

    /**
     * Private, so getInstance is the only access point; the single MessageClient is reused across
     * connects.
     */
    private MultiLiveManager() {
        mMessageClient = new MessageClient();
    }

    public static MultiLiveManager getInstance() {
        return mInstance;
    }

    /**
     * 主播端使用此方法来连接互动服务
     *
     * @param userID   uid的传入
     * @return true：已发起连接；false：网络不可用或已经连接
     */
    public boolean connect(int userID, String session, String sn, OnMessageAnchorReceiveListener listener) {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return false;
        }
        if (mConnectToServer) {
            return false;
        }
        // Cleared so that the delayed connect and re-fetch tasks are allowed to run. disconnect
        // sets it back, and those tasks then return without acting.
        mDisconnected = false;
        this.userID = userID;
        this.sn = sn;
        this.sessionID = session;
        // Setting the anchor listener and clearing the fan one makes this session an anchor: pings
        // report inlive 1, and a successful access triggers push.
        mOnMessageAnchorReceiveListener = listener;
        mOnMessageFansReceiveListener = null;
        // Returns at once because the portal request runs on a worker thread, so true only means
        // the attempt started.
        getConnectHostConfig(userID, session, sn);
        return true;
    }

    /**
     * 粉丝端使用此方法来连接互动服务
     *
     * @param userID   uid的传入
     * @return true：已发起连接；false：网络不可用或已经连接
     */
    public boolean connect(int userID, String session, String sn, OnMessageFansReceiveListener listener) {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return false;
        }
        if (mConnectToServer) {
            return false;
        }
        mDisconnected = false;
        this.userID = userID;
        this.sn = sn;
        this.sessionID = session;
        // As a fan, pings report inlive 0 or 2, and a successful access calls this listener's
        // onConnect.
        mOnMessageFansReceiveListener = listener;
        mOnMessageAnchorReceiveListener = null;
        getConnectHostConfig(userID, session, sn);
        return true;
    }

    /**
     * 断开互动连接并清除所有状态
     */
    public void disconnect() throws JSONException {
        // Set first so that reconnect or re-fetch tasks still queued on the handler exit instead
        // of reconnecting.
        mDisconnected = true;
        // Anchors always send a quit, fans only while in a call; quit sends nothing unless
        // connected.
        if (mMultiPlaying || mOnMessageAnchorReceiveListener != null) {
            quit();
        }
        // access(1) sets mLastMessage, so the bs 2 leave reply, or its timeout in
        // onExceptionDisconnect, closes the socket.
        mode = 1;
        if (mConnectToServer) {
            access(mode);
        }
        // Clears listeners and flags but not the handler queue, so the quit and leave requests
        // posted above are still sent. The ping chain stops the next time it reschedules with an
        // interval of 0.
        clearAllState();
    }

    /**
     * 申请连麦，上传用户昵称和头像
     *
     * @param duid     去申请的目标对象
     */
    public boolean apply(String nickName, String headUrl, int mode, int duid) throws JSONException {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return false;
        }
        if (!mConnectToServer) {
            return false;
        }
        JSONObject object = new JSONObject();
        // Sent straight through MessageClient with no reply timeout, so nothing is resent if no
        // answer arrives. The mode parameter is sent as given and does not change the mode field.
        buildCommonParam(object, 3);
        object.put("nickname", nickName);
        object.put("headurl", headUrl);
        object.put("mode", mode);
        object.put("duid", duid);
        mMessageClient.sendMsg(JSONObjectInstrumentation.toString(object));
        return true;
    }

    /**
     * 回复是否同意连麦申请
     */
    public boolean reply(int duid, int result) throws JSONException {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return false;
        }
        if (!mConnectToServer) {
            return false;
        }
        JSONObject object = new JSONObject();
        // Also sent directly with no resend. A fan receiving bs 5 treats result 0 as accepted.
        buildCommonParam(object, 5);
        object.put("duid", duid);
        object.put("result", result);
        mMessageClient.sendMsg(JSONObjectInstrumentation.toString(object));
        return true;
    }

    /**
     * 通话双方任一方需要开始通话的时候调用的接口
     *
     * @return true：已发送；false：未发送
     */
    public boolean join() throws JSONException {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return false;
        }
        if (!mConnectToServer) {
            return false;
        }
        // Refuses while a call is running. mMultiPlaying is not set here but when the server's bs
        // 7 arrives.
        if (mMultiPlaying) {
            return false;
        }
        JSONObject object = new JSONObject();
        buildCommonParam(object, 7);
        // Queued with a 5-second timeout under what 8; a bs 8 reply with status 0 cancels that
        // timeout.
        sendMessage(7, JSONObjectInstrumentation.toString(object), 0);
        return true;
    }

    /**
     * 通话结束的时候需要调用的接口
     *
     * @return true：已发送；false：未发送
     */
    public boolean quit() throws JSONException {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return false;
        }
        if (!mConnectToServer) {
            return false;
        }
        // Once the checks pass, local call state and encoder settings are reset before the request
        // is sent, even if the server never answers. The timeout under what 10 still resends the
        // request.
        mMultiPlaying = false;
        setMultiPlayMode(false, 0, 0, 0);
        JSONObject object = new JSONObject();
        buildCommonParam(object, 9);
        object.put("quid", userID);
        sendMessage(9, JSONObjectInstrumentation.toString(object), 0);
        return true;
    }

    /**
     * 踢出连麦用户
     *
     * @return true：已发送；false：未发送
     */
    public boolean kick(int duid, String reason) throws JSONException {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return false;
        }
        if (!mConnectToServer) {
            return false;
        }
        // Only allowed during a call. Like apply, it has no reply timeout.
        if (!mMultiPlaying) {
            return false;
        }
        JSONObject object = new JSONObject();
        buildCommonParam(object, 11);
        object.put("duid", duid);
        object.put("reason", reason);
        mMessageClient.sendMsg(JSONObjectInstrumentation.toString(object));
        return true;
    }

    /**
     * Sent by the anchor after access succeeds, with an empty phost and its own uid as duid. The
     * bs 16 answer calls the anchor listener's onConnect.
     */
    private boolean push(String data) throws JSONException {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return false;
        }
        if (!mConnectToServer) {
            return false;
        }
        JSONObject object = new JSONObject();
        buildCommonParam(object, 15);
        object.put("duid", userID);
        object.put("phost", data);
        sendMessage(15, JSONObjectInstrumentation.toString(object), 0);
        return true;
    }

    /**
     * Gives checkStatus a chance to confirm a call that was flagged while paused.
     */
    public void onResume(){
        try {
            checkStatus();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends bs 17 only when connected, in a call and flagged. The flag is cleared before sending,
     * so a second call does nothing, and the bs 18 reply decides whether the call is still alive.
     */
    private void checkStatus() throws JSONException {
        if (!mConnectToServer) {
            return;
        }
        if (!mMultiPlaying) {
            return;
        }
        if (!mMultiException) {
            return;
        }
        mMultiException = false;
        JSONObject object = new JSONObject();
        buildCommonParam(object, 17);
        sendMessage(17, JSONObjectInstrumentation.toString(object), 0);
    }

    /**
     * Only marks the call; nothing is sent until onResume or a new successful access.
     */
    public void onPause(){
        if (mMultiPlaying) {
            mMultiException = true;
        }
    }

    /**
     * 建立创建消息必要的基础公共字段
     * bs : 消息的命令字，由用户指定
     * uid ：发送消息的人
     * sn : 连接时传入的sn
     * tm : 用户发送消息的时间戳
     */
    private void buildCommonParam(JSONObject object, int bs) throws JSONException {
        // Called before any message-specific keys are added. The session string never goes into
        // messages; it is used only in the portal request.
        object.put("bs", bs);
        object.put("uid", userID);
        object.put("tm", System.currentTimeMillis());
        object.put("sn", sn);
    }

    /**
     * Sent directly with bs 13 and never resent; an answer with bs 14 reaches the default case of
     * onDataReceive. If no listener is set, inlive is left out.
     */
    private void pingServer() {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            buildCommonParam(object, 13);
            if (mOnMessageAnchorReceiveListener != null) {
                object.put("inlive", 1);
            }
            if (mOnMessageFansReceiveListener != null) {
                object.put("inlive", mMultiPlaying ? 2 : 0);
            }
            object.put("data", "");
            mMessageClient.sendMsg(JSONObjectInstrumentation.toString(object));
        } catch (BufferOverflowException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once the socket is open. Resets the drop counter and asks to join with mode 0, and
     * the bs 2 reply completes the connection.
     */
    @Override
    public void onConnect() {
        mode = 0;
        mNetWorkRetryCount = 0;
        access(mode);
    }

    /**
     * The mode parameter, not the field, goes into the message. Callers set the field first so the
     * reply is read the same way.
     */
    private void access(int mode) {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            buildCommonParam(object, 1);
            object.put("mode", mode);
            object.put("magic", magic);
            sendMessage(1, JSONObjectInstrumentation.toString(object), 0);
            // Only the leave request sets this, so onExceptionDisconnect closes the socket only
            // when leaving has timed out.
            if (mode == 1) {
                mLastMessage = true;
            }
        } catch (BufferOverflowException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored unless access had succeeded. With MAX_RETRY_COUNT 2, counter values 0, 1 and 2 each
     * schedule a reconnect after 5 seconds. The fourth drop without an onConnect in between sees
     * 3, clears the handler queue and fetches the portal configuration again.
     */
    @Override
    public void onDisconnect() {
        if (mConnectToServer) {
            if (mMultiPlaying) {
                // 标记互动异常
                mMultiException = true;
            }
            if (mNetWorkRetryCount++ <= MAX_RETRY_COUNT) {
                connectToServer(RECONNECT_TIME);
            } else {
                mConnectToServer = false;
                setMultiPlayMode(false, 0, 0, 0);
                mUIHandler.removeCallbacksAndMessages(null);
                reGetHostConfig(userID, sessionID, sn);
            }
        }
    }

    /**
     * 处理返回值是合法json串的消息类型
     */
    @Override
    public void onDataReceive(String data) {
        // Null or empty input is dropped. Non-JSON text or a missing bs raises a JSONException,
        // which is caught below and ignored.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            int command = object.getInt("bs");
            switch (command) {
                // 接入/退出的应答
                case 2:
                    // Any status 0 cancels the access timeout. With mode 0 this completes joining:
                    // the anchor sends push, the fan is told, a flagged call is checked, and
                    // pinging starts. With mode 1 the leave is finished, so the queue is cleared
                    // and the socket closed whatever the status.
                    int ret = object.optInt("status");
                    if (ret == 0) {
                        removeMessage(2);
                    }
                    if (mode == 0) {
                        // 接入成功
                        if (ret == 0) {
                            mConnectToServer = true;
                            if (mOnMessageAnchorReceiveListener != null) {
                                try {
                                    push("");
                                } catch (BufferOverflowException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (mOnMessageFansReceiveListener != null) {
                                mOnMessageFansReceiveListener.onConnect();
                            }
                            checkStatus();
                            // For example, pinterval 30 and pinterval2 10 put the first ping 30
                            // seconds out when idle and 10 seconds out during a call.
                            sendPingMessage(mMultiPlaying ? mPushPingTime : mUnPushPingTime);
                        }
                    } else {
                        mLastMessage = false;
                        // 清除消息队列中的消息和回调
                        mUIHandler.removeCallbacksAndMessages(null);
                        mMessageClient.disconnect();
                    }
                    return;
                // The apply request is forwarded only to an anchor, with the sender's uid.
                case 3:
                    if (mOnMessageAnchorReceiveListener != null) {
                        mOnMessageAnchorReceiveListener.onReceiveApply(object.optString("nickname")
                                , object.optString("headurl")
                                , object.optInt("mode")
                                , object.optInt("uid"));
                    }
                    return;
                // Replies 4 and 6 only reach the shared status report below.
                case 4:
                case 6:
                    break;
                // A fan receiving result 0 switches the encoder to the server's resolution and
                // bitrate before its listener gets the push address.
                case 5:
                    if (mOnMessageFansReceiveListener != null) {
                        int result = object.optInt("result");
                        if (result == 0) {
                            setMultiPlayMode(true, object.optInt("resox"), object.optInt("resoy")
                                    , object.optInt("rate"));
                        }
                        mOnMessageFansReceiveListener.onReceiveReply(result, getMultiPushInfo(object));
                    }
                    return;
                // Both roles get the join with the plays list, and parsing that list also sets
                // otherID. The call starts here, and the ping is rescheduled with the in-call
                // interval.
                case 7:
                    if (mOnMessageAnchorReceiveListener != null) {
                        mOnMessageAnchorReceiveListener.onReceiveJoin(object.optInt("juid")
                                , object.optInt("multi")
                                , getMultiPlayInfo(object));
                    }
                    if (mOnMessageFansReceiveListener != null) {
                        mOnMessageFansReceiveListener.onReceiveJoin(object.optInt("juid")
                                , object.optInt("multi")
                                , getMultiPlayInfo(object));
                    }
                    mMultiPlaying = true;
                    sendPingMessage(mMultiPlaying ? mPushPingTime : mUnPushPingTime);
                    return;
                case 16:
                    // Status 0 means the anchor's push was accepted, which the anchor listener's
                    // onConnect reports.
                    if (object.optInt("status") == 0 && mOnMessageAnchorReceiveListener != null) {
                        mOnMessageAnchorReceiveListener.onConnect();
                    }
                    // 继续执行下面的应答处理
                case 8:
                // A reply with status 0 cancels any timeout pending under the same number. Any
                // other status leaves it running, so the request is resent.
                case 10:
                case 12:
                    if (object.optInt("status") == 0) {
                        removeMessage(command);
                    }
                    break;
                // The quitting uid is passed on, and the call state is reset whichever side quit.
                case 9:
                    if (mOnMessageAnchorReceiveListener != null) {
                        mOnMessageAnchorReceiveListener.onReceiveQuit(object.optInt("uid")
                                , object.optInt("multi")
                                , getMultiPlayInfo(object));
                    }
                    if (mOnMessageFansReceiveListener != null) {
                        mOnMessageFansReceiveListener.onReceiveQuit(object.optInt("uid")
                                , object.optInt("multi")
                                , getMultiPlayInfo(object));
                    }
                    mMultiPlaying = false;
                    setMultiPlayMode(false, 0, 0, 0);
                    otherID = 0;
                    return;
                // Only a fan is told of a kick, but both roles drop the call state.
                case 11:
                    if (mOnMessageFansReceiveListener != null) {
                        mOnMessageFansReceiveListener.onReceiveKick(object.optInt("duid")
                                , object.optInt("multi")
                                , object.optString("reason")
                                , getMultiPlayInfo(object));
                    }
                    otherID = 0;
                    mMultiPlaying = false;
                    setMultiPlayMode(false, 0, 0, 0);
                    return;
                // The status reply lists the uids still in the call. Unless both this user and
                // otherID appear, the peer is reported as quit (only when otherID is known) and
                // the call ends locally. The timeout under what 18 is cancelled either way.
                case 18:
                    mMultiException = false;
                    if (!containUid(object)) {
                        if (mOnMessageAnchorReceiveListener != null && otherID != 0) {
                            mOnMessageAnchorReceiveListener.onReceiveQuit(otherID
                                    , 0
                                    , null);
                        }
                        if (mOnMessageFansReceiveListener != null && otherID != 0) {
                            mOnMessageFansReceiveListener.onReceiveQuit(otherID
                                    , 0
                                    , null);
                        }
                        otherID = 0;
                        mMultiPlaying = false;
                        setMultiPlayMode(false, 0, 0, 0);
                    }
                    mUIHandler.removeMessages(18);
                    return;
                default:
                    return;
            }
            // Reached only from cases 4, 6, 8, 10, 12 and 16; both roles get the status along with
            // the reply's command number.
            printDebugMsg(command, object.optInt("status"));
            if (mOnMessageAnchorReceiveListener != null) {
                mOnMessageAnchorReceiveListener.onActionResponse(object.optInt("status"), command);
            }
            if (mOnMessageFansReceiveListener != null) {
                mOnMessageFansReceiveListener.onActionResponse(object.optInt("status"), command);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing or empty plays array. Each entry overwrites otherID, so it ends
     * as the last entry's uid: plays with uids 5 then 9 leave otherID at 9. Missing numbers read
     * as 0, and missing position or size keys read as NaN from optDouble.
     */
    private MultiPlayInfo[] getMultiPlayInfo(JSONObject object) throws JSONException {
        JSONArray array = object.optJSONArray("plays");
        if (array != null && array.length() > 0) {
            MultiPlayInfo[] infos = new MultiPlayInfo[array.length()];
            for (int index = 0; index < array.length(); index++) {
                MultiPlayInfo info = new MultiPlayInfo();
                JSONObject jObject = array.getJSONObject(index);
                info.uid = jObject.optInt("uid");
                info.nickname = jObject.optString("nk");
                info.role = jObject.optInt("role");
                info.playUrl = jObject.optString("play");
                info.x = jObject.optDouble("x");
                info.y = jObject.optDouble("y");
                info.width = jObject.optDouble("width");
                info.height = jObject.optDouble("height");
                infos[index] = info;
                otherID = info.uid;
            }
            return infos;
        } else {
            return null;
        }
    }

    /**
     * Always returns an object; missing fields become empty strings or NaN.
     */
    private MultiPushInfo getMultiPushInfo(JSONObject object) {
        MultiPushInfo info = new MultiPushInfo();
        info.pushUrl = object.optString("push");
        info.x = object.optDouble("x");
        info.y = object.optDouble("y");
        info.width = object.optDouble("width");
        info.height = object.optDouble("height");
        return info;
    }

    /**
     * Expects the reply to carry a data array of uids. Returns true only when both userID and
     * otherID are in it, so with otherID 0 the list must also contain 0.
     */
    private boolean containUid(JSONObject object) throws JSONException {
        JSONArray jsonArray = object.optJSONArray("data");
        List<Integer> uids = new LinkedList<Integer>();
        for (int index = 0; index < jsonArray.length(); index++) {
            uids.add(jsonArray.getInt(index));
        }
        return uids.contains(userID) && uids.contains(otherID);
    }

    /**
     * Posted to the handler so the toast shows on its Looper thread. The text names the request,
     * one below the reply number: reply 8 is shown as message 7.
     */
    private void printDebugMsg(final int msgType, final int status) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                XCToast.debugShowToast("消息" + (msgType - 1) + "发送" + (status == 0 ? "成功" : "失败"));
            }
        });
    }

    /**
     * Runs on a pool thread with a 3-second connect timeout and a 4-second read timeout. On rnt 0
     * it stores magic and the ping intervals, points MessageConfig at the endpoint and connects at
     * once. rnt -2 stops without retrying; any other rnt, a non-200 status or any exception
     * retries after RECONNECT_TIME.
     */
    private void getConnectHostConfig(final int uid, final String session, final String sn) {
        CustomThreadPool.asyncWork(new Runnable() {
            @Override
            public void run() {
                StringBuffer url = new StringBuffer();
                url.append("https://portal.multilive.example:59399/portal?")
                        .append("uid=").append(URLEncoder.encode(uid + ""))
                        .append("&session=").append(URLEncoder.encode(session))
                        .append("&sn=").append(URLEncoder.encode(sn))
                        .append("&os=").append("android")
                        .append("&sysVersion=").append(URLEncoder.encode(Build.VERSION.RELEASE))
                        .append("&hardwareType=").append(URLEncoder.encode(Build.MODEL))
                        .append("&sdkVersion=").append(URLEncoder.encode(LivePlaySDK.getSdkVersion()));
                HttpGet httpRequest = new HttpGet(url.toString());
                HttpClient httpclient = new DefaultHttpClient();
                httpclient.getParams().setParameter("http.connection.timeout", 3000);
                httpclient.getParams().setParameter("http.socket.timeout", 4000);
                try {
                    HttpResponse httpResponse = null;
                    if(!(httpclient instanceof HttpClient)){
                        httpResponse =  httpclient.execute(httpRequest);
                    } else {
                        httpResponse =   HttpInstrumentation.execute(httpclient, httpRequest);
                    }
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        InputStream inStream = httpResponse.getEntity().getContent();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inStream));
                        String retStr = "";
                        String readLine = null;
                        while ((readLine = bufferedReader.readLine()) != null) {
                            retStr += readLine;
                        }
                        JSONObject object = new JSONObject(retStr);
                        int ret = object.getInt("rnt");
                        if (ret == 0) {
                            String host = object.getString("endpoint");
                            magic = object.getString("magic");
                            mUnPushPingTime = object.getInt("pinterval");
                            mPushPingTime = object.getInt("pinterval2");
                            // The endpoint must be host:port: "example-host:9000" gives host
                            // example-host and port 9000. Without a colon, or with a bad port, the
                            // exception is caught below and the fetch is retried.
                            String[] ho = host.split(":");
                            MessageConfig.MESSAGE_SERVER_HOST = ho[0];
                            MessageConfig.MESSAGE_SERVER_PORT = Integer.parseInt(ho[1]);
                            connectToServer(0);
                            return;
                        } else if (ret != -2) {
                            reGetHostConfig(uid, session, sn);
                        }
                    } else {
                        reGetHostConfig(uid, session, sn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reGetHostConfig(uid, session, sn);
                }
            }
        });
    }

    /**
     * Clears every queued task and message first, including pings and reply timeouts, so only one
     * connect is pending. mDisconnected is checked now and again after the delay, because
     * disconnect may run in between.
     */
    private void connectToServer(int delayTime) {
        if (mDisconnected) {
            return;
        }
        mUIHandler.removeCallbacksAndMessages(null);
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDisconnected) {
                    return;
                }
                mMessageClient.connect();
                mMessageClient.setOnDataReceiveListener(MultiLiveManager.this);
                mMessageClient.setOnServerConnectListener(MultiLiveManager.this);
            }
        }, delayTime);
    }

    /**
     * Also clears the whole queue, then fetches the configuration again after RECONNECT_TIME
     * unless disconnect has been called by then.
     */
    private void reGetHostConfig(final int uid, final String session, final String sn) {
        mUIHandler.removeCallbacksAndMessages(null);
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDisconnected) {
                    return;
                }
                getConnectHostConfig(uid, session, sn);
            }
        }, RECONNECT_TIME);
    }

    /**
     * Called when a reply never came after the resends. Ends any call and tells the listener. The
     * socket is closed only when the timed-out request was the leave request.
     */
    private void onExceptionDisconnect() {
        // 清除消息、收流和连接状态
        mUIHandler.removeCallbacksAndMessages(null);
        mMultiPlaying = false;
        setMultiPlayMode(false, 0, 0, 0);
        if (mLastMessage) {
            mLastMessage = false;
            mMessageClient.disconnect();
        }
        if (mOnMessageFansReceiveListener != null) {
            mOnMessageFansReceiveListener.onExceptionDisconnect();
        }
        if (mOnMessageAnchorReceiveListener != null) {
            mOnMessageAnchorReceiveListener.onExceptionDisconnect();
        }
    }

    /**
     * Takes seconds and schedules one MSG_PING; the handler pings and schedules the next, so at
     * most one ping is pending. 0 means no interval is known and ends the chain, as after
     * clearAllState.
     */
    private void sendPingMessage(int delayTime) {
        if (delayTime == 0) {
            return;
        }
        delayTime *= 1000;
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return;
        }
        mUIHandler.removeMessages(MSG_PING);
        mUIHandler.sendEmptyMessageDelayed(MSG_PING, delayTime);
    }

    /**
     * Posts the request under what type for immediate sending, and a timeout under type + 1 that
     * fires after MESSAGE_RRETY_TIME unless the matching reply removes it. Pending messages of
     * both kinds are removed first, so a newer request of the same type replaces an older one.
     * When offline, nothing is queued.
     */
    private void sendMessage(int type, String data, int retryCount) {
        if (!NetworkHelper.getInstance().isNetworkAvailable()) {
            return;
        }
        mUIHandler.removeMessages(type);
        Message msg = new Message();
        msg.what = type;
        msg.obj = data;
        mUIHandler.sendMessage(msg);
        // 应答超时后重发
        mUIHandler.removeMessages(type + 1);
        Message msgretry = new Message();
        msgretry.arg1 = retryCount;
        msgretry.what = type + 1;
        msgretry.obj = data;
        mUIHandler.sendMessageDelayed(msgretry, MESSAGE_RRETY_TIME);
    }

    private void removeMessage(int type) {
        mUIHandler.removeMessages(type);
    }

    /**
     * Leaves the handler queue, mDisconnected and magic unchanged. Zeroing the ping times ends the
     * ping chain at its next run.
     */
    private void clearAllState() {
        mOnMessageFansReceiveListener = null;
        mOnMessageAnchorReceiveListener = null;
        mConnectToServer = false;
        mMultiPlaying = false;
        mUnPushPingTime = 0;
        mPushPingTime = 0;
        mNetWorkRetryCount = 0;
        otherID = 0;
        setMultiPlayMode(false, 0, 0, 0);
    }

    /**
     * Enabling sets the encoder to the server's resolution and bitrate and turns on the second
     * recorder. Leaving always sets 368 by 640 regardless of the saved size; the saved width and
     * height only guard the bitrate restore.
     */
    private void setMultiPlayMode(boolean enable, int resox, int resoy, int bitRate) {
        if (enable) {
            VideoBitrateStrategy.getIntance().setMultiPlayMode(true);
            // The size and bitrate are captured only while all three saved values are 0, so a
            // second enable keeps the values from before multi-play.
            if (mLastPreviewHeight == 0 && mLastPreviewWidth == 0 && mLastBitrate == 0) {
                mLastPreviewWidth = VideoQuality.getInstance().outputWidth;
                mLastPreviewHeight = VideoQuality.getInstance().outputHeight;
                mLastBitrate = VideoQuality.getInstance().bitrate;
            }
            XCLog.logError("TEST_CWL", "before width" + resox + "height" + resoy + "bitRate" + bitRate);
            VideoQuality.getInstance().setVideoQuality(resox, resoy);
            VideoQuality.getInstance().bitrate = bitRate;
            LivePlayProxy.getInstance().setSecondRecorder(true);
        } else {
            VideoBitrateStrategy.getIntance().setMultiPlayMode(false);
            // The bitrate saved on entering multi-play is put back when leaving it.
            if (mLastPreviewWidth != 0 && mLastPreviewHeight != 0 && mLastBitrate != 0) {
                VideoQuality.getInstance().bitrate = mLastBitrate;
            }
            LivePlayProxy.getInstance().setSecondRecorder(false);
            VideoQuality.getInstance().setVideoQuality(368, 640);
        }
    }

    /**
     * Holds the manager weakly and drops messages once it is gone. MSG_PING is handled first. Odd
     * numbers are requests sent as they arrive, and even numbers are timeouts that resend the
     * request one below.
     */
    private static class TaskHandler extends Handler {
        private WeakReference<MultiLiveManager> weak;

        private TaskHandler(WeakReference<MultiLiveManager> weak) {
            this.weak = weak;
        }

        @Override
        public void handleMessage(Message msg) {
            MultiLiveManager manager = weak.get();
            if (manager == null) {
                return;
            }
            if (msg.what == MSG_PING) {
                manager.pingServer();
                manager.sendPingMessage(manager.mMultiPlaying ? manager.mPushPingTime : manager.mUnPushPingTime);
            }
            // 消息重发
            switch (msg.what) {
                // 应答超时，重发messageclient的消息
                case 2:
                case 8:
                case 10:
                case 16:
                case 18:
                    // With MAX_MESSAGE_COUNT 2, timeouts carrying arg1 0, 1 and 2 each resend,
                    // passing 1, 2 and 3 on. The next timeout carries 3, so about 20 seconds after
                    // the first send the connection is treated as broken and the portal is queried
                    // again.
                    if (msg.arg1++ > MAX_MESSAGE_COUNT) {
                        manager.onExceptionDisconnect();
                        manager.reGetHostConfig(manager.userID, manager.sessionID, manager.sn);
                    } else {
                        manager.sendMessage(msg.what - 1, (String) msg.obj, msg.arg1);
                    }
                    break;
                // 直接发送
                case 1:
                case 7:
                case 9:
                case 15:
                case 17:
                    // The data is sent as it is. A BufferOverflowException from sendMsg is
                    // printed, and this branch does not retry.
                    try {
                        String data = (String) msg.obj;
                        manager.mMessageClient.sendMsg(data);
                        XCLog.log("MessageClient", data);
                    } catch (BufferOverflowException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
