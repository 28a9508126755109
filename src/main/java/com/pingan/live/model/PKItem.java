/*
 * Model of one PK between two rooms: contest id, date and status, name, anchor and start details
 * for each side, each side's list of PKPoint scores, and the winning room's id. Score getters
 * search a side's list for a fixed code and return that point's fraction, or "0" when the list is
 * null or lacks the code. The victory checks compare victoryRoom with the room ids, which
 * getRoom1Id and getRoom2Id turn into "" when empty, so equals never runs on null.
 */
package com.pingan.live.model;

import com.pingan.jar.utils.StringUtils;

import java.util.List;

public class PKItem {
	
	private static final String PKSTAT_HAS_DATA = "2";

	/**
	 * hasPKData tests for this value, and treats every other pkStat as having data.
	 */
	private static final String PKSTAT_NO_DATA = "0";

	private String pkId;
	private String pkDate;
	private String pkStat;

	private String room1Id;
	private String room1Name;// 房间名
	private String room1Anchor;// 主播id
	private String room1AnchorName;//主播姓名
	private String room1AnchorPhoto;// 主播头像
	/**
	 * Scores for room 1, one PKPoint per category code, looked up through getItem and never
	 * changed here.
	 */
	private List<PKPoint> room1Arr;
	private String room1StartTime;
	private String room1AnchorTag;
	private String room1Status;

	private String room2Id;
	private String room2Name;// 房间名
	private String room2Anchor;// 主播id
	private String room2StartTime;
	private String room2AnchorName;// 主播姓名
	private String room2AnchorPhoto;// 主播头像
	private String room2AnchorTag;
	private String room2Status;
	private List<PKPoint> room2Arr;

	/**
	 * Id of the winning room; an empty value means no winner, which isRoomBalance reports.
	 */
	private String victoryRoom;

	public String getRoom1StartTime() {
		return room1StartTime;
	}

	public void setRoom1StartTime(String room1StartTime) {
		this.room1StartTime = room1StartTime;
	}

	public String getRoom1AnchorTag() {
		return room1AnchorTag;
	}

	public void setRoom1AnchorTag(String room1AnchorTag) {
		this.room1AnchorTag = room1AnchorTag;
	}

	public String getRoom1Status() {
		return room1Status;
	}

	public void setRoom1Status(String room1Status) {
		this.room1Status = room1Status;
	}

	public String getRoom2StartTime() {
		return room2StartTime;
	}

	public void setRoom2StartTime(String room2StartTime) {
		this.room2StartTime = room2StartTime;
	}

	public String getRoom2AnchorTag() {
		return room2AnchorTag;
	}

	public void setRoom2AnchorTag(String room2AnchorTag) {
		this.room2AnchorTag = room2AnchorTag;
	}

	public String getRoom2Status() {
		return room2Status;
	}

	public void setRoom2Status(String room2Status) {
		this.room2Status = room2Status;
	}



	public String getPkId() {
		return pkId;
	}

	public void setPkId(String pkId) {
		this.pkId = pkId;
	}

	public String getPkDate() {
		return pkDate;
	}

	public void setPkDate(String pkDate) {
		this.pkDate = pkDate;
	}

	/**
	 * 房间PK是否有数据
	 */
	public boolean hasPKData() {
		// Any value other than "0", null included, counts as having data: pkStat null gives true,
		// "0" gives false.
		return !PKSTAT_NO_DATA.equals(pkStat);
	}

	public String getPkStat() {
		return pkStat;
	}

	public void setPkStat(String pkStat) {
		this.pkStat = pkStat;
	}

	public String getRoom1Id() {
		// Turns an empty id into "" so isRoom1Victory can call equals on the result.
		if (StringUtils.isEmpty(room1Id)) {
			return "";
		}
		return room1Id;
	}

	public void setRoom1Id(String room1Id) {
		this.room1Id = room1Id;
	}

	public String getRoom1Name() {
		return room1Name;
	}

	public void setRoom1Name(String room1Name) {
		this.room1Name = room1Name;
	}

	public String getRoom1Anchor() {
		return room1Anchor;
	}

	public void setRoom1Anchor(String room1Anchor) {
		this.room1Anchor = room1Anchor;
	}

	public String getRoom1AnchorName() {
		return room1AnchorName;
	}

	public void setRoom1AnchorName(String room1AnchorName) {
		this.room1AnchorName = room1AnchorName;
	}

	public String getRoom1AnchorPhoto() {
		return room1AnchorPhoto;
	}

	public void setRoom1AnchorPhoto(String room1AnchorPhoto) {
		this.room1AnchorPhoto = room1AnchorPhoto;
	}

