/*
 * Single entry point an app uses to configure and launch the live SDK. initSDK stores the context,
 * loads configuration once and sets the playback environment. attachUser supplies the sid and umid
 * that enterRoom and enterVOD check before handing off to SDKHelper. LiveManager, the configs,
 * SDKHelper and LoginHelper are created lazily on first access and kept on the one instance, so
 * values set through any setter persist for the life of the process.
 */
package com.pingan.livesdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.common.livestream.env.BuildConfig;
import com.common.livestream.liveplay.LivePlaySDK;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.presenters.EventMonitor;
import com.pingan.live.presenters.LoginHelper;
import com.pingan.live.presenters.viewinterface.LoginView;
import com.pingan.live.utils.SigSPUtils;
import com.pingan.live.views.event.ChatViewEvent;
import com.pingan.livesdk.core.LiveManager;
import com.pingan.livesdk.core.SDKHelper;
import com.pingan.livesdk.core.config.ConfigManager;
import com.pingan.livesdk.core.config.FunctionConfig;
import com.pingan.livesdk.core.config.LiveConfig;
import com.pingan.livesdk.core.config.Shortcut;
import com.pingan.livesdk.core.utils.TimeTracker;

import org.greenrobot.eventbus.EventBus;

public class ZNLiveSDK {
	private static final String TAG = ZNLiveSDK.class.getSimpleName();
	
	/**
	 * Static so the static getContext can return it; every initSDK call replaces it, including
	 * repeated calls.
	 */
	private static Context mContext = null;
	
	private LiveManager mLiveManager = null;
	private ConfigManager mConfigManager = null;
	private SDKHelper mSDKHelper = null;
	private LiveConfig mLiveConfig = null;
	private FunctionConfig mFunctionConfig = null;
	
	private LoginHelper mLoginHelper = null;
	
	private View mHotShortcutView = null;
	
	private String mVersion = "0.3.2";
	
	private boolean sdkInited = false;
	
	/**
	 * The holder class is loaded only on the first call, so the JVM's class-initialization rules
	 * build the instance lazily and exactly once.
	 */
	public static ZNLiveSDK getInstance(){
		return LiveSDKHolder.instance;
	}
	
	private static class LiveSDKHolder {
		private static final ZNLiveSDK instance = new ZNLiveSDK();
	}

	private ZNLiveSDK() {
	}
	
	/**
	 * The context and CommonUtil are refreshed on every call, but config loading and environment
	 * setup run only while sdkInited is still false.
	 */
	public void initSDK(Context context){
		TimeTracker.track("initSDK");
		mContext = context;
		CommonUtil.init(context);
		
		if(sdkInited){
			return;
		}
		sdkInited = true;
		
		getConfigManager().init();
		
		ZNLog.d(TAG, "init sdk.");
		TimeTracker.track("initSDK");
		// Read after the config manager is initialized. Integer.parseInt throws
		// NumberFormatException if the value is null or not an integer.
		BuildConfig.ENV = Integer.parseInt(getLiveConfig().getPALiveSDKEnv());
		LivePlaySDK.getInstance().initConfig(mContext);
	}
	
	public void attachUser(String sid, String umid){
		getLiveConfig().setSid(sid);
		getLiveConfig().setUmid(umid);
		
		ZNLog.d(TAG, "attach user.");
	}
	
	/**
	 * checkUser only logs when the sid or umid is empty; the room is still entered.
	 */
	public void enterRoom(Activity activity, String roomId){
		if(!checkUser()){
			ZNLog.e(TAG, "Need to call attachUser method.");
		}
		
		getSDKHelper().enterRoom(activity, roomId);
	}
	
	public void enterVOD(Activity activity, String roomId){
		if(!checkUser()){
			ZNLog.e(TAG, "Need to call attachUser method.");
		}
		
		getSDKHelper().enterVOD(activity, roomId);
	}
	
	/**
	 * Overwrites the stored sig for the current umid with an empty string, then logs out of IM.
	 */
	public void logout(){
		EventMonitor.getInstance().removeEvent(1001);
		SigSPUtils.saveSig(getLiveConfig().getUmid(), "");
		getLoginHelper().imLogout();
	}
	
