/*
 * Runs one live-room session as a process-wide singleton. It enters a room through HTTP protocol
 * calls, fetches push addresses and starts or ends pushing, filters pull-stream lists, and turns
 * IM signals and network reconnects into EventListener codes. enterRoom sends the push path to
 * handleEnterPushRoom and the RTMP callbacks, and the pull path to handleEnterPullRoom; handleIM
 * routes stream signals into handleStartPush and handleEndPush. HTTP callbacks, IM callbacks and
 * the reconnect handler all share and mutate liveId, userId, anchorId, mPullData,
 * mPushStreamDatas, userType, isPush and mType. Most transitions first ask
 * PushStateManager.setState, and a refused state aborts the call; link-mic flows add a Zego room
 * and a mix-stream layout list.
 */
package com.pingan.avlive.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.liveplay.LivePlaySDK;
import com.common.livestream.log.PALog;
import com.common.livestream.log.XCLog;
import com.common.livestream.log.XCLogConfig;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.monitor.MessageFactory;
import com.common.livestream.monitor.MonitorService;
import com.common.livestream.network.NetworkHelper;
import com.common.livestream.network.NetworkHelper.NetWorkChangeListener;
import com.common.livestream.protocol.ProtocolUtil;
import com.common.livestream.protocol.ProtocolUtil.HttpResponseListener;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean.PullUrl;
import com.common.livestream.protocol.bean.EnterLiveRoomPushBean;
import com.common.livestream.protocol.bean.LiveStreamStatus;
import com.common.livestream.protocol.bean.PushStreamsBean;
import com.common.livestream.protocol.bean.PushStreamsBean.PushUrl;
import com.common.livestream.utils.XCToast;
import com.pingan.stream.PushManager2;
import com.pingan.stream.view.LiveView2;
import com.pingan.stream.LiveViewManager;
import com.pingan.stream.SdkManager;
import com.pingan.stream.LiveSession;
import com.pingan.stream.callback.PushCallback;
import com.pingan.avlive.callback.PushListener;
import com.pingan.avlive.cmd.IMCommand;
import com.pingan.avlive.sdk.RoomStatusUtil.OnRoomStatusListener;
import com.pingan.avlive.utils.ChangeCDNUtils;
import com.pingan.avlive.utils.ListenerProxy;
import com.pingan.avlive.utils.PushStateManager;
import com.pingan.im.manager.PAIMLiveController;
import com.pingan.im.model.PAIMUserProfile;
import com.pingan.im.type.PAIMStreamType;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoMixStreamInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class AVContextImpl extends AVContext {
	private static final String TAG = "AVContextImpl.class";

	/**
	 * Created lazily by getInstance and never reset in this class, so the constructor's
	 * camera-listener setup runs once per process.
	 */
	private static AVContextImpl instance;
	/**
	 * The context is only checked for null, never stored, so the instance holds no Android context
	 * reference.
	 */
	private AVContextImpl(Context context) {
		if (context == null) {
			throw new RuntimeException("context can't be null");
		}
		ListenerProxy.getProxy().initCameraListener();
	}

	/**
	 * The context argument matters only on the first call; later calls return the existing
	 * instance whatever context is passed, including null.
	 */
	public static AVContextImpl getInstance(Context context) {
		if (instance == null) {
			instance = new AVContextImpl(context);
		}

		return instance;
	}

	/**
	 * Pull-stream list from the viewer enter response; handleEnterPullRoom removes entries from
	 * it, IM start signals merge into it, join-live and reconnect replace its list, and destroy
	 * sets it to null.
	 */
	private EnterLiveRoomPullBean mPullData;
	private String liveId;
	private String userId;
	/**
	 * Current main anchor: set to userId when push addresses arrive, to the anchorId of a mainSub
	 * 1 stream on the pull side, and to newAnchorId on an anchor change; requestJoinLive does
	 * nothing while it is null.
	 */
	private String anchorId;
	/**
	 * True from a join request (sent or received) until its outcome; while true, handleStartPush
	 * ignores mix-stream signals and handleEndPush does not stop playback when a PHONE stream
	 * closes.
	 */
	private boolean isJoinLiveing=false;
	private EventListener mEventListener;
	private NetWorkChangeListener mNetWorkListener;
	private JoinLiveListener mJoinLiveListener;
	private PushStreamsBean mPushStreamDatas;
	/**
	 * Role value as this class sets it: 0 for a plain viewer, 1 when pushing, 2 after a viewer
	 * logs into the Zego room for a direction 1 or mix stream, 3 after this viewer's join-live
	 * succeeds, 4 after accepting a join request.
	 */
	private int userType=0;
	/**
	 * Stream ID this client publishes to Zego; handleEndPush skips end signals for it, and
	 * handleMixStreamAdded places it at layout index 0.
	 */
	private String mZegoSinglePublishStreamID;
	private boolean isLoginZegoRoom=false;
	/**
	 * Direction 1 PHONE or PC camera streams taken out of the pull list in handleEnterPullRoom;
	 * they become the pull list when a userType 2 viewer's join-live succeeds.
	 */
	private ArrayList<PullUrl> otherAnchorStreams=new ArrayList<>();
	/**
	 * Latest MIX_STREAM pull entry seen; endJoinLive switches playback back to it with direction
	 * 0.
	 */
	private PullUrl mixStream;
	/**
	 * 1 while pushing, 2 otherwise; sent to leaveLiveRoom, and the join-live callbacks return
	 * early when it is 1.
	 */
	private int mType=2;

	/**
	 * Returns null, with an error log, before a viewer enter response arrives or after destroy.
	 */
	public ArrayList<PullUrl> getPullUrls() {
		if (mPullData != null) {
			return mPullData.getPullUrls();
		}
		XCLog.logError(TAG, "getPullUrl() return null");
		return null;
	}
	private boolean isPush;




	/**
	 * Requires a push entry with a non-empty url; dosThi and type go to the server unchanged. A
	 * successful server reply starts rate control, and a failed one moves the state to 4, the
	 * value enterRoom sets.
	 */
	private void startPush(final int dosThi, int type, final PushListener listener) {
		PushUrl push=getPushUrl();
		// The empty branch is the pass case: a missing push entry or an empty url falls into else
		// and fails with code -1.
		if(push!=null&&!TextUtils.isEmpty(push.url)){
		}else{
			PALog.e("push_callback", "startPush:" + -1 + " sdk don't hava rtmp push address!");
			if (listener != null) {
				listener.onFail(-1, "sdk don't hava rtmp push address!");
			}
			return;
		}

		// A refused transition to state 1 returns with no request and no listener callback, so the
		// caller hears nothing.
		if (!PushStateManager.getInstance().setState(1)) {
			return;
		}

		ProtocolUtil.startPush(liveId,userId, getPushUrl().streamName,VideoQuality.getInstance().outputHeight, VideoQuality.getInstance().outputWidth,type,dosThi,PAIMStreamType.PHONE.valueof(), new HttpResponseListener<Object>() {

			@Override
			public void onResponseSucess(Object result) {
				PALog.d("push_callback", "startPush:onSuccess");
				if (listener != null) {
					listener.onSuccess();
				}
				MonitorService.startRateControl();
			}

			@Override
			public void onResponseFail(int code, String message) {
				PALog.e("push_callback", "startPush:onFail" + code + "  " + message);
				if (listener != null) {
					listener.onFail(code, message);
				}
				PushStateManager.getInstance().setState(4);
			}
		});
	}
	/**
	 * dosThi 1 moves the state to 2 and any other value to 3 before the request; a server failure
	 * sets state 1. Callers pass 1 from reconnect failure and endJoinLive, 2 from onToBack and 3
	 * from pauseLive.
	 */
	private void endPush(final int dosThi, final PushListener listener){
		final PushUrl push=getPushUrl();
		if(push == null){
			PALog.e("push_callback", "endPush:onFail sdk don't hava rtmp push address!");
			if (listener != null) {
				listener.onFail(-1, "sdk don't hava rtmp push address!");
			}
			return;
		}
		if(dosThi == 1){
			if (!PushStateManager.getInstance().setState(2)) {
				return;
			}
		}else{
			if (!PushStateManager.getInstance().setState(3)) {
				return;
			}
		}
		// Uses the entry read at the start, so a push list replaced during the request does not
		// change the stream ended.
		ProtocolUtil.endPush(liveId,push.streamName,userId,dosThi, new HttpResponseListener<Object>() {

			@Override
			public void onResponseSucess(Object result) {
				PALog.d("push_callback", "endPush:onSuccess");
				if (listener != null) {
					listener.onSuccess();
				}
			}

			@Override
			public void onResponseFail(int code, String message) {
				PALog.e("push_callback", "endPush:onFail" + code + "  " + message);
				if (listener != null) {
					listener.onFail(code, message);
				}
				PushStateManager.getInstance().setState(1);
			}
		});
	}
	/**
	 * Only the first push stream is ever used; null when no push data or an empty list.
	 */
	public PushUrl getPushUrl(){
		if(mPushStreamDatas != null&&mPushStreamDatas.pushStreams != null&&!mPushStreamDatas.pushStreams.isEmpty()){
			return mPushStreamDatas.pushStreams.get(0);
		}
		return null;
	}
	/**
	 * Overwrites the url of the first push entry in place; does nothing without push data.
	 */
	public void setPushUrl(String url){
		if(mPushStreamDatas != null&&mPushStreamDatas.pushStreams != null&&!mPushStreamDatas.pushStreams.isEmpty()){
			mPushStreamDatas.pushStreams.get(0).url = url;
		}
	}
	/**
	 * Throws on a null listener, then needs state 4 to proceed; a refused state returns without
	 * any callback. Identity fields are stored before the request so its callbacks and the IM
	 * listener read them.
	 */
	@Override
	public void enterRoom(final String liveId, final String userId, final boolean isPush, final int push, final int pull,
			EventListener eventListener) {
		if (eventListener == null) {
			throw new RuntimeException("EventListener listener can't be null");
		}
		if (!PushStateManager.getInstance().setState(4)) {
			return;
		}
		mEventListener = eventListener;
		XCLog.logError("enterRoom","eventListener"+eventListener);
		this.isPush = isPush;
		// Pusher gives mType 1 and userType 1; viewer gives mType 2 and userType 0.
		this.mType=isPush?1:2;
		userType=isPush?1:0;
		this.liveId = liveId;
		this.userId = userId;
		if(LivePlayProxy.getInstance().getOnlyForTestListener() != null){
			LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime("点击开始直播按钮");
		}
		if(isPush){
			ProtocolUtil.entryLiveRoom(liveId, userId, isPush, push,pull,
					new HttpResponseListener<EnterLiveRoomPushBean>() {

						@Override
						public void onResponseSucess(EnterLiveRoomPushBean response) {
							//进入房间成功，上传监控信息
							MonitorService.startMonitor();
							MessageFactory.createRoomInfo(liveId,userId);
							if(LivePlayProxy.getInstance().getOnlyForTestListener() != null){
								LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime("进入房间接口成功");
							}
							// The network listener is installed only after a successful enter, so
							// reconnect room checks run only inside a room.
							setNetWorkListener();
							// isFirstEnterRoom true with no listener, so failures go to
							// mEventListener.
							handleEnterPushRoom(true,null);

						}

						@Override
						public void onResponseFail(int code, String message) {
							PALog.e("push_callback", "onEnterRoomComplete:onFail" + code + "  " + message);
							if (mEventListener != null) {
								mEventListener.onEnterRoomComplete(1, null,code + message);
							}
							if(LivePlayProxy.getInstance().getOnlyForTestListener() != null && getPushUrl() != null){
								LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime("进入房间接口失败："+message);
							}
							PushStateManager.getInstance().clearState();
						}
					});
		}else{
			// Viewers reset the Zego login flag on each enter, so the next direction 1 or mix
			// stream logs in again.
			isLoginZegoRoom=false;
			ProtocolUtil.entryLiveRoom(liveId, userId, isPush, push,
					new HttpResponseListener<EnterLiveRoomPullBean>() {

						@Override
						public void onResponseSucess(EnterLiveRoomPullBean response) {
							//进入房间成功，上传监控信息
							MonitorService.startMonitor();
							MessageFactory.createRoomInfo(liveId,userId);
							mPullData = response;
							setNetWorkListener();
							handleEnterPullRoom();
						}

						@Override
						public void onResponseFail(int code, String message) {
							PALog.d("push_callback", "onEnterRoomComplete:" + code + "  " + message);
							if (mEventListener != null) {
								mEventListener.onEnterRoomComplete(1,null,code + message);
							}
							PushStateManager.getInstance().clearState();
						}
					});
		}
		// Registered right after the request is sent, not after its reply, so IM signals can
		// arrive before mPullData exists; handleStartPush creates an empty bean for that case.
		handleIM();
	}

	//处理进入房间接口返回全过程
	private void handleEnterPushRoom(final boolean isFirstEnterRoom,final ActionListener listener) {
		ProtocolUtil.getLivePushUrl(liveId, new String[] { "1001" },
				new HttpResponseListener<PushStreamsBean>() {

					@Override
					public void onResponseSucess(PushStreamsBean response) {
						mPushStreamDatas = response;
						MessageFactory.setStreamName(getPushUrl() != null ? getPushUrl().streamName : null);
						anchorId=userId;
						// The CDN rewrite of the push url and its toast happen only when
						// XCLogConfig.printLog() returns true.
						if(XCLogConfig.printLog()&&getPushUrl() != null){
							setPushUrl(ChangeCDNUtils.changCDN(getPushUrl().url));
							XCToast.debugShowToast("推流地址"+getPushUrl().url);
						}
						// Installed before the player starts, so the connect result it reports
						// leads into startPush.
						setRTMPListener();
						LivePlayProxy.getInstance().start();
					}
					@Override
					public void onResponseFail(int code, String message) {
						// From changeToAnchor with a listener, only that listener hears the
						// failure. Otherwise codes 40002 and 40003 both report 40003 with no state
						// change, and any other code reports 1 and resets the state to 4.
						if (listener != null&&!isFirstEnterRoom) {
							listener.onFailed(code, message);
							return;
						}

						if (mEventListener != null) {
							if(code == 40003||code == 40002){
								mEventListener.onEnterRoomComplete(40003,null, code + message);
							}else{
								mEventListener.onEnterRoomComplete(1,null, code + message);
								PushStateManager.getInstance().setState(4);
							}
						}

					}
				});
	}

	/**
	 * Runs after a viewer's join-live succeeds. It records the first push stream as this client's
	 * Zego ID, publishes it to Zego, and only on publish success reports the start to the server
	 * with dosThi 1 and type 2. A failed fetch, publish or server start each reports
	 * onEnterRoomComplete code 1.
	 */
	private void handleGetJoinLivePushUrl() {
		ProtocolUtil.getLivePushUrl(liveId, new String[] { "1001" },
				new HttpResponseListener<PushStreamsBean>() {

					@Override
					public void onResponseSucess(PushStreamsBean response) {
						mPushStreamDatas = response;
						mZegoSinglePublishStreamID =mPushStreamDatas.pushStreams.get(0).streamName;
						LivePlayProxy.getInstance().publishStream(mPushStreamDatas.pushStreams.get(0).url, mPushStreamDatas.pushStreams.get(0).streamName, new PushListener() {
							@Override
							public void onSuccess() {
								XCLog.log("IMTest", "推即构流成功");
								startPush(1,2 ,new PushListener() {
									@Override
									public void onSuccess() {
										XCLog.log("IMTest", "startPushSucc : 返回流数量 ： "+mPushStreamDatas.pushStreams.size());

									}

									@Override
									public void onFail(int errcode, String msg) {
										XCLog.log("IMTest", "startpush failed");

										if (mEventListener != null) {
											mEventListener.onEnterRoomComplete(1,null,errcode + msg);
										}
									}
								});
							}

							@Override
							public void onFail(int errcode, String msg) {
								XCLog.log("IMTest", "推即构流失败 " +errcode +" msg : "+msg);
								if (mEventListener != null) {
									mEventListener.onEnterRoomComplete(1,null,errcode + msg);
								}
							}
						});
						// Runs right after publishStream is called, without waiting for its
						// result.
						if(mPushStreamDatas.pullStreams != null){
							// Collects every pull stream except MIX_STREAM; this local shadows the
							// field of the same name, which stays unchanged here.
							ArrayList<PullUrl> mixStream=new ArrayList<>();
							for (int i=0;i<mPushStreamDatas.pullStreams.size();i++){
								if(mPushStreamDatas.pullStreams.get(i).streamType != PAIMStreamType.MIX_STREAM){
									mixStream.add(mPushStreamDatas.pullStreams.get(i));
								}
							}
							// Needs mPullData from the viewer enter, since this replaces its list
							// before the player restarts.
							mPullData.setPullUrls(mixStream);
							LivePlayProxy.getInstance().onNewStart();
						}
					}

					@Override
					public void onResponseFail(int code, String message) {
						XCLog.log("IMTest", "获取推流地址失败   errCode : " +code +" msg : "+message);

						if (mEventListener != null) {
							mEventListener.onEnterRoomComplete(1,null,code + message);
						}
					}
				});
	}


	/**
	 * Null data reports code 1 and an empty list reports code 2. Otherwise it removes some
	 * entries, keeps the mix stream, emits one event per remaining stream type, starts the player
	 * and reports code 0.
	 */
	private void handleEnterPullRoom() {
		PALog.d("push_callback", "onEnterRoomComplete:onSucess");
		if (mPullData != null) {
			if (mPullData.getPullUrls() == null || mPullData.getPullUrls().isEmpty()) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("直播未开始");
				if (mEventListener != null) {
					mEventListener.onEnterRoomComplete(2,null,buffer.toString());
				}
				return;
			}
			if (mPullData.getPullUrls().size() >=1 ) {
				XCToast.debugShowToast("播放方向："+(mPullData.getPullUrls().get(0).direction == 1 ? " 即构sdk ":" 平安sdk "));
			}
			for (int i = 0; i < mPullData.getPullUrls().size(); i++) {
				PullUrl url=mPullData.getPullUrls().get(i);
				XCLog.log("IMTest", "操作播放地址前 ："+" url : "+url.currentPlayUrl+" streamType : "+ url.streamType +"   direction : "+ url.direction +"\tmainSub : "+ url.mainSub);

				// Removed: this user's own streams, direction 1 PHONE streams, and direction 0
				// streams with mainSub 0. A direction 1 PC camera stream is saved to
				// otherAnchorStreams only when it is also removed by this test.
				if (url.anchorId.equals(userId)//自己
						|| (url.direction == 1 && url.streamType == PAIMStreamType.PHONE)
						|| (url.direction == 0 && url.mainSub == 0 )
						) {
					if((url.direction == 1 && url.streamType == PAIMStreamType.PHONE)
							|| (url.direction == 1 && url.streamType == PAIMStreamType.PC_CAERMA )
							){
						otherAnchorStreams.add(url);
					}
					mPullData.removeUrl(i);
					// Steps back after removal so the element shifted into slot i is checked: with
					// [A,B] and A removed at i=0, i becomes -1, then 0, and B is tested.
					i--;
				}else if(url.streamType == PAIMStreamType.MIX_STREAM){
					// The first mix stream seen by a userType 0 viewer logs into Zego and sets
					// userType 2; the kept entry is forced to direction 0.
					if(userType == 0){
						userType = 2;
						loginZegoRoom();
					}
					url.direction = 0;
					mixStream=url;
				}
			}
			for(PullUrl url:mPullData.getPullUrls()){
				XCLog.log("IMTest", "操作播放地址后 ："+" url : "+url.currentPlayUrl+" streamType : "+ url.streamType +"   direction : "+ url.direction +"\tmainSub : "+ url.mainSub);

				// anchorId changes inside the loop and messageIds is built after it, so for [X, Y
				// with mainSub 1] the event for X still carries the earlier anchorId.
				if (url.mainSub == 1) {//看到主播
					anchorId = url.anchorId;
				}
				String[] messageIds = new String[]{anchorId};
				// PHONE reports 3, PC camera 9, desk share 7, window share 11 and media 13; a mix
				// stream emits no event here.
				if (url.streamType.equals(PAIMStreamType.PHONE)) {

					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_CAMERA_VIDEO");
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(3,messageIds);
					}
				} else if(url.streamType.equals(PAIMStreamType.PC_CAERMA)){
					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_PC_CAMERA_VIDEO");
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(9,messageIds);
					}
				}  else if(url.streamType.equals(PAIMStreamType.PC_SHARE_DESK)){
					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_SCREEN_VIDEO");
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(7,messageIds);
					}
				}else if(url.streamType.equals(PAIMStreamType.PC_SHARE_WINDOW)){
					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_SHARE_WINDOW");
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(11,messageIds);
					}
				}else if(url.streamType.equals(PAIMStreamType.PC_MEDIA)){
					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_MEDIA");
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(13,messageIds);
					}
				}
			}
			LivePlayProxy.getInstance().start();
			if (mEventListener != null) {
				mEventListener.onEnterRoomComplete(0,null,null);
			}

		}else {
			if (mEventListener != null) {
				mEventListener.onEnterRoomComplete(1,null,"接口解析失败");
			}
		}
	}
	/**
	 * True only for userType 3 or 4, the two link-mic values.
	 */
	private boolean isJoinLive(){
		return userType == 4 || userType == 3;
	}
	/**
	 * Registers one listener for liveId with PAIMLiveController; exitRoom removes it. Enter, exit,
	 * destroy, disconnect and reconnect signals pass the uid on as codes 1, 2, 100, 101 and 102.
	 */
	private void handleIM() {
		PAIMLiveController.getInstance().setPAIMLiveControllerListener(liveId,new PAIMLiveController.PAIMLiveStatusControllerListener() {
			@Override
			public void onStartPush(String uid, PullUrl streamMsg) {
				handleStartPush(uid,streamMsg);
			}

			@Override
			public void onExitRoom(String uid) {
				String[] ids = new String[] { uid };
				if (mEventListener != null) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:CHANGE_OUT "+uid);
					mEventListener.onEndpointsUpdateInfo(2, ids);
				}
			}

			@Override
			public void onEnterRoom(String uid) {
				String[] ids = new String[] { uid };
				if (mEventListener != null) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:CHANGE_IN "+uid);
					mEventListener.onEndpointsUpdateInfo(1, ids);
				}
			}

			@Override
			public void onApplyStream() {

			}

			@Override
			public void onStopPush(int type) {
			}

			@Override
			public void onEndPush(String uid, int streamStatus, String streamName,int pushType,PAIMStreamType type) {
				handleEndPush(uid, streamStatus, streamName, pushType,type);
			}

			@Override
			public void onDestroyRoom(String uid,String message) {
				String[] ids = new String[] { uid};
				if (mEventListener != null) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:ROOM_DESTROY "+uid);
					mEventListener.onEndpointsUpdateInfo(100, ids);
				}
			}

			@Override
			public void onStreamDisconnect(String uid,String message) {
				String[] ids = new String[] { uid };
				if (mEventListener != null) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:NONORMAL_EXIT "+uid);
					mEventListener.onEndpointsUpdateInfo(101, ids);
				}
			}

			@Override
			public void onStreamReconnect(String uid,String message) {
				String[] ids = new String[] { uid };
				if (mEventListener != null) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:NONORMAL_BACK "+uid);
					mEventListener.onEndpointsUpdateInfo(102, ids);
				}
			}


			// Turns off multi-live and clears publish callbacks first. Then userType 2 and 3 stop
			// the player and leave the Zego room and userType 4 releases all views; each of these
			// sets state 2, and the Zego flag is cleared.
			@Override
			public void onChangeAnchor(String newAnchorId,List<String> list) {
				anchorId = newAnchorId;
				LivePlaySDK.getInstance().setIsMultiLive(false);
				PushManager2.getInstance().clearPublishCallback();
				if(userType == 2){
					LivePlayProxy.getInstance().stop();
					LivePlayProxy.getInstance().exitZegoRoom();
					PushStateManager.getInstance().setState(2);
				}else if(userType == 4){
					LiveViewManager.getInstance().releaseAll();
					PushStateManager.getInstance().setState(2);
				}else if(userType == 3){
					LivePlayProxy.getInstance().stop();
					LivePlayProxy.getInstance().exitZegoRoom();
					PushStateManager.getInstance().setState(2);
				}
				isLoginZegoRoom=false;
				// The new-anchor check runs before the list check, so a user who is both the new
				// anchor and in the list ends up as a viewer.
				if (userId.equals(newAnchorId)) {
					anchorId = userId;
					isPush=true;
					mType=isPush?1:2;
					userType = isPush?1:0;
				}
				if(list != null&&list.contains(userId)){
					// A pusher listed here stops its own stream only when no join request is
					// pending.
					if (isPush&&!isJoinLiveing) {
						LivePlayProxy.getInstance().stop();
						PushStateManager.getInstance().setState(2);
					}
					isPush=false;
					mType=isPush?1:2;
					userType = isPush?1:0;
				}

				// Every viewer, old or new, gets its pull streams marked closed with matching "no
				// video" events before code 103 is reported.
				if(!isPush){
					clearPullState();
				}

				if (mEventListener != null) {
					XCToast.debugShowToast("TYPE_CHANGE_ANCHOR");
					mEventListener.onEndpointsUpdateInfo(103,new String[]{newAnchorId});
				}
			}

			// Acts only for a viewer that is not the anchor; it stops playback, sets state 2 for
			// userType 3, resets to userType 0 and mType 2, and closes all pull streams.
			@Override
			public void onStopPull() {
				if (!userId.equals(anchorId)) {
					if (!isPush) {
						LivePlayProxy.getInstance().stop();
						if(userType == 3){
							PushStateManager.getInstance().setState(2);
						}
						isPush=false;
						mType=isPush?1:2;
						userType = isPush?1:0;
						clearPullState();
					}
				}
			}

			@Override
			public void onRequestJoinLive(String uid,PAIMUserProfile profile) {
				// Set on the anchor side when a join request arrives; event 201 carries the
				// requester's profile.
				isJoinLiveing=true;
				if (mEventListener != null) {
					mEventListener.onRoomEvent(201 ,0,profile);
				}
			}

			@Override
			public void onJoinLiveSucc(String uid) {
				// Ignored unless a request is pending and a listener is set; the pending flag is
				// cleared before the pusher and userType 3 checks, so those cases still end the
				// request.
				if(!isJoinLiveing||mJoinLiveListener == null){
					return;
				}
				isJoinLiveing = false;
				if (mType== 1
				|| userType == 3) {
					return;
				}
				// Only a success from the current anchor counts. A userType 2 viewer first swaps
				// its pull list to the saved other-anchor streams, then the Zego login, listener
				// callback, userType 3, push setup and multi-live flag follow in that order.
				if(!TextUtils.isEmpty(anchorId) && anchorId.equals(uid)){

					if(userType == 2){//只播了平安流的状态
						//结束播放
						LivePlayProxy.getInstance().onPause();
						mPullData.setPullUrls(otherAnchorStreams);
						LivePlayProxy.getInstance().onNewStart();
					}
					loginZegoRoom();
					if(mJoinLiveListener != null){
						mJoinLiveListener.onJoinLiveSucc();
					}
					userType = 3;
					handleGetJoinLivePushUrl();
					LivePlaySDK.getInstance().setIsMultiLive(true);
				}
			}

			@Override
			public void onJoinLiveFail(String uid) {
				// The flag is cleared even for pushers, who then return before the listener is
				// called.
				isJoinLiveing=false;
				if (mType== 1) {
					return;
				}
				if (mJoinLiveListener != null) {
					mJoinLiveListener.onJoinLiveFail();
				}
			}
		});
	}




	/**
	 * Ignores an empty uid and this user's own signals. It records the mix stream, skips streams
	 * anchored by this user or mix streams during a pending join, updates anchorId and userType,
	 * emits events by status and type, then merges the entry into mPullData and restarts playback
	 * for live statuses.
	 */
	private void handleStartPush(String uid,PullUrl streamMsg){
		XCLog.log("HttpBaseUtil",uid + ":" + streamMsg.streamName + ":" + isPush +  "  anchorId : " + anchorId);
		if (!TextUtils.isEmpty(uid) && !uid.equals(userId)) {
			if(streamMsg.streamType == PAIMStreamType.MIX_STREAM){
				// Recorded before the ignore check below, so endJoinLive still has the latest mix
				// stream when a signal arrives during a pending join.
				mixStream=streamMsg;
			}
			if(streamMsg.anchorId.equals(userId) || (isJoinLiveing && streamMsg.streamType == PAIMStreamType.MIX_STREAM)){ //自己或者申请连麦的时候收到了信令不处理
				XCLog.log("IMTest", "不处理");
				return;
			}
			if(streamMsg.streamType == PAIMStreamType.MIX_STREAM && userType == 0){
				streamMsg.direction = 0;
				mixStream=streamMsg;
			}
			XCToast.debugShowToast("uid"+uid+"   userId:"+userId+"  "+streamMsg.mainSub+"  "+streamMsg.direction);

			if(!uid.equals(userId) && streamMsg.direction == 1){
				if (mEventListener != null) {
					mEventListener.onRoomEvent(202, 0, streamMsg.streamName);
				}
			}
			if (streamMsg.mainSub == 1) {//看到主播
				anchorId = streamMsg.anchorId;
			}
			// Only userType 0 moves to 2 on a direction 1 stream; any direction 0 stream resets
			// userType to 0, whatever its previous value.
			if(userType == 0 && streamMsg.direction == 1){
				loginZegoRoom();
				userType = 2;
			}else{
				if(streamMsg.direction == 0){
					userType = 0;
				}
			}


			// The direction selects the video view: direction 0 uses the PA view, direction 1 does
			// not.
			LivePlayProxy.getInstance().setIsUsePAVideoView(streamMsg.direction == 0);
			String[] messageIds = new String[]{anchorId};
			// LIVING emits per-type codes (3, 9, 7, 11, 13, and 204 for mix); RESUME emits 19 and
			// TO_FRONT emits 15, and both of those start the player only when a listener is set.
			if (streamMsg.streamStatus==LiveStreamStatus.LIVING.valueOf()) {
				if (PAIMStreamType.PHONE.equals( streamMsg.streamType)) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_CAMERA_VIDEO "+uid);
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(3, messageIds);
					}
				} else if (PAIMStreamType.PC_CAERMA.equals(streamMsg.streamType)) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_PC_CAMERA_VIDEO "+uid);
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(9, messageIds);
					}
				} else if (streamMsg.streamType.equals(PAIMStreamType.PC_SHARE_DESK)) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_SCREEN_VIDEO"+uid);
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(7, messageIds);
					}
				} else if (streamMsg.streamType.equals(PAIMStreamType.PC_SHARE_WINDOW)) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_SHARE_WINDOW"+uid);
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(11, messageIds);
					}
				} else if (streamMsg.streamType.equals(PAIMStreamType.PC_MEDIA)) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:HAS_MEDIA"+uid);
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(13, messageIds);
					}
				}else if (PAIMStreamType.MIX_STREAM.equals(streamMsg.streamType)) {
					if (mEventListener != null) {
						mEventListener.onEndpointsUpdateInfo(204, messageIds);
					}
				}

			} else if(streamMsg.streamStatus==LiveStreamStatus.RESUME.valueOf()){
				if (mEventListener != null) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:RESUME_LIVE "+uid);
					mEventListener.onEndpointsUpdateInfo(19, messageIds);
					LivePlayProxy.getInstance().start();
				}
			}else if(streamMsg.streamStatus==LiveStreamStatus.TO_FRONT.valueOf()){
				if (mEventListener != null) {
					PALog.d("push_callback", "onEndpointsUpdateInfo:TO_BACK "+uid);
					mEventListener.onEndpointsUpdateInfo(15, messageIds);
					LivePlayProxy.getInstance().start();
				}
			}
			// An IM signal can arrive before the enter response, so an empty bean is created to
			// hold the merged entry.
			if(mPullData == null){
				mPullData = new EnterLiveRoomPullBean();
			}
			if(mPullData != null) {
				mPullData.updatePullUrl(streamMsg);
				// The CDN rewrite runs over the whole pull list, not just the merged entry.
				ChangeCDNUtils.changeCDN(getPullUrls());
				XCLog.logError("glVideoView","streamStatus"+streamMsg.streamStatus);
				if(streamMsg.streamStatus==LiveStreamStatus.LIVING.valueOf()
						|| streamMsg.streamStatus==LiveStreamStatus.RESUME.valueOf()
						|| streamMsg.streamStatus==LiveStreamStatus.TO_FRONT.valueOf()){
					LivePlayProxy.getInstance().onNewStart();
				}
			}
		}
	}
	/**
	 * Skips this client's own Zego stream. It updates the stored status, then userType 4 stops
	 * that Zego play and returns, and userType 3 stops the play view and continues. Past that
	 * point only the anchor's streams, from another user and with pushType other than 4, emit
	 * events.
	 */
	private void handleEndPush(String uid, int streamStatus, String streamName,int pushType,PAIMStreamType type) {
		String[] messageIds = new String[]{uid};
		XCLog.log("PAIMLiveController", "uid="+uid+",anchorId"+anchorId);
		if(streamName.equals(mZegoSinglePublishStreamID)){ //自己推的即构流
			return;
		}
		if (mPullData != null) {
			mPullData.updatePullUrlStatus(streamName, streamStatus);
		}
		if(userType == 4){
			stopZegoPlayStream(streamName);
			return;
		}else if(userType == 3){
			LivePlayProxy.getInstance().stopPlayViewByStreamName(streamName);
		}

		XCLog.log("PAIMLiveController", "uid="+uid+",anchorId"+anchorId);
		if (!uid.equals(anchorId)) {//非主播
			return;
		}
		if(pushType == 4){
			return;
		}
		if (TextUtils.isEmpty(uid) || uid.equals(userId)) {
			//自己   不用处理
			return ;
		}

		// CLOSE or DISCONNECTED emit per-type codes 4, 10, 8, 12, 14 or 205; only a PHONE close
		// outside a join request stops the player. PAUSE emits 18 and TO_BACK 16, and both stop
		// the player only when a listener is set.
		if (LiveStreamStatus.CLOSE.valueOf()==streamStatus || LiveStreamStatus.DISCONNECTED.valueOf()==streamStatus) {
			if (PAIMStreamType.PHONE.equals(type) && !isJoinLiveing) {
				PALog.d("push_callback", "onEndpointsUpdateInfo:NO_CAMERA_VIDEO "+uid);
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(4,messageIds);
				}
				LivePlayProxy.getInstance().stop();
			} else if (PAIMStreamType.PC_CAERMA.equals(type)) {
				PALog.d("push_callback", "onEndpointsUpdateInfo:NO_PC_CAMERA_VIDEO "+uid);
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(10,messageIds);
				}
			} else if (PAIMStreamType.PC_SHARE_DESK.equals(type)) {
				PALog.d("push_callback", "onEndpointsUpdateInfo:NO_SCREEN_VIDEO"+uid);
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(8,messageIds);
				}
			} else if (PAIMStreamType.PC_SHARE_WINDOW.equals(type)) {
				PALog.d("push_callback", "onEndpointsUpdateInfo:NO_SHARE_WINDOW"+uid);
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(12,messageIds);
				}
			} else if (PAIMStreamType.PC_MEDIA.equals(type)) {
				PALog.d("push_callback", "onEndpointsUpdateInfo:NO_MEDIA"+uid);
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(14,messageIds);
				}
			}else if (PAIMStreamType.MIX_STREAM.equals(type)) {
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(205, messageIds);
				}
			}

		} else if (LiveStreamStatus.PAUSE.valueOf()==streamStatus) {
			if (mEventListener != null) {
				PALog.d("push_callback", "onEndpointsUpdateInfo:PAUSE_LIVE "+uid);
				mEventListener.onEndpointsUpdateInfo(18, messageIds);
				LivePlayProxy.getInstance().stop();
			}
		} else if(LiveStreamStatus.TO_BACK.valueOf()==streamStatus){
			if (mEventListener != null) {
				PALog.d("push_callback", "onEndpointsUpdateInfo:TO_BACK "+uid);
				mEventListener.onEndpointsUpdateInfo(16, messageIds);
				LivePlayProxy.getInstance().stop();
			}
		}
		// Any non-PHONE type restarts playback so the streams still live are played.
		if (!PAIMStreamType.PHONE.equals(type)) {
			LivePlayProxy.getInstance().onNewStart();
		}
	}
	/**
	 * Events carry the anchorId current at the call; the callers are onChangeAnchor and onStopPull
	 * after switching this user to viewer.
	 */
	private void clearPullState() {
		String[] messageIds = new String[]{anchorId};
		if(mPullData == null || mPullData.getPullUrls() == null){
			return;
		}
		// Marks every pull stream closed and emits the matching "no video" code for each. The loop
		// skips streams already closed, so running it twice sends no duplicate events.
		for(PullUrl url:mPullData.getPullUrls()){
			if (url.streamStatus==LiveStreamStatus.CLOSE.valueOf()) {
				continue;
			}
			url.streamStatus=LiveStreamStatus.CLOSE.valueOf();
			if (PAIMStreamType.PHONE.equals( url.streamType)) {
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(4, messageIds);
				}
			} else if (PAIMStreamType.PC_CAERMA.equals(url.streamType)) {
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(10, messageIds);
				}
			} else if (PAIMStreamType.PC_SHARE_DESK.equals(url.streamType)) {
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(8, messageIds);
				}
			} else if (PAIMStreamType.PC_SHARE_WINDOW.equals(url.streamType)) {
				PALog.d("push_callback", "onEndpointsUpdateInfo:NO_SHARE_WINDOW");
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(12, messageIds);
				}
			} else if (PAIMStreamType.PC_MEDIA.equals(url.streamType)) {
				PALog.d("push_callback", "onEndpointsUpdateInfo:NO_MEDIA");
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(14, messageIds);
				}
			}else if (PAIMStreamType.MIX_STREAM.equals(url.streamType)) {
				if (mEventListener != null) {
					mEventListener.onEndpointsUpdateInfo(205, messageIds);
				}
			}
		}
	}

	/**
	 * userType, the push manager and the mix list are reset before the state 5 gate, so they are
	 * reset even when the gate refuses and nothing else runs.
	 */
	public void exitRoom(final String liveId) {
		userType = 0;
		PushManager2.getInstance().resetState();
		mMixStreamInfos.clear();
		if (!PushStateManager.getInstance().setState(5)) {
			return;
		}
		LivePlayProxy.getInstance().stop();
		PAIMLiveController.getInstance().removeListener();
		PushManager2.getInstance().clearPublishCallback();
		MonitorService.stopMonitor();
		MessageFactory.setLiveId(null);
		MessageFactory.setStreamName(null);
		ProtocolUtil.leaveLiveRoom(liveId, userId, mType, new HttpResponseListener<Object>() {

			// The success path unregisters the network listener and clears room data; the failure
			// path only clears the state and reports completion, so data and network listener
			// stay.
			@Override
			public void onResponseSucess(Object result) {
				EventListener listener = mEventListener;
				if (mEventListener != null) {
					PALog.d("push_callback", "onExitRoomComplete");
					mEventListener.onExitRoomComplete();
				}
				NetWorkChangeListener netlistener=mNetWorkListener;
				clearNetWorkListener(netlistener);
				destroy(listener);
			}

			@Override
			public void onResponseFail(int code, String message) {
				PushStateManager.getInstance().clearState();
				if (mEventListener != null) {
					PALog.e("push_callback", "onExitRoomComplete");
					mEventListener.onExitRoomComplete();
				}
			}
		});
	}
	/**
	 * Drops pull and push data and anchorId and clears the state and proxy listeners; liveId,
	 * userId and userType are left as they were.
	 */
	public void destroy(EventListener listener) {
		mPullData = null;
		mPushStreamDatas = null;
		anchorId = null;
		PushStateManager.getInstance().clearState();
		ListenerProxy.getProxy().clearListener();
	}
	/**
	 * Uses the stored liveId and returns 0 whatever the leave request later reports.
	 */
	@Override
	public int exitRoom() {
		LivePlayProxy.getInstance().stop();
		exitRoom(liveId);
		return 0;
	}

	/**
	 * Push-side enter completes only here: a CDN connect leads to startPush(1, 1), and its result
	 * becomes onEnterRoomComplete 0 or 1. A failed connect reports 1, a bad network room event 17.
	 */
	private void setRTMPListener(){
		ListenerProxy.getProxy().initLiveSdkListener();
		ListenerProxy.getProxy().setRtmpConnectListener(new ListenerProxy.RtmpListener() {
			@Override
			public void onConnectSucc() {
				PALog.d("push_callback", "onEnterRoomComplete: AVError.AV_OK");
				if(LivePlayProxy.getInstance().getOnlyForTestListener() != null&&getPushUrl() != null){
					LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime("连接cdn成功，流名称:"+getPushUrl().streamName);
				}
				startPush(1, 1, new PushListener() {
					@Override
					public void onSuccess() {
						if (mEventListener != null) {
							mEventListener.onEnterRoomComplete(0,null,null);
						}
					}

					@Override
					public void onFail(int errcode, String msg) {
						if (mEventListener != null) {
							mEventListener.onEnterRoomComplete(1,null,errcode+msg);
						}
					}
				});
			}

			@Override
			public void onConnectFailed() {
				PALog.e("push_callback", "onEnterRoomComplete: AVError.AV_ERR_FAIL");
				if(LivePlayProxy.getInstance().getOnlyForTestListener() != null){
					LivePlayProxy.getInstance().getOnlyForTestListener().onEventTime("连接cdn成功，流名称:"+getPushUrl().streamName);
				}
				if (mEventListener != null) {
					mEventListener.onEnterRoomComplete(1,null,"连接cdn失败");
				}
			}

			@Override
			public void onNetWorkBad() {
				PALog.e("push_callback", "onRoomEvent: NETWORK_BAD (0,null)");
				if (mEventListener != null) {
					mEventListener.onRoomEvent(17,0,null);
				}
			}

			@Override
			public void onStreamFinish() {

			}

			// Ends the push with dosThi 1 and stops the player whether the server call succeeds or
			// fails, and reports onRoomDisconnect(-1) without waiting for it.
			@Override
			public void onStreamReconnectFail() {
				endPush(1, new PushListener() {
					@Override
					public void onSuccess() {
						LivePlayProxy.getInstance().stop();
					}

					@Override
					public void onFail(int errcode, String msg) {
						LivePlayProxy.getInstance().stop();
					}
				});
				PALog.d("push_callback", "onRoomDisconnect: -1, 推流断开");
				if (mEventListener != null) {
					mEventListener.onRoomDisconnect(-1, "推流断开");
				}
			}
		});
	}
	///////////////////////////////////////////////////////////////////////////
	// switch function
	///////////////////////////////////////////////////////////////////////////

	@Override
	public int switchCamera(final int cameraType,final SwitchCameraCompleteCallback callback) {
		if(LivePlaySDK.getInstance().isMultiLive()){
			LivePlaySDK.getInstance().switchCamera(cameraType);
			if(callback!= null){
				callback.onComplete(cameraType == 1?0:1,0);
			}
			return 0;
		}
		ListenerProxy.getProxy().setSwitchCameraListener(new ListenerProxy.SwitchCameraCompleteCallback() {
			@Override
			public void onComplete(int camera, int code) {
				PALog.d("push_callback","switchCamera onComplete: "+camera+"  "+code);
				if (callback != null) {
					callback.onComplete(camera, code);
				}
			}
		});
		LivePlayProxy.getInstance().switchCamera(cameraType);
		return 0;
	}


	@Override
	public void startRecord(String postUrl, ActionListener lst) {
		ProtocolUtil.startRecord(postUrl, lst);
	}

	@Override
	public void stopRecord(String postUrl, ActionListener lst) {
		ProtocolUtil.stopRecord(postUrl, lst);
	}



	@Override
	public void setDeviceListener(DeviceListener listener) {
		ListenerProxy.getProxy().setDeviceListener(listener);
	}


	/**
	 * Going to the background ends the push with dosThi 2 (state 3); returning starts it with
	 * dosThi 2 and type 1 (state 1). Neither passes a listener.
	 */
	public void onToBack(final boolean toBack) {

		if (toBack) {
			endPush(2, null);
		} else {
			startPush(2,1 ,null);
		}
	}

	/**
	 * Resume calls startPush with dosThi 3 and starts the player on success; pause calls endPush
	 * with dosThi 3 (state 3) and stops it on success. The listener hears both results.
	 */
	@Override
	public void pauseLive(final boolean pause, final ActionListener lst) {
		if (!pause) {
			startPush(3,1 ,new PushListener() {
				@Override
				public void onSuccess() {
					if (lst != null) {
						lst.onSuccess();
					}
					LivePlayProxy.getInstance().start();
				}

				@Override
				public void onFail(int code,String message) {
					if (lst != null) {
						lst.onFailed(code,message);
					}
				}
			});
		} else {

			endPush(3, new PushListener() {
				@Override
				public void onSuccess() {
					if (lst != null) {
						lst.onSuccess();
					}
					LivePlayProxy.getInstance().stop();
				}

				@Override
				public void onFail(int code,String message) {
					if (lst != null) {
						lst.onFailed(code,message);
					}
				}
			});
		}
	}

	/**
	 * The flag is set only when the login callback reports 0, so calls made before that callback
	 * arrives each send another login.
	 */
	private void loginZegoRoom() {
		if(isLoginZegoRoom){ //已经登陆过zego房间
			return;
		}
		// 以观众角色(2)登录即构房间
		SdkManager.getInstance().getZegoRoom().loginRoom(liveId, 2, new IZegoLoginCompletionCallback() {
			public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams) {
				if(errorCode == 0){
					XCLog.log("IMTest","audience login zego room success");
					isLoginZegoRoom = true;
				}else{
					XCLog.log("IMTest","audience login zego room failed");
					XCToast.debugShowToast("登录即构房间失败："+errorCode);
				}
			}
		});
	}

	///////////////////////////////////////////////////////////////////////////
	// linkmic join
	///////////////////////////////////////////////////////////////////////////

	@Override
	public void requestJoinLive(JoinLiveListener listener) {
		if(anchorId == null){
			return;
		}
		isJoinLiveing=true;
		mJoinLiveListener = listener;
		IMCommand.sendRequestJoinLive(anchorId, userId);
	}

	/**
	 * Moves userType 3 back to 2, then ends the push with dosThi 1 (state 2). On success it stops
	 * the player, reports completion through onJoinLiveSucc, switches playback to the stored mix
	 * stream with direction 0 and turns multi-live off. Needs a non-null listener, mixStream and
	 * mPullData.
	 */
	@Override
	public void endJoinLive(final JoinLiveListener joinLiveListener) {
		if(userType == 3){
			userType = 2;
		}

		endPush(1, new PushListener() {
			@Override
			public void onSuccess() {
				LivePlayProxy.getInstance().stop();
				joinLiveListener.onJoinLiveSucc();
				XCToast.debugShowToast("结束连麦推流成功");
				XCLog.log("IMTest", "结束连麦推流成功,开始拉混流："+mixStream.currentPlayUrl);
				mixStream.direction = 0;
				mPullData.updatePullUrl(mixStream);
				LivePlayProxy.getInstance().start();
				LivePlaySDK.getInstance().setIsMultiLive(false);
			}

			@Override
			public void onFail(int code,String message) {
				joinLiveListener.onJoinLiveFail();
				XCToast.debugShowToast("结束连麦推流失败");
				XCLog.log("IMTest", "结束连麦推流失败");
			}
		});
	}

	/**
	 * Refusing clears the pending flag and sends the refusal. Accepting sets userType 4 and pushes
	 * this client's push stream into a free view; it needs push data, so the anchor must have
	 * entered as a pusher.
	 */
	@Override
	public void resonseJoinLive(String joinerId, boolean accept, JoinLiveListener listener) {
		if (!accept) {
			isJoinLiveing = false;
			//不同意
			IMCommand.sendRefuseJoinLive(joinerId);
			return ;
		}
		userType = 4;
		String streamName = getPushUrl().streamName;
		LiveView2 avLiveView = LiveViewManager.getInstance().getFreeView();
		TextureView textureView = avLiveView.getTextureView();
		avLiveView.setPublishing(true);
		LiveSession.startLive(textureView, streamName
				, liveId, anchorId, userId, joinerId, new PushCallback() {
					@Override
					public void onPushSuccess() {
						//第一步推流成功
						isJoinLiveing=false;
					}

					@Override
					public void onPushFail(int code, String message) {
						//第一步推流失败
						isJoinLiveing=false;
					}

					// The second stage with code 0 binds the view to the stream ID and records it
					// as this client's Zego ID, which later leads handleEndPush to skip it.
					@Override
					public void onPublishStateUpdate(int code, String streamId, HashMap<String, Object> hashMap) {
						//第二步推流成功或失败
						if (code == 0) {
							avLiveView.setStreamId(streamId);
							mZegoSinglePublishStreamID = streamId;
							XCToast.debugShowToast("推流成功  "+ mZegoSinglePublishStreamID);
						} else {
							XCToast.debugShowToast("推流失败：errCode  "+ code);
						}
					}
				}
		);
	}

	/**
	 * Wraps each TextureView in a LiveView2 and gives the pool to LiveViewManager, where
	 * getFreeView takes views from; a null array changes nothing.
	 */
	@Override
	public void setTextView(TextureView[] views) {
		if(views == null) {
			return;
		}
		final int length = views.length;
		LinkedList<LiveView2> avLiveViews = new LinkedList<>();
		for (int i = 0; i < length; i++) {
			LiveView2 avLiveView = new LiveView2(views[i]);
			avLiveViews.add(avLiveView);
		}
		LiveViewManager.getInstance().setViews(avLiveViews);
	}

	/**
	 * A null ID is ignored. The stream joins the mix layout before a free view is bound and
	 * playback starts into it with view mode 1.
	 */
	@Override
	public void playZegoSecondAnchor(String streamId) {
		XCToast.debugShowToast("playAnchor:  "+streamId);
		if (streamId == null) {
			return;
		}
		handleMixStreamAdded(streamId);
		LiveView2 liveView = LiveViewManager.getInstance().getFreeView();
		liveView.setStreamId(streamId);
		liveView.setPlaying(true);
		liveView.setVisibility(View.VISIBLE);
		SdkManager.getInstance().getZegoRoom().startPlayingStream(streamId,liveView.getTextureView());
		SdkManager.getInstance().getZegoRoom().setViewMode(1,streamId);


	}
	/**
	 * Playback stops first; the view is freed and the stream removed from the mix layout only when
	 * a view is bound to that ID.
	 */
	private void stopZegoPlayStream(String streamId) {
		SdkManager.getInstance().getZegoRoom().stopPlayingStream(streamId);
		LiveView2 view = LiveViewManager.getInstance().findViewByStreamId(streamId);
		if(view == null) {
			return;
		}
		view.setPlaying(false);
		view.setStreamId(null);
		view.setVisibility(View.INVISIBLE);
		handleMixStreamDeleted(streamId);
	}
	/**
	 * Mix inputs sent to Zego; once the first remote stream is added, index 0 holds this client's
	 * own stream. exitRoom clears it.
	 */
	protected List<ZegoMixStreamInfo> mMixStreamInfos = new ArrayList<>();
	/**
	 * The first addition also inserts the own stream at index 0 with the full canvas. The new
	 * stream takes index equal to the current size, and the whole array is resent each time. From
	 * empty: own at 0, new at 1, two inputs sent. Duplicate IDs are not checked.
	 */
	protected void handleMixStreamAdded(String streamId) {
		int oldSize = mMixStreamInfos.size();
		//如果mMixStreamInfos里没有值，说明需要把anchor加到该list里
		if (oldSize == 0) {
			ZegoMixStreamInfo streamConfig = doAddStream(mZegoSinglePublishStreamID, 0);
			mMixStreamInfos.add(streamConfig);
		}
		ZegoMixStreamInfo streamConfig = doAddStream(streamId, mMixStreamInfos.size());
		mMixStreamInfos.add(streamConfig);
		int newSize = mMixStreamInfos.size();
		ZegoMixStreamInfo[] mixStreamInfo = new ZegoMixStreamInfo[newSize];
		for (int i=0;i<newSize;i++) {
			mixStreamInfo[i] = mMixStreamInfos.get(i);
			XCLog.log("IMTest","<<<<<<index :" + i + "streamID : " + mixStreamInfo[i].streamID +  "\tbottom : " + mixStreamInfo[i].bottom +" left :" + mixStreamInfo[i].left + "  right : " + mixStreamInfo[i].right + " top : " + mixStreamInfo[i].top);
		}

		XCLog.log("IMTest","混流结果 ："+SdkManager.getInstance().getZegoRoom().updateMixInputStreams(mixStreamInfo));
	}
	/**
	 * Index 0 covers the encode resolution. Otherwise w = index % 4 and h = index / 5 + 1. For a
	 * 360x640 encode and index 1: w=1, h=1, bottom=640, top=480, left=270, right=360. Index 2
	 * gives left 180 and right 270.
	 */
	private ZegoMixStreamInfo doAddStream(String streamId, int index) {
		com.zego.zegoliveroom.constants.ZegoAvConfig config = SdkManager.getInstance().getStreamConfig();
		int roomViewWidth = config.getVideoEncodeResolutionWidth();
		int roomViewHeight = config.getVideoEncodeResolutionHeight();
		int top = 0;
		int bottom = 0;
		int left = 0;
		int right = 0;
		if (index == 0) {
			top = 0;
			bottom = roomViewHeight - 0;
			left = 0;
			right = roomViewWidth - 0;
		} else {
			int w = index % 4;
			int h = (index / 5)+1;
			bottom = (int)(roomViewHeight - (h - 1)*1.0/4*roomViewHeight - 0);
			top = (int)(roomViewHeight - (h)*1.0/4*roomViewHeight - 0);
			left = (int)(roomViewWidth - w*1.0*roomViewWidth/4);
			right = (int)(roomViewWidth - (w-1)*1.0*roomViewWidth/4);
		}

		ZegoMixStreamInfo streamConfig = new ZegoMixStreamInfo();

		streamConfig.streamID = streamId;
		streamConfig.top = top;
		streamConfig.bottom = bottom;
		streamConfig.left = left;
		streamConfig.right = right;

		return streamConfig;
	}
	/**
	 * Removes only the first entry with that ID; the break ends the loop right after removal, so
	 * the list is not iterated after it changes. The other entries keep their rectangles, and the
	 * shorter array is resent.
	 */
	protected void handleMixStreamDeleted(String streamId) {
		int oldSize = mMixStreamInfos.size();
		for (ZegoMixStreamInfo info : mMixStreamInfos) {
			if (streamId.equals(info.streamID)) {
				mMixStreamInfos.remove(info);
				break;
			}
		}


		int newSize = mMixStreamInfos.size();
		ZegoMixStreamInfo[] mixStreamInfo = new ZegoMixStreamInfo[mMixStreamInfos.size()];
		for (int i = 0; i < mixStreamInfo.length; i++) {
			mixStreamInfo[i] = mMixStreamInfos.get(i);
			XCLog.log("IMTest","<<<<<<index :" + i + "streamID : " + mixStreamInfo[i].streamID +  "\tbottom : " + mixStreamInfo[i].bottom +" left :" + mixStreamInfo[i].left + "  right : " + mixStreamInfo[i].right + " top : " + mixStreamInfo[i].top);
		}

		XCToast.debugShowToast("StreamDeleted :" +SdkManager.getInstance().getZegoRoom().updateMixInputStreams(mixStreamInfo) + "   " + oldSize + "  "+newSize+"  "+mixStreamInfo.length);
	}
	/**
	 * Both camera and mic toggles act only in multi-live; otherwise the call does nothing.
	 */
	@Override
	public void enableCamera(boolean needCamera) {
		if(LivePlaySDK.getInstance().isMultiLive()){
			SdkManager.getInstance().getZegoRoom().enableCamera(needCamera);
		}
	}

	@Override
	public void enableMic(boolean needMic) {
		if(LivePlaySDK.getInstance().isMultiLive()){
			SdkManager.getInstance().getZegoRoom().enableMic(needMic);
		}
	}

	@Override
	public void startPublishing(TextureView textureView, boolean preview, PaPushListener lst) {

	}

	@Override
	public void stopPublishing() {

	}

	/**
	 * Acts only when the given ID equals the current anchorId; it re-fetches push addresses with
	 * isFirstEnterRoom false, so a failure reaches lst. Otherwise lst is never called.
	 */
	@Override
	public void changeToAnchor(final String anchorId, final ActionListener lst) {
		if (!TextUtils.isEmpty(this.anchorId) && this.anchorId.equals(anchorId)) {

			handleEnterPushRoom(false,lst);
		}
	}

	/**
	 * On reconnect, room status is fetched with the current pull data. With no local anchor, the
	 * new anchor and pull data are adopted and handleEnterPullRoom reruns. An anchor change resets
	 * the role and, when a listener exists, reports 103 and stops. Otherwise old streams are
	 * replayed as ends with pushType 1 and new streams as starts or ends by status.
	 */
	private void setNetWorkListener(){
		mNetWorkListener=new NetWorkChangeListener() {
			@Override
			public void netWorkDisconnected() {

			}

			@Override
			public void netWorkConnected(boolean isWifi) {
				RoomStatusUtil.getRoomStatus(liveId, mPullData, new OnRoomStatusListener() {
					@Override
					public void onPullUrlChange(String newAnchorId, JSONObject datas,
							EnterLiveRoomPullBean newPull, EnterLiveRoomPullBean oldPull) {
						if(TextUtils.isEmpty(anchorId) && TextUtils.isEmpty(newAnchorId)){
							return;
						}else if(TextUtils.isEmpty(anchorId)){
							anchorId=newAnchorId;
							mPullData=newPull;
							handleEnterPullRoom();
							return;
						}
						if (!anchorId.equals(newAnchorId)) {
							anchorId = newAnchorId;
							isPush=userId.equals(newAnchorId);
							mType=isPush?1:2;
							userType = isPush?1:0;
							if (mEventListener != null) {
								XCToast.debugShowToast("TYPE_CHANGE_ANCHOR");
								mEventListener.onEndpointsUpdateInfo(103,new String[]{newAnchorId});
								return;
							}
						}

						if(oldPull != null) {
							for (PullUrl url : oldPull.getPullUrls()) {
								handleEndPush(url.anchorId, url.streamStatus, url.streamName, 1,
										url.streamType);
							}
						}
						if(newPull != null) {
							for (PullUrl url : newPull.getPullUrls()) {
								if (url.streamStatus==LiveStreamStatus.RESUME.valueOf()
										|| url.streamStatus==LiveStreamStatus.TO_FRONT.valueOf()
										|| url.streamStatus==LiveStreamStatus.LIVING.valueOf()
										) {
									handleStartPush(url.anchorId,url);
								}else if (url.streamStatus==LiveStreamStatus.PAUSE.valueOf()
										|| url.streamStatus==LiveStreamStatus.TO_BACK.valueOf()
										|| url.streamStatus==LiveStreamStatus.DISCONNECTED.valueOf()) {
									handleEndPush(url.anchorId, url.streamStatus, url.streamName, 1,
											url.streamType);
								}
							}
						}
					}
				});
			}
		};
		NetworkHelper.getInstance().setNetWorkChangeListener(mNetWorkListener);

	}

	/**
	 * Removes exactly the instance passed in, which exitRoom reads from mNetWorkListener before
	 * clearing room data.
	 */
	private void clearNetWorkListener(NetWorkChangeListener listener) {
		NetworkHelper.getInstance().removeNetWorkChangeListener(listener);
	}
}
