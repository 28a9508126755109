/*
 * Response wrapper for a registration check. The payload holds a single int flag.
 */
package com.fenralia.api.entity.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class ZfRegistCheckEntity extends BaseEntity {
	private ZfRegistCheckBean data;
    
	public ZfRegistCheckEntity() {
		super();
	}

	public ZfRegistCheckEntity(String error) {
		super(error);
	}

	public ZfRegistCheckBean getData() {
		return data;
	}

	public void setData(ZfRegistCheckBean data) {
		this.data = data;
	}

	public static class ZfRegistCheckBean {
		/**
		 * An int rather than a boolean; it reads 0 until set, and this class defines no meaning
		 * for its other values.
		 */
		private int isRegisted;

		public int getIsRegisted() {
			return isRegisted;
		}

		public void setIsRegisted(int isRegisted) {
			this.isRegisted = isRegisted;
		}

	}
}
