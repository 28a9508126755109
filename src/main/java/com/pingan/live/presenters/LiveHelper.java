/*
 * Presents a live room by linking a LiveView screen to the audio/video SDK, reached through
 * QavsdkControl, and to an IM chat room, reached through PAIMManager. Camera and microphone
 * requests go to the SDK, and the outcome is mirrored in local flags that the toggle, pause and
 * resume methods read back. Remote video requests are built in fixed arrays, and only one request
 * may be in flight at a time. initTIMListener must run before any group send, because group sends
 * are skipped while the group conversation is null. Incoming IM batches go through msgListener to
 * parseIMMessage, which passes text to handleTextMessage and JSON custom payloads to
 * handleCustomMsg; outgoing custom payloads use the same JSON keys.
 */
package com.pingan.live.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;
import com.pingan.av.sdk.AVAudioCtrl;
import com.pingan.av.sdk.AVEndpoint;
import com.pingan.av.sdk.AVRoomMulti;
import com.pingan.av.sdk.AVVideoCtrl;
import com.pingan.av.sdk.AVView;
import com.pingan.avlive.sdk.GLRootView;
import com.pingan.im.interfaces.PAIMMessageListener;
import com.pingan.im.interfaces.PAIMValueCallBack;
import com.pingan.im.manager.PAIMManager;
import com.pingan.im.model.PAIMConversation;
import com.pingan.im.model.PAIMCustomElem;
import com.pingan.im.model.PAIMElem;
import com.pingan.im.model.PAIMGroupSystemElem;
import com.pingan.im.model.PAIMMessage;
import com.pingan.im.model.PAIMTextElem;
import com.pingan.im.model.PAIMUserProfile;
import com.pingan.im.type.PAIMConversationType;
import com.pingan.im.type.PAIMElemType;
import com.pingan.im.type.PAIMGroupSystemType;
import com.pingan.im.type.PAIMMessagePriority;
import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.FileUtils;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.pingan.live.model.ChatEntity;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.presenters.viewinterface.LiveView;
import com.pingan.live.presenters.viewinterface.MembersDialogView;
import com.pingan.live.utils.LogConstants;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds per-room state: the camera, mic and flash flags, the view-request arrays and gate, and the
 * two IM conversations. Almost every call goes through the QavsdkControl singleton, so the AV
 * context must exist before most methods run.
 */
@Instrumented
public class LiveHelper extends Presenter {
    private static final String TAG = "LiveHelper";

    /**
     * Set to null by onDestory, so most callbacks check it before use.
     */
    private LiveView mLiveView;

    /**
     * Assigned only by initTIMListener; group sends do nothing while it is still null.
     */
    private PAIMConversation mGroupConversation;
    /**
     * Set to the chat room id by initTIMListener, then replaced by the conversation for each peer
     * passed to sendC2CMessage.
     */
    private PAIMConversation mC2CConversation;
    private MembersDialogView mMembersDialogView;

    /**
     * Starts true and changes only after a mic call reaches the SDK (muteMic clears it even
     * without an audio control); toggleMic and pause read it.
     */
    private boolean isMicOpen = true;
    /**
     * Passed to showVideoView to tell local from remote video; the completion callback always uses
     * REMOTE.
     */
    private static final boolean LOCAL = true;
    private static final boolean REMOTE = false;
    private static final String UNREAD = "0";

    /**
     * Caps the number of remote views sent in one requestViewList call; the two arrays below hold
     * that many slots.
     */
    private static final int MAX_REQUEST_VIEW_COUNT = 4;
    /**
     * Reused on every request and never cleared, so the count passed to the SDK tells it how many
     * leading slots belong to the current request.
     */
    private AVView[] mRequestViewList = new AVView[MAX_REQUEST_VIEW_COUNT];
    private String[] mRequestIdentifierList = new String[MAX_REQUEST_VIEW_COUNT];
    private List<AVView> tmpRequestViewList = new ArrayList<AVView>();
    private List<String> tmpRequestId = new ArrayList<String>();
    private List<Integer> tmpIndex = new ArrayList<Integer>();
    private List<Boolean> tmpIsClose = new ArrayList<Boolean>();
    /**
     * Set by enableCamera before the SDK replies, so it holds the last requested state, not a
     * confirmed one.
     */
    private Boolean isOpenCamera = false;

    /**
     * Gate for requestViewList: it is cleared when a request is sent and set again in OnComplete,
     * and calls made while it is false are dropped rather than queued.
     */
    private boolean isRequestComplete = true;
    /**
     * Snapshot taken by pause so that resume reopens only the devices that were on.
     */
    private boolean isBakCameraOpen;
    private boolean isBakMicOpen;

    /**
     * Mirrors the preview only when the SDK reports camera id 1, which is FRONT_CAMERA below.
     */
    private AVVideoCtrl.CameraPreviewChangeCallback mCameraPreviewChangeCallback = new AVVideoCtrl.CameraPreviewChangeCallback() {

        @Override
        public void onCameraPreviewChangeCallback(int cameraId) {
          ZNLog.d(TAG, "mCameraPreviewChangeCallback.onCameraPreviewChangeCallback cameraId = " + cameraId);
            QavsdkControl.getInstance().setMirror(1 == cameraId);
        }
    };

    /**
     * The AV context is dereferenced without a check, so call this only after the context exists;
     * only the video control is null-checked.
     */
    public void setCameraPreviewChangeCallback() {
        AVVideoCtrl videoCtrl = QavsdkControl.getInstance().getAVContext().getVideoCtrl();
        if (videoCtrl != null) {
            videoCtrl.setCameraPreviewChangeCallback(mCameraPreviewChangeCallback);
        }
    }

