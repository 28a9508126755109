/*
 * Holds live-stream tuning values in one eagerly created instance that callers read through
 * getters: output and preview size, bitrate tiers, keyframe interval, buffering and delay
 * settings, and multi-live flags. init requests the server config and parses its "data" object.
 * The private init and update methods read and write the same values through RtmpPreference and
 * push the output size into VideoQuality. They replace a field only with a non-negative value
 * (positive for the keyframe interval), so -1 or a missing preference keeps the current value.
 */
package com.common.livestream.protocol;

import com.common.livestream.data.RtmpPreference;
import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.liveplay.stateManage.LivePlayState;
import com.common.livestream.mediarecorder.video.VideoQuality;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveSDKConfigManage {
	
	/**
	 * Created when the class loads, so getInstance needs no null check and always returns the same
	 * object.
	 */
	private static LiveSDKConfigManage mInstance = new LiveSDKConfigManage();
	
	private int version = 0;
	private int videoHight = 640;//原预览分辨率
	private int videoWidth = 368;
	
	private int cameraPreviewWidth = 1280;//16:9比例
	private int cameraPreviewHeight = 720;
	
	private int maxDelay = 2000; // 最大延时 ms
	private int waitTime = 100000; // 超出缓冲区后，最大等待时间  us
	private int discardType = 0; // 丢包策略，0:丢包， 1:丢帧
	private int bufferTime  = 500; // 缓存区大小 ms
	private int retryTime = 5000;
	
	/**
	 * Defaults for the four bitrate tiers, stored under the highBitrate, midBitrate, lowBitrate
	 * and minBitrate keys.
	 */
	private int videoQualityHigh = 1000000;
	private int videoQualityMid = 800000;
	private int videoQualityLow = 640000;
	private int videoQualityLowLow = 480000;
	private int videoGop = 2;//关键帧间隔
	
	private boolean mMultiLiveSupportAble = false;//是否支持多人直播
	private boolean mIsMultiLiveMode = false;//是否开启了多人直播
	private boolean supportHignQuality = false;
	
	private static final String TAG = "LiveSDKConfigManage";
	
	private static final String KEY_VERSION = "version";
	private static final String KEY_VIDEO_HIGHT = "videoHeight";
	private static final String KEY_VIDEO_WIDTH = "videoWidth";
	private static final String KEY_VIDEO_QUALITY_HIGH = "highBitrate";
	private static final String KEY_VIDEO_QUALITY_MID = "midBitrate";
	private static final String KEY_VIDEO_QUALITY_LOW = "lowBitrate";
	private static final String KEY_VIDEO_QUALITY_LOW_LOW = "minBitrate";
	private static final String KEY_VIDEO_GOP = "gop";
	private static final String KEY_SUPPORT_MULTILIVE = "support_multi_ive";
	private static final int CAMERA_PREVIEW_HIGN_QUALITY_WIDTH = 1280;
	private static final int CAMERA_PREVIEW_HIGN_QUALITY_HIGHT = 720;
	private static final int CAMERA_PREVIEW_HIGN_DEFAULT_WIDTH = 640;
	private static final int CAMERA_PREVIEW_HIGN_DEFAULT_HIGHT = 368;
	
	private LiveSDKConfigManage() {
		
	}
	
	public static LiveSDKConfigManage getInstance() {
		return mInstance;
	}
	
	public void init(){
		initConfig();
		
		// 网络初始化请求
		ProtocolUtil.getConfig(new ProtocolUtil.HttpResponseListener<JSONObject>(){
			@Override
			public void onResponseSucess(JSONObject jo) {
			                try {
			                	// getJSONObject throws when "data" is missing or not an object;
			                	// the exception is caught and nothing is parsed.
			                	JSONObject data = jo.getJSONObject("data");
			                	parseConfig(data);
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
	 * 是否支持多人直播
	 */
	public boolean isSupportMultiLive() {
		return mMultiLiveSupportAble;
	}
	
	/**
	 * 得到是否开启了多人直播
	 */
	public boolean isMultiLiveMode() {
		return mIsMultiLiveMode;
	}
	
	public void setMultiLiveMode(boolean state) {
		mIsMultiLiveMode = state;
	}
	
	// reads the server config; the values are not applied
	private void parseConfig(JSONObject ja){
		int version = ja.optInt(KEY_VERSION);
		try {
			String strConfig = ja.optString("config");
			if (strConfig == null){
				strConfig = "";
			}
			// An empty or non-JSON config string makes this constructor throw, which the catch
			// below absorbs.
			JSONObject jconfig = new JSONObject(strConfig);
			// -1 is the default for each size, bitrate and gop key, the same value the update
			// methods ignore.
			int videHight = jconfig.optInt(KEY_VIDEO_HIGHT, -1);
			int videoWidth = jconfig.optInt(KEY_VIDEO_WIDTH, -1);
			int videoQualityHigh = jconfig.optInt(KEY_VIDEO_QUALITY_HIGH, -1);
			int videoQualityMid = jconfig.optInt(KEY_VIDEO_QUALITY_MID, -1);
			int videoQualityLow = jconfig.optInt(KEY_VIDEO_QUALITY_LOW, -1);
			int videoQualityMinLow = jconfig.optInt(KEY_VIDEO_QUALITY_LOW_LOW, -1);
			int videoGop = jconfig.optInt(KEY_VIDEO_GOP, -1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initConfig(){
	}
	
	/**
	 * A negative result from RtmpPreference keeps the current field. The output size then goes to
	 * VideoQuality with videoWidth as width and videoHight as height, 368 and 640 with the
	 * defaults.
	 */
	private void initRtmpConfig() {
		int v = RtmpPreference.getIntProperteis(KEY_VERSION);
		version = (v<0) ? version : v;
		
		v = RtmpPreference.getIntProperteis(KEY_VIDEO_HIGHT);
		videoHight = (v<0) ? videoHight : v;
		
		v = RtmpPreference.getIntProperteis(KEY_VIDEO_WIDTH);
		videoWidth = (v<0) ? videoWidth : v;
		
		VideoQuality.getInstance().outputWidth = videoWidth;
		VideoQuality.getInstance().outputHeight = videoHight;
	}
	
	private void initVideoQualityConfig() {
		int videoQualityHigh = RtmpPreference.getIntProperteis(KEY_VIDEO_QUALITY_HIGH);
		int videoQualityMid = RtmpPreference.getIntProperteis(KEY_VIDEO_QUALITY_MID);
		int videoQualityLow = RtmpPreference.getIntProperteis(KEY_VIDEO_QUALITY_LOW);
		int videoQualityMinLow = RtmpPreference.getIntProperteis(KEY_VIDEO_QUALITY_LOW_LOW);
		
		this.videoQualityHigh = (videoQualityHigh<0) ? this.videoQualityHigh : videoQualityHigh;
		this.videoQualityMid = (videoQualityMid<0) ? this.videoQualityMid : videoQualityMid;
		this.videoQualityLow = (videoQualityLow<0) ? this.videoQualityLow : videoQualityLow;
		this.videoQualityLowLow = (videoQualityMinLow<0) ? this.videoQualityLowLow : videoQualityMinLow;
	}
	
	private void initCodecConfig() {
		int videoGop = RtmpPreference.getIntProperteis(KEY_VIDEO_GOP);
		// Zero or negative keeps the current gop (default 2), while the size and bitrate fields
		// accept zero.
		this.videoGop = (videoGop<=0) ? this.videoGop : videoGop;
	}
	
	/**
	 * Saves the version when it is non-negative, then normalizes the size. A height of 720 or 368
	 * keeps the given pair; any other height becomes 640x368 below 720, or 1280x720 otherwise.
	 */
	private void updateRtmpConfig(int version, int videoWidth, int videoHight) {
		if (0 <= version) {
			this.version = version;
			RtmpPreference.setProperties(KEY_VERSION, this.version);
		}
		
		int finalWidth = videoWidth;
		int finalHeight = videoHight;
		// Example: height 480 gives finalWidth 640 and finalHeight 368, stored as videoHight 640
		// and videoWidth 368, the same as the field defaults; 1080 gives 1280 and 720.
		if((videoHight != 720) && (videoHight != 368)) {
			if(videoHight < 720) {
				finalWidth = 640;
				finalHeight = 368;
			} else {
				finalWidth = 1280;
				finalHeight = 720;
			}
		}

		// A negative value gets here only when the height was 720 or 368 and the passed width was
		// negative, and it leaves the field and preference untouched.
		if (0 <= finalWidth) {
			this.videoHight = finalWidth;
			RtmpPreference.setProperties(KEY_VIDEO_HIGHT, this.videoHight);
		}
		
		if (0 <= finalHeight) {
			this.videoWidth = finalHeight;
			RtmpPreference.setProperties(KEY_VIDEO_WIDTH, this.videoWidth);
		}
		
		// VideoQuality gets the new size only while LivePlayState.isStateSet(1) is false;
		// otherwise only the fields and preferences change.
		if(!LivePlayState.isStateSet(1)) {
			VideoQuality.getInstance().outputWidth = this.videoWidth;
			VideoQuality.getInstance().outputHeight = this.videoHight;
		}
	}
	
	/**
	 * Each tier is checked and saved on its own, so -1 for one tier leaves it unchanged while the
	 * others still update.
	 */
	private void updateVideoConfig(int videoQualityHigh, int videoQualityMid, int videoQualityLow, int videoQualityMinLow) {
		if (0 <= videoQualityHigh) {
			this.videoQualityHigh = videoQualityHigh;
			RtmpPreference.setProperties(KEY_VIDEO_QUALITY_HIGH, this.videoQualityHigh);
		}
		
		if (0 <= videoQualityMid) {
			this.videoQualityMid = videoQualityMid;
			RtmpPreference.setProperties(KEY_VIDEO_QUALITY_MID, this.videoQualityMid);
		}
		
		if (0 <= videoQualityLow) {
			this.videoQualityLow = videoQualityLow;
			RtmpPreference.setProperties(KEY_VIDEO_QUALITY_LOW, this.videoQualityLow);
		}
		
		if (0 <= videoQualityMinLow) {
			this.videoQualityLowLow = videoQualityMinLow;
			RtmpPreference.setProperties(KEY_VIDEO_QUALITY_LOW_LOW, this.videoQualityLowLow);
		}
	}
	
	private void updateCodecConfig(int videoGop) {
		if (0 < videoGop) {
			this.videoGop = videoGop;
			RtmpPreference.setProperties(KEY_VIDEO_GOP, this.videoGop);
		}
	}
	
	public int getMaxDelay() {
		return maxDelay;
	}
	
	public int getWaitTime() {
		return waitTime;
	}
	
	public int getDiscardType() {
		return discardType;
	}
	
	public int getBufferTime() {
		return bufferTime;
	}
	
	public int getRetryTime() {
		return retryTime;
	}
	
	public int getVideoQualityHigh() {
		return videoQualityHigh;
	}

	public int getVideoQualityMid() {
		return videoQualityMid;
	}
	
	public int getVideoQualityLow() {
		return videoQualityLow;
	}

	public int getVideoQualityLowLow() {
		return videoQualityLowLow;
	}
	

	public int getVideoGop() {
		return videoGop;
	}
	
	public boolean isSupportHignQuality() {
		return supportHignQuality;
		
	}
	
	public int getCameraPreviewWidth() {
		// Without OpenGL support, the fixed 640x368 default is returned whatever the preview
		// fields hold.
		if(LivePlayProxy.getInstance().isSupportOpengl()){//真实值
			return cameraPreviewWidth;
		}else{
			return CAMERA_PREVIEW_HIGN_DEFAULT_WIDTH;
		}
	}
	
	public int getCameraPreviewHeight() {
		if(LivePlayProxy.getInstance().isSupportOpengl()){//真实值
			return cameraPreviewHeight;
		}else{
			return CAMERA_PREVIEW_HIGN_DEFAULT_HIGHT;
		}
	}
	
}
