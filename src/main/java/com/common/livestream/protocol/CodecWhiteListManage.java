/*
 * Decides whether the device may use hardware video encoding and caches the answer in a flag that
 * isHWVideoEncodeSupport returns. init first tests the device against the built-in
 * manufacturer|model list. On a match it sets the flag and makes no request. Otherwise, on API
 * level 18 or higher, it asks the server for a list in the same text format and sets the flag from
 * that list when the response arrives, so the flag can change after init returns. A failed request
 * leaves the flag as it was.
 */
package com.common.livestream.protocol;

import android.os.Build;

import com.common.livestream.utils.XCToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 硬编解码白名单控制，返回是否支持GPU硬编码
 *
 */
public class CodecWhiteListManage {
	private static final String TAG = "CodecWihteListManage";
	private static CodecWhiteListManage instance = null;
	/**
	 * One entry per line as manufacturer|model. parseData lowercases both sides, so entries whose
	 * manufacturer differs only in case end up under the same key.
	 */
	static final String supportList = "HUAWEI|PE-TL20\n" +
			"HUAWEI|RIO-UL\n" +
			"HUAWEI|P7-\n" +
			"HUAWEI|GRA-UL\n" +
			"HUAWEI|GRA-CL\n" +
			"HUAWEI|GRA-TL\n" +
			"HUAWEI|MLA-AL\n" +
			"HUAWEI|MT7-TL\n" +
			"HUAWEI|ALE-TL\n" +
			"HUAWEI|TAG-AL\n" +
			"HUAWEI|H60-L\n" +
			"HUAWEI|G750-t\n" +
			"HUAWEI|Che1-c\n" +
			"HUAWEI|Ath-al\n" +
			"HUAWEI|PLK-TL\n" +
			"HUAWEI|XUS 6P\n" +
			"HUAWEI|MT7-TL\n" +
			"HUAWEI|NXT-AL\n" +
			"HUAWEI|ALE-UL\n" +
			"HUAWEI|H60-L0\n" +
			"HUAWEI|EVA-AL\n" +
			"HUAWEI|TAG-AL\n" +
			"HUAWEI|RIO-AL\n" +
			"HUAWEI|CRR-CL\n" +
			"Xiaomi|MI 2\n" +
			"Xiaomi|MI 3\n" +
			"Xiaomi|MI 5\n" +
			"Xiaomi|MI 4\n" +
			"Xiaomi|HM NOTE\n" +
			"Xiaomi|Redmi Note 3\n" +
			"Xiaomi|Redmi Note 2\n" +
			"Xiaomi|Redmi 3\n" +
			"Xiaomi|2014501\n" +
			"Xiaomi|2014011\n" +
			"Xiaomi|2014813\n" +
			"Xiaomi|MI NOTE LTE\n" +
			"Xiaomi|HM NOTE 1LTE\n" +
			"Xiaomi|HM MOTE 1S\n" +
			"Xiaomi|HM 2A\n" +
			"Xiaomi|2s\n" +
			"Xiaomi|Mi-4c\n" +
			"Meizu|MX4\n" +
			"Meizu|MX5\n" +
			"Meizu|MX6\n" +
			"Meizu|Pro 5\n" +
			"Meizu|Pro 6\n" +
			"Meizu|m1 metal\n" +
			"Meizu|m3 note\n" +
			"Meizu|note 2\n" +
			"Meizu|M1 note\n" +
			"Meizu|M2\n" +
			"Meizu|note 3\n" +
			"OPPO|R7Plusm\n" +
			"OPPO|OPPO A33\n" +
			"OPPO|OPPO R9m\n" +
			"OPPO|R7Plus\n" +
			"OPPO|R7\n" +
			"OPPO|R7s\n" +
			"OPPO|R7sm\n" +
			"OPPO|R8207\n" +
			"OPPO|A31\n" +
			"OPPO|R6007\n" +
			"OPPO|3007\n" +
			"OPPO|X9007\n" +
			"OPPO|R8107\n" +
			"OPPO|A51\n" +
			"OPPO|N5207\n" +
			"OPPO|A53\n" +
			"OPPO|R7t\n" +
			"OPPO|A31t\n" +
			"OPPO|n5117\n" +
			"OPPO|R8007\n" +
			"OPPO|R2017\n" +
			"OPPO|R7C\n" +
			"OPPO|R7007\n" +
			"OPPO|OPPO R7sPlus\n" +
			"OPPO|OPPO A33m\n" +
			"VIVO|X5S L\n" +
			"VIVO|X5M\n" +
			"VIVO|X5Max+\n" +
			"vivo|X5Max\n" +
			"VIVO|X6Plus D\n" +
			"VIVO|X6D\n" +
			"VIVO|Y27\n" +
			"VIVO|Y33\n" +
			"VIVO|X5V\n" +
			"VIVO|Y29L\n" +
			"VIVO|Y51A\n" +
			"VIVO|X710L\n" +
			"VIVO|X6A\n" +
			"VIVO|R9 plustm A\n" +
			"VIVO|a53m\n" +
			"VIVO|X3L\n" +
			"VIVO|Xplay 3S\n" +
			"VIVO|X5L\n" +
			"VIVO|Y23L\n" +
			"VIVO|Y51\n" +
			"VIVO|Y35\n" +
			"VIVO|Y37\n" +
			"Samsung|GT-I9500\n" +
			"Samsung|GT-N7100\n" +
			"Samsung|A5000\n" +
			"Samsung|N9006\n" +
			"Samsung|N9008V\n" +
			"Samsung|G9250\n" +
			"Samsung|i9500\n" +
			"Motorola|Nexus 6\n" +
			"LGE|Nexus 5\n" +
			"HTC|8088\n" +
			"ONEPLUS|A0001\n" +
			"smartisan|YQ601\n" +
			"Lenovo|K900\n" +
			"Letv|X900+\n" +
			"Letv|X500\n" +
			"Letv|X501\n";
	