    /**
     * Reopens the request gate first, so a new requestViewList can be sent even if this result
     * failed.
     */
    private AVRoomMulti.RequestViewListCompleteCallback mRequestViewListCompleteCallback = new AVRoomMulti.RequestViewListCompleteCallback() {
        @Override
        public void OnComplete(String[] identifierList, AVView[] views,
                               int count, int result, String errInfo) {
            isRequestComplete = true;

            String ids = "";
            if (views != null) {
               // Reads identifierList by the same index as views, so the two arrays are taken to
               // line up one to one; each pair is shown as remote video with that view's source
               // type.
               for (int i = 0; i < views.length; i++) {
                   String tmpInd = identifierList[i];
                   int tmpIndex = views[i].videoSrcType;

                   mLiveView.showVideoView(REMOTE, tmpInd, tmpIndex);
                   // Builds a space-separated id string that is used only in the log line below.
                   ids = ids + " " + tmpInd;
                }
            }

            ZNLog.d(TAG, "requestViewList result: " + result + " message" + errInfo );
            ZNLog.d(TAG, LogConstants.ACTION_VIEWER_SHOW + LogConstants.DIV + MySelfInfo.getInstance().getId() + LogConstants.DIV
                        +"get stream data" + LogConstants.DIV
                        + LogConstants.STATUS.SUCCEED + LogConstants.DIV
                        + "ids " + ids);
            ZNLog.d(TAG, "RequestViewListCompleteCallback.OnComplete");
        }
    };

    /**
     * Forwards every incoming batch to parseIMMessage; initTIMListener registers it and
     * removeMsgListener removes it.
     */
    private PAIMMessageListener msgListener = new PAIMMessageListener() {
        @Override
        public boolean onNewMessages(List<PAIMMessage> messages) {
            parseIMMessage(messages);
            return false;
        }
    };

    public LiveHelper(Context context, LiveView liveView) {
        mContext = context;
        mLiveView = liveView;
    }

    /**
     * Starts on the front camera; the switch callbacks keep it in step with the camera the SDK
     * actually selected.
     */
    private boolean mIsFrontCamera = true;

    /**
     * Camera ids as passed to the SDK; CAMERA_NONE is what switchCamera returns when there is no
     * video control.
     */
    private static final int BACK_CAMERA = 0;
    private static final int FRONT_CAMERA = 1;
    private static final int CAMERA_NONE = -1;

    /**
     * Flips the flag on success instead of reading cameraId, which works only because switchCamera
     * always asks for the camera opposite the current one.
     */
    private AVVideoCtrl.SwitchCameraCompleteCallback mSwitchCameraCompleteCallback = new AVVideoCtrl.SwitchCameraCompleteCallback() {

        @Override
        public void onComplete(int cameraId, int result) {
            super.onComplete(cameraId, result);
            if (result == 0) {
                mIsFrontCamera = !mIsFrontCamera;
            }
        }
    };

    /**
     * Local copy of the flash state; it starts off, so the first toggleFlashLight turns the flash
     * on.
     */
    private boolean flashLgihtStatus = false;


    /**
     * Public and set to null by onDestory; the toasts and string lookups check it in most places.
     */
    public Context mContext;

    /**
     * Takes a 0 to 100 value, which getBeautyProgress scales to the SDK range; nothing is done
     * when there is no video control.
     */
    public void setBeautyRate(int beautyRate) {
        AVVideoCtrl videoCtrl = QavsdkControl.getInstance().getAVContext().getVideoCtrl();
        if (videoCtrl != null) {
            videoCtrl.inputBeautyParam(getBeautyProgress(beautyRate));
        }
    }

    public void setWhiteRate(int whiteRate) {
        AVVideoCtrl videoCtrl = QavsdkControl.getInstance().getAVContext().getVideoCtrl();
        if (videoCtrl != null) {
            videoCtrl.inputWhiteningParam(getBeautyProgress(whiteRate));
        }
    }

    /**
     * Maps 0 to 100 onto 0 to 9 linearly: 50 gives 4.5, 100 gives 9.0, and 0 gives 0, which
     * closeCameraAndMic uses to turn the effects off.
     */
    private float getBeautyProgress(int progress) {
        return progress * 9.0F / 100.0F;
    }

    /**
     * Needs both the AV context and its audio control to exist, since neither is checked here.
     */
    public void openCameraAndMic() {
        openCamera();

        AVAudioCtrl audioCtrl = QavsdkControl.getInstance().getAVContext().getAudioCtrl();
        audioCtrl.enableMic(true);
        isMicOpen = true;
    }

    /**
     * Opens whichever camera was last in use, as mIsFrontCamera records it.
     */
    private void openCamera(){
        if (mIsFrontCamera) {
            enableCamera(FRONT_CAMERA, true);
        } else {
            enableCamera(BACK_CAMERA, true);
        }
    }

    /**
     * Resets beauty and whitening to 0 before closing, so the effect levels are not kept across a
     * close.
     */
    public void closeCameraAndMic() {
        setBeautyRate(0);
        setWhiteRate(0);
        closeCamera();
        closeMic();
    }

    /**
     * Decides from isOpenCamera, the last requested state, not from the SDK.
     */
    public void toggleCamera(){
        if(isOpenCamera){
            closeCamera();
        }else{
            openCamera();
        }
    }

