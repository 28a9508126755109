/*
 * Runs on the given looper's thread and hands each message's payload to the owner: what 0 goes to
 * the DNS handler, what 1 to the socket handler, and any other value is ignored.
 */
package com.welvilio.netdata;

import android.os.Looper;
import android.os.Message;

import com.welvilio.agent.android.util.MessageHandler;

final class DataMessageHandler extends MessageHandler {

	private NetDataHandler owner;

	public DataMessageHandler(NetDataHandler owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			owner.handleDnsEvent(msg.obj);
		} else if (msg.what == 1) {
			owner.handleSocketEvent(msg.obj);
		}
	}
}
