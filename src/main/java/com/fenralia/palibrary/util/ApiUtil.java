/*
 * Builds request metadata and signed API URLs. getCommonParameters collects device fields as
 * header-style pairs. getSignature hashes those pairs together with a timestamp, the hashed path
 * and a secret. getSignatureUrl puts the same time and path hash into the query, so the URL
 * matches the signature. The other helpers format log text, join image keys, derive a password
 * hash and escape strings.
 */
package com.fenralia.palibrary.util;

import android.content.Context;

import com.fenralia.palibrary.entity.PubImageBean;
import com.melbetor.android.library.DeviceInfo;
import com.fenralia.util.DateUtil;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.EncryptUtils;
import com.fenralia.util.NetworkUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiUtil {
	public static final int SIGNFUNC_ID = 100;

	/**
	 * A null context returns an empty string. If an exception occurs while appending, the fields
	 * appended so far are still returned, so the result can be partial.
	 */
	public static String collectLogMsg(Context outContext) {
		String s = "";
		if (outContext == null)
			return s;
		StringBuilder sb = new StringBuilder();
		try {
			Date dt = new Date(System.currentTimeMillis());
			String Time = DateUtil.format(dt, "yyyy-MM-dd hh:mm");

			sb.append("Time :").append(Time);
			sb.append(", os:").append(DeviceInfo.OSVersion);
			sb.append(", model:").append(DeviceInfo.OSModel);
			sb.append(", deviceId:").append(DeviceInfo.DeviceID);
			sb.append(", verName:").append(DeviceInfo.VersionName);
			sb.append(", verCode:").append(DeviceInfo.VersionCode);
			sb.append(", channel:").append(DeviceInfo.AppCHANNEL);
		} catch (Exception e) {
		}
		return sb.toString();
	}

	/**
	 * Each non-null bean becomes "key,ext;", so two images give "k1,jpg;k2,png;" with a trailing
	 * semicolon. A null list throws when iteration starts.
	 */
	public static String combineImageData(ArrayList<PubImageBean> images) {
		StringBuffer buffer = new StringBuffer();
		for (PubImageBean bean : images) {
			if (bean == null)
				continue;
			buffer.append(bean.getsImageKey());
			buffer.append(",");
			buffer.append(bean.getsImageExt());
			buffer.append(";");
		}
		return buffer.toString();
	}

	/**
	 * Only the first bean whose cover status is 1 is written, as "key,ext" with no trailing
	 * separator. If no bean has that status, the result is empty.
	 */
	public static String combineImageDataCover(ArrayList<PubImageBean> images) {
		StringBuffer buffer = new StringBuffer();
		for (PubImageBean bean : images) {
			if (bean == null)
				continue;
			if (bean.getiCoverStatus() == 1) {
				buffer.append(bean.getsImageKey());
				buffer.append(",");
				buffer.append(bean.getsImageExt());
				break;
			}
		}
		return buffer.toString();
	}

	/**
	 * Throws when DeviceInfo.mOutContext is null, so device info must be initialized before any
	 * request parameters are built. "app-m" is "Dev" or "Prod", depending on DevUtil.isDebug.
	 */
	public static HashMap<String, String> getCommonParameters() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		if (DeviceInfo.mOutContext == null)
			throw new RuntimeException(DeviceInfo.NOT_INITIALIZE_ERROR_STRING);
		paramMap.put("app-source", "A");
		paramMap.put("app-v", DeviceInfo.VersionName);
		if (DevUtil.isDebug()) {
			paramMap.put("app-m", "Dev");
		} else {
			paramMap.put("app-m", "Prod");
		}
		paramMap.put("app-type", DeviceInfo.AppType);
		paramMap.put("app-deviceID", DeviceInfo.UniqueId);
		paramMap.put("app-ip", NetworkUtil2.getIpAddress());
		paramMap.put("app-mac", DeviceInfo.MAC);

		paramMap.put("app-channel", DeviceInfo.AppCHANNEL);
		paramMap.put("app-deviceModel", DeviceInfo.OSModel);
		paramMap.put("app-osVersion", DeviceInfo.OSVersion);

		paramMap.put("Accept", "application/json");

		return paramMap;
	}

	/**
	 * Keys are sorted so the hash does not depend on HashMap iteration order. Each pair becomes
	 * "k":"v", pairs are joined by commas, and a null value becomes an empty string. For example,
	 * {b=2, a=1} yields data={"a":"1","b":"2"}.
	 */
	public static String getSignature(HashMap<String, String> paramMap, String key, String secret,
			long time, String sequenceString) {
		List<String> keys = new ArrayList<String>();
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
			keys.add(entry.getKey());
		}
		Collections.sort(keys);
		StringBuffer data2Sign = new StringBuffer();
		for (String keyString : keys) {
			String mValue = paramMap.get(keyString);
			if (mValue == null)
				mValue = "";
			String itemString = String.format("\"%s\":\"%s\"", keyString, mValue);

			if (data2Sign.toString().length() == 0) {
				data2Sign.append(itemString);
			} else {
				String preString = "," + itemString;
				data2Sign.append(preString);
			}
		}

		// The path is hashed with a leading slash, and that hash, not the raw path, goes into the
		// signed string. The secret follows signFuncID directly, with no separator.
		String tmp = "/" + sequenceString;
		String tmpMd5 = EncryptUtils.Md5(tmp);
		String preString = String.format(
				"data={%s}&time=%s&apiSequence=%s&signFuncID=%s%s",
				data2Sign.toString(), time, tmpMd5, SIGNFUNC_ID, secret);
		String md5String = EncryptUtils.Md5(preString);

		return md5String;

	}

	public static String getSignatureUrl(HashMap<String, String> cpHashMap, String mBaseUrl,
			String sequenceString, String key, String secret) {
		// The time is taken once, in whole seconds, and passed to both the signature and the query
		// string so that the two carry the same value.
		long time = System.currentTimeMillis() / 1000;
		String sign = getSignature(cpHashMap, key, secret, time, sequenceString);
		String tmp = "/" + sequenceString;
		String tmpMd5 = EncryptUtils.Md5(tmp);
		String url = "";
		// In debug builds, a path that already starts with "http" is returned unchanged, without
		// any signing parameters.
		if (DevUtil.isDebug() && sequenceString.startsWith("http")) {
			url = sequenceString;
		} else {
			url = String.format(
					"%s%s?time=%s&apiKey=%s&apiSequence=%s&signFuncID=%s&signature=%s",
					mBaseUrl, sequenceString, time, key, tmpMd5, SIGNFUNC_ID,
					sign);
		}
		return url;
	}

	/**
	 * Takes the MD5 of the input, reverses that hex string, appends "paf", and then takes the MD5
	 * of the result.
	 */
	public static String passWdEncode(String mdString) {

		String tempPwd = EncryptUtils.Md5(mdString);
		StringBuffer stringBuf = new StringBuffer(tempPwd);
		stringBuf.reverse();
		String md5String = EncryptUtils.Md5(stringBuf.toString() + "paf");
		return md5String;
	}

	public static String string2Unicode(String string) {

		StringBuffer unicode = new StringBuffer();

		for (int i = 0; i < string.length(); i++) {

			// 取出每一个字符
			char c = string.charAt(i);

			// 转换为unicode
			unicode.append(String.format("\\u%04x", (int) c));
		}

		return unicode.toString();
	}
}
