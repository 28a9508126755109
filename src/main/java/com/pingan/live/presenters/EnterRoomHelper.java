/*
 * Handles a tap on a live room or replay by acting as both BackListView and LiveListView for
 * short-lived helper presenters. Each entry method builds a helper with itself as the view and
 * starts a request. The answer comes back through enterRoom or playVodVideo, where the cancel flag
 * is checked first. For live rooms, LiveUtils.enterRoom is called with or without a home-origin
 * flag, depending on which entry method set the state.
 */
package com.pingan.live.presenters;

import android.content.Context;

import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.model.LiveDetailPacket;
import com.pingan.live.model.LiveRoomsPacket;
import com.pingan.live.presenters.support.LiveUtils;
import com.pingan.live.presenters.viewinterface.BackListView;
import com.pingan.live.presenters.viewinterface.LiveListView;

import java.util.ArrayList;

/**
 * 点击直播间之后的业务逻辑处理.
 */

public class EnterRoomHelper implements BackListView, LiveListView {
    public static final int FROM_TYPE_HOME = 1;
    public static final int FROM_TYPE_DISCOVERY = 2;

    private Context mContext = null;
    /**
     * Static, so the value set by the last enterLiveRoom(liveNum, fromType) call on any instance
     * applies to every instance.
     */
    private static int mFromType = FROM_TYPE_DISCOVERY;
    private boolean mCanceled = false;
    /**
     * Set only by the single-argument entry methods; when true, enterRoom calls
     * LiveUtils.enterRoom without the home flag.
     */
    private boolean mSeeVisible = false;


    public EnterRoomHelper(Context mCtx) {
        mContext = mCtx;
    }

    /**
     * The room query result comes back through enterRoom on this object.
     */
    public void enterLiveRoom(String liveNum, int fromType) {
        mFromType = fromType;
        LiveListViewHelper liveListViewHelper = new LiveListViewHelper(this);
        liveListViewHelper.queryRoom(liveNum, 2, mFromType);
    }

    public void enterLiveRoom(String liveNum) {
        mSeeVisible = true;
        LiveListViewHelper liveListViewHelper = new LiveListViewHelper(this);
        // Passes -1 as the origin instead of a FROM_TYPE value.
        liveListViewHelper.queryRoom(liveNum, 2, -1);
    }

    public void enterReplay(String liveNum) {
        mSeeVisible = true;
        BackListViewHelper backListViewHelper = new BackListViewHelper(this);
        backListViewHelper.getBackDetail(liveNum);
    }

    public void enterReplay(String liveNum, int type) {

        BackListViewHelper backListViewHelper = new BackListViewHelper(this);
        backListViewHelper.getBackDetail(liveNum, type);
    }

    /**
     * Only suppresses the later callbacks; the request already sent still runs.
     */
    public void cancel() {
        mCanceled = true;
    }


    @Override
    public void enterRoom(LiveDetailPacket bean) {
        if (mCanceled) {
            return;
        }

        // A stat code of "-4" means no room is entered.
        if (bean.getStatCode().equals("-4")) {
            return;
        }

        if (mSeeVisible) {
            LiveUtils.enterRoom(mContext, bean);
        } else {
            // The flag is true only when the recorded origin is FROM_TYPE_HOME (1), so the default
            // FROM_TYPE_DISCOVERY gives false.
            LiveUtils.enterRoom(mContext, bean, FROM_TYPE_HOME == mFromType);
        }
    }

    @Override
    public void showLiveRooms(LiveRoomsPacket bean) {

    }

    @Override
    public void onFetchLiveFailure() {

    }

    @Override
    public void showBackRooms(ArrayList<LiveRoomsPacket.RoomsBean> list) {

    }

    @Override
    public void onFetchBackListFailure() {

    }

    @Override
    public void playVodVideo(BackDetailPacket packet) {
        if (mCanceled) {
            return;
        }
    }
}
