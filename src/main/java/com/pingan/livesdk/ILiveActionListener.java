/*
 * Callbacks an SDK user registers through ZNLiveSDK.setLiveActionListener for user-info,
 * attention, share and time-early actions.
 */
package com.pingan.livesdk;

import android.content.Context;

import com.pingan.jar.widget.share.ShareParam;

public interface ILiveActionListener {
	
	public void onLiveUserInfo(Context context, String userId);
	public void onLiveAttention(String userId, boolean isHost);
	public void onLiveShare(Context context, ShareParam shareParam);
	public void onLiveTimeEarly(Context context, ShareParam shareParam);
	
}
