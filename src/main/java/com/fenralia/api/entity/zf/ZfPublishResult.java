/*
 * Response wrapper for publishing a rental listing. The payload returns the new listing's ID
 * together with a UserInfo object.
 */
package com.fenralia.api.entity.zf;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.usercenter.user.UserInfo;

public class ZfPublishResult extends BaseEntity {
	private ZfPublishResultBean data;

	
	
	public ZfPublishResult() {
		super();
	}

	public ZfPublishResult(String error) {
		super(error);
	}

	public ZfPublishResultBean getData() {
		return data;
	}

	public void setData(ZfPublishResultBean data) {
		this.data = data;
	}

	public static class ZfPublishResultBean {
		/**
		 * Java default 0 until set, so a payload without an ID reads as 0; sUserInfo stays null in
		 * the same case.
		 */
		private int iRentingID;
		private UserInfo sUserInfo;

		public int getiRentingID() {
			return iRentingID;
		}

		public UserInfo getsUserInfo() {
			return sUserInfo;
		}

		public void setiRentingID(int iRentingID) {
			this.iRentingID = iRentingID;
		}

		public void setsUserInfo(UserInfo sUserInfo) {
			this.sUserInfo = sUserInfo;
		}

	}
}
