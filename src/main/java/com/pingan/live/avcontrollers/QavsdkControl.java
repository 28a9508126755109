/*
 * Process-wide facade over the AV SDK. It wraps an AVContextControl for the SDK context lifecycle,
 * a GLRootViewControl for the video views, a static AVRoomMulti, and the list of remote member ids
 * that have video. initQavsdk has to store the context before the first getInstance, because the
 * singleton is built once from whatever mContext holds at that moment. The view methods do
 * nothing, or return false or -1, until initAvUILayer creates the UI control, and again after
 * onDestroy clears it.
 */
package com.pingan.live.avcontrollers;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pingan.av.sdk.AVCallback;
import com.pingan.av.sdk.AVContext;
import com.pingan.av.sdk.AVRoomMulti;
import com.pingan.jar.utils.ZNLog;

import java.util.ArrayList;

public class QavsdkControl {

	private static final String TAG = "QavsdkControl";

	private static Context mContext;
	private static QavsdkControl instance;
	
	private ArrayList<String> remoteVideoIds = new ArrayList<String>();

	private AVContextControl mAVContextControl = null;
	private GLRootViewControl mAVUIControl = null;
	/**
	 * Static, so the room set through any instance is shared; cancelAllView and getQualityTips
	 * call it directly and need setAvRoomMulti first.
	 */
	private static AVRoomMulti avRoomMulti;

	private QavsdkControl() {

	}

	private QavsdkControl(Context context) {
		this.mAVContextControl = new AVContextControl(context);
		ZNLog.d(TAG, " QavsdkControl " + context);
	}

	/**
	 * Lazy and unsynchronized. A later initQavsdk does not rebuild an existing instance, so its
	 * context change does not reach the AVContextControl.
	 */
	public static QavsdkControl getInstance() {
		if (instance == null)
			instance = new QavsdkControl(mContext);
		return instance;
	}

	public static boolean isContextValid() {
		return mContext != null;
	}

	public void checkAVSDKInited(AVContextCallback callback) {
		this.mAVContextControl.checkAVContextInited(callback);
	}

	/**
	 * Returns the live list itself, so callers' changes affect this instance's membership.
	 */
	public ArrayList<String> getRemoteVideoIds() {
		return remoteVideoIds;
	}
	
	public static void initQavsdk(Context context) {		
		ZNLog.d(TAG, " initQavsdk " + context);
		mContext = context;
	}

	/**
	 * Duplicates are not checked, and removeRemoteVideoMembers drops only the first matching
	 * entry.
	 */
	public void addRemoteVideoMembers(String id) {
		this.remoteVideoIds.add(id);
	}

	public void removeRemoteVideoMembers(String id) {
		if (this.remoteVideoIds.contains(id))
			this.remoteVideoIds.remove(id);
	}
	
	public void clearVideoMembers() {
		this.remoteVideoIds.clear();
	}

	public int startContext() {
		if (this.mAVContextControl == null) {
			// This fixed code is returned instead of calling into the SDK when there is no context
			// control.
			return -99999998;
		}
		return this.mAVContextControl.startContext();
	}

	public void setAvConfig(String accountType, String appid,
			String identifier, String userSig) {
		if (this.mAVContextControl == null) {
			return;
		}
		mAVContextControl.setAVConfig(accountType, appid, identifier, userSig);
	}

  	public void stopContext() {		
		if (this.mAVContextControl != null)
			this.mAVContextControl.stopContext();
	}

	public boolean hasAVContext() {
		if (this.mAVContextControl == null) {
			return false;
		}
		return this.mAVContextControl.hasAVContext();
	}

	public String getSelfIdentifier() {
		if (mAVContextControl == null) {
			return null;
		}
		return this.mAVContextControl.getSelfIdentifier();
	}

	public boolean isInited() {
		if (this.mAVContextControl == null) {
			return false;
		}
		return this.mAVContextControl.isInited();
	}

	public void setTopOffset(int topMargin) {
		if (this.mAVUIControl == null) {
			return;
		}
		this.mAVUIControl.setTopOffset(topMargin);
	}

	public void setMainBackground(int res) {
		if (this.mAVUIControl == null) {
			return;
		}
		this.mAVUIControl.setMainBackground(res);
	}
	
	public void setOrientation(boolean isLandscape){
		if (this.mAVUIControl == null) {
			return;
		}
		this.mAVUIControl.setOrientation(isLandscape);
	}

	public boolean getIsInStartContext() {
		if (this.mAVContextControl == null) {
			return false;
		}
		return this.mAVContextControl.getIsInStartContext();
	}

	public boolean getIsInStopContext() {
		if (this.mAVContextControl == null) {
			return false;
		}
		return this.mAVContextControl.getIsInStopContext();
	}

	/**
	 * The self identifier comes from the context control, so the UI control knows which view is
	 * the local one to mirror.
	 */
	public void setMirror(boolean isMirror) {
		ZNLog.d(TAG, "setMirror SelfIdentifier:" + getSelfIdentifier()
				+ "/" + isMirror);
		if (this.mAVUIControl != null) {
			this.mAVUIControl.setMirror(isMirror, getSelfIdentifier());
		}
	}

	public AVContext getAVContext() {
		if (mAVContextControl == null) {
			return null;
		}
		return this.mAVContextControl.getAVContext();
	}
	
	public void setAvRoomMulti(AVRoomMulti avRoom) {
		QavsdkControl.avRoomMulti = avRoom;
	}

