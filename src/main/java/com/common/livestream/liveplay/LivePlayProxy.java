/*
 * A process-wide facade that drives live pushing and playback. It does this by sending each
 * lifecycle call (onCreate, start, onResume, onPause, stop, onDestroy) to three state managers:
 * player, server and device. init must run first, because it stores the context and app id in Env
 * and sets up the codec lists, config, filter environment, the RTMP manager, media playback and a
 * connectivity receiver. RTMP events come in through innerRTMPStateListener. They update the
 * shared LivePlayState bit flags and are posted through mHandler to the app's listeners. Shared
 * state links the calls: a connection only counts if its key matches the pushKey that start()
 * created.
 */
package com.common.livestream.liveplay;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.common.dns.DnsManager;
import com.common.livestream.env.Env;
import com.common.livestream.jni.MediaRecorderUtils;
import com.common.livestream.liveplay.stateManage.DeviceStateManage;
import com.common.livestream.liveplay.stateManage.LivePlayState;
import com.common.livestream.liveplay.stateManage.LiveSharePreference;
import com.common.livestream.liveplay.stateManage.PlayerStateManage;
import com.common.livestream.liveplay.stateManage.ServerStateManage;
import com.common.livestream.liveplay.stateManage.StateManage;
import com.common.livestream.log.PALog;
import com.common.livestream.mediarecorder.hw.EncoderDebugger;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.monitor.MonitorConfig;
import com.common.livestream.multilive.MultiLiveManager;
import com.common.livestream.network.NetMonitor;
import com.common.livestream.network.NetworkHelper;
import com.common.livestream.network.PreloadUtil;
import com.common.livestream.network.VideoBitrateStrategy;
import com.common.livestream.player.WakeLocker;
import com.common.livestream.protocol.CodecWhiteListManage;
import com.common.livestream.protocol.CompatListManage;
import com.common.livestream.protocol.LiveSDKConfigManage;
import com.common.livestream.protocol.RtmpManager;
import com.common.livestream.statistics.StatisticsUtil;
import com.common.livestream.utils.UMengUtil;
import com.common.livestream.utils.XCToast;
import com.kankan.media.Media;
import com.pingan.stream.AppContext;
import com.pingan.stream.SdkManager;
import com.pingan.avlive.callback.PushListener;
import com.pingan.avlive.sdk.AVContext;
import com.pingan.avlive.sdk.AVContextImpl;
import com.pingan.avlive.utils.ListenerProxy;
import com.pingan.media.MediaStastic;
import com.ixnono.magicfilter.display.MagicCameraDisplay;
import com.ixnono.magicfilter.filter.advance.Forward_MResource;

public class LivePlayProxy implements StateManage {
	
	/**
	 * Single shared instance, created on the first getInstance call and kept afterwards.
	 */
	private static LivePlayProxy instance;
	
	/**
	 * The three managers below get every lifecycle call, each in the fixed order used by that
	 * method.
	 */
	private ServerStateManage serverStateManage = new ServerStateManage(); 
	private DeviceStateManage deviceStateManage = new DeviceStateManage();
	private PlayerStateManage videoPlayStateManage = new PlayerStateManage();
	
	private LivePlaySDK.NetWorkListener netWorkListener;
	private LivePlaySDK.CameraListener cameraListener;
	private LivePlaySDK.OnlyForTestListener onlyForTestListener;
	private LivePlaySDK.RtmpServerListener rtmpServerListener;
	
	/**
	 * Set true first thing in onPause and false at the end of onResume; while true, onConnectSucc
	 * does not restart the device manager.
	 */
	private boolean isAppPause = false;
	
	private EncoderDebugger debugger;
	/**
	 * Created with no looper argument, so it posts to the thread that first called getInstance;
	 * every listener callback in this class runs there.
	 */
	private Handler mHandler = new Handler();
	
	/**
	 * Push URL plus current milliseconds, created by start(); cleared by onCreate, stop and
	 * onDestroy so that a connection finishing afterwards fails the key match in onConnectSucc.
	 */
	private String pushKey = null;
	public Handler getMainHander(){
		return mHandler;
	}
	public static LivePlayProxy getInstance(){
		if(instance == null){
            instance = new LivePlayProxy();
        }
		return instance;
	}
	
	 public EncoderDebugger getEncoderDebugger(){
		 return debugger;
	 }
	 