	public void setHotShortcut(int resId, Shortcut.ShortcutCallback callback){
		Shortcut shortcut = new Shortcut() ;
		shortcut.setResId(resId);
		shortcut.setCallback(callback);
		
		getFunctionConfig().setHotShortcut(shortcut);
	}
	
	public void setHotShortcutView(View view){
		mHotShortcutView = view;
	}
	
	//预登陆
	public void prepareLive(){
		getLoginHelper().init();
	}
	
	/**
	 * Logging is re-initialized right after the tag changes.
	 */
	public void setEnvironment(String env){
		getLiveConfig().setConfigTag(env);
		
		ZNLog.init();
	}
	
	public void enableFunction(String function){
		getFunctionConfig().enable(function);
	}
	
	public void disableFunction(String function){
		getFunctionConfig().disable(function);
	}
	
	/**
	 * Posts on the default EventBus, so only subscribers registered at that moment receive the
	 * event.
	 */
	public void updateChatView(boolean visibility){
		EventBus.getDefault().post(new ChatViewEvent(visibility));
	}
	
	/**
	 * The listeners are held in LiveManager, whose getters supply a no-op listener when none or
	 * null was set, so these getters never return null.
	 */
	public void setLiveActionListener(ILiveActionListener liveActionListener){
		getLiveManager().setActionListener(liveActionListener);
	}
	
	public ILiveActionListener getLiveActionListener(){
		return getLiveManager().getActionListener();
	}
	
	public void setLiveSystemListener(ILiveSystemListener liveSystemListener){
		getLiveManager().setSystemListener(liveSystemListener);
	}
	
	public ILiveSystemListener getLiveSystemListener(){
		return getLiveManager().getSystemListener();
	}
	
	public void setLiveSupportListener(ILiveSupportListener liveSupportListener){
		getLiveManager().setSupportListener(liveSupportListener);
	}
	
	public ILiveSupportListener getLiveSupportListener(){
		return getLiveManager().getSupportListener();
	}
	
	public void setAVSoFromAssets(boolean isFromAssets){
		getLiveConfig().setAVSoFromAssets(isFromAssets);
	}
	
	public void setIMSoPath(String soPath){
	}
	
	/**
	 * True only when both sid and umid are non-empty.
	 */
	private boolean checkUser(){
		return !StringUtils.isEmpty(getLiveConfig().getSid()) && !StringUtils.isEmpty(getLiveConfig().getUmid());
	}
	
	private LiveManager getLiveManager(){
		if(mLiveManager == null){
			mLiveManager = new LiveManager();
		}
		
		return mLiveManager;
	}
	
	private ConfigManager getConfigManager(){
		if(mConfigManager == null){
			mConfigManager = new ConfigManager();
		}
		
		return mConfigManager;
	}
	
	private SDKHelper getSDKHelper(){
		if(mSDKHelper == null){
			mSDKHelper = new SDKHelper();
		}
		
		return mSDKHelper;
	}
	
	public LiveConfig getLiveConfig(){
		if(mLiveConfig == null){
			mLiveConfig = new LiveConfig();
		}
		
		return mLiveConfig;
	}
	
	public FunctionConfig getFunctionConfig(){
		if(mFunctionConfig == null){
			mFunctionConfig = new FunctionConfig();
		}
		
		return mFunctionConfig;
	}
	
	private int getLiveAppId() {
		return Integer.parseInt(getLiveConfig().getLiveAppId());
	}
	
	private int getAccountType(){
		return Integer.parseInt(getLiveConfig().getAccountType());
	}
	
	public String getVersion(){
		return mVersion;
	}
	
	public View getHotShortcutView(){
		return mHotShortcutView;
	}
	
	public static Context getContext(){
		return mContext;
	}
	
	//预登录辅助
	public LoginHelper getLoginHelper(){
		// Built with the static context from initSDK, which is null if initSDK has not run yet;
		// later initSDK calls do not update the helper.
		if(mLoginHelper == null){
			mLoginHelper = new LoginHelper(getContext(), new LoginView() {
				@Override
				public void loginSucc() {
				}
				
				@Override
				public void loginFail() {
				}
			});
		}
		
		return mLoginHelper;
	}

}
