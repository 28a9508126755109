/*
 * Holds one stall record and renders it as "time,streamName,block". toString returns null when no
 * stream name is set.
 */
package com.common.livestream.monitor.bean;

public class Block {
	public int block;
	private final static String SPERATOR = ",";
	public String time;
	public String liveId;
	public String streamName;

	@Override
	public String toString() {
		if(streamName==null)
		return null;
		StringBuilder builder = new StringBuilder();
		builder.append(time);
		builder.append(SPERATOR);
		builder.append(streamName);
		builder.append(SPERATOR);
		builder.append(block);
		return builder.toString();
	}
}
