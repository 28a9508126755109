/*
 * Holds shared string constants: short keys named as parameters, a marker description for custom
 * elements, and an rtmp URL prefix. Of these, only PAIM_LIVE_CMD_DESC is read in the code shown,
 * by PAIMConversationUtils when it converts incoming custom elements.
 */
package com.pingan.im.model;

public class PAIMConstant {

	public static final String PAIM_PARAM_CMD = "cmd";

	public static final String PAIM_PARAM_SNAME = "sn";
	
	public static final String PAIM_PARAM_STYPE = "st";

	public static final String PAIM_PARAM_UID = "uid";
	
	/**
	 * Has the same value "di" as PARAM_DIRECTION, so both names refer to one and the same key.
	 */
	public static final String PAIM_PULL_DIRECTION = "di";
	
	public static final String PAIM_PARAM_RS = "rs";
	
	public static final String PAIM_PARAM_VS = "vs";
	
	public static final String PAIM_PARAM_BACK = "isb";

	public static final String ADMIN = "admin";
	
	/**
	 * PAIMConversationUtils.getPAIMMessage compares this with each custom element's description.
	 * On a match the element goes to PAIMLiveController and is not turned into a PAIMCustomElem.
	 */
	public static final String PAIM_LIVE_CMD_DESC = "PAIM_LIVE_CMD_DESC";
	
	public static final String PARAM_UP_UID = "sid";
	
	public static final String PARAM_PUSH_ACTION = "ac";
	
	public static final String PARAM_CDN_APP_NAME = "can";

	public static final String PARAM_DIAMON_NAME = "dn";
	
	public static final String PARAM_STREAM_STATUS = "ss";
	/**
     * 当前信息对应锚点id
     */
	public static final String PARAM_CURRENT_MSG_ANCHOR_ID = "mid";
	
	public static final String PARAM_DOWN_UID = "mids";
	
	public static final String PARAM_AUDIO = "ea";
	
	public static final String PARAM_E240 = "e240";
	
	public static final String PARAM_E480 = "e480";
	
	public static final String PARAM_E720 = "e720";
	
	public static final String PARAM_CHANGE_ANCHOR_TYPE = "r";
	
	public static final String PARAM_DIRECTION = "di";

	/**
     * 视频宽
     */
	public static final String PARAM_VIDEO_WIDTH = "vw";
    /**
     * 视频高
     */
	public static final String PARAM_VIDEO_HEIGHT = "vh";
    /**
     * 流类型（大流/小流）
     */
	public static final String PARAM_MAINSUB = "ms";
	
    /**
     * 钻石主播URL前缀
     */
	public static final String PAIM_DIAMON_URL_PREFIX = "rtmp://rtmp.";

    /**
     * 参与连麦协议
     */
	public static final String PAIM_JOIN_LIVE_AGREEMENT = "a";

}
