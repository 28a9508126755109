/*
 * Starts and stops pushing the current AV room as a stream through TIMAvManager, showing a Toast
 * when either request fails. A single static instance is created by init(context) and fetched with
 * getInstance. pushAction stores the room info and, on success, the stream channel id that
 * stopPushAction later sends, so a stop must follow a successful push.
 */
package com.pingan.live.presenters;

import android.content.Context;
import android.widget.Toast;

import com.pingan.jar.utils.ZNLog;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;

import java.util.ArrayList;
import java.util.List;

public class PushHelper {
    private static final String TAG = PushHelper.class.getSimpleName();
    public Context mContext;
    public static PushHelper pushHelper;
    private TIMAvManager.RoomInfo roomInfo;

    public static void init(Context context) {
        pushHelper = new PushHelper(context);
    }

    /**
     * Throws instead of creating the instance lazily, so init must run first.
     */
    public static PushHelper getInstance() {
        if (pushHelper == null) {
            throw new NullPointerException("init must be created from LiveActivity");
        }
        return pushHelper;
    }

    private PushHelper(Context context) {
        this.mContext = context;
    }

    private long streamChannelID;

    public void pushAction(TIMAvManager.StreamParam param) {
        // Reads the room id from the live AV context, so a room must already have been entered.
        int roomid = QavsdkControl.getInstance().getAVContext().getRoom().getRoomId();
        ZNLog.i(TAG, "Push roomid: " + roomid);

        roomInfo = TIMAvManager.getInstance().new RoomInfo();
        roomInfo.setRoomId(roomid); //房间id

        if (TIMAvManager.getInstance() != null) {
            TIMAvManager.getInstance().requestMultiVideoStreamerStart(roomInfo, param, new TIMValueCallBack<TIMAvManager.StreamRes>() {
                @Override
                public void onError(int code, String desc) {
                    ZNLog.e(TAG, "url error " + code + " : " + desc);
                    if (mContext != null) {
                        Toast.makeText(mContext, "start stream error,try again " + code + " : " + desc, Toast.LENGTH_SHORT).show();;
                    }
                }

                @Override
                public void onSuccess(TIMAvManager.StreamRes data) {
                    ZNLog.i(TAG, "push stream success ");
                    data.getUrls();
                    // Kept for stopPushAction, which stops exactly this channel.
                    streamChannelID = data.getChnlId();
                }
            });
        }
    }

    public void stopPushAction() {
        ZNLog.d(TAG, "Push stop Id " + streamChannelID);
        // If no push has succeeded, the id sent is 0, and roomInfo is still null if pushAction
        // never ran.
        List<Long> ids = new ArrayList<Long>();
        ids.add(streamChannelID);
        TIMAvManager.getInstance().requestMultiVideoStreamerStop(roomInfo, ids, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ZNLog.e(TAG, "stop  push error " + code + " : " + desc);
                if (mContext != null) {
                    Toast.makeText(mContext, "stop stream error,try again " + code + " : " + desc, Toast.LENGTH_SHORT).show();;
                }
            }

            @Override
            public void onSuccess() {
                ZNLog.i(TAG, "stop push success ");
            }
        });
    }
}
