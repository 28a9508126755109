/*
 * Implements ILiveSupportListener with empty bodies: activity results, room entry details and
 * every report callback (more-cancel, only-question, input, gift, close-room) passed to it are
 * dropped without effect.
 */
package com.pingan.livesdk.core.listener;

import android.content.Context;
import android.content.Intent;

import com.pingan.livesdk.ILiveSupportListener;

public class EmptyLiveSupportListener implements ILiveSupportListener {
	@Override
	public void onLiveActivityResult(Context context, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onEnterRoomInfo(String roomId, String phoneNum, String userName) {
	}

	@Override
	public void onReportMoreCancel() {
	}

	@Override
	public void onReportOnlyQuestion(boolean isOnlyQuestion) {
	}

	@Override
	public void onReportClickInput() {
	}

	@Override
	public void onReportClickGift() {
	}

	@Override
	public void onReportCloseRoom(String roomId) {
	}
}
