/*
 * Takes a viewer or host into a room in two steps, the chat group and then the audio/video room,
 * and out again in the reverse order. Each outcome goes to the EnterQuiteRoomView together with
 * the role from MySelfInfo. All room ids come from CurLiveInfo, and the audio/video side goes
 * through the QavsdkControl singleton. The HTTP checks go through ZNLiveHttpHelper with one
 * listener per request. After onDestory the view is gone, and late results are dropped.
 */
package com.pingan.live.presenters;

import android.content.Context;
import android.view.View;

import com.pingan.av.sdk.AVCallback;
import com.pingan.av.sdk.AVContext;
import com.pingan.im.interfaces.PAIMCallBack;
import com.pingan.im.manager.PAIMGroupManager;
import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.pingan.live.model.CurLiveInfo;
import com.pingan.live.model.LiveStatus;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.presenters.viewinterface.EnterQuiteRoomView;
import com.pingan.live.presenters.viewinterface.LiveView;

/**
 * Enters and leaves a live room: the room's chat group first, then the audio/video room; the
 * view is told the outcome with the user's role (idStatus). Also asks whether the room is full
 * and tells the business server that the host stops.
 */
public class EnterLiveHelper extends Presenter {
    private static final String TAG = EnterLiveHelper.class.getSimpleName();
    /** the chat group answers this when the user is in it already */
    private static final int CODE_ALREADY_MEMBER = 10013;

    private Context mContext;
    /**
     * All three are nulled by onDestory, so every callback checks mStepInOutView before using it;
     * an answer that arrives after destruction is dropped.
     */
    private EnterQuiteRoomView mStepInOutView;
    private LiveView mLiveView;

    /**
     * Outcome of notifyBizServerStopLive: onSuccess only for a server code "0", and onError for
     * any other code, an empty answer or a transport failure.
     */
    public interface BizServerCallback {
        void onSuccess();

        void onError();
    }

    public EnterLiveHelper(Context context, EnterQuiteRoomView view, LiveView liveView) {
        mContext = context;
        mStepInOutView = view;
        mLiveView = liveView;
    }

    public void initAvUILayer(View avView) {
        QavsdkControl.getInstance().initAvUILayer(mContext, avView);
    }

    /**
     * The room id is read once, so both steps use the same id. Joining the group must succeed, or
     * fail only because the user is already in it, before the audio/video room is tried; any other
     * failure reports enterRoomComplete with false.
     */
    public void startEnterRoom() {
        final String roomId = CurLiveInfo.getChatRoomId();
        PAIMGroupManager.getInstance().applyJoinGroup(roomId, "", new PAIMCallBack() {
            @Override
            public void onSuccess() {
                enterAVRoom(roomId);
            }

            @Override
            public void onError(int code, String desc) {
                ZNLog.e(TAG, "join chat room " + roomId + " failed: " + code + " " + desc);
                if (code == CODE_ALREADY_MEMBER) {
                    enterAVRoom(roomId);
                } else if (mStepInOutView != null) {
                    mStepInOutView.enterRoomComplete(MySelfInfo.getInstance().getIdStatus(), false);
                }
            }
        });
    }

    /**
     * With no audio/video context, entry fails at once with false and the SDK is never called. On
     * code 0 the room is stored in QavsdkControl before the view is told, so the view's handler
     * can already use it.
     */
    private void enterAVRoom(String roomId) {
        final AVContext avContext = QavsdkControl.getInstance().getAVContext();
        if (avContext == null) {
            if (mStepInOutView != null) {
                mStepInOutView.enterRoomComplete(MySelfInfo.getInstance().getIdStatus(), false);
            }
            return;
        }
        avContext.enterRoom(roomId, new AVCallback() {
            @Override
            public void onComplete(int code, String msg) {
                boolean entered = code == 0;
                if (entered) {
                    QavsdkControl.getInstance().setAvRoomMulti(avContext.getRoom());
                }
                if (mStepInOutView != null) {
                    mStepInOutView.enterRoomComplete(MySelfInfo.getInstance().getIdStatus(), entered);
                }
            }
        });
    }

    /**
     * Asks the server whether the room still takes viewers: code "0" lets the viewer in (and resumes a
     * room paused on a full one); a server code other than "0", which HttpRequest hands to onHttpError
     * with the server's packet, means full. A failure without an answer leaves the room as it is.
     */
    public void checkIfLiveViewerLimit() {
        ZNLiveHttpHelper.getInstance().checkLiveViewerLimit(CurLiveInfo.getChatRoomId(), new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket packet) {
                if (mStepInOutView != null && packet != null) {
                    // Code "0" reports false (not full); any other code that reached this point
                    // would report full as well.
                    mStepInOutView.viewerCountReachLimit(!"0".equals(packet.getCode()));
                }
            }

            @Override
            public void onHttpError(int errorCode, Response response) {
                ZNLog.e(TAG, "check viewer limit failed: " + errorCode);
                // The packet check tells a refusal by the server apart from a transport failure.
                if (mStepInOutView != null && response != null && response.getBaseReceivePacket() != null) {
                    mStepInOutView.viewerCountReachLimit(true);
                }
            }
        });
    }

    /** leaves the audio/video room only */
    public void exitAVRoom() {
        leave(false, false);
    }

    /** leaves the audio/video room and the chat group */
    public void quitFromAV() {
        leave(true, false);
    }

    /** the network went away: leave and let the view say so */
    public void networkDisconnected() {
        leave(true, true);
    }

    /**
     * Shared by the three exits: quitGroup adds leaving the chat group, and disconnected is passed
     * on to the view unchanged. Without an audio/video context the same completion runs at once
     * with code 0, so the view still gets quiteRoomComplete with success.
     */
    private void leave(final boolean quitGroup, final boolean disconnected) {
        AVContext avContext = QavsdkControl.getInstance().getAVContext();
        AVCallback done = new AVCallback() {
            @Override
            public void onComplete(int code, String msg) {
                // myStatus may not exist yet. The flag is cleared whatever code the exit returned,
                // so even a failed exit counts as being out of the room.
                if (LiveStatus.myStatus != null) {
                    LiveStatus.myStatus.setbInAvRoom(false);
                }
                if (quitGroup) {
                    // Leaves the group with no callback, so its outcome is not awaited; the view
                    // hears only whether the audio/video exit succeeded.
                    PAIMGroupManager.getInstance().quitGroup(CurLiveInfo.getChatRoomId(), null);
                }
                if (mStepInOutView != null) {
                    mStepInOutView.quiteRoomComplete(MySelfInfo.getInstance().getIdStatus(), code == 0, null, disconnected);
                }
            }
        };
        if (avContext == null) {
            done.onComplete(0, "");
        } else {
            avContext.exitRoom(done);
        }
    }

    /**
     * Tells the business server the host stops the room.
     */
    public void notifyBizServerStopLive(final BizServerCallback callback) {
        ZNLiveHttpHelper.getInstance().stopLive(CurLiveInfo.getChatRoomId(), new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket packet) {
                if (packet != null && "0".equals(packet.getCode())) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onHttpError(int errorCode, Response response) {
                callback.onError();
            }
        });
    }

    /**
     * Drops the view and context references; callbacks already in flight then find mStepInOutView
     * null and return without doing anything.
     */
    @Override
    public void onDestory() {
        mStepInOutView = null;
        mLiveView = null;
        mContext = null;
    }
}