	/**
	 * Throws RuntimeException on a null or empty appId or a null context before anything is
	 * stored, so a failed call leaves Env untouched.
	 */
	public void init(Context context,String appId){
		Log.i("Main","init");
		if (appId == null || appId.length() == 0) {
			throw new RuntimeException("appId is illegal.");
		}
		if(context == null){
			throw new RuntimeException("context can't be null !");
		}
		Env.setContext(context);
		Env.setAppStartTime();
		Env.setAppId(appId);
		initPush(context);
		initPull(context);
		startNetWorkMonitor(context);
		LiveSharePreference.initSession(context);
		MediaStastic.getInstance(context);	
		PALog.d("push_interface", "init:"+appId);
		
		startPreLoadTask();
		initUMengPlayerListener();
	}
	
	/**
	 * Stores the context for the SDK and initialises SdkManager, whose release happens in uninit.
	 */
	private void initZego(Context context){
		AppContext.setContext(context);
		SdkManager.getInstance().init();
	}
	
	private void initUMengPlayerListener(){
		// Each player error code is passed to UMengUtil with the other two arguments null.
		MediaStastic.setStasticListener(new MediaStastic.StasticListener() {
			@Override
			public void upload(int errorCode) {
				UMengUtil.onPlayEvent(null, null, errorCode);
			}
		});
	}
	
	private void startPreLoadTask() {
		PreloadUtil.startPreloadTask();
	}
	
	/**
	 * Reads the configured output size from VideoQuality and starts an asynchronous encoder check;
	 * its result object is what getEncoderDebugger returns afterwards.
	 */
	public void initConfig(Context context){
		if(context == null){
			throw new RuntimeException("context can't be null !");
		}
		Env.setContext(context);
		
		int width = VideoQuality.getInstance().outputWidth;
		int hight = VideoQuality.getInstance().outputHeight;
		MonitorConfig.getMonitorConfig();
		RtmpManager.getInstance();
		debugger = EncoderDebugger.asyncDebug(context,width,hight);
		StatisticsUtil.report();
		PALog.d("push_interface", "initConfig");

	}
	
	private void initPush(Context context){		
		CodecWhiteListManage.getInstance().init();				
		CompatListManage.getInstance().init();
		LiveSDKConfigManage.getInstance().init();		
		com.ixnono.filter.utils.FilterEnv.init(context);		
		RtmpManager.getInstance();
	}
	
	private void initPull(Context context){
	    Media.init(context);
	}
	
	public void uninit(){
	    SdkManager.getInstance().release();
		PALog.d("push_interface", "uninit");
	}
	
	/**
	 * Registers a NetMonitor receiver for connectivity broadcasts on the given context, after
	 * initialising DnsManager.
	 */
	private void startNetWorkMonitor(Context context){
		DnsManager.init();		
		NetMonitor nm = new NetMonitor();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(nm, filter);
	}
	        
	 /**
	  * Hooked into NetworkHelper by onCreate and removed by onDestroy; it only forwards events
	  * when the app has set a netWorkListener.
	  */
	 private NetworkHelper.NetWorkChangeListener mNetWorkChangeListener = new NetworkHelper.NetWorkChangeListener() {
		
		@Override
		public void netWorkDisconnected() {
			PALog.d("net", "netWorkDisconnected:");
			if(netWorkListener != null){
				netWorkListener.netWorkDisconnected();
			}
		}
		
		@Override
		public void netWorkConnected(boolean wifi) {
			PALog.d("net", "netWorkConnected wifi:"+wifi);
			if(netWorkListener != null){
				netWorkListener.netWorkConnected(wifi);
			}
		}
	}; 
	
	/**
	 * RTMP的状态改变
	 *
	 */
	public interface RTMPStateListener{		
		public void onStreamDisconnect(int reason);
		public void onConnectSucc();
		public void onConnectFailed();
		/**
		 * 
		 * @param spped
		 * @return 返回一个新的码率
		 */
		public int onSpeedChange(int spped);
		/**
		 * Receives the pushKey from start() before the server is started, so onConnectSucc can
		 * tell the current push connection from stale ones.
		 */
		public void setKey(String key);
	}

