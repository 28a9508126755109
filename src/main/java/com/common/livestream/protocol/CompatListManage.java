/*
 * Holds a per-model compatibility bit mask that comes from the server and is cached in private
 * SharedPreferences. init loads the cached value first, then requests the server list. On success,
 * the mask found for Build.MODEL replaces the in-memory value and is saved. Env.getContext() must
 * already return a usable context when init, getData or saveData runs.
 */
package com.common.livestream.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.common.livestream.env.Env;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompatListManage {
	private static final String KEY = "CompatListManage";
	private static final String KEY_TYPE = "compatType";
	
	private int compatType = 0;
	private static CompatListManage instance = null;
	private static final String TAG = "CompatListManage";
	
	private CompatListManage(){
		
	}
	
	public static CompatListManage getInstance(){
		if (instance == null){
			instance = new CompatListManage();
		}
		return instance;
	}
	
	public void saveData(){
		// A zero mask is never written. A nonzero value saved earlier therefore stays in
		// preferences and is loaded again by the next getData, even after the server has no entry
		// for this model.
		if (compatType == 0){
			return;
		}
		Context ctx = Env.getContext();
		SharedPreferences sp = ctx.getSharedPreferences(KEY, Activity.MODE_PRIVATE);
		sp.edit().putInt(KEY_TYPE, compatType).apply();
	}
	
	public void getData(){
		Context ctx = Env.getContext();
		SharedPreferences sp = ctx.getSharedPreferences(KEY, Activity.MODE_PRIVATE);
		compatType = sp.getInt(KEY_TYPE, 0);
	}
	
	public void init(){
		getData();
		ProtocolUtil.getCompatitbility(new ProtocolUtil.HttpResponseListener<JSONObject>(){
			@Override
			public void onResponseSucess(JSONObject jo) {
			                try {
			                	String data = jo.getString("data");
			                	compatType = parseData(data);
			                	saveData();
			                } catch (JSONException e) {
			                        e.printStackTrace();
			                }
			        }

			@Override
			public void onResponseFail(int errno, String desc) {

			}
		});
	}
	
	/**
	 * Each flag is a distinct power of two, so one mask can carry several; e.g. 36 means
	 * UNSUPPORT_HWCODEC (4) plus FRONT_MIRROR (32).
	 */
	public static final int UNSUPPORT_OPENGL = 1;
	public static final int UNSUPPORT_OPENGL_BEAUTY = 2;
	public static final int UNSUPPORT_HWCODEC = 4;
	public static final int FRONT_180 = 16;
	public static final int FRONT_MIRROR = 32;
	public static final int BACK_180 = 64;
	public static final int BACK_MIRROR = 128;
	
	/**
	 * Expects a JSON array of objects keyed by model name. The first object whose value for
	 * Build.MODEL is nonzero wins, and optInt gives 0 for a missing or non-numeric key. Null,
	 * empty or malformed data yields 0.
	 */
	private int parseData(String data){
		if (data == null){
			return 0;
		}
		try {
			JSONArray jo = new JSONArray(data);
			int size = jo.length();
			if (size == 0){
				return 0;
			}
			
			String model = Build.MODEL;
			if (model == null){
				return 0;
			}
			
			int type = 0;
			for (int i = 0; i < size; i++){
				type = jo.getJSONObject(i).optInt(model);
				if (type != 0){
					return type;
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int getCompatType() {
		return compatType;
	}
	
}
