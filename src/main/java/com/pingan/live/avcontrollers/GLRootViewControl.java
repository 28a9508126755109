/*
 * Controls a GLRootView that hosts several VideoView remote views, addressed by the ids that
 * initRemoteView returns. initRemoteView must run before any method that indexes mVideoIds; only
 * isVideoViewVisable checks for null first. Index 0 of mVideoIds is the main view and index 1 is
 * the small view. The methods toggle those two views' visibility, lay them out for portrait or
 * landscape, and swap renderers between views. mVideoViews is taken once from getRemoteViews in
 * the constructor and is used to hide all views together.
 */
package com.pingan.live.avcontrollers;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.common.livestream.player.GLFrameRenderer;
import com.common.livestream.player.VideoView;
import com.pingan.avlive.sdk.GLRootView;
import com.pingan.jar.utils.CommonUtil;

import java.util.ArrayList;

public class GLRootViewControl {

	private Context mContext;
	// GLRootView视图
	private GLRootView mGLRootView;
	/**
	 * Holds the view ids in frame order as returned by GLRootView.initRemoteView, and stays null
	 * until that call.
	 */
	private ArrayList<Integer> mVideoIds;
	ArrayList<VideoView> mVideoViews;

	public GLRootViewControl(Context context, View view) {
		mContext = context;
		// The passed view must be a GLRootView, otherwise this cast throws ClassCastException.
		mGLRootView = (GLRootView) view;
		mVideoViews = mGLRootView.getRemoteViews();
	}

	public void setSelfId(String selfId) {

	}

	public void setOrientation(boolean isLand) {
		// Portrait: the main view is centered with wrap width and full height, and the small view
		// is moved to the top right, 10dp from the top.
		if (!isLand) {
			int myId0 = mVideoIds.get(0);
			LayoutParams mySelfParams0 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			mySelfParams0.gravity = Gravity.CENTER;
			mGLRootView.getRemoteView(myId0).setLayoutParams(mySelfParams0);

			int myId1 = mVideoIds.get(1);
			// The small view's current params are edited in place, so they must already be
			// FrameLayout.LayoutParams or the cast throws.
			LayoutParams mySelfParams1 = (LayoutParams) mGLRootView.getRemoteView(myId1).getLayoutParams();
			mySelfParams1.gravity = Gravity.RIGHT | Gravity.TOP;
			mySelfParams1.topMargin = CommonUtil.dip2px(mContext, 10);
			mGLRootView.getRemoteView(myId1).setLayoutParams(mySelfParams1);
		} else {
			// Landscape: the main view spans the full width at the top with an 80dp top margin,
			// and the small view sits at the top right with a 70dp margin.
			int myId0 = mVideoIds.get(0);
			LayoutParams mySelfParams0 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			mySelfParams0.gravity = Gravity.TOP;
			mySelfParams0.topMargin = CommonUtil.dip2px(mContext, 80);
			mGLRootView.getRemoteView(myId0).setLayoutParams(mySelfParams0);

			int myId1 = mVideoIds.get(1);
			LayoutParams mySelfParams1 = (LayoutParams) mGLRootView.getRemoteView(myId1).getLayoutParams();
			mySelfParams1.gravity = Gravity.RIGHT | Gravity.TOP;
			mySelfParams1.topMargin = CommonUtil.dip2px(mContext, 70);
			mGLRootView.getRemoteView(myId1).setLayoutParams(mySelfParams1);
		}
	}

	public boolean containIdView(String ID) {
		// The ID must be a decimal integer string, because parseInt throws NumberFormatException
		// on anything else. The method returns true only when GLRootView has a view for that id.
		return mGLRootView.getRemoteView(Integer.parseInt(ID)) == null ? false : true;
	}

	public void flush() {
	}

	public void clearVideoData() {
		// INVISIBLE keeps each view's layout space, unlike hideSmallVideoView, which uses GONE.
		for (VideoView item : mVideoViews) {
			item.setVisibility(View.INVISIBLE);
		}

	}

	public boolean isVideoViewVisable() {
		// Returns false instead of failing when the control is used before initRemoteView.
		if (mGLRootView == null || mVideoIds == null)
			return false;
		VideoView itemview = mGLRootView.getRemoteView(mVideoIds.get(0));
		if (itemview == null)
			return false;
		return itemview.getVisibility() == View.VISIBLE ? true : false;
	}

	public boolean isSmallVideoViewVisable() {
		VideoView itemview = mGLRootView.getRemoteView(mVideoIds.get(1));
		return itemview.getVisibility() == View.VISIBLE ? true : false;
	}

