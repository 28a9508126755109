/*
 * Shared string key names and integer codes; it holds no logic or state. The int codes are only
 * distinct within their own group, since values like 1 appear in several groups.
 */
package com.pingan.jar.utils;

public class Constant {

	/**
	 * 是否是课程
	 */
	public static final String ISCOURSE = "isCourse";

	/**
	 * 讨论id
	 */
	public static final String DICUSSID = "dicussId";
	/**
	 * 类型
	 */
	public static final String TYPE = "type";

	/**
	 * 标题
	 */
	public static final String TITLE = "title";

	/** 课程提醒开关信息 */
	public static final String SWITCH_INFO = "SWITCH_INFO";

	/** 用户绑定类型 */
	public static final String USER_TYPE = "userType";

	public static final String USER_JID = "userJid";

	public static final String LABELID = "LABELID";

	public static final String CATEGORYID = "CATEGORYID";

	/**
	 * Codes 0, 1, 2 and 3 in this group, followed by 20 and 4 below; all six values are different.
	 */
	public static final int NEW_INSTANCEFOR_INDEX = 0;

	public static final int NEW_INSTANCEFOR_LIST = 1;

	public static final int NEW_INSTANCEFOR_CATEGORY = 2;

	public static final int NEW_INSTANCFOR_LABELLIST = 3;
	public static final int NEW_INSTANCFOR_NEWTOPIC = 20;

	public static final int NEW_INSTANCFOR_LABELLIST_4 = 4;
	/**
	 * 判断是否是首页的banner
	 */
	public static final String ISBANNERCOME = "isBannerCome";

	/**
	 * A two-value pair: 0 for unlearn and 1 for required.
	 */
	public static final int unlearn = 0;

	public static final int required = 1;

	public static final String KEY_ADD_IDENTITY = "identityId";

	public static final String PF_KEY_APP_UPDATE = "AppUpdate";

	public static final String PF_NEW_MESSAGE = "newMessage";

	public static final String ENTRANCE = "ENTRANCE";
	/** 跳转到会话列表 */
	public static final int INFO_LIST = 0;

	/** 跳转到会话 */
	public static final int INFO_DETAILS = 1;
	/**
	 * 帖子tag为2
	 */
	public static final int CMTOPIC_2 = 10;

	/**
	 * 帖子tag为3
	 */
	public static final int CMTOPIC_3 = 12;

	/**
	 * 帖子tag为4
	 */
	public static final int CMTOPIC_4 = 11;

	/**
	 * This group of int codes, 1, 2 and 3, is split by the string key below; CHANGE_PHONE_NUM is
	 * 2.
	 */
	public static final int BINID_PHONE_NUM = 1;

	public static final String KEY_LOGIN_COMPANY_ID = "groupId";

	public static final int CHANGE_PHONE_NUM = 2;

	public static final int BINID_PHONE_WX = 3;

	/** 查看消息入口 */
	public static final String FROM = "FROM";

	/**
	 * The FROM codes are 1, 2, 4 and 5; no constant here uses 3.
	 */
	public static final int FROM_MAIN = 1;

	public static final int FROM_DISCOVERY = 2;

	public static final int FROM_MINE = 4;

	public static final int FROM_SHARE = 5;

	/**
	 * Three ordered codes: 1, 2 and 3.
	 */
	public static final int NOSPACE = 1;

	public static final int SPACELT10M = 2;

	public static final int ENOUGHSPACE = 3;

	/** 事件id */
	public static final String EVENTID = "EVENTID";
	/** 讨论分类 */
	public static final String DISCUSS_TYPE = "DISCUSS_TYPE";

	/**
	 * Style ids from 0 to 3, with 0 as the default.
	 */
	public static final int APP_STYLE_ID_DEFAULT = 0;

	public static final int APP_STYLE_ID_BULE = 1;

	public static final int APP_STYLE_ID_GREEN = 2;

	public static final int APP_STYLE_ID_YESSLOW = 3;

	/**
	 * Two package-name strings, kept as is.
	 */
	public static final String ZN_APP = "com.pingan.prirora";
	public static final String QIANJINYUAN_APP = "com.prirora.qianjinyuan";

}
