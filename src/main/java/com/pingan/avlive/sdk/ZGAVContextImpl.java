/*
 * Connects one live room session to the Zego room SDK, the HTTP protocol layer and the IM live
 * controller, and forwards their results to a single EventListener. enterRoom first logs into the
 * Zego room. On a zero result, loginSdkRoom calls the room entry API, registers the IM listener in
 * handleIM and reports the room's streams. startPublishing starts the push flow; when push data
 * arrives it is stored and the RTMP handlers are installed, and startPush and endPush later report
 * push state to the server using the first push stream. exitRoom tears the session down locally
 * and then asks the server to leave. The ids, listener, type and stored push and pull responses
 * live on the shared singleton and are read by every async callback.
 */
package com.pingan.avlive.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;

import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.liveplay.LivePlaySDK;
import com.common.livestream.log.PALog;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.protocol.ProtocolUtil;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean;
import com.common.livestream.protocol.bean.EnterLiveRoomPushBean;
import com.common.livestream.protocol.bean.LiveStreamStatus;
import com.common.livestream.protocol.bean.PushStreamsBean;
import com.common.livestream.utils.XCToast;
import com.pingan.stream.SdkManager;
import com.pingan.stream.LiveSession;
import com.pingan.stream.callback.PushCallback;
import com.pingan.avlive.callback.PushListener;
import com.pingan.avlive.utils.ListenerProxy;
import com.pingan.im.manager.PAIMLiveController;
import com.pingan.im.model.PAIMUserProfile;
import com.pingan.im.type.PAIMStreamType;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoMixStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one session's ids, listener and stream data at a time. Every entry point writes the same
 * fields, so a second enterRoom replaces the ids and listener that callbacks still pending from
 * the first will read.
 */
public class ZGAVContextImpl extends AVContext {

    /**
     * Created lazily by getInstance and never reset here, so the fields below outlive a room
     * except where destroy or enterRoom overwrite them.
     */
    private static ZGAVContextImpl instance;

    private static final String TAG = "AVContextImpl.class";
    /**
     * Stores the last pull-side entry response; only that response handler and destroy touch it.
     */
    private EnterLiveRoomPullBean mPullData;

    public interface LivePlayerCallback {
        public void onPlayStateUpdate(int state, int errorcode);
    }

