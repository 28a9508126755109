/*
 * Holds the query keys and scheme names used to build share links, the enums that pick a share
 * target and content kind, and a mutable bean for one share request. A caller fills title,
 * description, thumbnail URL, id and type; ShareViewHelper then sets the way, the built URL and a
 * default drawable id, and hands the same instance to the SDK's share listener.
 */
package com.pingan.jar.widget.share;

import android.graphics.Bitmap;

public class ShareParam {
	
	// for request LIVE
	public static final String SCHEME_LIVE_LIST = "liveList";
	public static final String SCHEME_LIVE_ROOM = "liveShow";
	
	/**
	 * Query key that ShareViewHelper pairs with SCHEME_LIVE_ROOM as its value for LIVE shares.
	 */
	public static final String URI_PARAMETER_SOURCE = "source";
	
	//for share
	public static final String URI_APPID = "appid";
	public static final String URI_LIVE_ROOM_ID = "liveRoomId";
	
	/**
	 * ShareViewHelper URL-encodes the values for the title, image and description keys before
	 * appending them, and only when the field is non-null.
	 */
	public static final String URI_TITLE = "title";
	public static final String URI_IMG_URL = "imgUrl";
	public static final String URI_DESC = "intro";
	public static final String URI_COURSE_FEATURE_ID = "featureId";
	public static final String URI_COURSE_ID = "courseId";
	public static final String URI_SECOND_PAGE_ID = "spid";
	public static final String URI_TRAINING_ID = "classId";
	public static final String URI_EXTERNAL_LINK = "link";

	public static final String H5_SHARE_TYPE = "h5ShareType";
	public static final String SCHEME_SHARE_EXTERNAL_LINK = "externalLink";
	public static final String SCHEME_SHARE_COURSE = "courseDetail";				//课程
	public static final String SCHEME_SHARE_COURSE_FEATURE = "courseFeature";	//精品课
	public static final String SCHEME_SHARE_SECOND_PAGE = "secondCourseList";	//视听模块二级页面
	public static final String SCHEME_SHARE_TRAINING = "trainingClass";			//培训班
	
	public static final String SCHEME_WEKA_ACTIVITY = "wekaActivity";
	
	public static final String SCHEME_KEY = "schemeData";
	
	/**
	 * Target picked in the selection dialog; in ShareViewHelper only WEIXIN_FRIEND and
	 * WEIXIN_TIMELINE get a base URL and are dispatched to the share listener.
	 */
	public static enum ShareWay {
		WEIXIN_FRIEND,
		WEIXIN_TIMELINE,
		QQ,
		QZONE,
		WEIBO,
	};
	
	/**
	 * Content kind; LIVE changes the base URL, adds the source and room id parameters, and gets a
	 * default description and icon.
	 */
	public static enum ShareType {
		INFO,
		COURSE,
		COURSE_FEATURE,
		SENCONDARY_PAGE,
		CLASS,
		WEKA,
		LIVE,
		LIVE_H5,
	};

	/**
	 * Overwritten by ShareViewHelper with the fully built share link.
	 */
	private String url;
	private String thumbUrl;
	
	private String desc;
	private String title;
	/**
	 * For LIVE shares this is sent as the liveRoomId parameter.
	 */
	private String id;
	private String h5ShareType;
	
	private Bitmap bmp;
	/**
	 * Set by ShareViewHelper.genDefaultParam; it stays 0 for every type except LIVE.
	 */
	private int defResId;
	private ShareWay way;
	private ShareType type;
	
	private String timelineDesc;
	

	public String getH5ShareType() {
		return h5ShareType;
	}
	public void setH5ShareType(String h5ShareType) {
		this.h5ShareType = h5ShareType;
	}
	public ShareWay getWay() {
		return way;
	}
	public void setWay(ShareWay way) {
		this.way = way;
	}
	public ShareType getType() {
		return type;
	}
	public void setType(ShareType type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public Bitmap getBmp() {
		return bmp;
	}
	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
	}
	public int getDefResId() {
		return defResId;
	}
	public void setDefResId(int defResId) {
		this.defResId = defResId;
	}
	public String getTimelineDesc() {
		return timelineDesc;
	}
	public void setTimelineDesc(String timelineDesc) {
		this.timelineDesc = timelineDesc;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
