/*
 * Maps each play option to the matching PAIMStreamType int, read through the no-argument
 * valueOf(), which is separate from the enum's static valueOf(String).
 */
package com.pingan.avlive.sdk;

import com.pingan.im.type.PAIMStreamType;

public enum PlayOrderType{
	PLAY_PHONE(PAIMStreamType.PHONE.valueof()), //播放手机流
	PLAY_PC_CAMERA(PAIMStreamType.PC_CAERMA.valueof()), //播放摄像头流
	PLAY_PC_SCREEN(PAIMStreamType.PC_SHARE_DESK.valueof()), //播放屏幕流
	PLAY_PC_WINDOW(PAIMStreamType.PC_SHARE_WINDOW.valueof()), //播放窗口流
	PLAY_PC_MEDIA(PAIMStreamType.PC_MEDIA.valueof()); //播放媒体文件流

	private int value; 
	
	private PlayOrderType(int value) {
		this.value = value;
	}

	public int valueOf(){
		return this.value;
	}
	
}