    /**
     * Returns the shared instance, creating it on the first call. The context matters only on that
     * first call, so later calls ignore their argument, even a null one.
     */
    public static ZGAVContextImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ZGAVContextImpl(context);
        }
        return instance;
    }

    /**
     * Rejects a null context with a RuntimeException but keeps no reference to it.
     */
    private ZGAVContextImpl(Context context) {
        if (context == null) {
            throw new RuntimeException("context can't be null");
        }
    }

    // 1 表示推流，2 表示拉流
    private int mType = 2;

    /**
     * 先登录即构房间成功，再处理后续逻辑
     *
     * @param liveId
     * @param userId
     */
    @Override
    public void enterRoom(final String liveId, final String userId, final boolean isPush, final int channelFlag, final int renderMode,
                          final EventListener eventListener) {
        // Listener and ids are stored before the async login because the login, entry and IM
        // callbacks all read them from fields rather than from these parameters.
        this.mEventListener = eventListener;
        this.mType = isPush ? 1 : 2;
        this.liveId = liveId;
        this.userId = userId;
        // The test listener is optional, so each timing hook checks it for null before recording
        // an event.
        if(LivePlayProxy.getInstance().getOnlyForTestListener() !=null ) {
            LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime("点击开始直播按钮");
        }
        // The login type uses the same values as mType: isPush=true logs in with 1 and false with
        // 2.
        loginZegoRoom(liveId, isPush ? 1 : 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamInfos) {
                // Only a zero result continues to the room entry request; on any other code the
                // EventListener gets onEnterRoomComplete with failure code 1 for the failed Zego
                // login.
                if (errorCode == 0) {
                    XCToast.debugShowToast("登录即构房间成功");

                     // renderMode is not passed on; only the push flag and the channel flag reach
                     // the room entry request.
                     loginSdkRoom(isPush,channelFlag);

                } else {
                    XCToast.debugShowToast("登录即构房间失败：" +errorCode);
                    if (mEventListener != null) {
                        mEventListener.onEnterRoomComplete(1, null, "登录即构房间失败：" + errorCode);
                    }
                }
            }
        });


    }

    /**
     * Push and pull URLs delivered by LiveSession in startPublishing. startPush, endPush,
     * getPushUrl and setPushUrl read only its first push stream. It stays null until that delivery
     * and becomes null again after destroy.
     */
    private PushStreamsBean mPushStreamDatas;

    /**
     * Reports a resumed push to the server through ProtocolUtil.startPush. It fails at once with
     * code -1 when there is no push entry or its url is empty, so nothing is sent before
     * startPublishing has delivered push data. The listener may be null, as onToBack passes.
     */
    private void startPush(int appStatus,int sdkFlag,final PushListener listener){

        PushStreamsBean.PushUrl pushUrl = getPushUrl();
        if(pushUrl ==null || TextUtils.isEmpty(pushUrl.url)) {
            PALog.e("push_callback","startPush:"+-1+" sdk don't hava rtmp push address!");
            if(listener!=null){
                listener.onFail(-1,"sdk don't hava rtmp push address!");
            }

            return;
        }

        // The first push stream's name is sent with the current VideoQuality output size, height
        // before width, and the PHONE stream type value.
        ProtocolUtil.startPush(liveId, userId, pushUrl.streamName, VideoQuality.getInstance().outputHeight, VideoQuality.getInstance().outputWidth,sdkFlag,appStatus,PAIMStreamType.PHONE.valueof(), new ProtocolUtil.HttpResponseListener<Object>() {

            @Override
            public void onResponseSucess(Object o) {
                PALog.d("push_callback","startPush:onSuccess");

                if(listener!=null){
                    listener.onSuccess();
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                PALog.e("push_callback","startPush:onFail"+code+"  "+msg);
                if(listener!=null){
                    listener.onFail(code,msg);
                }
            }
        });
    }


    /**
     * Reports a stopped push for the first push stream. Unlike startPush it only needs a non-null
     * entry, so an entry with an empty url still sends the request with its stream name. The
     * listener may be null.
     */
    private void endPush(int appStatus,final  PushListener listener){
        PushStreamsBean.PushUrl pushUrl = getPushUrl();
        if (pushUrl == null) {
            PALog.e("push_callback","endPush:onFail sdk don't hava rtmp push address!");
            if(listener!=null){
                listener.onFail(-1,"sdk don't hava rtmp push address!");
            }
            return;
        }
        // The argument order differs from startPush: the stream name comes before userId here.
        ProtocolUtil.endPush(liveId, pushUrl.streamName, userId, appStatus, new ProtocolUtil.HttpResponseListener<Object>() {

            @Override
            public void onResponseSucess(Object o) {
                XCToast.debugShowToast("endPush:onSuccess");
                PALog.d("push_callback","endPush:onSuccess");
                if(listener!=null){
                    listener.onSuccess();
                }
            }
            @Override
            public void onResponseFail(int code, String msg) {
                XCToast.debugShowToast("endPush onFail "+code+"  "+msg);
                PALog.e("push_callback","endPush:onFail"+code+"  "+msg);
                if(listener!=null){
                    listener.onFail(code,msg);
                }
            }
        });
    }


    /**
     * Returns the first push stream, or null when there is no push data or its list is null or
     * empty. For example, a list of two entries always yields the one at index 0.
     */
    public PushStreamsBean.PushUrl getPushUrl() {
        PushStreamsBean.PushUrl pushUrl = null;
        if(mPushStreamDatas!=null
                && mPushStreamDatas.pushStreams!=null
                && !mPushStreamDatas.pushStreams.isEmpty()){
            pushUrl =     mPushStreamDatas.pushStreams.get(0);
        }
        return pushUrl;
    }

    /**
     * Replaces the url of the first push stream in place. When there is no push data or no entry,
     * the call does nothing and the url is not kept for later.
     */
    public void setPushUrl(String url){

        if(mPushStreamDatas!=null
                && mPushStreamDatas.pushStreams!=null
                && !mPushStreamDatas.pushStreams.isEmpty()){
              mPushStreamDatas.pushStreams.get(0).url=url;
        }
    }

    /**
     * Thin wrapper over the Zego room held by SdkManager. The callback receives the result code
     * and the streams already in the room.
     */
    private void loginZegoRoom(String liveId ,int louginType,IZegoLoginCompletionCallback callback){
        SdkManager.getInstance().getZegoRoom().loginRoom(liveId, louginType, callback);
    }

    /**
     * Second step of enterRoom, run only after a zero Zego login code. The response type depends
     * on isPush. A usable body registers the IM listener and then reports code 0 with its stream
     * infos. A null body reports code 1, and a failed request reports code 1 with the code joined
     * directly onto the message.
     */
    private void loginSdkRoom(final boolean isPush,int channelFlag){

        if (isPush) {
            ProtocolUtil.entryLiveRoom(liveId, userId, isPush, channelFlag, new ProtocolUtil.HttpResponseListener<EnterLiveRoomPushBean>() {

                @Override
                public void onResponseSucess(EnterLiveRoomPushBean bean) {
                    if(LivePlayProxy.getInstance().getOnlyForTestListener() !=null ) {
                        LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime(
                                "进入房间接口成功");
                    }              if (mEventListener != null) {
                        // Push entry needs both the body and its nested pullBean, and the streams
                        // come from that pullBean.
                        if (bean != null && bean.pullBean != null) {
                            handleIM();

                            StreamInfo[] streams = bean.pullBean.getStreamInfos();
                            mEventListener.onEnterRoomComplete(0, streams, "");
                        } else {
                            mEventListener.onEnterRoomComplete(1, null, "onResponseSucess but Stream is null");
                        }

                    }
                }

                @Override
                public void onResponseFail(int code, String msg) {
                    PALog.e("push_callback","onEnterRoomComplete:onFail"+code+"  "+msg);

                    if (mEventListener != null) {
                        // The message has no separator, e.g. code 404 with msg "not found" becomes
                        // "404not found".
                        mEventListener.onEnterRoomComplete(1, null, code + msg);
                    }
                    // This timing event fires only when getPushUrl is non-null, so it depends on
                    // push data already having been delivered.
                    if(LivePlayProxy.getInstance().getOnlyForTestListener() !=null && getPushUrl() != null) {
                        LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime("进入房间接口失败："+msg);
                    }

                }
            });
        } else {
            ProtocolUtil.entryLiveRoom(liveId, userId, isPush, channelFlag, new ProtocolUtil.HttpResponseListener<EnterLiveRoomPullBean>() {

                @Override
                public void onResponseSucess(EnterLiveRoomPullBean bean) {
                    // The pull response is stored even when it is null or no listener is set,
                    // replacing any earlier one.
                    mPullData = bean;
                    if (mEventListener != null) {
                        if (mPullData != null) {
                            handleIM();

                            StreamInfo[] streams = mPullData.getStreamInfos();
                            mEventListener.onEnterRoomComplete(0, streams, "");
                        } else {
                            mEventListener.onEnterRoomComplete(1, null, "onResponseSucess but Stream is null");
                        }
                    }
                }

                @Override
                public void onResponseFail(int code, String msg) {
                    PALog.d("push_callback","onEnterRoomComplete:" + code + "  " + msg);
                    if (mEventListener != null) {
                        mEventListener.onEnterRoomComplete(1, null, code + msg);
                    }
                }
            });
        }
    }

    /**
     * Update types passed to onStreamUpdated: 1 for a stream announced over IM and -1 for one
     * whose push ended.
     */
    private static final int StreamUpdateTypeAdded = 1;
    private static final int StreamUpdateTypeDeleted = -1;

    private String liveId;
    private String userId;

    private boolean mixStreamByServer = false;

    /**
     * Set by enterRoom and read at callback time by every async handler, so all of them report to
     * the most recently registered listener. Each use checks it for null.
     */
    private EventListener mEventListener;


    @Override
    public void changeToAnchor(String liveId, ActionListener listener) {

    }

    @Override
    public void enableCamera(boolean enable) {

        // Direct passthrough to the Zego room; nothing here records whether the camera is on.
        SdkManager.getInstance().getZegoRoom().enableCamera(enable);
    }

    @Override
    public void enableMic(boolean enable) {

        SdkManager.getInstance().getZegoRoom().enableMic(enable);
    }


    /**
     * 销毁房间信息
     */
    public void destroy() {
        // Clears only the stored push and pull responses. Ids, listener and mType stay, and the IM
        // listener and Zego login are released by exitRoom rather than here.
        mPullData = null;
        mPushStreamDatas=null;
    }


    //主播停止推流
    @Override
    public void stopPublishing() {

        // Stops publishing in the Zego room only. It does not call endPush, so the server is not
        // told through this path.
        SdkManager.getInstance().getZegoRoom().stopPublishing();
    }


    @Override
    public void startPublishing(final TextureView renderView, boolean isFrontCamera, final PaPushListener paPushListener) {

        // Uses the ids stored by enterRoom, so enterRoom must run first or null ids are passed to
        // the push flow.
        LiveSession.startPushFlow(renderView, isFrontCamera, liveId, userId, new PushCallback() {
            @Override
            public void onPushSuccess() {
                if (paPushListener != null) {
                    paPushListener.onPushSuccess();
                }
            }

            @Override
            public void onPushFail(int code, String msg) {
                if (paPushListener != null) {
                    paPushListener.onPushFail(code, msg);
                }
            }

            @Override
            public void getLivePushUrlSuccess(PushStreamsBean pushStreamsBean) {
                // Arrival of push data is what lets startPush, endPush and getPushUrl work. The
                // RTMP handlers are installed after the field is set so their timing hooks can
                // read the stream name.
                mPushStreamDatas = pushStreamsBean;
                // The pull list only feeds a debug toast that shows how many streams are already
                // being pushed.
                List pullStreams = pushStreamsBean.pullStreams;
                if (pullStreams == null) {
                    XCToast.debugShowToast("getLivePushUrlSuccess---PullUrl:" + pullStreams);
                } else {
                    XCToast.debugShowToast("当前视频会议已有推流 : " + pullStreams.size());
                }
                setRTMPListener();
            }

            @Override
            public void onPublishStateUpdate(int state, String streamID, HashMap<String, Object> info) {

            }
        });
    }

    /**
     * Registers one IM listener under liveId that turns IM room and stream signals into
     * EventListener calls. It runs on each successful room entry, and exitRoom removes it through
     * removeListener.
     */
    private void handleIM(){

        PAIMLiveController.getInstance().setPAIMLiveControllerListener(liveId, new PAIMLiveController.PAIMLiveStatusControllerListener() {
            @Override
            public void onStartPush(String srcUid, EnterLiveRoomPullBean.PullUrl pullUrl) {
                XCToast.debugShowToast("onStartPush  uid"+srcUid+"   userId:"+userId+"  direction:"+pullUrl.direction);
                // Skips signals with no sender or sent by this user, and the next check skips
                // streams whose anchorId is this user, so the local stream is never reported as
                // added.
                if (TextUtils.isEmpty(srcUid)|| srcUid.equals(userId)) {
                    return;
                }
                if (pullUrl.anchorId.equals(userId)) {
                    return;
                }
                if (mEventListener != null) {
                    // Wraps the single announced stream so that added updates share the StreamInfo
                    // array shape of enterRoom's stream list.
                    StreamInfo info = new StreamInfo(pullUrl);
                    mEventListener.onStreamUpdated(StreamUpdateTypeAdded, new StreamInfo[]{info});
                }

            }

            @Override
            public void onEndPush(String srcUid, int appStatus, String streamID, int direction, PAIMStreamType streamType) {
                // Every end-of-push signal first reports the stream as deleted by its id and type.
                // It may then add an endpoint event chosen from appStatus and the stream type.
                String[] uids = {srcUid};
                XCToast.debugShowToast("onEndPush  uid"+srcUid+"   userId:"+userId+"  streamName:"+streamID);
                if (mEventListener != null) {
                    StreamInfo info = new StreamInfo();
                    info.streamID = streamID;
                    info.streamType = streamType;
                    mEventListener.onStreamUpdated(StreamUpdateTypeDeleted, new StreamInfo[]{info});
                }

                //推流关闭或断开
                if (LiveStreamStatus.CLOSE.valueOf() == appStatus || LiveStreamStatus.DISCONNECTED.valueOf() == appStatus) {
                    if (PAIMStreamType.PHONE.equals(streamType)) {
                        PALog.d("push_callback","onEndpointsUpdateInfo:CHANGE_IN "+srcUid);
                        if(mEventListener!=null) {
                            mEventListener.onEndpointsUpdateInfo(4, uids);
                        }
                    } else if (PAIMStreamType.PC_CAERMA.equals(streamType)) {
                        PALog.d("push_callback","onEndpointsUpdateInfo:NO_PC_CAMERA_VIDEO "+srcUid);
                        if(mEventListener!=null) {
                            mEventListener.onEndpointsUpdateInfo(10, uids);
                        }
                    }else if (PAIMStreamType.PC_SHARE_DESK.equals(streamType)|| PAIMStreamType.PC_SHARE_WINDOW.equals(streamType)) {
                        PALog.d("push_callback","onEndpointsUpdateInfo:NO_SCREEN_VIDEO "+srcUid);
                        if(mEventListener!=null) {
                            mEventListener.onEndpointsUpdateInfo(8, uids);
                        }
                    }

                } else if (LiveStreamStatus.PAUSE.valueOf() == appStatus) {
                    //暂停
                    if(mEventListener!=null) {
                        PALog.d("push_callback","onEndpointsUpdateInfo:PAUSE_LIVE "+srcUid);
                        mEventListener.onEndpointsUpdateInfo(18, uids);
                    }
                } else if (LiveStreamStatus.TO_BACK.valueOf() == appStatus) {
                    //回退到后台
                    if(mEventListener!=null) {
                        PALog.d("push_callback","onEndpointsUpdateInfo:TO_BACK "+srcUid);
                        mEventListener.onEndpointsUpdateInfo(16, uids);
                    }
                }
                // For every non-phone stream, whichever status branch ran or none, the play
                // proxy's onNewStart runs after the events.
                if(!PAIMStreamType.PHONE.equals(streamType)){
                    LivePlayProxy.getInstance().onNewStart();
                }
            }

            // Presence signals map to endpoint code 1 for entering and 2 for leaving, each sent
            // with a one-element uid array.
            @Override
            public void onEnterRoom(String uid) {
               String[] uids={uid};
                if (mEventListener != null) {
                    PALog.d("push_callback","onEndpointsUpdateInfo:CHANGE_IN "+uid);
                    mEventListener.onEndpointsUpdateInfo(1, uids);
                }
            }

            @Override
            public void onExitRoom(String uid) {
                String[] uids={uid};
                if (mEventListener != null) {
                    PALog.d("push_callback","onEndpointsUpdateInfo:CHANGE_OUT "+uid);
                    mEventListener.onEndpointsUpdateInfo(2,uids);
                }
            }

            @Override
            public void onJoinLiveSucc(String uid) {

            }

            @Override
            public void onJoinLiveFail(String uid) {

            }

            @Override
            public void onRequestJoinLive( String fromUid, PAIMUserProfile profile) {

            }

            // Room destruction, abnormal disconnect and reconnect use codes 100, 101 and 102. The
            // reason string is neither logged nor forwarded.
            @Override
            public void onDestroyRoom(String uid,String reason) {
                String[] uids={uid};
                if (mEventListener != null) {
                    PALog.d("push_callback","onEndpointsUpdateInfo:ROOM_DESTROY "+uid);
                    mEventListener.onEndpointsUpdateInfo(100,uids);
                }
            }

            @Override
            public void onStreamDisconnect(String uid,String reason) {
                String[] uids={uid};
                if (mEventListener != null) {
                    PALog.d("push_callback","onEndpointsUpdateInfo:NONORMAL_EXIT "+uid);
                    mEventListener.onEndpointsUpdateInfo(101,uids);
                }

            }

            @Override
            public void onStreamReconnect(String uid ,String reason) {
                String[] uids={uid};
                if (mEventListener != null) {
                    PALog.d("push_callback","onEndpointsUpdateInfo:NONORMAL_BACK "+uid);
                    mEventListener.onEndpointsUpdateInfo(102,uids);
                }
            }

            @Override
            public void onChangeAnchor(String uid,List<String> a) {

            }

            @Override
            public void onApplyStream() {

            }

            // An IM stop-push request stops the local player first and then reports the end with
            // status 1. The appStatus carried by the signal is not used.
            @Override
            public void onStopPush(int appStatus) {
                LivePlayProxy.getInstance().stop();
                endPush(1, new PushListener() {
                    @Override
                    public void onSuccess() {
                        XCToast.debugShowToast("ZG--连麦信令－－ 停止推流成功");
                    }

                    @Override
                    public void onFail(int code,String msg) {
                        XCToast.debugShowToast("ZG--连麦信令－－ 停止推流失败：code="+code+" \n"+msg);
                    }
                });

            }

            @Override
            public void onStopPull() {
                //停止拉流

            }
        });
    }

    //销毁房间
    public void exitRoom(String liveId) {
        // Local teardown runs before the server call, in this order: forget mix streams, stop the
        // player, drop the IM listener and leave the Zego room. It therefore takes place even if
        // leaveLiveRoom later fails.
        mMixStreamInfos.clear();

        LivePlayProxy.getInstance().stop();

        PAIMLiveController.getInstance().removeListener();

        SdkManager.getInstance().getZegoRoom().logoutRoom();

        // mType tells the server whether this user entered as pusher or puller. The listener hears
        // onExitRoomComplete on success and on failure, but destroy runs only on success, so after
        // a failed leave getPushUrl still returns the old entry.
        ProtocolUtil.leaveLiveRoom(liveId, userId, mType, new ProtocolUtil.HttpResponseListener<Object>() {

            @Override
            public void onResponseSucess(Object response) {
                if (mEventListener != null) {
                    PALog.d("push_callback","onExitRoomComplete");
                    mEventListener.onExitRoomComplete();
                }
                destroy();
            }

            @Override
            public void onResponseFail(int code, String msg) {
                if (mEventListener != null) {
                    PALog.e("push_callback","onExitRoomComplete");
                    mEventListener.onExitRoomComplete();
                }
            }
        });
    }


    @Override
    public int exitRoom() {
        // Uses the liveId stored by enterRoom and returns 0 at once, whatever the async leave
        // result.
        exitRoom(liveId);
        return 0;
    }


    //连麦暂时无用
    protected void handleMixStreamDeleted(String deletedStream) {
    }

    protected void handleMixStreamAdded(String addedStream) {
    }

    @Override
    public void startRecord(String liveId,ActionListener actionListener) {
        // Recording calls go straight to the protocol layer with the caller's liveId, which need
        // not match the stored one.
        ProtocolUtil.startRecord(liveId,actionListener);
    }

    @Override
    public void stopRecord(String liveId,ActionListener actionListener) {
        ProtocolUtil.stopRecord(liveId, actionListener);
    }

    @Override
    public void setDeviceListener(DeviceListener captureDeviceListener) {
        // Device events are routed through the shared ListenerProxy and not kept in a field here.
        ListenerProxy.getProxy().setDeviceListener(captureDeviceListener);
    }

    /**
     * 参数true表示暂停了
     *
     * @param flag
     */
    public void onToBack(boolean flag) {

        // Going to the background reports the end with status 2 and no listener. Coming back
        // reports a start with status 2 and sdkFlag 1. Results are dropped and the player is not
        // touched, unlike in pauseLive.
        if (flag) {
            //暂停直播
            endPush(2, null);
        } else {
            //重新开始
            startPush(2,1,null);
        }
    }
    @Override
    public void setTextView(TextureView[] textViews) {

    }

    /**
     * 暂停直播
     *
     * @param flag     true表示暂停了
     * @param listener
     */
    @Override
    public void pauseLive(boolean flag, final ActionListener listener) {

        // Pausing uses status 3. On a successful end report the caller is told first and then the
        // player stops; on resume the player restarts only after the start report succeeds. A
        // failure only calls the listener and leaves the player as it was.
        if (flag) {

            endPush(3, new PushListener() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    LivePlayProxy.getInstance().stop();
                }

                @Override
                public void onFail(int code,String msg) {
                    if (listener != null) {
                        listener.onFailed(code, msg);
                    }
                }
            });

        } else {

            startPush(3,1,new PushListener() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    LivePlayProxy.getInstance().start();
                }

                @Override
                public void onFail(int code,String msg) {
                    if (listener != null) {
                        listener.onFailed(code,msg);
                    }
                }
            });
        }
    }

    private void stopZegoPlayStream(String streamId) {
    }

    @Override
    public void playZegoSecondAnchor(String streamId) {

    }

    @Override
    public void requestJoinLive(JoinLiveListener joinLiveRequest) {

    }

    @Override
    public void resonseJoinLive(String userID, boolean allow, JoinLiveListener joinLiveListener) {

    }

    @Override
    public void endJoinLive(JoinLiveListener listener) {

    }

    /**
     * Cleared by exitRoom; no code in this class adds to it.
     */
    protected List<ZegoMixStreamInfo> mMixStreamInfos = new ArrayList<>();

    /**
     * Initializes the live SDK listener in ListenerProxy and installs the RTMP connection
     * handlers; it runs each time push data is delivered. A successful CDN connection sends
     * onEnterRoomComplete again with code 0 and no streams, so a pushing caller can receive it
     * besides the entry API's result.
     */
    private void setRTMPListener() {

        ListenerProxy.getProxy().initLiveSdkListener();

        ListenerProxy.getProxy().setRtmpConnectListener(new ListenerProxy.RtmpListener() {
            @Override
            public void onStreamFinish() {
            }

            @Override
            public void onConnectSucc() {
                PALog.d("push_callback","onEnterRoomComplete: AVError.AV_OK");
                if(LivePlayProxy.getInstance().getOnlyForTestListener() !=null && getPushUrl() != null) {
                    LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime("连接cdn成功，流名称:"+getPushUrl().streamName);
                }
                if (mEventListener != null) {
                    mEventListener.onEnterRoomComplete(0, null, "进入房间成功");
                }
            }

            @Override
            public void onConnectFailed() {
                PALog.e("push_callback","onEnterRoomComplete: AVError.AV_ERR_FAIL");
                if(LivePlayProxy.getInstance().getOnlyForTestListener() !=null && getPushUrl() != null) {
                    LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime("连接cdn成功，流名称:"+getPushUrl().streamName);
                }
                if (mEventListener != null) {
                    mEventListener.onEnterRoomComplete(1, null, "连接cdn失败");
                }
            }

            @Override
            public void onStreamReconnectFail() {
                // A failed reconnect reports the push as ended with status 1 and stops the player
                // whether that report succeeds or fails. The disconnect callback fires at once,
                // without waiting for the report.
                endPush(1, new PushListener() {
                    @Override
                    public void onSuccess() {
                        LivePlayProxy.getInstance().stop();
                    }
                    @Override
                    public void onFail(int code,String msg) {
                        LivePlayProxy.getInstance().stop();
                    }
                });
                PALog.d("push_callback","onRoomDisconnect: -1, 推流断开");
                if (mEventListener != null) {
                    mEventListener.onRoomDisconnect(-1, "推流断开");
                }
            }

            @Override
            public void onNetWorkBad() {
                PALog.e("push_callback","onRoomEvent: NETWORK_BAD (0,null)");
                if (mEventListener != null) {
                    // Bad network reaches the listener as room event 17 with 0 and null.
                    mEventListener.onRoomEvent(17, 0, null);
                }
            }
        });
    }

    @Override
    public int switchCamera(int camer, final SwitchCameraCompleteCallback callback) {

        // In multi-live mode the switch is synchronous and the callback gets the other camera
        // index with code 0: camer 1 reports 0 and any other value reports 1. Otherwise the result
        // arrives later through ListenerProxy, whose callback is registered before the switch is
        // requested. Both paths return 0.
        if (LivePlaySDK.getInstance().isMultiLive()) {
            LivePlaySDK.getInstance().switchCamera(camer);
            if(callback!=null) {
                callback.onComplete(camer==1?0:1,0);
            }
            return 0;
        }
        ListenerProxy.getProxy().setSwitchCameraListener(new ListenerProxy.SwitchCameraCompleteCallback() {
            @Override
            public void onComplete(int camera, int code) {
                PALog.d("push_callback","switchCamera onComplete: "+camera+"  "+code);
                if(callback!=null) {
                    callback.onComplete(camera,code);
                }
            }
        });
        LivePlayProxy.getInstance().switchCamera(camer);

        return 0;
    }
    
}
