/*
 * Response packet for a list of live rooms: a list of RoomsBean entries plus score, upCount and
 * giftCount totals, all kept as strings as they arrive. The three total getters return "0"
 * whenever StringUtils.isEmpty reports the field empty, so callers can show them directly.
 * RoomsBean is a per-room record whose only derived values are the tag array and the formatted
 * online-count text.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.StringUtils;

import java.util.ArrayList;

public class LiveRoomsPacket extends BaseReceivePacket {

	/**
	 * List of rooms, stored and returned as is, so it stays null until setRoomArr is called.
	 */
	private ArrayList<RoomsBean> roomArr;
	private String score;
	private String upCount;

	private String giftCount;

	public ArrayList<RoomsBean> getRoomArr() {
		return roomArr;
	}

	public void setRoomArr(ArrayList<RoomsBean> mData) {
		this.roomArr = mData;
	}

	/**
	 * Returns "0" in place of an empty value; a non-empty value is passed through unchecked, so it
	 * need not be numeric.
	 */
	public String getScore() {
		return StringUtils.isEmpty(score)?"0":score ;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getUpCount() {

		return StringUtils.isEmpty(upCount)?"0":upCount ;
	}

	public void setUpCount(String upCount) {
		this.upCount = upCount;
	}

	public String getGiftCount() {
		return StringUtils.isEmpty(giftCount)?"0":giftCount;
	}

	public void setGiftCount(String giftCount) {
		this.giftCount = giftCount;
	}

	/**
	 * One room in the list; every field is a raw string, parsed only by getTagData and
	 * getBrowsePerson.
	 */
	public static class RoomsBean {
		private String roomId;
		private String roomName;
		private String playbName;
		private String startTime;
		private String startTimeStr;
		private String userTag; //标签字符串，多个标签使用","分隔
		private String status;//状态
		private String roomPic;//房间图片
		private String userRemark;// 主播名字的备注
		private String maxCount;//上限人数
		private String anchor;//主播id
		private String anchorName;//主播姓名

		private String anchorOrgName;//主播所在组织
		private String anchorEnterpriseName;//主播所在公司

		private String anchorPhoto;//主播头像
		private String giftAmount;//内容榜-礼物个数
		private String nowPerson;//目前在线人数
		private String isTop;//用户主播是否有开始直播

		public String getIsTop() {
			return isTop;
		}

		public void setIsTop(String is_top) {
			this.isTop = is_top;
		}

		public String getRoomId() {
			return roomId;
		}

		public void setRoomId(String roomId) {
			this.roomId = roomId;
		}

		public String getRoomName() {
			return roomName;
		}

		public void setRoomName(String roomName) {
			this.roomName = roomName;
		}

		public String getPlaybName() {
			return playbName;
		}

		public void setPlaybName(String playbName) {
			this.playbName = playbName;
		}

		public String getStartTime() {
			return startTime;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public String getUserTag() {
			return userTag;
		}

		public void setUserTag(String userTag) {
			this.userTag = userTag;
		}

		/**
		 * Splits userTag on commas, and null gives an empty array. String.split drops trailing
		 * empty pieces, so "a,b," yields ["a","b"], while "a,,b" keeps the empty middle entry.
		 */
		public String[] getTagData() {
			String[] mList = new String[0];
			if (userTag == null) {
				return mList;
			}
			mList = userTag.split(",");
			return mList;

		}

		public String getUserRemark() {
			return userRemark;
		}

		public void setUserRemark(String userRemark) {
			this.userRemark = userRemark;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getRoomPic() {
			return roomPic;
		}

		public void setRoomPic(String roomPic) {
			this.roomPic = roomPic;
		}

		public String getMaxCount() {
			return maxCount;
		}

		public void setMaxCount(String maxCount) {
			this.maxCount = maxCount;
		}

		public String getAnchor() {
			return anchor;
		}

		public void setAnchor(String anchor) {
			this.anchor = anchor;
		}

		public String getAnchorName() {
			return anchorName;
		}

		public void setAnchorName(String anchorName) {
			this.anchorName = anchorName;
		}

		public String getAnchorPhoto() {
			return anchorPhoto;
		}

		public void setAnchorPhoto(String anchorPhoto) {
			this.anchorPhoto = anchorPhoto;
		}

		public String getGiftAmount() {
			return giftAmount;
		}

		public void setGiftAmount(String giftAmount) {
			this.giftAmount = giftAmount;
		}

		public String getNowPerson() {
			return nowPerson;
		}

		public void setNowPerson(String nowPerson) {
			this.nowPerson = nowPerson;
		}

		/**
		 * Builds display text from nowPerson: an empty field gives "", a value above zero is
		 * formatted by CommonUtil.formatAllNumber, and anything else gives "0", so "0" and "-3"
		 * both end as "0".
		 */
		public String getBrowsePerson() {
			// Parsing runs before the emptiness check, with 0L passed to NumberUtils as the
			// fallback, so NumberUtils also receives null or empty input.
			long value = NumberUtils.getLongValue(nowPerson, 0L);
			return !StringUtils.isEmpty(nowPerson) ? (value > 0 ? CommonUtil.formatAllNumber(value) : "0") : "";

		}

		public String getStartTimeStr() {
			return startTimeStr;
		}

		public void setStartTimeStr(String startTimeStr) {
			this.startTimeStr = startTimeStr;
		}

		public String getAnchorOrgName() {
			return anchorOrgName;
		}

		public void setAnchorOrgName(String anchorOrgName) {
			this.anchorOrgName = anchorOrgName;
		}

		public String getAnchorEnterpriseName() {
			return anchorEnterpriseName;
		}

		public void setAnchorEnterpriseName(String anchorEnterpriseName) {
			this.anchorEnterpriseName = anchorEnterpriseName;
		}
	}
}
