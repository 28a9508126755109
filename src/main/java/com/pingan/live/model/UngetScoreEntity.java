/*
 * Response packet with sign and total strings and a list of Item records, each holding grantName,
 * createdDate and gold as strings; total is stored separately and not computed from the items.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

import java.util.List;

public class UngetScoreEntity extends BaseReceivePacket {
	/**
	 * Null until setArr is called; getArr hands back the stored list object itself.
	 */
	private List<Item> arr;

	private String sign;
	private String total;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<Item> getArr() {
		return arr;
	}

	public void setArr(List<Item> list) {
		this.arr = list;
	}

	public static class Item {
		private String grantName;
		private String createdDate;
		private String gold;

		public String getGrantName() {
			return grantName;
		}

		public void setGrantName(String grantName) {
			this.grantName = grantName;
		}

		public String getCreatedDate() {
			return createdDate;
		}

		public void setCreatedDate(String createdDate) {
			this.createdDate = createdDate;
		}

		public String getGold() {
			return gold;
		}

		public void setGold(String gold) {
			this.gold = gold;
		}

	}

}
