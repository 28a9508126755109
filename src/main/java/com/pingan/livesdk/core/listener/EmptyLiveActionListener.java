/*
 * Implements ILiveActionListener with empty bodies, so early-time, attention, share and user-info
 * actions sent to it have no effect.
 */
package com.pingan.livesdk.core.listener;

import android.content.Context;

import com.pingan.jar.widget.share.ShareParam;
import com.pingan.livesdk.ILiveActionListener;

public class EmptyLiveActionListener implements ILiveActionListener {
	@Override
	public void onLiveTimeEarly(Context ctx, ShareParam param) {
	}

	@Override
	public void onLiveAttention(String number, boolean status) {
	}

	@Override
	public void onLiveShare(Context ctx, ShareParam param) {
	}

	@Override
	public void onLiveUserInfo(Context ctx, String userId) {
	}
}
