/*
 * Callbacks registered through ZNLiveSDK.setLiveSupportListener that report room entry, input,
 * gift, menu and close clicks, and pass activity results back.
 */
package com.pingan.livesdk;

import android.content.Context;
import android.content.Intent;

public interface ILiveSupportListener {

	public void onEnterRoomInfo(String roomId, String imAccount, String nickName);
	
	public void onReportClickInput();
	
	public void onReportClickGift();
	
	public void onReportMoreCancel();
	
	public void onReportOnlyQuestion(boolean isEnable);
	
	public void onReportCloseRoom(String from);
	
	public void onLiveActivityResult(Context context, int requestCode, int resultCode, Intent data);
}
