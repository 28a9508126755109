/*
 * Records live-push statistics as rows in a local database through DBManager. init parses the push
 * URL's query string, keeps the uid parameter, and stores the whole URL as guid. It then saves
 * key/value events for the URL, bitrate, gop, network type and carrier. Later saveEvent and
 * savaEvent calls stamp each event with that static guid and the current time, so init must run
 * first or events carry a null guid.
 */
package com.common.livestream.statistics;

import android.telephony.TelephonyManager;

import com.common.livestream.env.Env;
import com.common.livestream.log.XCLog;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.network.NetworkHelper;
import com.common.livestream.protocol.LiveSDKConfigManage;

import java.util.HashMap;
import java.util.Map;

/**
 * RTMP推流事件统计类
 *
 */
public class EnventStatistics {
	
	public final static int RTMP_CLICK_START_BUTTON = -999;		//用户点击开始
	
	/**
	 * Set when the start-button code arrives and read by code 1 to log the milliseconds from click
	 * to connect success; if code 1 comes first it is still 0.
	 */
	private static long time;
	
	/**
	 * Assigned from the query parameter "uid" and null when the URL has none.
	 */
	private static String uid;
	
	private static String guid;

	public static void init(String url) {
		Map<String, String> params = URLRequest(url);
		uid = params.get("uid");
		guid = url;
		
		StatisticsUtil.saveEvent("rtmpUrl", url);
		StatisticsUtil.saveEvent("bitrate", VideoQuality.getInstance().bitrate+"");
		StatisticsUtil.saveEvent("gop", LiveSDKConfigManage.getInstance().getVideoGop()+"");
		StatisticsUtil.saveEvent("netType", NetworkHelper.getInstance().getCurrentNetworkTypeString());
		
		// The carrier event is saved only when getSubscriberId returns non-null; an unmatched
		// prefix is saved as "n/a".
		TelephonyManager tm=(TelephonyManager)Env.getContext().getSystemService("phone");    
		String imsi = tm.getSubscriberId(); 	//取出IMSI
		String ProvidersName = "n/a";
		if(imsi != null){
			if(imsi.startsWith("46000") || imsi.startsWith("46002")){
				ProvidersName = "ChinaMobile";
			}else if(imsi.startsWith("46001")){
				ProvidersName = "ChinaUnicom";
			}else if(imsi.startsWith("46003")){
				ProvidersName = "ChinaTelecom";
			}
			StatisticsUtil.saveEvent("ProvidersName", ProvidersName);
		}
	}
	
	/**
	 * 保存统计参数
	 * @param key:key值
	 * @param value:value值
	 */
	public static void saveEvent(String key,String value){
		// Both branches build the same type-1 event, since key already equals "portalUrl" in the
		// first, so the stored row is identical either way.
		if("portalUrl".equals(key)){
			Event event = new Event();
			event.setGuid(guid);
			event.setEvts(String.valueOf(System.currentTimeMillis()));
			event.setKey("portalUrl");
			event.setValue(value);
			event.setType(1);
			saveEvent(event);
			return;
		}else{
			Event event = new Event();
			event.setGuid(guid);
			event.setEvts(String.valueOf(System.currentTimeMillis()));
			event.setKey(key);
			event.setValue(value);
			event.setType(1);
			saveEvent(event);
		}
	}
	
	/**
	 * 保存事件统计
	 * @param ea:事件的标识
	 * @param curBitrate：改变前的码率，只有在码率变化时才有用
	 * @param newBitrate：改变后的码率，只有在码率变化时才有用
	 */
	public static void savaEvent(int ea,int curBitrate,int newBitrate){
		Event event = new Event();
		event.setGuid(guid);
		event.setEvts(String.valueOf(System.currentTimeMillis()));
		event.setType(0);
		// Codes not listed reach default and save nothing. Only code 100 uses the bitrate
		// arguments, e.g. 800 and 600 give ex "curBitrate=800&newBitrate=600".
		switch (ea) {
			case RTMP_CLICK_START_BUTTON:
				time = System.currentTimeMillis();
				event.setEa("event_rtmp_publish_prepare");
				saveEvent(event);
				break;
			case 1:
				XCLog.logError("RtmpState", "--- "+ (System.currentTimeMillis()-time));
				event.setEa("event_rtmp_connect_succ");
				saveEvent(event);
				break;
			case -1:
				event.setEa("event_rtmp_connect_fail");
				saveEvent(event);
				break;
			case 2:
				event.setEa("event_rtmp_publish_start");
				saveEvent(event);
				break;
			case 3:
				event.setEa("event_rtmp_publish_stop");
				saveEvent(event);
				break;
			case 100:
				event.setEa("event_rtmp_bitrate_change");
				event.setEx("curBitrate="+curBitrate+"&newBitrate="+newBitrate);
				saveEvent(event);
				break;
			case 6:
				event.setEa("event_rtmp_reconnect_start");
				saveEvent(event);
				break;
			case 5:
				event.setEa("event_rtmp_reconnect_fail");
				saveEvent(event);
				break;
			case 7:
				event.setEa("event_rtmp_reconnect_succ");
				saveEvent(event);
				break;
			case 8:
				event.setEa("event_rtmp_network_bad");
				saveEvent(event);
				break;
			case 9:
				event.setEa("event_rtmp_network_good");
				saveEvent(event);
				break;
			case 10:
				event.setEa("event_rtmp_send_audio_only");
				saveEvent(event);
				break;
			case 11:
				event.setEa("event_rtmp_send_audio_video");
				saveEvent(event);
				break;
			default:
				break;
		}
	}
	
	/**
	 * 保存事件到数据库
	 * @param event:事件
	 */
	private static void saveEvent(Event event){
		// Opens and closes the database for every single event.
		DBManager db = DBManager.getInstance(Env.getContext());
		db.openDatabase();
		db.insertEvent(event);
		db.closeDatabase();
	}
	
	/**
	 * 取出URL中"?"之后的参数串
	 * @param url：输入的推流url
	 * @return 返回参数串，如果没有，则返回null
	 */
	private static String TruncateUrlPage(String url) {
		String strAllParam = null;
		// A null url throws NullPointerException here.
		url = url.trim();
		String[] arrSplit = url.split("[?]");
		if (url.length() > 1) {
			if (arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strAllParam = arrSplit[1];
				}
			}
		}

		return strAllParam;
	}

	/**
	 *解析URL的参数
	 */
	private static Map<String, String> URLRequest(String URL) {
		Map<String, String> MapRequest = new HashMap<String, String>();

		String strUrlParam = TruncateUrlPage(URL);
		if (strUrlParam == null) {
			return MapRequest;
		}
		// 每个键值为一组
		String[] arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			// "a=b=c" stores only a to b, a later duplicate key overwrites an earlier one, and
			// "=v" stores the empty key with value v.
			arrSplitEqual = strSplit.split("[=]");
			// 解析出键值
			if (arrSplitEqual.length > 1) {
				// 正确解析
				MapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
			} else {
				// Empty pieces from "&&" or a trailing '&' are skipped, while a bare name such as
				// "k" maps to an empty string.
				if (!arrSplitEqual[0].isEmpty()) {
					// 只有参数没有值，值记为空串
					MapRequest.put(arrSplitEqual[0], "");
				}
			}
		}
		return MapRequest;
	}
}