	/**
	 * Handed to the RTMP layer through getRTMPStateListener; its key field is the only state it
	 * keeps itself.
	 */
	private RTMPStateListener innerRTMPStateListener = new RTMPStateListener() {

		private String key;

		@Override
		public void setKey(String key) {
			this.key = key;
		}

		@Override
		public void onStreamDisconnect(final int reason) {
			PALog.d("rtmp", "onStreamDisconnect:" + reason);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (reason == 3) {
						if (rtmpServerListener != null) {
							rtmpServerListener.onStreamFinish();
							PALog.d("rtmp", "onStreamFinish");
						}
					} else if (reason == 5) {
						if (rtmpServerListener != null) {
							rtmpServerListener.onStreamReconnectFail();
							PALog.d("rtmp", "onStreamReconnectFail");
						}
					} else if (reason == 6) {
						if (rtmpServerListener != null) {
							rtmpServerListener.onStreamStartReconnect();
							PALog.d("rtmp", "onStreamStartReconnect");
						}
					} else if (reason == 7) {
						if (rtmpServerListener != null) {
							rtmpServerListener.onStreamReconnectSuccess();
							PALog.d("rtmp", "onStreamReconnectSuccess");
						}
					} else if (reason == 8) {
						if (rtmpServerListener != null) {
						    rtmpServerListener.onNetWorkBad();
							PALog.d("rtmp", "onNetWorkBad");
						}
					}
				}
				
			});
		}

		@Override
		public void onConnectSucc() {
			PALog.d("rtmp", "onConnectSucc");
			
			// A null key, or one that no longer equals pushKey (for example after stop() cleared
			// it), sends the call to the else branch and nothing is reported to the app.
			if(key != null && key.equals(pushKey)){
			    // 65536: RTMP push connected
			    LivePlayState.addState(65536);
	            // Clearing bit 128 matters for onResume: with it set, onResume would restart the
	            // server manager instead of the device manager.
	            LivePlayState.clearState(1024);
	            LivePlayState.clearState(128);
	            
	            // While paused the devices stay stopped; onResume restarts them later through its
	            // own branch.
	            if(!isAppPause){
	                mHandler.post(new Runnable() {
	                    @Override
	                    public void run() {
	                        // After a manual start() the device manager is started fresh;
	                        // otherwise it is only resumed.
	                        if (isConnectServerManual) {
	                            deviceStateManage.start();
	                        } else {
	                            deviceStateManage.onResume();
	                        }
	                    }
	                });
	            }
	            
	            if(rtmpServerListener != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(rtmpServerListener != null){
                                rtmpServerListener.onConnectSucc();
                            }
                        }
                    });
	            }
			}else{
				/*
				 * 不是当前真正的推流连接。
				 */
				RtmpManager.getInstance().getFlag().set(false);
				key = null;
			}
		}

		@Override
		public void onConnectFailed() {
			PALog.d("rtmp", "onConnectFailed");
			// Clearing the connected bit makes onResume, onPause and updateVideoBitrate treat the
			// push as not connected.
			LivePlayState.clearState(65536);
			if(rtmpServerListener != null){
			    mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // As in onConnectSucc, the listener is checked again because onDestroy()
                        // may null it between posting and running.
                        if(rtmpServerListener != null){
                            rtmpServerListener.onConnectFailed();
                        }
                    }
                });
			}
		}

		@Override
		public int onSpeedChange(final int spped) {
			PALog.d("rtmp", "onSpeedChange:"+spped);
			final int oldBitrate = VideoQuality.getInstance().bitrate;
			VideoBitrateStrategy.getIntance().changeBitrate(spped);
			final int newBitrate = VideoQuality.getInstance().bitrate;
			if(onlyForTestListener != null){
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onlyForTestListener.onSpeedChange(spped, oldBitrate, newBitrate);
					}
				});
			}
			return newBitrate;
		}
	};
    /**
     * Set true by start(); reset by onCreate, and by onResume when bit 128 is set.
     */
    private boolean isConnectServerManual;
    /**
     * Read only in onPause, where true also pauses the server manager; set through
     * disConnectRtmpServerWhenOnPause.
     */
    private boolean isdisConnectRtmpServerWhenOnPause = false;

	@Override
	public int onCreate(LivePlayConfig config){
		ListenerProxy.getProxy().initCameraListener();
		isConnectServerManual = false;
        pushKey = null;
		NetworkHelper.getInstance().setNetWorkChangeListener(mNetWorkChangeListener);
        LivePlaySDK.getInstance().stop();
        videoPlayStateManage.onCreate(config);
        
		serverStateManage.onCreate(config);
		
		deviceStateManage.onCreate(config);
			
		PALog.d("push_interface", "onCreate");
		return 1;
	}	
	

	@Override
	public void onDestroy() {
	    pushKey = null;
	    serverStateManage.onDestroy();
        deviceStateManage.onDestroy();        
        videoPlayStateManage.onDestroy();
        LivePlayState.resetState();
		NetworkHelper.getInstance().removeNetWorkChangeListener(mNetWorkChangeListener);
		Forward_MResource.Init(null);
		
		rtmpServerListener = null;
		cameraListener =null;
		netWorkListener =null;
		onlyForTestListener = null;
		
		PALog.d("push_interface", "onDestroy");
		PALog.flushLog();
	}
	
	/**
	 * When onlyVideoPlay is true, only the player manager is destroyed and the app listeners are
	 * kept. Both paths still reset every LivePlayState bit and detach the network listener.
	 */
	public void onDestroy(boolean onlyVideoPlay){	
		if(onlyVideoPlay){
		    videoPlayStateManage.onDestroy();
		}else{
		    pushKey = null;
	        serverStateManage.onDestroy();
	        deviceStateManage.onDestroy();
	        Forward_MResource.Init(null);
	        
	        rtmpServerListener = null;
	        cameraListener =null;
	        netWorkListener =null;
	        onlyForTestListener = null;
		}
		
        LivePlayState.resetState();
        NetworkHelper.getInstance().removeNetWorkChangeListener(mNetWorkChangeListener);
        PALog.d("push_interface", "onDestroy");
        PALog.flushLog();
    }

	/**
	 * Only stored and returned by setSecondRecorder and isSecondRecorder.
	 */
	private boolean isSecondRecorder = false;
	@Override
	public void onResume() {
		WakeLocker.acquire();
		
		if (LivePlayState.isStateSet(2048)){
			videoPlayStateManage.start();
		 }
		
		// pick how to resume from the current LivePlayState bits
		if (LivePlayState.isStateSet(128)){
			isConnectServerManual = false;
			serverStateManage.start();
		} else if (LivePlayState.isStateSet(64)) {
			deviceStateManage.onResume();	
		} else if(isConnectServerManual && LivePlayState.isStateSet(65536)){
			deviceStateManage.start();
		} else {
			deviceStateManage.onResume();	
		}
		
		MultiLiveManager.getInstance().onResume();
		
		// Tells the AV context it is back in the foreground, but only while the push is connected;
		// onPause sends true under the same condition.
		if(LivePlayState.isStateSet(65536)){
		    AVContextImpl connection = (AVContextImpl) AVContext.createInstance(Env.getContext()); 
            connection.onToBack(false);
		}
		
		isAppPause=false;
		PALog.d("push_interface", "onResume");
	}

	@Override
	public void start() {
		videoPlayStateManage.start();
		isConnectServerManual = true;
		pushKey =serverStateManage.getPushUrl()+System.currentTimeMillis(); 
		innerRTMPStateListener.setKey(pushKey);
		serverStateManage.start();
		
		PALog.d("push_interface", "start");
	}
	
	
	@Override
	public void onPause() {
		// Set before anything else so a connect callback arriving during the pause does not
		// restart the devices.
		isAppPause=true;
		WakeLocker.release();
		
		videoPlayStateManage.onPause();
		if (isdisConnectRtmpServerWhenOnPause) {
			serverStateManage.onPause();
		}
		deviceStateManage.onPause();
		StatisticsUtil.report();
		MultiLiveManager.getInstance().onPause();
		
		 if(LivePlayState.isStateSet(65536)){
	            AVContextImpl connection = (AVContextImpl) AVContext.createInstance(Env.getContext()); 
	            connection.onToBack(true);
	        }
		
		PALog.d("push_interface", "onPause");
	}

	@Override
	public void stop() {
		// Clearing pushKey makes any connection that completes after stop fail the key match; the
		// RTMP timestamps are reset last.
		pushKey = null;
	    videoPlayStateManage.stop();
        serverStateManage.stop();
        deviceStateManage.stop();
		RtmpManager.getInstance().resetPts();
		
		PALog.d("push_interface", "stop");
	}

	public void switchCamera() {
		deviceStateManage.switchCamera();
		
		PALog.d("push_interface", "switchCamera");
	}

	public void switchCamera(int cameraId) {
		deviceStateManage.switchCamera(cameraId);
		
		PALog.d("push_interface", "switchCamera:"+cameraId);
	}

	
	/**
	 * RTMP状态监听器
	 */
	public RTMPStateListener getRTMPStateListener(){
		return innerRTMPStateListener;
	}

	public void changeFrameRate(int frameRate) {
		deviceStateManage.changeFrameRate(frameRate);
		
		PALog.d("push_interface", "changeFrameRate:"+frameRate);
	}

	/**
	 * Accepts 1000 to 20*1024*1024 = 20971520 inclusive; 500 is logged and dropped. An accepted
	 * value is stored in VideoQuality even when not connected, but the encoder only changes while
	 * bit 65536 is set.
	 */
	public void updateVideoBitrate(int bitrate) {
		PALog.d("push_interface", "updateVideoBitrate:"+bitrate);
		// ignore out-of-range bitrates
		if(bitrate<1000||bitrate>20*1024*1024)
			return;
		VideoQuality config = VideoQuality.getInstance();
		StatisticsUtil.savaEvent(100,config.bitrate,bitrate);
		config.bitrate=bitrate;
		
		if (LivePlayState.isStateSet(65536)) {
		    mHandler.post(new Runnable() {
                @Override
                public void run() {
                    XCToast.debugShowToast("切码率成功");                    
                }
            });
			deviceStateManage.changeEncode(config);
		} else{
		    mHandler.post(new Runnable() {
                @Override
                public void run() {
                    XCToast.debugShowToast("updateVideoBitrate fail");                    
                }
            });
		}
	}
	
	public boolean isEnableBeauty(){
		PALog.d("push_interface", "isEnableBeauty");
		return deviceStateManage.isEnableBeauty();
	}

	public boolean isSupportOpengl() {
		PALog.d("push_interface", "isSupportOpengl");
		return deviceStateManage.isSupportOpengl();
	}
	
	public SurfaceView getSurfaceView(Context context) {
		PALog.d("push_interface", "getSurfaceView");
		return deviceStateManage.getSurfaceView(context);
	}
	
	/*
	 * 得到当前码率
	 */
	public int getCurrentBitrate(){
		PALog.d("push_interface", "getCurrentBitrate");
		return VideoQuality.getInstance().bitrate;
	}
	
	/**
	 * Takes effect on the next onPause only.
	 */
	public void disConnectRtmpServerWhenOnPause(boolean is){
		isdisConnectRtmpServerWhenOnPause = is;
		PALog.d("push_interface", "disConnectRtmpServerWhenOnPause:"+is);
	}

	public void stopPreviewWhenStop(boolean is){
		deviceStateManage.stopPreviewWhenStop(is);
		PALog.d("push_interface", "stopPreviewWhenStop:"+is);
	}

	public void pauseAudioWhenOnPause(boolean is) {
		deviceStateManage.pauseAudioWhenOnPause(is);
		PALog.d("push_interface", "pauseAudioWhenOnPause:"+is);
	}

	public void switchFlashLight(boolean is) {
		deviceStateManage.switchFlashLight(is);
		PALog.d("push_interface", "switchFlashLight:"+is);
	}	
	
	public boolean isFlashLightAvailable() {
		boolean is = deviceStateManage.isFlashLightAvailable();
		PALog.d("push_interface", "isFlashLightAvailable:"+is);
		return is;
	}	

	public LivePlaySDK.NetWorkListener getNetWorkListener() {
		return netWorkListener;
	}

	public void setNetWorkListener(LivePlaySDK.NetWorkListener listener) {
		this.netWorkListener = listener;
		PALog.d("push_interface", "setNetWorkListener:"+listener);
	}
	
	public LivePlaySDK.CameraListener getCameraListener() {
		return cameraListener;
	}

	public void setCameraListener(LivePlaySDK.CameraListener cameraListener) {
		this.cameraListener = cameraListener;
		PALog.d("push_interface", "setCameraListener:"+cameraListener);
	}

	public LivePlaySDK.OnlyForTestListener getOnlyForTestListener() {
		return onlyForTestListener;
	}

	public void setOnlyForTestListener(LivePlaySDK.OnlyForTestListener onlyForTestListener) {
		this.onlyForTestListener = onlyForTestListener;
		PALog.d("push_interface", "setOnlyForTestListener:"+onlyForTestListener);
	}
	
	public LivePlaySDK.RtmpServerListener getRtmpServerListener() {
		return rtmpServerListener;
	}

	public void setRtmpServerListener(LivePlaySDK.RtmpServerListener rtmpServerListener) {
		this.rtmpServerListener = rtmpServerListener;
		PALog.d("push_interface", "setRtmpServerListener:"+rtmpServerListener);
	}

	public void setUnSupportMagicCamera(){
		deviceStateManage.setUnSupportMagicCamera();
		PALog.d("push_interface", "setUnSupportMagicCamera:");
	}
	
	public void onTakePicture(final MagicCameraDisplay.OnScreenShotListener l){
		deviceStateManage.onTakePicture(l);
		PALog.d("push_interface", "onTakePicture:"+l);
	}

    public void setMultiLiveMode(boolean isMultiLive){
        LiveSDKConfigManage.getInstance().setMultiLiveMode(isMultiLive);
        PALog.d("push_interface", "setMultiLiveMode:"+isMultiLive);
    }

	public void zoomOrFoucus(MotionEvent event){
		deviceStateManage.zoomOrFoucus(event);
		PALog.d("push_interface", "zoomOrFoucus:"+event);
	}
	
    /*
     * 连续演播室。
     */
    public boolean isSecondRecorder(){
        PALog.d("push_interface", "isSecondRecorder:"+isSecondRecorder);
        return isSecondRecorder;
    }
    
    /*
     * 设置是否是连续演播室第二个摄像头；
     */
    public void setSecondRecorder(boolean isSecond){
        this.isSecondRecorder = isSecond;
        PALog.d("push_interface", "setSecondRecorder:"+isSecond);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
		PALog.d("push_interface", "onKeyDown:"+keyCode + " | " + event);
		return deviceStateManage.onKeyDown(keyCode, event);
	}

	/**
	 * 进程被杀死会调用
	 */
	public void onKillProcess() {
        // Finalizes the media statistics, then releases SdkManager through uninit.
        MediaStastic.getInstance(Env.getContext()).finalize();
        uninit();
        PALog.d("push_interface", "onKillProcess");
	}

	/**
	 * Only stored and returned by the two methods below.
	 */
	private boolean isMaxVolumeInMultiLive = false;
	
	public void setMaxVolumeInMultiLive(boolean is){
		this.isMaxVolumeInMultiLive = is;
		PALog.d("push_interface", "setMaxVolumeInMultiLive:"+is);
	}
	
	public boolean getMaxVolumeInMultiLive(){
		PALog.d("push_interface", "getMaxVolumeInMultiLive:"+isMaxVolumeInMultiLive);
		return this.isMaxVolumeInMultiLive;
	}
	
	public void debug_switchOpengl(boolean is){
		PALog.d("push_interface", "debug_switchOpengl:"+is);
		deviceStateManage.debug_switchOpengl(is);
	}

	public void switchBeauty(boolean is){
		PALog.d("push_interface", "switchBeauty:"+is);
		deviceStateManage.switchBeauty(is);
	}

    public void mute(boolean isMuted) {
		PALog.d("push_interface", "mute:"+isMuted);
        deviceStateManage.mute(isMuted);
    }

    public void onNewStart() {
		PALog.d("push_interface", "onNewStart");
        videoPlayStateManage.onNewStart();
    }
    
    public boolean isSupportLive(){
    	// True on API level 16 (JELLY_BEAN) and above.
    	boolean is = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
		PALog.d("push_interface", "isSupportLive:"+is);
    	return is;
    }

	public int getSendBytes(){
		return MediaRecorderUtils.getSendByte();
	}

    public void setIsUsePAVideoView(boolean is){
        videoPlayStateManage.setIsUsePAVideoView(is);
    }

	public void publishStream(String streamId, String sourceURL, PushListener listener) {
        videoPlayStateManage.publishStream(streamId,sourceURL,listener);
	}
	

	public void stopPublishStream() {
        videoPlayStateManage.stopPublishStream();
	}
	
	/**
	 * The peer user id is passed on as the stream to stop.
	 */
	public void stopPlayViewByStreamName(String peerUserId) {
	    videoPlayStateManage.stopZegoPlayView(peerUserId);
    }

    public void exitZegoRoom() {
        videoPlayStateManage.exitZegoRoom();
    }

    /**
     * Returns whatever the device manager reports for the request.
     */
    public boolean enableCamera(boolean enabled){
        return deviceStateManage.enableCamera(enabled);
    }
}