    /**
     * Turns the mic off through muteMic, which clears isMicOpen even when there is no audio
     * control.
     */
    public void toggleMic(){
        if(isMicOpen){
            muteMic();
        }else{
            openMic();
        }
    }

    /**
     * Closes the camera named by mIsFrontCamera, which is the one openCamera last opened.
     */
    public void closeCamera() {
        if (mIsFrontCamera) {
            enableCamera(FRONT_CAMERA, false);
        } else {
            enableCamera(BACK_CAMERA, false);
        }
    }

    /**
     * Returns without touching isMicOpen when there is no context or audio control, so the flag
     * still says open.
     */
    public void closeMic() {
        if (QavsdkControl.getInstance().getAVContext() == null) {
            return;
        }
        AVAudioCtrl audioCtrl = QavsdkControl.getInstance().getAVContext().getAudioCtrl();
        if (audioCtrl == null) {
            return;
        }
        audioCtrl.enableMic(false);
        isMicOpen = false;
    }

    /**
     * Records the requested state before calling the SDK; enable results are not checked.
     */
    private void enableCamera(int id, boolean isEnable) {
        AVVideoCtrl videoCtrl = QavsdkControl.getInstance().getAVContext().getVideoCtrl();
        if (videoCtrl == null) {
            return;
        }
        isOpenCamera = isEnable;
        videoCtrl.enableCamera(id, isEnable, new AVVideoCtrl.EnableCameraCompleteCallback());
        // After enabling, it also switches to the requested id so the preview uses that camera,
        // and the callback writes the confirmed id back to mIsFrontCamera.
        if (isEnable) {
            videoCtrl.switchCamera(id, new AVVideoCtrl.SwitchCameraCompleteCallback() {
                @Override
                public void onComplete(int cameraId, int result) {
                    if (result == 0) {
                        mIsFrontCamera = cameraId == FRONT_CAMERA ? true : false;
                    }
                }
            });
        }
    }

    /**
     * The first identifier is treated as the host; the request is built from the SDK's current
     * remote ids plus the new ones. Example: remote ids [b] and identifiers [h, a] give the list
     * [b, h, a], so count is 3. A non-admin then replaces this with three views of h.
     */
    public void requestViewList(ArrayList<String> identifiers, int viewIndex, boolean lineClose, boolean isMySelf, boolean isAdmin) {
        ZNLog.i(TAG, "requestViewList "+ identifiers);
        if (identifiers==null||identifiers.size()==0){
            return;
        }
        AVEndpoint endpoint = QavsdkControl.getInstance().getAVContext().getRoom()
                .getEndpointById(identifiers.get(0));
         ZNLog.d(TAG, "requestViewList hostIdentifier " + identifiers+" endpoint "+endpoint);
        // No endpoint for the first identifier means that member is not in the room, so nothing is
        // requested.
        if(endpoint==null){
            if(mContext!=null)
                 ZNLog.v(TAG, "requestLiveViewList: Live maybe close already!");
                return;
        }

        ArrayList<String> alreadyIds = QavsdkControl.getInstance().getRemoteVideoIds();
        ZNLog.i(TAG, "requestViewList identifiers : " + identifiers.size());
        ZNLog.i(TAG, "requestViewList alreadyIds : " + alreadyIds.size());

        // Appends only ids not already present, so an id is never requested twice; existing remote
        // ids keep their places at the front.
        for (String id : identifiers) {
            if (!alreadyIds.contains(id)) {
                alreadyIds.add(id);
            }
        }

        int i = 0;
        for (String id: alreadyIds) {
            // Stops at MAX_REQUEST_VIEW_COUNT (4); any further ids are left out of this request.
            if (i >= MAX_REQUEST_VIEW_COUNT) {
                break;
            }

            AVView view = new AVView();
            // Every slot gets the caller's source type and viewSizeType 1.
            view.videoSrcType = viewIndex;
            view.viewSizeType = 1;

            mRequestViewList[i] = view;
            mRequestIdentifierList[i] = id;
            i++;
        }

        int count = i;

        // For a non-admin the merged list is overwritten by three requests, all for the first
        // identifier, with source types 1, 2 and 3. Only the first uses viewSizeType 1; the other
        // two use 0.
        if(!isAdmin){
            AVView view1 = new AVView();
            view1.videoSrcType = 1;
            view1.viewSizeType = 1;
            mRequestViewList[0] = view1;
            AVView view2 = new AVView();
            view2.videoSrcType = 2;
            view2.viewSizeType = 0;
            mRequestViewList[1] = view2;
            AVView view3 = new AVView();
            view3.videoSrcType = 3;
            view3.viewSizeType = 0;
            mRequestViewList[2] = view3;

            mRequestIdentifierList[0] = identifiers.get(0);
            mRequestIdentifierList[1] = identifiers.get(0);
            mRequestIdentifierList[2] = identifiers.get(0);

            count = 3;
        }

        // The arrays above are filled even when the gate is closed, but the SDK is called only
        // when no earlier request is waiting.
        if(isRequestComplete){
            isRequestComplete = false;
            QavsdkControl.getInstance().getAvRoomMulti().requestViewList(mRequestIdentifierList, mRequestViewList, count, mRequestViewListCompleteCallback);
        }
    }

