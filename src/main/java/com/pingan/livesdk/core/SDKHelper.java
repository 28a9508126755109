/*
 * Starts entering a live room or a VOD for an Activity. It asks LiveListViewHelper or
 * BackListViewHelper for details, and when the result arrives in CallLiveListView or
 * CallBackListView it opens the screen through LiveUtils. The Activity from the latest enter call
 * is kept in mActivity and shared by both callbacks.
 */
package com.pingan.livesdk.core;

import android.app.Activity;

import com.pingan.jar.utils.ZNLog;
import com.pingan.live.model.BackDetailPacket;
import com.pingan.live.model.LiveDetailPacket;
import com.pingan.live.presenters.BackListViewHelper;
import com.pingan.live.presenters.LiveListViewHelper;
import com.pingan.live.presenters.support.EmptyBackListView;
import com.pingan.live.presenters.support.EmptyLiveListView;
import com.pingan.live.presenters.support.LiveUtils;

public class SDKHelper {
	private static final String TAG = SDKHelper.class.getSimpleName();
	
	private static final int FROM_TYPE_SDK = 23;
	private Activity mActivity = null;
	
	private LiveListViewHelper mRoomHelper = null;
	private BackListViewHelper mVodHelper = null;
	
	public void enterRoom(Activity activity, String roomId){
		mActivity = activity;
		
		ZNLog.d(TAG, "start to enter room,roomId:" + roomId);
		getRoomHelper().queryRoom(roomId, 2, FROM_TYPE_SDK);
	}
	
	public void enterVOD(Activity activity, String roomId){
		mActivity = activity;
		
		ZNLog.d(TAG, "start to enter vod, roomId:" + roomId);
		getVodHelper().getBackDetail(roomId, 1);
	}
	
	/**
	 * Each helper is created once and reused, bound to an inner callback that reads mActivity when
	 * the result is delivered.
	 */
	private LiveListViewHelper getRoomHelper(){
		if(mRoomHelper == null){
			mRoomHelper = new LiveListViewHelper(new CallLiveListView());
		}
		
		return mRoomHelper;
	}
	
	private BackListViewHelper getVodHelper(){
		if(mVodHelper == null){
			mVodHelper = new BackListViewHelper(new CallBackListView());
		}
		
		return mVodHelper;
	}
	
	class CallBackListView extends EmptyBackListView{
		@Override
		public void playVodVideo(BackDetailPacket packet){
			// Returns without opening playback when no Activity was stored or the status code is
			// "-4".
			if(mActivity == null){
				return;
			}
			
			if(packet.getStatCode().equals("-4")){
				return;
			}
			
			LiveUtils.playVodVideo(mActivity, packet);
		}
	}
	
	class CallLiveListView extends EmptyLiveListView{
		
		@Override
		public void enterRoom(LiveDetailPacket packet){
			// Applies the same guards as playVodVideo before calling LiveUtils.enterRoom.
			if(mActivity == null){
				return;
			}
			
			if(packet.getStatCode().equals("-4")){
				return;
			}
			
			LiveUtils.enterRoom(mActivity, packet);
		}
	}

}
