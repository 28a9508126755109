/*
 * Routes live-room commands carried in custom message elements. An incoming element tagged
 * "PAIM_LIVE_CMD_DESC" holds JSON whose "cmd" value picks which method of the one registered
 * status listener is called. The send methods build JSON from a key/value map and send it as a
 * high-priority custom element to a chat room or a private peer. Incoming commands are handled
 * only while a listener and liveId are registered. Chat-room messages from other rooms are
 * dropped, and room-scoped commands also need the conversation id to equal liveId. Three
 * diagnostic commands switch monitoring or upload error logs without involving the listener.
 */
package com.pingan.im.manager;

import android.text.TextUtils;
import android.util.Log;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;
import com.common.livestream.log.ErrorLogUtil;
import com.common.livestream.log.PALog;
import com.common.livestream.log.XCLog;
import com.common.livestream.monitor.MonitorService;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean;
import com.pingan.im.interfaces.PAIMValueCallBack;
import com.pingan.im.model.PAIMConversation;
import com.pingan.im.model.PAIMCustomElem;
import com.pingan.im.model.PAIMMessage;
import com.pingan.im.model.PAIMUserProfile;
import com.pingan.im.type.PAIMConversationType;
import com.pingan.im.type.PAIMMessagePriority;
import com.pingan.im.type.PAIMStreamType;
import com.tencent.TIMCustomElem;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class PAIMLiveController {
	private static final String TAG = PAIMLiveController.class.getSimpleName();
	/**
	 * The listener and liveId are always set together and cleared together.
	 */
	private PAIMLiveStatusControllerListener listener;
	private String liveId;

	//-------------------------------------------------命令

	public static final int CMD_START_PUSH = 1;
	public static final int CMD_END_PUSH = 2;
	public static final int CMD_ENTER_ROOM = 3;
	public static final int CMD_EXIT_ROOM = 4;
	public static final int CMD_TO_BACK = 5;
	public static final int CMD_DESTROY_ROOM = 101;
	public static final int CMD_STREAM_DISCONNECT = 102;
	public static final int CMD_STREAM_RECONNECT = 103;
	public static final int CMD_STREAM_STOP_PUSH = 106;
	public static final int CMD_STREAM_APPLY_PUSH = 108;
	public static final int CMD_STOP_PULL = 110;
	public static final int CMD_CHANGE_ANCHOR = 109;
	public static final int CMD_REQUEST_JOIN_LIVE=8;
	public static final int CMD_RESPONSE_JOIN_LIVE=9;
	public static final int CMD_STOP_MONITOR = 9991;
	public static final int CMD_START_MONITOR = 9992;
	public static final int CMD_UPLOAD_ERROR_LOG = 9993;
	public static final int CMD_APPLAY_JOIN_LIVE = 108;


	//-----------------设备类型------------------------
	public static final String TYPE_PHONE = "1001";
	public static final String TYPE_PC_CAMERA = "2001";
	public static final String TYPE_PC_DESK = "3001";
	public static final String TYPE_PC_WINDOW = "4001";
	public static final String TYPE_CAMERA = "5001";
	public static final String TYPE_MULTI_VIDEO = "6001";
	public static final String TYPE_MIX_STREAM = "7001";
	private static PAIMLiveController sIntance= null;
	/**
	 * Created lazily under a class lock, so every caller shares one listener and one liveId.
	 */
	public static PAIMLiveController getInstance(){
		synchronized (PAIMLiveController.class){
			if(sIntance ==null){
				synchronized (PAIMManager.class){
					if(sIntance ==null){
						sIntance = new PAIMLiveController();
					}
				}
			}
		}
		return sIntance;
	}
	/**
	 * A null listener or an empty liveId is ignored and leaves the previous registration in place;
	 * a valid call replaces both.
	 */
	public void setPAIMLiveControllerListener(String liveId,PAIMLiveStatusControllerListener l){
		if(l == null || TextUtils.isEmpty(liveId)){
			return;
		}
		this.listener = l;
		this.liveId = liveId;
	}
	public void removeListener(){
		this.listener = null;
		this.liveId = null;
	}

	public void onRecieveLiveCMDMessae(PAIMMessage msg ,String id,TIMCustomElem elem){
		// msg is read before any check, so it must be non-null. A missing element or an
		// unregistered liveId then ends handling.
		String peerId = msg.getSender();
		if(elem==null || TextUtils.isEmpty(liveId)){
			Log.i("IMTest","msg == null || TextUtils.isEmpty(liveId)");
			return;
		}
		String desc = elem.getDesc();
		byte[] data = elem.getData();
		// Decoded as the whole array in the default charset, matching the getBytes call in the
		// send methods.
		String jsonStr = new String(data, 0, data.length);
		Log.i("IMTest","onRecieveLiveCMDMessae : desc:" + desc + " , jsonStr:" + jsonStr+"  peer : "+id+" liveId :"+liveId);
		if(!("PAIM_LIVE_CMD_DESC".equals(desc))){
			return;
		}
		//如果是群聊消息 且id不等于liveid 是其他群的聊天消息
		if(PAIMConversationType.CHATROOM.equals(msg.getConversation().getConversationType()) && !liveId.equals(id)){
			return;
		}

		PALog.d("im_conversation", "onRecieveLiveCMDMessae : desc:" + desc + " , jsonStr:" + jsonStr);
		XCLog.logError(TAG,"onRecieveLiveCMDMessae : desc:" + desc + " , jsonStr:" + jsonStr);
		try{
			JSONObject jo =  new JSONObject(jsonStr);
			// optInt returns 0 for a missing or non-numeric "cmd", which matches no branch, so
			// such a message is ignored.
			int cmd = jo.optInt("cmd");
			int vs = jo.optInt("vs");//消息版本号
			// 管理员代发的消息以其中的uid作为发送者
			if (peerId.equals("admin")) {
				// For messages relayed by "admin", the acting user is taken from "uid"; optString
				// gives "" if it is missing.
				peerId = jo.optString("uid");
			}
			if(PAIMLiveController.CMD_START_PUSH == cmd){
//                推流
				EnterLiveRoomPullBean.PullUrl mPullUrl = new EnterLiveRoomPullBean.PullUrl();
				// The pull URL object fills itself from the whole JSON. The pusher id comes from
				// "uid", not from peerId.
				mPullUrl.init(jo);
				String sid = jo.optString("uid");
				if(listener!=null){
					listener.onStartPush(sid,mPullUrl);
				}
			}else if(PAIMLiveController.CMD_END_PUSH == cmd){
//                结束推流
				String cdn = jo.optString("sn");
				int bizId = jo.optInt("ss");
				String sid = jo.optString("uid");
				int reason= jo.optInt("ac");
				int streamType = jo.optInt("st");
				if(listener!=null){
					// The numeric "st" is mapped through PAIMStreamType.getStreamType. Missing
					// numbers arrive as 0.
					listener.onEndPush(sid, bizId, cdn,reason,PAIMStreamType.getStreamType(streamType));
				}
			}else if(PAIMLiveController.CMD_ENTER_ROOM == cmd){
				if(liveId.equals(id)){
					if(listener!=null){
						listener.onEnterRoom(peerId);
					}
				}
			}else if(PAIMLiveController.CMD_EXIT_ROOM == cmd){
				if(liveId.equals(id)){
					if(listener!=null){
						listener.onExitRoom(peerId);
					}
				}
			}else if(PAIMLiveController.CMD_DESTROY_ROOM == cmd){
				if(liveId.equals(id)){
					String msg1 = jo.optString("rs");
					if(listener!=null){
						listener.onDestroyRoom(peerId, msg1);
					}
				}
			}else if(PAIMLiveController.CMD_STREAM_DISCONNECT == cmd){
				if(liveId.equals(id)){
					String cdn = jo.optString("sn");
					if(listener!=null){
						listener.onStreamDisconnect(peerId, cdn);
					}
				}
			}else if(PAIMLiveController.CMD_STREAM_RECONNECT == cmd){
				if(liveId.equals(id)){
					String cdn = jo.optString("sn");
					if(listener!=null){
						listener.onStreamReconnect(peerId, cdn);
					}
				}
			}else if(PAIMLiveController.CMD_STREAM_APPLY_PUSH == cmd){
				// r of 1 reports an apply request, and r of 2 reports a successful join with
				// "mid". Any other value, including a missing one, notifies nothing.
				int r = jo.optInt("r");
				String cdn = jo.optString("mid");
				if(listener!=null){
					if (r==1) {
						listener.onApplyStream();
					}else if(r==2){
						listener.onJoinLiveSucc(cdn);
					}
				}
			}else if(PAIMLiveController.CMD_STREAM_STOP_PUSH == cmd){
				int r = jo.optInt("r");
				if(listener!=null){
					listener.onStopPush(r);
				}
			}else if(PAIMLiveController.CMD_CHANGE_ANCHOR == cmd){
				if(liveId.equals(id)){
					String sid = jo.optString("sid");
					List<String> listMids = new LinkedList<>();
					// "mids" is copied in order; if it is absent, the listener gets an empty list.
					JSONArray jaMids = jo.optJSONArray("mids");
					if(jaMids!=null){
						for(int i=0;i<jaMids.length();i++){
							listMids.add(jaMids.optString(i));
						}
					}
					if(listener!=null)
						listener.onChangeAnchor(sid, listMids);
				}
			}else if(PAIMLiveController.CMD_STOP_PULL == cmd){
				if(liveId.equals(id)){
					if(listener!=null){
						listener.onStopPull();
					}
				}
			}else if(PAIMLiveController.CMD_REQUEST_JOIN_LIVE == cmd){
				if(listener!=null){
					listener.onRequestJoinLive(peerId,msg.getSenderProfile());
				}
			}else if(PAIMLiveController.CMD_RESPONSE_JOIN_LIVE == cmd){
				// Only a of 1 counts as success; any other value, including a missing one read as
				// 0, reports failure.
				int a = jo.optInt("a");
				if(a==1){
					listener.onJoinLiveSucc(peerId);
				}else{
					listener.onJoinLiveFail(peerId);
				}
			}
			else if (CMD_START_MONITOR == cmd){
				// The diagnostic branches run even when no listener is registered, as long as a
				// liveId is set.
				MonitorService.enableMonitor(true);
			}
			else if (CMD_STOP_MONITOR == cmd){
				MonitorService.enableMonitor(false);
			}
			else if (CMD_UPLOAD_ERROR_LOG == cmd){
				ErrorLogUtil.uploadErrorLog();
			}
		}catch(JSONException e){
			e.printStackTrace();
			PALog.e("im_conversation", "onRecieveLiveCMDMessage paseJson error");
		}
	}

	/**
	 * Builds a JSON object from the map. A key whose value JSONObject.put rejects is skipped after
	 * its stack trace is printed, and the rest are still sent. The text goes out as a
	 * high-priority custom element with the given desc to the chat room with this id.
	 */
	public void sendLiveCMDMessage(String id,String desc,Map<String,Object> keyValue,PAIMValueCallBack<PAIMMessage> back){
		PAIMConversation conversation = PAIMManager.getInstance().getConversation(PAIMConversationType.CHATROOM,id);
		PAIMMessage msg = new PAIMMessage();
		PAIMCustomElem elem = new PAIMCustomElem();
		JSONObject jo = new JSONObject();
		for(String s : keyValue.keySet()){
			try {
				jo.put(s, keyValue.get(s));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String string = (jo instanceof JSONObject) ? JSONObjectInstrumentation.toString(jo) : jo.toString();
		// Encoded with the default charset, which is what the receiving side decodes with.
		elem.setData(string.getBytes());
		elem.setDesc(desc);
		msg.addElement(elem);
		msg.setPriority(PAIMMessagePriority.High);
		conversation.sendMessage(msg, back);
	}

	/**
	 * Same payload building as sendLiveCMDMessage, but the message goes to the private
	 * conversation with the peer id.
	 */
	public void sendLivePrivateCMDMessage(String id,String desc,Map<String,Object> keyValue,PAIMValueCallBack<PAIMMessage> back){
		PAIMConversation conversation = PAIMManager.getInstance().getConversation(PAIMConversationType.PRIVATE,id);
		PAIMMessage msg = new PAIMMessage();
		PAIMCustomElem elem = new PAIMCustomElem();
		JSONObject jo = new JSONObject();
		for(String s : keyValue.keySet()){
			try {
				jo.put(s, keyValue.get(s));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String string = (jo instanceof JSONObject) ? JSONObjectInstrumentation.toString(jo) : jo.toString();
		elem.setData(string.getBytes());
		elem.setDesc(desc);
		msg.addElement(elem);
		msg.setPriority(PAIMMessagePriority.High);
		conversation.sendMessage(msg, back);
	}
	/**
	 * Callbacks for incoming commands. The sid and peer values come from the sender, from "uid",
	 * or from "sid", depending on the command.
	 */
	public interface PAIMLiveStatusControllerListener{
		void onRequestJoinLive(String peer,PAIMUserProfile p);
		void onJoinLiveSucc(String peer);
		void onJoinLiveFail(String peer);
		void onStartPush(String sid,EnterLiveRoomPullBean.PullUrl url);
		void onEndPush(String sid,int bizId,String cdn,int reason, PAIMStreamType st);
		void onEnterRoom(String sid);
		void onExitRoom(String sid);
		void onDestroyRoom(String sid,String msg);
		void onStreamDisconnect(String sid,String cdn);
		void onStreamReconnect(String sid,String cdn);
		void onApplyStream();
		void onStopPush(int r);
		void onChangeAnchor(String sid ,List<String> listMids);
		void onStopPull();
	}



}