	public AVRoomMulti getAvRoomMulti() {
		return avRoomMulti;
	}

	public void setRemoteHasVideo(String identifier, int allowType, boolean isHasFirstFrame){
		if (this.mAVUIControl != null) {
			this.mAVUIControl.setRemoteHasVideo(identifier, allowType, isHasFirstFrame, false, false);
		}
	}

	public void initAvUILayer(Context context, View view) {
		mAVUIControl = new GLRootViewControl(context, view);
	}

	public void clearVideoData() {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.clearVideoData();
		}
	}

	public boolean isVideoViewVisable() {
		if (this.mAVUIControl != null) {
			return this.mAVUIControl.isVideoViewVisable();
		}
		return false;
	}
	
	public boolean isSmallVideoViewVisable() {
		if (this.mAVUIControl != null) {
			return this.mAVUIControl.isSmallVideoViewVisable();
		}
		return false;
	}

	public void hideVideoView() {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.hideVideoView();
		}
	}

	public void showVideoView(boolean isSuccess, boolean videoSuccess) {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.showVideoView(isSuccess, videoSuccess);
		}
	}

	public void hideSmallVideoView() {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.hideSmallVideoView();
		}
	}

	public void showSmallVideoView() {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.showSmallVideoView();
		}
	}
	
	public void switchVideoView() {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.switchVideo(0,1);
		}
	}
	
	public void cancelAllView() {
		this.getAvRoomMulti().cancelAllView(new AVCallback() {
			@Override
			public void onComplete(int code, String msg) {
				System.out.println("cancleAllView i:" + code + " s:" + msg);
			}
		});
	}

	public void onResume() {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.onResume();
		}
	}

	public void onPause() {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.onPause();
		}
	}

	/**
	 * After this, every view call is a no-op until initAvUILayer runs again.
	 */
	public void onDestroy() {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.onDestroy();
			this.mAVUIControl = null;
		}
	}

	public void flush() {
		ZNLog.i(TAG, "flush ");
		if (this.mAVUIControl != null) {
			this.mAVUIControl.flush();
		}
	}

	public void setLocalHasVideo(boolean isLocalHasVideo,
			String selfIdentifier) {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.setLocalHasVideo(isLocalHasVideo, false,
					selfIdentifier);
		}
	}

	public void setRemoteHasVideo(boolean isRemoteHasVideo, String identifier,
			int allowType, boolean isClickable, boolean visible) {
		ZNLog.i(TAG, "setRemoteHasVideo : " + identifier);
		if (this.mAVUIControl != null)
			this.mAVUIControl.setSmallVideoViewLayout(isRemoteHasVideo,
					identifier, allowType, isClickable, visible);
	}

	public void setSelfId(String selfIdentifier) {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.setSelfId(selfIdentifier);
		}
	}

	public void setRotation(int rotation) {
		if(this.mAVUIControl != null) {
			mAVUIControl.setRotation(rotation);
		}
	}

	public int getAvailableViewIndex(int allowType) {
		if (this.mAVUIControl != null) {
			return this.mAVUIControl.getIdleViewIndex(allowType);
		}
		return -1;
	}

	/**
	 * The id stays in remoteVideoIds when no UI control exists, because the removal sits inside
	 * the same check.
	 */
	public void closeMemberView(String identifier) {
		if (this.mAVUIControl != null) {
			removeRemoteVideoMembers(identifier);
			this.mAVUIControl.closeMemberVideoView(identifier);
		}
	}
	
	public void closeSmallVideoView(int allowType) {
		if (this.mAVUIControl != null) {
			this.mAVUIControl.closeSmallVideoView(allowType);
		}
	}

	public boolean containIdView(String identifier) {
		if (this.mAVUIControl != null) {
			return this.mAVUIControl.containIdView(identifier);
		}
		return false;
	}

	/**
	 * Returns an empty string instead of null when there is no AV context.
	 */
	public String getAudioQualityTips() {
		String str = "";
		if ((getInstance() != null)
				&& (getInstance().getAVContext() != null)) {
			str = getAVContext().getAudioCtrl()
					.getQualityTips();
		}
		return str;
	}

	public String getVideoQualityTips() {
		String str = "";
		if ((getInstance() != null)
				&& (getInstance().getAVContext() != null)) {
			str = getInstance().getAVContext().getVideoCtrl()
					.getQualityTips();
		}
		return str;
	}

	/**
	 * The three tips are concatenated as audio, then video, then room; if any of them is null, the
	 * whole result is an empty string.
	 */
	public String getQualityTips() {
		String strAudio = "";
		String strVideo = "";
		String strRoom = "";
		if (getInstance() != null) {
			strAudio = getAudioQualityTips();
			strVideo = getVideoQualityTips();
			strRoom = getAvRoomMulti().getQualityTips();
		}
		if ((strAudio == null) || (strVideo == null) || (strRoom == null)) {
			return "";
		}
		return strAudio + strVideo + strRoom;
	}
	
	/**
	 * The layout list is handed to the UI control as is; with no UI control the call returns at
	 * once.
	 */
	public void initRemoteView(int allowType, ArrayList<FrameLayout.LayoutParams> lviews) {		
		if(this.mAVUIControl == null) return;
		this.mAVUIControl.initRemoteView(allowType, lviews);
	}

	public void setSlideListener(onSlideListener listener) {
	}

	public interface onSlideListener {

		public void onSlideDown();

		public void onSlideUp();
	}
}
