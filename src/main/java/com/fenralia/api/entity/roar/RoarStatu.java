/*
 * Holds a response whose payload is one int state in the inner Statu class. The String constructor
 * passes its argument straight to BaseEntity, and data is attached through setData.
 */
package com.fenralia.api.entity.roar;

import com.fenralia.palibrary.entity.BaseEntity;

public class RoarStatu extends BaseEntity{
	public RoarStatu() {

	}

	public RoarStatu(String jsonString) {
		super(jsonString);
	}

	private Statu data;

	public Statu getData() {
		return data;
	}

	public void setData(Statu data) {
		this.data = data;
	}

	public class Statu {

		private int iActiveState;
		public int getiActiveState() {
			return iActiveState;
		}

		public void setiActiveState(int iActiveState) {
			this.iActiveState = iActiveState;
		}
		public Statu() {
		}

	}

}