    /**
     * Skipped when there is no group conversation. On failure, codes 85 and 6011 raise a toast and
     * every code is logged.
     */
    public void sendGroupText(PAIMMessage msg) {
        if (mGroupConversation != null) {
            mGroupConversation.sendMessage(msg, new PAIMValueCallBack<PAIMMessage>() {
                @Override
                public void onError(int code, final String desc) {
                    if (85 == code) {
                        if (mContext != null) {
                        Toast.makeText(mContext,"Text too long ",Toast.LENGTH_SHORT).show();}
                    }else if(6011 == code){
                        if (mContext != null) {
                            Toast.makeText(mContext, "Host don't exit ", Toast.LENGTH_SHORT).show();
                        }
                    }
                         ZNLog.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);

                }

                @Override
                public void onSuccess(PAIMMessage message) {
                    // Always reads element 0 and casts it to text in handleTextMessage, so the
                    // message must start with a text element. The own nickname is shown for
                    // self-sent messages; otherwise the profile nickname is used, or the sender id
                    // when there is no profile.
                    for (int i = 0; i < message.getElementCount(); i++) {
                        PAIMElem elem = message.getElement(0);
                    if (message.isSelf()) {
                        handleTextMessage(elem, MySelfInfo.getInstance().getNickName());
                    } else {
                        PAIMUserProfile sender = message.getSenderProfile();
                        String senderName = sender != null ? sender.getNickName() : message.getSender();
                        handleTextMessage(elem, senderName);
                      }
                    }
                    ZNLog.i(TAG, "Send text Msg ok");
                }
            });
    }

    }
    /**
     * Returns the live_admin2 string only when actionParam parses to 5. Anything else, including
     * empty or non-numeric text such as "abc" (the parse failure is logged), gives the user's own
     * nickname.
     */
    private String getAdminMsgNickname(String actionParam){
        try {
            if (!TextUtils.isEmpty(actionParam)) {
                int param = Integer.parseInt(actionParam);
                if (5 == param) {
                    return mContext.getString(R.string.live_admin2);
                }
            }
        } catch (NumberFormatException e) {
            ZNLog.printStacktrace(e);
        }
        return MySelfInfo.getInstance().getNickName();
    }
    /**
     * Maps an outgoing action to an IM priority, defaulting to Normal. Examples: action 3 gives
     * Lowest, 12 gives High, 7 with "9" gives High, 7 with "7" gives Low, and 7 with "3" or with
     * non-numeric text stays Normal.
     */
    private PAIMMessagePriority getPriority(int userAction, String actionParam){
        PAIMMessagePriority priority = PAIMMessagePriority.Normal;
        switch (userAction){
            case 3:
                priority = PAIMMessagePriority.Lowest;
                break;
            case 7:
                try {
                    int param = 0;
                    if (!TextUtils.isEmpty(actionParam)) {
                        param = Integer.parseInt(actionParam);
                    }
                    switch (param){
                        case 1:
                        case 2:
                            priority = PAIMMessagePriority.Normal;
                            break;
                        case 5:
                        case 8:
                        case 9://禁言
                        case 13://全体静音
                        case 14:
                            priority = PAIMMessagePriority.High;
                            break;
                        case 7:
                            priority = PAIMMessagePriority.Low;
                            break;
                    }
                }catch (NumberFormatException e){
                    ZNLog.printStacktrace(e);
                }
                break;
            case 12:
                priority = PAIMMessagePriority.High;
                break;
            case 6:
                priority = PAIMMessagePriority.Normal;
                break;
            default:
                break;
        }

        return priority;
    }
    /**
     * actionParams is positional: [0] becomes actionParam, [1] Content and [2] MuteUserId. A null
     * array, null entries and missing second or third entries all become "".
     */
    public void sendGroupMessage(int userAction, final String[] actionParams,PAIMValueCallBack<PAIMMessage> callBack) {
        JSONObject jsonObj = new JSONObject();
        String actionParam = actionParams!=null&&actionParams[0]!=null?actionParams[0]:"";
        boolean isAdmin = false;
        // Action 7 with "14" always carries the plain own nickname; every other message takes its
        // nickname from getAdminMsgNickname applied to the user's message type, so type 5 sends
        // the admin label.
        if(7 == userAction){
            if ("14".equals(actionParam)) {
                isAdmin = true;
            }
        }
        try {
            jsonObj.put("userAction", userAction);
            jsonObj.put("actionParam",actionParam);
            jsonObj.put("NickName", isAdmin ? MySelfInfo.getInstance().getNickName() : getAdminMsgNickname(MySelfInfo.getInstance().getMyMsgType(false) + ""));
            jsonObj.put("Content",actionParams!=null&&actionParams.length>=2&&actionParams[1]!=null?actionParams[1]:"");
            jsonObj.put("HeadUrl", MySelfInfo.getInstance().getAvatar());
            jsonObj.put("RoomId", CurLiveInfo.chatRoomId);
            jsonObj.put("Company", ZNLiveSDK.getInstance().getLiveConfig().getBoundCompanyName());
            jsonObj.put("MuteUserId", actionParams!=null&&actionParams.length>=3&&actionParams[2]!=null?actionParams[2]:"");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // jsonObj is a non-null JSONObject, so the condition is always false and the
        // instrumentation's toString is used.
        String data = !(jsonObj instanceof JSONObject) ? jsonObj.toString() : JSONObjectInstrumentation.toString(jsonObj);
        ZNLog.i(TAG, "sendGroupMessage : " + data );
        PAIMMessage mMessage = new PAIMMessage();

        PAIMCustomElem elem = new PAIMCustomElem();
        // Encoded with the platform default charset, which is UTF-8 on Android; this matches the
        // UTF-8 decoding in handleCustomMsg.
        elem.setData(data.getBytes());
        elem.setDesc("");
        mMessage.addElement(elem);
        mMessage.setPriority(getPriority(userAction,actionParam));
        // Without initTIMListener the message is dropped and the callback is never called.
        if (mGroupConversation != null) {
            mGroupConversation.sendMessage(mMessage,callBack);
        }
    }
    /**
     * Convenience overload. Of the failure codes, only 10017 shows a toast, using the live_shutup
     * text; every failure is logged. Nothing is shown when the context is already gone.
     */
    public void sendGroupMessage(int userAction, final String... actionParams) {
        sendGroupMessage(userAction, actionParams, new PAIMValueCallBack<PAIMMessage>() {
            @Override
            public void onError(int code, final String desc) {
                if (mContext==null){
                    return;
                }
                String errorInfo = mContext.getString(R.string.live_msg_fail);
                if (85 == code) {
                } else if (6011 == code) {
                } else if (10017 == code) {
                    errorInfo = mContext.getString(R.string.live_shutup);
                    Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
                }
                ZNLog.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(PAIMMessage message) {
                ZNLog.i(TAG, "Send text Msg ok");
            }
        });
    }

    /**
     * Calls the server first; only code "0" changes the room-wide flag and broadcasts action 7
     * with "13", the content, and "1" or "0" in MuteUserId. The local list is updated directly
     * because handleCustomMsg ignores action 7 from the user's own id.
     */
    public void muteRoom(final boolean mute){
        ZNLiveHttpHelper.getInstance().muteRoom(CurLiveInfo.getChatRoomId(), mute, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket receivePacket) {
                ZNLog.v(TAG, "setSilent  code " + receivePacket.getCode());
                if("0".equals(receivePacket.getCode())){
                    CurLiveInfo.mALlSlient =mute;
                    String content = mute?mContext.getString(R.string.live_all_slient):mContext.getString(R.string.live_cancel_all_slient);
                    sendGroupMessage(7,"13",content,mute?"1":"0");
                    refreshMsgList("","",13,content,"","");
                }
                // Reports the outcome to the view for any server code; true marks a room-wide
                // change. An HTTP error always reports failure.
                if(mLiveView !=null){
                    mLiveView.setSlientCallback("0".equals(receivePacket.getCode()),true);
                }
            }

            @Override
            public void onHttpError(int exceptionType, Response response) {
                if(mLiveView !=null){
                    mLiveView.setSlientCallback(false,true);
                }
            }
        });

    }

    /**
     * Mutes a single member on the server. On code "0" it broadcasts action 7 with "9" and the
     * member id in MuteUserId, which makes that member's client set its own mute flag, and it adds
     * the notice locally. false in the view callback marks a single-user change.
     */
    public void setSilent(final String nickName,final String identifier) {
        ZNLiveHttpHelper.getInstance().setSlient(identifier, CurLiveInfo.getChatRoomId(), new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket receivePacket) {
                ZNLog.v(TAG, "setSilent  code " + receivePacket.getCode());
                if ("0".equals(receivePacket.getCode())) {
                    String content = nickName +mContext.getString(R.string.live_slient);
                    sendGroupMessage(7, "9", content, identifier);

                    refreshMsgList(nickName,identifier,9,content,"","");
                }
                if (mLiveView != null) {
                    mLiveView.setSlientCallback("0".equals(receivePacket.getCode()),false);
                }
            }

            @Override
            public void onHttpError(int exceptionType, Response response) {
                if (mLiveView != null) {
                    mLiveView.setSlientCallback(false,false);
                }
            }
        });
    }

    /**
     * Adds one line to the chat list; msgType holds the action code, such as 9 or 13. mLiveView is
     * used without a check, so this must run before onDestory.
     */
    private void refreshMsgList(String nickName,String identifier,int msgType,String content,String company,String icon){
        ChatEntity entity = new ChatEntity();
        entity.setSenderName(nickName);
        entity.setContext(content);
        entity.setCompany(company);
        entity.setHeadUrl(icon);
        entity.setIdentifier(identifier);
        entity.setType(msgType);
        mLiveView.refreshTextListView(entity);
    }

    /**
     * Must be called before any group send. It also sets the private conversation to the room id,
     * and sendC2CMessage later replaces it for each peer.
     */
    public void initTIMListener(String chatRoomId) {
        ZNLog.v(TAG, "initTIMListener->current room id: " + chatRoomId);
        mGroupConversation = PAIMManager.getInstance().getConversation(PAIMConversationType.CHATROOM,chatRoomId);
        PAIMManager.getInstance().addMessageListener(msgListener);
        mC2CConversation = PAIMManager.getInstance().getConversation(PAIMConversationType.PRIVATE,chatRoomId);
    }

    public void removeMsgListener(){
        PAIMManager.getInstance().removeMessageListener(msgListener);
    }

    /**
     * Saves which devices were on. If either was on, it announces action 4, which receivers handle
     * as hostLeave, then closes both; send errors are ignored.
     */
    public void pause() {
        isBakCameraOpen =isOpenCamera;
        isBakMicOpen = isMicOpen;
        if(isBakCameraOpen || isBakMicOpen){
            sendGroupMessage(4,null,new PAIMValueCallBack<PAIMMessage>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(PAIMMessage timMessage) {

                }
            });
            closeCameraAndMic();
        }
    }

    /**
     * Acts only if pause saw a device on. It announces action 5, which receivers handle as
     * hostBack, then reopens just the devices that were on.
     */
    public void resume(){
        if(isBakCameraOpen || isBakMicOpen){
            sendGroupMessage(5, null, new PAIMValueCallBack<PAIMMessage>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(PAIMMessage timMessage) {

                }
            });
            if(isBakCameraOpen){
                openCamera();
            }
            if(isBakMicOpen){
                openMic();
            }
        }
    }

    /**
     * Announces action 8; receivers' handleCustomMsg takes no action for it.
     */
    public void stop(){
        sendGroupMessage(8, null, new PAIMValueCallBack<PAIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(PAIMMessage timMessage) {

            }
        });
    }

    /**
     * 解析IM系统消息
     *
     * @param msgList
     */
    private void parseIMMessage(List<PAIMMessage> msgList) {

        // Marks the first message of the batch as read in the group conversation before any
        // handling.
        if (msgList.size()>0 ){
            if(mGroupConversation!=null){
                mGroupConversation.setReadMessage(msgList.get(0));
            }
            ZNLog.d(TAG, "parseIMMessage readMessage " + msgList.get(0).getTimestamp());
        }

        // Walks the batch from the last entry to the first, so view updates happen in reverse list
        // order; null elements are skipped.
        for (int i = msgList.size()-1; i >=0;i--){
            PAIMMessage msg = msgList.get(i);
               for (int j = 0; j < msg.getElementCount(); j++) {
                   if(msg.getElement(j)==null)continue;
                PAIMElem elem = msg.getElement(j);
                PAIMElemType elemType = elem.getType();
                // The sender id is the fallback for both identifier and nickname when no profile
                // is attached.
                String currentLoginIdentifier = msg.getSender();
                if (elemType == PAIMElemType.GroupSystem) {
                    PAIMGroupSystemElem groupElem = (PAIMGroupSystemElem) elem;
                    PAIMGroupSystemType type1 = groupElem.getSubType();
                    // A deleted group is sent out as a host-leave broadcast intent when a context
                    // is still held.
                    if (PAIMGroupSystemType.PAIM_GROUP_SYSTEM_DELETE_GROUP_TYPE ==type1) {
                        if(mContext!=null){
                            Intent intent = new Intent("com.pingan.xueyuan.ACTION_HOST_LEAVE");
                            mContext.sendBroadcast(intent);
                        }
                    }
                }
                if (elemType == PAIMElemType.Custom) {
                    String identifier = currentLoginIdentifier;
                    String nickName = currentLoginIdentifier;
                    PAIMUserProfile sender = msg.getSenderProfile();
                    if (sender != null) {
                        identifier = sender.getIdentifier();
                        nickName = sender.getNickName();
                    }
                    handleCustomMsg(elem, identifier, nickName);
                }else if(elemType == PAIMElemType.Text){
                    if(msg.isSelf()){
                        handleTextMessage(elem, MySelfInfo.getInstance().getNickName());
                    }else{
                        PAIMUserProfile sender = msg.getSenderProfile();
                        String senderNickname = currentLoginIdentifier;
                        // An empty profile nickname falls back to the sender id.
                        if(sender!=null&&!sender.getNickName().equals("")){
                            senderNickname = sender.getNickName();
                        }
                        handleTextMessage(elem, senderNickname);
                    }
                }
            }
        }
    }

    /**
     * The caller has already checked the Text type, which makes the cast valid.
     */
    private void handleTextMessage(PAIMElem elem, String fromUser) {
        PAIMTextElem text_elem = (PAIMTextElem) elem;
        if (mLiveView != null) {
            mLiveView.refreshText(text_elem.getContent(), fromUser);
        }
    }

    private void handleCustomMsg(PAIMElem elem, String identifier, String nickName) {
        try {
            PAIMCustomElem custom_elem = (PAIMCustomElem) elem;

            // Decodes the payload as UTF-8 JSON. A missing or non-integer userAction throws
            // JSONException, and the message is then only logged.
            String data = new String(custom_elem.getData(), "UTF-8");
            ZNLog.i(TAG,"cumstom msg  "+data);
            JSONObject customMsg = (JSONObject) new JSONTokener(data).nextValue();
            int userAction = customMsg.getInt("userAction");

            String roomId = customMsg.optString("RoomId");
            // Drops payloads whose RoomId differs from the current room or is missing.
            if(!CurLiveInfo.chatRoomId.equals(roomId)){
                ZNLog.e(TAG,"其他房间的信息，过滤 "+roomId);
               return;
            }
            // An empty nickname, or one equal to the identifier (meaning no profile was found), is
            // replaced by the payload's NickName, and then by the default nickname string if still
            // empty.
            if(TextUtils.isEmpty(nickName)||nickName.equals(identifier)){
                nickName = customMsg.optString("NickName");
            }
            nickName = TextUtils.isEmpty(nickName)?mContext.getString(R.string.live_default_nickname):nickName;
            switch (userAction) {
                case 1:
                    // Actions 1, 3 and 7 ignore messages whose identifier is the user's own id, so
                    // the sender updates its own UI directly.
                    if(mLiveView!=null&&!identifier.equals(MySelfInfo.getInstance().getId()))mLiveView.memberJoin(identifier,nickName);
                     break;
                case 2:
                    if (mLiveView != null) mLiveView.memberQuit(identifier, nickName);
                    break;
                case 3:
                    if(mLiveView!=null&&!identifier.equals(MySelfInfo.getInstance().getId())){
                        int praise = customMsg.optInt("actionParam");
                        mLiveView.refreshThumbUp(praise);
                    }
                    break;
                case 4:
                    if(mLiveView!=null)mLiveView.hostLeave(identifier, nickName);
                    break;
                case 5:
                    if(mLiveView!=null)mLiveView.hostBack(identifier, nickName);
                    break;
                case 6:
                    if(mLiveView!=null){
                        String giftId = customMsg.getString("actionParam");
                        mLiveView.refreshGift(giftId, identifier, nickName);
                    }
                    break;
                case 12:
                    if(mLiveView!=null){
                        String red_Id = customMsg.getString("actionParam");
                        mLiveView.refreshRedpacket(red_Id, identifier, nickName);
                    }
                    break;
                case 13:
                    if(mLiveView!=null){
                        String screenType = customMsg.getString("actionParam");
                        mLiveView.refreshSwitchScreen(screenType);
                    }
                    break;
                case 7:
                    if(mLiveView!=null&&!identifier.equals(MySelfInfo.getInstance().getId())){
                        String mContent = customMsg.optString("Content");
                        String headUrl = customMsg.optString("HeadUrl");
                        String company = customMsg.optString("Company");
                        String muteId = customMsg.optString("MuteUserId");
                        // Action 7 carries a sub-code in actionParam: 9 sets the local mute flag
                        // when MuteUserId is this user, and 13 sets the room-wide flag from
                        // MuteUserId being "1". Both cases, and any other sub-code, then add a
                        // chat line typed by the sub-code.
                        int actionParam = customMsg.optInt("actionParam");
                        if(9 == actionParam){
                            if(!TextUtils.isEmpty(muteId)&&muteId.equals(MySelfInfo.getInstance().getId())){
                                MySelfInfo.getInstance().setMute(true);
                            }
                        }else if(13 == actionParam){
                            CurLiveInfo.mALlSlient = "1".equals(muteId);
                            if(mLiveView!=null) mLiveView.handleMsg(13,"","");
                        }

                        refreshMsgList(nickName,identifier,actionParam,mContent,company,headUrl);
                    }
                    break;
                case 9:
                    if(mLiveView!=null){
                        int praise = customMsg.optInt("actionParam");
                        mLiveView.hostJoin(identifier, nickName, praise);
                    }
                    break;
                case 10:
                    if(mLiveView!=null)mLiveView.adminJoin(identifier, nickName);
                    break;
                case 8:
                    break;
                case 11:
                    if(mLiveView!=null){
                        // Reads giftCount, goods and members, in that order, as the three room
                        // figures; a missing or unparsable value becomes -1.
                        int pv = NumberUtils.getIntValue(customMsg.optString("giftCount"), -1);
                        int like = NumberUtils.getIntValue(customMsg.optString("goods"), -1);
                        int player =  NumberUtils.getIntValue(customMsg.optString("members"), -1);
                        mLiveView.updateRoomInfo(pv,like,player);
                    }
                    break;
                // Codes from 2049 up drive the co-host invite flow: 2049 shows the invite, 2050
                // closes the member view named in actionParam, and 2051 and 2052 cancel the
                // sender's invite view, with 2052 also showing a refusal toast.
                case 2049:
                    ZNLog.d(TAG, LogConstants.ACTION_VIEWER_SHOW + LogConstants.DIV + MySelfInfo.getInstance().getId() + LogConstants.DIV
                                + "receive invite message" + LogConstants.DIV
                                + "id " + identifier);
                    if (mLiveView != null) mLiveView.showInviteDialog();

                    break;
                case 2050:
                        String closeIdentifier = customMsg.getString("actionParam");

                        boolean isSelf = closeIdentifier.equals(MySelfInfo.getInstance().getId());
                        QavsdkControl.getInstance().closeMemberView(closeIdentifier);
                        if(mLiveView!=null){
                            mLiveView.hideInviteDialog();
                            mLiveView.refreshUI(closeIdentifier);
                        }
                    break;
                case 2051:
                    Log.i(TAG,"handleCustomMsg "+ identifier);
                    if (mLiveView != null) mLiveView.cancelInviteView(identifier);
                    break;
                case 2052:
                    if (mLiveView != null) mLiveView.cancelInviteView(identifier);
                    if(mContext != null) Toast.makeText(mContext, identifier +" refuse !", Toast.LENGTH_SHORT).show();
                    break;
                // Codes 2058 and 2059 toggle this device's camera or mic, but only when the sender
                // is the room host.
                case 2058:
                        if(identifier.equals(CurLiveInfo.getHostID()))toggleCamera();
                    break;
                case 2059:
                        if(identifier.equals(CurLiveInfo.getHostID()))toggleMic();
                    break;
                case 2057:
                        if(mLiveView != null)mLiveView.hideInviteDialog();
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (JSONException e){
            ZNLog.printStacktrace(e);
        }catch (Exception e){
            ZNLog.printStacktrace(e);
        }
    }

    public boolean isFrontCamera() {
        return mIsFrontCamera;
    }

    /**
     * Asks for the camera opposite the current one and returns the SDK's immediate return value,
     * or CAMERA_NONE when there is no video control; mIsFrontCamera changes only in the success
     * callback.
     */
    public int switchCamera() {
        AVVideoCtrl videoCtrl = QavsdkControl.getInstance().getAVContext().getVideoCtrl();
        if (videoCtrl == null) {
            return CAMERA_NONE;
        }

        int value = videoCtrl.switchCamera(!mIsFrontCamera ? FRONT_CAMERA : BACK_CAMERA,
                mSwitchCameraCompleteCallback);
        return value;
    }

    public boolean isMicOpen() {
        return isMicOpen;
    }

    /**
     * Needs the AV context and audio control to exist; the flag is set without waiting for any
     * result.
     */
    public void openMic() {
        AVAudioCtrl audioCtrl = QavsdkControl.getInstance().getAVContext().getAudioCtrl();
        audioCtrl.enableMic(true);
        isMicOpen = true;
    }

    /**
     * Clears isMicOpen even without an audio control; closeMic leaves the flag unchanged in that
     * case.
     */
    public void muteMic() {
        if (QavsdkControl.getInstance().getAVContext() == null) {
            return;
        }
        AVAudioCtrl audioCtrl = QavsdkControl.getInstance().getAVContext().getAudioCtrl();
        if (audioCtrl != null) {
            audioCtrl.enableMic(false);
        }
        isMicOpen = false;
    }

    public void enableSpeaker(boolean isEnable) {
        if (QavsdkControl.getInstance().getAVContext() == null) {
            return;
        }
        AVAudioCtrl audioCtrl = QavsdkControl.getInstance().getAVContext().getAudioCtrl();
        if (audioCtrl != null) {
            audioCtrl.enableSpeaker(isEnable);
        }
    }

    /**
     * Flips the local flag before the SDK call, so the flag and the hardware can differ if the
     * call fails.
     */
    public void toggleFlashLight() {
        AVVideoCtrl videoCtrl = QavsdkControl.getInstance().getAVContext().getVideoCtrl();
        if (videoCtrl == null) {
            return;
        }

        flashLgihtStatus = !flashLgihtStatus;
        videoCtrl.switchFlashLight(flashLgihtStatus);
    }

    /**
     * Builds the same JSON as group messages, but without MuteUserId and priority. The nickname is
     * chosen from actionParam itself, so "5" sends the admin label.
     */
    public void sendC2CMessage(int userAction, final String actionParam,final String content, String peer) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userAction", userAction);
            jsonObj.put("actionParam",actionParam );
            jsonObj.put("Content", content);
            jsonObj.put("NickName", getAdminMsgNickname(actionParam));
            jsonObj.put("HeadUrl", MySelfInfo.getInstance().getAvatar());
            jsonObj.put("RoomId", CurLiveInfo.chatRoomId);
            jsonObj.put("Company", ZNLiveSDK.getInstance().getLiveConfig().getBoundCompanyName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = !(jsonObj instanceof JSONObject) ? jsonObj.toString() : JSONObjectInstrumentation.toString(jsonObj);
        ZNLog.i(TAG, "sendC2CMessage : " + data );
        PAIMMessage mMessage = new PAIMMessage();

        PAIMCustomElem elem = new PAIMCustomElem();
        elem.setData(data.getBytes());
        elem.setDesc("");
        mMessage.addElement(elem);
        // Replaces the stored private conversation with the one for this peer on every call.
        mC2CConversation = PAIMManager.getInstance().getConversation(PAIMConversationType.PRIVATE,peer);
        mC2CConversation.sendMessage(mMessage, new PAIMValueCallBack<PAIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        ZNLog.e(TAG, "enter error" + code + ": " + desc);
                    }

                    @Override
                    public void onSuccess(PAIMMessage message) {
                        // Feeds the sent message through parseIMMessage so the sender handles it
                        // like an incoming one; the own-id checks in handleCustomMsg still apply.
                        List<PAIMMessage> list =  new ArrayList<>();
                        list.add(message);
                        parseIMMessage(list);
                        ZNLog.i(TAG, "Send text Msg ok");
                    }
                });
    }
    /**
     * Reports the behaviour to the view as done 2500 ms after the call, whatever the upload
     * outcome. The screenshot itself is asynchronous.
     */
    public void takeScreenshotAndReport(final String behavior, GLRootView glView) {
        glView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLiveView != null) {
                    mLiveView.reportBehaviorResult(true);
                }
            }
        }, 2500);
        ZNLog.d(TAG, "takeScreenshotAndReport");
        ScreenshotHelper screenshotHelper = new ScreenshotHelper(glView);
        screenshotHelper.takeScreenshot(new GLRootView.TakeScreenshotCallback() {
        @Override
        public void onScreenShotTaked(final File file) {
            // A non-empty file is uploaded on a background thread and saved with its URL; an
            // upload returning null, or an empty or missing file, saves with "" as the image URL.
            if (FileUtils.fileNotEmpty(file)) {
                new AsyncTask<Void, Void, String>() {

                    @Override
                    protected String doInBackground(Void... params) {
                        //上传截屏到服务器
                        String imageUrl = ZNLiveHttpHelper.getInstance().uploadImageSync(file);
                        return imageUrl;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        if(result == null){
                            result = "";
                        }
                        saveLiveDelate(result, behavior);
                        ZNLog.d(TAG, "cdy onScreenShotTaked onPostExecute");
                    }
                }.execute();
            }else{
                saveLiveDelate("", behavior);
            }
        }
    });
    }

    /**
     * Sends the room id, image URL and behaviour to the server; both outcomes are only logged.
     */
    private void saveLiveDelate(String imageUrl, String behavior) {
        ZNLiveHttpHelper.getInstance().saveLiveDelate(CurLiveInfo.getChatRoomId(), imageUrl, behavior, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket receivePacket) {
                ZNLog.d(TAG, "cdy saveLiveDelate onHttpFinish");
            }

            @Override
            public void onHttpError(int errorCode, Response response) {
                ZNLog.d(TAG, "cdy saveLiveDelate onHttpError");
            }
        });
    }

    /**
     * Drops the view and context so late callbacks find them null; the IM listener stays
     * registered until removeMsgListener is called.
     */
    @Override
    public void onDestory() {
        mLiveView = null;
        mContext = null;
    }
}