	public String getRoom2Id() {
		if (StringUtils.isEmpty(room2Id)) {
			return "";
		}
		return room2Id;
	}

	public void setRoom2Id(String room2Id) {
		this.room2Id = room2Id;
	}

	public String getRoom2Name() {
		return room2Name;
	}

	public void setRoom2Name(String room2Name) {
		this.room2Name = room2Name;
	}

	public String getRoom2Anchor() {
		return room2Anchor;
	}

	public void setRoom2Anchor(String room2Anchor) {
		this.room2Anchor = room2Anchor;
	}

	public String getRoom2AnchorName() {
		return room2AnchorName;
	}

	public void setRoom2AnchorName(String room2AnchorName) {
		this.room2AnchorName = room2AnchorName;
	}

	public String getRoom2AnchorPhoto() {
		return room2AnchorPhoto;
	}

	public void setRoom2AnchorPhoto(String room2AnchorPhoto) {
		this.room2AnchorPhoto = room2AnchorPhoto;
	}

	public String getVictoryRoom() {
		return victoryRoom;
	}

	public void setVictoryRoom(String victoryRoom) {
		this.victoryRoom = victoryRoom;
	}

	public List<PKPoint> getRoom1Arr() {
		return room1Arr;
	}

	public void setRoom1Arr(List<PKPoint> room1Arr) {
		this.room1Arr = room1Arr;
	}

	public List<PKPoint> getRoom2Arr() {
		return room2Arr;
	}

	public void setRoom2Arr(List<PKPoint> room2Arr) {
		this.room2Arr = room2Arr;
	}

	/**
	 * Code "1" in room 1's list; each PK1 getter follows this pattern, calling getItem twice and
	 * returning "0" when nothing matches. With room1Arr holding only codes 2 and 5, this returns
	 * "0" while getPK1TotalPoint returns code 5's fraction.
	 */
	public String getPK1WatcherPoint() {
		return getItem(room1Arr, "1") == null ? "0": getItem(room1Arr, "1").getFraction();
	}

	public String getPK1FavorPoint() {
		return getItem(room1Arr, "2") == null ? "0": getItem(room1Arr, "2").getFraction();
	}

	public String getPK1GiftPoint() {
		return getItem(room1Arr, "3") == null ? "0": getItem(room1Arr, "3").getFraction();
	}

	public String getPK1TotalPoint() {
		return getItem(room1Arr, "5") == null ? "0": getItem(room1Arr, "5").getFraction();
	}

	public String getPK1VsData() {
		return getItem(room1Arr, "4") == null ? "0": getItem(room1Arr, "4").getFraction();
	}

	/**
	 * Linear scan that returns the first point whose code matches, so with duplicate codes the
	 * earliest entry wins; a null list or no match gives null. The code argument is always a
	 * literal from the getters, so code.equals tolerates points whose code is null.
	 */
	private PKPoint getItem(List<PKPoint> data, String code) {
		if (data != null) {
			for (PKPoint item : data) {
				if (code.equals(item.getCode())) {
					return item;

				}

			}
		}
		return null;
	}

	/**
	 * Room 2 mirrors room 1 with the same codes (1 watcher, 2 favor, 3 gift, 5 total, 4 vs data),
	 * read from room2Arr.
	 */
	public String getPK2WatcherPoint() {
		return getItem(room2Arr, "1") == null ? "0": getItem(room2Arr, "1").getFraction();
	}

	public String getPK2FavorPoint() {
		return getItem(room2Arr, "2") == null ? "0": getItem(room2Arr, "2").getFraction();
	}

	public String getPK2GiftPoint() {
		return getItem(room2Arr, "3") == null ? "0": getItem(room2Arr, "3").getFraction();
	}

	public String getPK2TotalPoint() {
		return getItem(room2Arr, "5") == null ? "0": getItem(room2Arr, "5").getFraction();
	}

	public String getPK2VsData() {
		return getItem(room2Arr, "4") == null ? "0": getItem(room2Arr, "4").getFraction();
	}

	/**
	 * True when victoryRoom equals room 1's id; a null victoryRoom never matches, since equals
	 * with null is false.
	 */
	public boolean isRoom1Victory() {
		return getRoom1Id().equals(getVictoryRoom());
	}

	/**
	 * Reports no winner when StringUtils.isEmpty finds victoryRoom empty; the two victory checks
	 * do not consult this method.
	 */
	public boolean isRoomBalance() {
		return StringUtils.isEmpty(getVictoryRoom());
	}

	public boolean isRoom2Victory() {
		return getRoom2Id().equals(getVictoryRoom());
	}

}
