/*
 * Presenter that sends gift, ask and heart/share requests through one GiftHttpClient and reports
 * each outcome to a GiftView through onDeductScore. The first argument tags the outcome: 1 for
 * gifts, 2 for asks and 3 for heart reports. Each request gets its own listener object that holds
 * the values it must echo back, because the client call returns before the reply arrives. The gift
 * list reply does not go to the view; it is turned into JSON with Gson and stored in the system
 * cache. After onDestory clears the view, the listeners skip all view callbacks, but a gift list
 * reply is still cached.
 */
package com.pingan.live.presenters;

import com.google.gson.Gson;
import com.pingan.jar.datacache.SystemManager;
import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.live.presenters.support.GiftGivingPacket;
import com.pingan.live.presenters.support.GiftHttpClient;
import com.pingan.live.presenters.support.GiftListPacket;
import com.pingan.live.presenters.support.HeartPacket;
import com.pingan.live.presenters.viewinterface.GiftView;

public class GiftHelper extends Presenter {
    public static final int TYPE_LIVE_HEART_REPORT = 1;    // 主播直播时心跳上报
    public static final int TYPE_LIVE_SHARE_REPORT = 2;    // 分享直播上报
    /**
     * One client shared by every request this presenter makes.
     */
    private GiftHttpClient mGiftClient = new GiftHttpClient();
    /**
     * Set in the constructor and cleared by onDestory; each listener reads it when its reply
     * arrives, so every use is null-checked there.
     */
    private GiftView mGiftView   = null;
    private Gson gson;

    public GiftHelper(GiftView view)
    {
        mGiftView = view;
        gson = new Gson();
    }

    public void fetchGiftList() {
        mGiftClient.requestGiftList(new GiftListHttpListener());
    }

    public void sendGift(String roomId, String userId, String giftId, String giftCount,String extInfo) {
        mGiftClient.saveGiftGiving(new GiftGivingHttpListener(giftId, giftCount), roomId, userId, giftId, giftCount,extInfo);
    }

    /**
     * Uses the same gift-giving call as sendGift, with fixed gift id "20001" and count "1". index
     * is sent back so the view can match the reply to its ask; for example, index 4 comes back as
     * the string "4".
     */
    public void sendAsk(String roomId, String userId,int index,String extInfo) {
        mGiftClient.saveGiftGiving(new AskListener(index), roomId, userId, "20001", "1",extInfo);
    }

    // Report heart data to server for live room
    public void sendHeart(String roomId, int type, int upNum) {
        // Heart reports are tagged 3 for the view, not their type 1, which keeps them apart from
        // gift replies that also use 1. Share reports keep tag 2, but HeartListener suppresses
        // them. Any other type sends nothing.
        if (type == TYPE_LIVE_HEART_REPORT) {
            mGiftClient.sendHeart(new HeartListener(3), roomId, type, upNum);
        } else if (type == TYPE_LIVE_SHARE_REPORT) {
            mGiftClient.sendHeart(new HeartListener(type), roomId, type, upNum);
        }
    }

    @Override
    public void onDestory() {
        mGiftView   = null;
    }

    /**
     * Keeps the gift code and count so that both success and failure are reported with the same
     * values the caller sent.
     */
    class GiftGivingHttpListener implements BaseHttpController.HttpListener {

        String giftCode;
        String giftCount;

        public GiftGivingHttpListener(String giftCode, String giftCount) {
            this.giftCode = giftCode;
            this.giftCount = giftCount;
        }

        @Override
        public void onHttpFinish(BaseReceivePacket object) {
            // Any reply that is not a GiftGivingPacket counts as failure ("-1"). The packet's
            // fields are not read, so success is reported as "0" whenever the type matches.
            if (mGiftView != null && object != null && object instanceof GiftGivingPacket) {
                GiftGivingPacket packet = (GiftGivingPacket) object;
                mGiftView.onDeductScore(1, "0", giftCode, giftCount);
            } else {
                if (mGiftView != null)
                    mGiftView.onDeductScore(1, "-1", giftCode, giftCount);
            }
        }

        @Override
        public void onHttpError(int statCode, Response response) {
            if (mGiftView != null)
                mGiftView.onDeductScore(1, "-1", giftCode, giftCount);
        }

    }
    
    /**
     * Writes the gift list to the cache instead of the view; errors and replies of the wrong type
     * never call saveGiftData, so the cache keeps whatever it held before.
     */
    class GiftListHttpListener implements BaseHttpController.HttpListener{

        @Override
        public void onHttpFinish(BaseReceivePacket object) {
            if (object == null || !(object instanceof GiftListPacket))
            return;
            final GiftListPacket packet = (GiftListPacket) object;
            // The packet is serialized back to a JSON string so that the cache manager stores it
            // as text.
            String gifts = gson.toJson(packet);
            SystemManager.getCacheManager().saveGiftData(gifts);
        }

        @Override
        public void onHttpError(int exceptionType,Response response) {
            
        }
    	
    }

    class AskListener implements BaseHttpController.HttpListener {

        int index;

        public AskListener(int index) {
            this.index = index;
        }

        @Override
        public void onHttpFinish(BaseReceivePacket object) {
            if (mGiftView != null && object != null && object instanceof GiftGivingPacket) {
                GiftGivingPacket packet = (GiftGivingPacket) object;
                // On success the third argument carries the points from the packet; on failure it
                // is the fixed "20001", so what that slot means depends on the outcome.
                mGiftView.onDeductScore(2, "0", packet.getPoints(), "" + index);
            } else {
                if (mGiftView != null)
                    mGiftView.onDeductScore(2, "-1", "20001", "" + index);
            }
        }

        @Override
        public void onHttpError(int statCode, Response response) {
            if (mGiftView != null)
                mGiftView.onDeductScore(2, "-1", "20001", "" + index);
        }

    }

    class HeartListener implements BaseHttpController.HttpListener {

        int type;

        public HeartListener(int type) {
            this.type = type;
        }

        @Override
        public void onHttpFinish(BaseReceivePacket object) {
            // Share reports send and forget: neither their replies nor their errors reach the
            // view.
            if (type == TYPE_LIVE_SHARE_REPORT)
                return;
            if (mGiftView != null && object != null && object instanceof HeartPacket) {
                HeartPacket packet = (HeartPacket) object;
                // Success needs both a HeartPacket and code "0". The second argument is then the
                // returned up count as a string (getUpNum() 12 gives "12"); otherwise it is "-1".
                mGiftView.onDeductScore(type, "0".equals(packet.getCode()) ? "" +packet.getUpNum(): "-1", "", "");
            } else {
                if (mGiftView != null)
                    mGiftView.onDeductScore(type, "-1", "", "");
            }
        }

        @Override
        public void onHttpError(int statCode, Response response) {
            if (type == TYPE_LIVE_SHARE_REPORT)
                return;
            if (mGiftView != null)
                mGiftView.onDeductScore(type, "-1", "", "");
        }

    }

	/**
	 * Returns null once onDestory has run.
	 */
	public GiftView getGiftView() {
		return mGiftView;
	}

}
