/*
 * Holds the string names used as request parameter keys, HTTP header names and broadcast
 * identifiers, so code that builds requests or sends and receives intents shares one spelling.
 * Every field is a constant on an interface, so each is implicitly public, static and final, and
 * callers can read it as Keys.NAME.
 */
package com.fenralia.haofangtuo.api.cons;

import com.melbetor.android.library.DeviceInfo;

public interface Keys {

	public static final String KEY_OS = "os";
	public static final String KEY_PAGE = "iPage";
	public static final String KEY_ROWS = "iRows";
	public static final String KEY_CITY_ID = "cityid";
	public static final String KEY_CITY_ID_NEW = "iCityID";
	/**
	 * Has the same value "id" as KEY_ID below, so either constant produces the same parameter
	 * name.
	 */
	public static final String KEY_ESF_HOUSE_ID = "id";
	public static final String KEY_USER_ID = "iUserID";
	public static final String KEY_TYPE = "iType";
	public static final String KEY_LOUPAN_ID = "iLoupanID";
	public static final String KEY_MIN_PRICE = "minprice";
	public static final String KEY_MAX_PRICE = "maxprice";
	public static final String KEY_RATE = "rate";
	public static final String KEY_HFB_ID = "ihfbID";
	public static final String KEY_COMMUNITYIDS = "communityids";
	public static final String KEY_KEYWORD = "kw";
	public static final String KEY_REGION = "region";
	public static final String KEY_LAYOUT = "layout";
	/**
	 * KEY_PAGE/KEY_PAGE_INDEX and KEY_ROWS/KEY_PAGE_ROWS hold different spellings for paging; they
	 * are not interchangeable because their string values differ.
	 */
	public static final String KEY_PAGE_INDEX = "page";
	public static final String KEY_PAGE_ROWS = "rows";
	public static final String KEY_LOAN_ID = "iLoanId";
	public static final String KEY_SUBWAY_LINE = "iSubwayLineID";
	public static final String KEY_SUBWAY_STATION = "iSubwayStationID";
	public static final String KEY_LAITITUDE = "lat";
	public static final String KEY_LONGITUDE = "lng";
	public static final String KEY_RADIUS = "radius";
	public static final String KEY_LOAN_AMOUNT = "iAmount";
	public static final String KEY_LOAN_TIME = "iPayTime";
	public static final String KEY_IS_MORTGAGE = "iIsMortgage";
	public static final String KEY_ID = "id";
	public static final String KEY_FROM = "_from";
	public static final String KEY_RENT_TYPE = "type"; // 租房类型

	/**
	 * Two token keys ("token" and "sToken") and two user id keys ("user_id" here, "iUserID" above)
	 * exist side by side; the name sent is whichever constant the caller picks.
	 */
	public static final String KEY_NEW_TOKEN = "token";
	public static final String KEY_TOKEN = "sToken";
	public static final String KEY_NEW_USER_ID = "user_id";

	public static final String KEY_SIGN = "sign";

	public static final String KEY_HOUSE_TYPE = "houseType"; // 居住类型，合租整租
	public static final String KEY_ROOM = "room";
	public static final String KEY_HOUSE_ID = "iHousingID";
	public static final String KEY_MORTGAGE_TYPE = "iMortgageType";
	public static final String KEY_YOUHUI_TYPE = "youhuiType";

	// 请求头参数
	public static final String APP_M = "app-m";
	public static final String APP_V = "app-v";
	public static final String APP_SOURCE = "app-source";
	public static final String APP_TYPE = "app-type";
	public static final String APP_IP = "app-ip";
	public static final String APP_OSVERSION = "app-osVersion";
	public static final String APP_CHANNEL = "app-channel";
	public static final String APP_DEVICEMODEL = "app-deviceModel";
	public static final String APP_DEVICEID = "app-deviceID";
	public static final String APP_MAC = "app-mac";

	/**
	 * A plain literal with no app-name prefix, unlike the action strings below.
	 */
	public static final String BROADCAST_TASKBEAN = "BroadCastTaskBean";
	/**
	 * Built by concatenating DeviceInfo.AppName with a fixed suffix, so each action carries that
	 * prefix; sender and receiver must both use these constants, not the bare suffix, to match.
	 */
	public static final String TASKCREDIT_ACTION = DeviceInfo.AppName + "TASKCREDIT_ACTION";
	public static final String TOKEN_ACTION = DeviceInfo.AppName + "TOKEN_ACTION";
	public static final String LOGIN_ACTION = DeviceInfo.AppName + "LOGIN_ACTION";

	public static final String HFT_TOKEN_ERROR_MSG_STRING = "tokenErrorMsg";
}
