/*
 * Callbacks, set via setLiveSystemListener, for kick-off and invalid-sid events.
 */
package com.pingan.livesdk;

public interface ILiveSystemListener {

	public void onLiveKickOff();
	public void onLiveInvalidSid();
}
