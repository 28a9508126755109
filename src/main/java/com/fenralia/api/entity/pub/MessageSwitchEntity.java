/*
 * Wraps a response whose data is a single BaseStatusBean; the String constructor passes the
 * response text to BaseEntity, and data has only plain accessors.
 */
package com.fenralia.api.entity.pub;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.BaseStatusBean;

/**
 * 消息开关信息
 */
public class MessageSwitchEntity extends BaseEntity{

	private BaseStatusBean data;

	public MessageSwitchEntity() {
	}

	public MessageSwitchEntity(String responeJson) {
		super(responeJson);
	}

	public BaseStatusBean getData() {
		return data;
	}

	public void setData(BaseStatusBean data) {
		this.data = data;
	}
}
