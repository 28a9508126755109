/*
 * Pairs two counters, an IM count and a message count, set together by the constructor and
 * changeable one at a time through setters; it has no JSON mapping and no no-argument constructor.
 */
package com.fenralia.haofangtuo.business.im.bean;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class ImEventBean extends BaseModel {
	private int imCount;
	private int messageCount;

	public ImEventBean(int imCount, int messageCount) {
		this.imCount = imCount;
		this.messageCount = messageCount;
	}

	public int getImCount() {
		return imCount;
	}

	public void setImCount(int imCount) {
		this.imCount = imCount;
	}

	public int getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}


}
