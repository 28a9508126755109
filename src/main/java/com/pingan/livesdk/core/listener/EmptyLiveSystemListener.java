/*
 * ILiveSystemListener whose onLiveKickOff and onLiveInvalidSid callbacks both do nothing.
 */
package com.pingan.livesdk.core.listener;

import com.pingan.livesdk.ILiveSystemListener;

public class EmptyLiveSystemListener implements ILiveSystemListener {
	@Override
	public void onLiveKickOff() {
	}

	@Override
	public void onLiveInvalidSid() {

	}
}
