// Stand-in for the Tencent IM SDK's live stream manager (no registry serves it): there is no streaming service on this host, so push requests fail.
package com.tencent.av;

import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import java.util.List;

public class TIMAvManager {
    public static final int ERR_NO_SERVICE = 6014;
    private static final TIMAvManager INSTANCE = new TIMAvManager();

    public static TIMAvManager getInstance() { return INSTANCE; }

    public class RoomInfo {
        private int roomId;
        public void setRoomId(int id) { roomId = id; }
        public int getRoomId() { return roomId; }
    }

    public static class StreamParam { }

    public static class StreamRes {
        public List<String> getUrls() { return null; }
        public long getChnlId() { return 0; }
    }

    public void requestMultiVideoStreamerStart(RoomInfo room, StreamParam param, TIMValueCallBack<StreamRes> cb) {
        cb.onError(ERR_NO_SERVICE, "no live streaming service");
    }

    public void requestMultiVideoStreamerStop(RoomInfo room, List<Long> channelIds, TIMCallBack cb) {
        cb.onError(ERR_NO_SERVICE, "no live streaming service");
    }
}
