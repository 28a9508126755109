/*
 * Plain holder for one stream's identity, owner, size, direction, status and type.
 */
package com.pingan.avlive.sdk;

import com.common.livestream.protocol.bean.EnterLiveRoomPullBean;
import com.pingan.im.type.PAIMStreamType;

public class StreamInfo {

	/**
	 * id 流的唯一标识
	 */
	public String streamID;
	
	/**
	 * userID
	 */
	public String userID;
	
	/**
	 * 方向
	 */
	public int direction;
	
	/**
	 * 视频流的宽（以像素为单位）
	 */
	public int videoWidth;
	
	/**
	 * 视频流的高（以像素为单位）
	 */
	public int videoHeight;
	 
	/**
	 * 流的状态
	 */
	public int streamStatus;
	
	/**
	 * 扩展字段
	 * */
	public String extraInfo;
	
	public PAIMStreamType streamType;

	public StreamInfo() {}
	
	/**
	 * Copies PullUrl fields, with streamName becoming streamID and anchorId becoming userID;
	 * extraInfo is not set and stays null. A null pullUrl throws NullPointerException.
	 */
	public StreamInfo(EnterLiveRoomPullBean.PullUrl pullUrl){
		this.direction = pullUrl.direction;
		this.streamID = pullUrl.streamName;
		this.userID = pullUrl.anchorId;
		this.videoWidth = pullUrl.videoWidth;
		this.videoHeight = pullUrl.videoHeight;
		this.streamType = pullUrl.streamType;
		this.streamStatus = pullUrl.streamStatus;
	}
}