	public void hideVideoView() {
		for (VideoView item : mVideoViews) {
			item.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The first flag sets the main view's visibility and the second sets the small view's, each
	 * independently.
	 */
	public void showVideoView(boolean isSuccess, boolean videoSucess) {
		if (isSuccess) {
			mGLRootView.getRemoteView(mVideoIds.get(0)).setVisibility(View.VISIBLE);
		} else {
			mGLRootView.getRemoteView(mVideoIds.get(0)).setVisibility(View.INVISIBLE);
		}
		if (videoSucess) {
			mGLRootView.getRemoteView(mVideoIds.get(1)).setVisibility(View.VISIBLE);
		} else {
			mGLRootView.getRemoteView(mVideoIds.get(1)).setVisibility(View.INVISIBLE);
		}
	}

	public void hideSmallVideoView() {
		mGLRootView.getRemoteView(mVideoIds.get(1)).setVisibility(View.GONE);
	}

	public void showSmallVideoView() {
		mGLRootView.getRemoteView(mVideoIds.get(1)).setVisibility(View.VISIBLE);
	}

	/**
	 * Exchanges the renderers of the two views so that each view now draws the other's frames.
	 * Both arguments are passed unchanged to GLRootView.
	 */
	public void switchVideo(int index1, int index2) {
		if (this.mGLRootView != null) {
			GLFrameRenderer localFrameRender = mGLRootView.getRemoteViewRender(index1);
			GLFrameRenderer remoteRender = mGLRootView.getRemoteViewRender(index2);
			mGLRootView.setRemoteViewRender(index1, remoteRender);
			mGLRootView.setRemoteViewRender(index2, localFrameRender);
		}
	}

	public void initRemoteView(int frameCount, ArrayList<FrameLayout.LayoutParams> viewLayoutParams) {

		if (mGLRootView != null) {
			// Stores the ids that GLRootView creates for frameCount views with the given layout
			// params.
			mVideoIds = mGLRootView.initRemoteView(frameCount, viewLayoutParams);
		}
		if (frameCount > 1) {
			// Every view after the first starts GONE and clickable. For example, frameCount 2
			// hides only the small view, and frameCount 1 skips the loop entirely.
			for (int i = 1; i < frameCount; ++i) {
				mGLRootView.getRemoteView(mVideoIds.get(i)).setVisibility(View.GONE);
				mGLRootView.getRemoteView(mVideoIds.get(i)).setClickable(true);
			}
		}

	}

	private void setShowAndHideSmallWindow() {
		// The main view's gravity follows the device's current orientation: TOP in landscape,
		// CENTER otherwise. Its other layout params are kept.
		int campany = mContext.getResources().getConfiguration().orientation;
		if (campany == Configuration.ORIENTATION_LANDSCAPE) {
			int myId0 = mVideoIds.get(0);
			LayoutParams mySelfParams0 = (LayoutParams) mGLRootView.getRemoteView(myId0).getLayoutParams();
			mySelfParams0.gravity = Gravity.TOP;
			mGLRootView.getRemoteView(myId0).setLayoutParams(mySelfParams0);

		} else {
			int myId0 = mVideoIds.get(0);
			LayoutParams mySelfParams0 = (LayoutParams) mGLRootView.getRemoteView(myId0).getLayoutParams();
			mySelfParams0.gravity = Gravity.CENTER;
			mGLRootView.getRemoteView(myId0).setLayoutParams(mySelfParams0);

		}
	}

	public void setMirror(boolean isMirror, String ID) {

	}

	public void setLocalHasVideo(boolean mLocalHasVideo, boolean isFontCamera, String mSelfId) {

	}

	public void setRemoteHasVideo(String recordId, int index, boolean isFontCamera, boolean mIsPKing,
                                  boolean isFullWindow) {
	}

	public void setRemoteHasVideo(String id, int mPkType, boolean isOpen) {

	}

	public void closeMemberVideoView(String id) {

	}

	public int getAvailableViewIndex(int videoSrcType) {
		return -1;
	}

	public int getIdleViewIndex(int videoSrcType) {
		if (mGLRootView != null) {
			return -1;
		}
		return -1;
	}

	public void closeSmallVideoView(int index) {
		if (mGLRootView != null) {
			// Hides a view by index through GLRootView, and does nothing if no root view is set.
			mGLRootView.hideRemoteView(index);
		}
	}

	public void setSmallVideoViewLayout(boolean isSwitch, String id, int videoSrcType, boolean isClickable,
                                        boolean visible) {

	}

	public void setRotation(int index) {

	}

	public void onPause() {

	}

	public void onResume() {

	}

	public void onDestroy() {

	}

	public void setTopOffset(int topOffset) {

	}

	public void setMainBackground(int backgroundResId) {
	}

}
