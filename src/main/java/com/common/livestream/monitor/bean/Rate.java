/*
 * Holds one bitrate and frame-rate sample and renders it as
 * "time,streamName,bitrate,framerate,type". toString returns null when streamName is null, and a
 * null time prints as "null".
 */
package com.common.livestream.monitor.bean;

public class Rate {
	private final static String SPERATOR = ",";
	public String time;
	public int framerate;
	public float bitrate;
	public String streamName;
	public int type;

	@Override
	public String toString() {
		if(streamName==null)
			return null;
		StringBuilder builder = new StringBuilder();
		builder.append(time);
		builder.append(SPERATOR);
		builder.append(streamName);
		builder.append(SPERATOR);
		builder.append(bitrate);
		builder.append(SPERATOR);
		builder.append(framerate);
		builder.append(SPERATOR);
		builder.append(type);
		return builder.toString();
	}
}