	/**
	 * Until the server reply arrives, callers see only the built-in result or whatever
	 * setHWVideoEncodeSupport stored.
	 */
	private boolean isHWVideoEncodeSupport = false;
	
	private CodecWhiteListManage(){
		
	}
	
	public static CodecWhiteListManage getInstance(){
		if (instance == null){
			instance = new CodecWhiteListManage();
		}
		return instance;
	}
	
	public void init(){
		if (parseData(supportList)){
			isHWVideoEncodeSupport = true;
			return;
		}
		
		// Below API 18 (JELLY_BEAN_MR2), parseData returns false for any list, so the request is
		// skipped.
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			isHWVideoEncodeSupport = false;
			return;
		}
		
		ProtocolUtil.getCodecWhite(new ProtocolUtil.HttpResponseListener<JSONObject>(){
			@Override
			public void onResponseSucess(JSONObject jo) {
			                try {
			                	String data = jo.getString("data");
			                	// Replaces the flag with the server result. If "data" is missing,
			                	// getString throws and the flag keeps its value.
			                	isHWVideoEncodeSupport = parseData(data);

			                } catch (JSONException e) {
			                        e.printStackTrace();
			                }
			        }

			// A failed request is ignored, leaving the flag unchanged.
			@Override
			public void onResponseFail(int errno, String desc) {

			}
		});
	}
	
	/**
	 * Builds a map from each lowercased manufacturer to its lowercased models joined by '|', then
	 * checks the current device against it; for example "Ab|X1\nAB|Y2" gives {"ab": "x1|y2"}.
	 * Returns false below API 18, for null data, or when the device manufacturer is not a key.
	 */
	private boolean parseData(String data){
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return false;
		}
		if (data == null){
			return false;
		}
		
		String[] ss = data.split("\n");
		Map<String,String> maps = new HashMap<String,String>();
		String[] k12;
		for (int i = 0; i < ss.length; i++){
			k12 = ss[i].split( "\\|");
			// A line that does not split into exactly two fields, such as one with no '|' or an
			// empty model, is skipped after a debug toast.
			if (k12 == null || k12.length !=2){
				XCToast.debugShowToast("发现有人随意篡改后台数据，bad boy!");
				continue;
			}
			// A repeated manufacturer appends its model to the existing value with a '|' separator
			// instead of replacing it.
			if (!maps.containsKey(k12[0].toLowerCase())){
				maps.put(k12[0].toLowerCase(), k12[1].toLowerCase());
			}else{
				maps.put(k12[0].toLowerCase(),maps.get(k12[0].toLowerCase()) + "|" + k12[1].toLowerCase());
			}
		}
		
		if (maps.containsKey(android.os.Build.MANUFACTURER.toLowerCase())){
			boolean bcontains = false;
			String cutModel;
			// For three manufacturers, getModel first strips a leading brand word from the model.
			// The result is then cut to a fixed prefix (4, 6 or 3 characters) before the substring
			// test, so one list entry can cover a family of model names.
			if (android.os.Build.MANUFACTURER.toLowerCase().contains("xiaomi")){
				cutModel = getModel("xiaomi");
				// Example: a trimmed model "note 2 pro" becomes "note", which matches when any
				// joined entry contains "note".
				cutModel = (cutModel.length()>=4)?cutModel.substring(0, 4):cutModel;
				bcontains = maps.get(android.os.Build.MANUFACTURER.toLowerCase()).contains(cutModel.toLowerCase());
			}else if (android.os.Build.MANUFACTURER.toLowerCase().contains("huawei")){
				cutModel = getModel("huawei");
				cutModel = (cutModel.length()>=6)?cutModel.substring(0, 6):cutModel;
				bcontains = maps.get(android.os.Build.MANUFACTURER.toLowerCase()).contains(cutModel.toLowerCase());
			}else if (android.os.Build.MANUFACTURER.toLowerCase().contains("meizu")){
				cutModel = getModel("meizu");
				cutModel = (cutModel.length()>=3)?cutModel.substring(0, 3):cutModel;
				bcontains = maps.get(android.os.Build.MANUFACTURER.toLowerCase()).contains(cutModel.toLowerCase());
			}
			
			if (bcontains){
				return true;	
			}else{
				// Fallback for every listed manufacturer: the full lowercased Build.MODEL must
				// appear as a substring of the joined model entries.
				if (maps.get(android.os.Build.MANUFACTURER.toLowerCase()).contains(Build.MODEL.toLowerCase())){
					return true;	
				}
			}
		}
		return false;
	}
	/**
	 * Returns the lowercased, trimmed Build.MODEL, minus prefix when it starts with prefix and
	 * something is left; e.g. prefix "abc" turns "ABC Note 2" into "note 2", while a model of just
	 * "ABC" stays "abc".
	 */
	public String getModel(String prefix){
		String model = android.os.Build.MODEL.toLowerCase().trim();
		if (model.indexOf(prefix) == 0){
			// model without the manufacturer prefix, if anything is left
			String rest = model.substring(prefix.length()).trim();
			if (rest != null && rest.length() != 0){
				return rest;
			}
		}
		return model;
	}
	
	public boolean isHWVideoEncodeSupport() {
		return isHWVideoEncodeSupport;
	}

	/**
	 * Overrides the computed result, though a server reply from a pending init request can still
	 * overwrite it.
	 */
	public void setHWVideoEncodeSupport(boolean isHWVideoEncodeSupport) {
		this.isHWVideoEncodeSupport = isHWVideoEncodeSupport;
	}
	
}
