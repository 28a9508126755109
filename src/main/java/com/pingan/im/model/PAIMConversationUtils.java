/*
 * Bridges the app's PAIM message model and the Tencent IM SDK (TIMManager, TIMConversation,
 * TIMMessage). Ids are stored in the SDK with a bizNo prefix: getIMIndenity adds it before each
 * SDK lookup, and getRealIndenity strips it from ids coming back, so callers see only unprefixed
 * ids. Outgoing messages are converted element by element in getTIMMessage, and incoming or
 * returned ones in getPAIMMessage. getPAIMMessage also diverts live command custom elements to
 * PAIMLiveController and marks them read. Async SDK callbacks are relayed to PAIMValueCallBack
 * after conversion. Until setBizNo is called with a non-empty value, ids pass through unchanged.
 */
package com.pingan.im.model;

import android.text.TextUtils;

import com.common.livestream.log.PALog;
import com.pingan.im.interfaces.PAIMValueCallBack;
import com.pingan.im.manager.PAIMLiveController;
import com.pingan.im.type.PAIMConversationType;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMFileElem;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMLocationElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSnapshot;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMVideo;
import com.tencent.TIMVideoElem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PAIMConversationUtils {
	
	/**
	 * The prefix used by every id conversion in this class. When it is null or empty, both
	 * prefixing and stripping are turned off.
	 */
	private String bizNo;
	
	/**
	 * A single instance created eagerly and returned by getInstance. A bizNo set on it applies to
	 * every caller, including each PAIMConversation.
	 */
	public static PAIMConversationUtils sInstance = new PAIMConversationUtils();
	
	public static PAIMConversationUtils getInstance(){
		return sInstance;
	}
	
	public void setBizNo (String bizNo){
		this.bizNo = bizNo;
	}
	
	/**
	 * Builds new PAIMConversation wrappers from the SDK list on every call, stripping bizNo from
	 * identifer and peer. The result keeps the SDK list's order.
	 */
	public List<PAIMConversation> getConverstationList(){
		List<TIMConversation> list = TIMManager.getInstance().getConversionList();
		List<PAIMConversation> result = new LinkedList<PAIMConversation>();
		for (TIMConversation conversation: list) {
			PAIMConversation paimConversation = new PAIMConversation();
			paimConversation.setConversationType(PAIMConvert.getConversationType(conversation.getType()));
			paimConversation.setIdentifer(getRealIndenity(conversation.getIdentifer()));
			paimConversation.setPeer(getRealIndenity(conversation.getPeer()));
			result.add(paimConversation);
		}
		return result;
	}
	
	/**
	 * Rebuilds the whole list and returns the entry at index, or null when index is negative or
	 * not below the size. For example, with 3 conversations, index 3 gives null.
	 */
	public PAIMConversation getConversationByIndex (int index){
		List<PAIMConversation> conversations = getConverstationList();
		for (int i = 0 ; i < conversations.size() ; i++){
			if (i == index) return conversations.get(i);
		}
		return null;
	}
	
	/**
	 * Never returns null. When the SDK gives no conversation for the prefixed peer, the returned
	 * object keeps null type, identifer and peer.
	 */
	public PAIMConversation getConversation (String peer, PAIMConversationType type){
		PAIMConversation paimconversation = new PAIMConversation();
		TIMConversation conversation = TIMManager.getInstance().getConversation(PAIMConvert.getConversationType(type), getIMIndenity(peer));
		if (conversation != null){
			paimconversation.setConversationType(PAIMConvert.getConversationType(conversation.getType()));
			paimconversation.setIdentifer(getRealIndenity(conversation.getIdentifer()));
			paimconversation.setPeer(getRealIndenity(conversation.getPeer()));
		}
		return paimconversation;
	}
	
	/**
	 * peer gets the bizNo prefix before the SDK call, and the SDK's boolean result is returned
	 * unchanged.
	 */
	public boolean deleteConversation(String peer, PAIMConversationType type) {
		return TIMManager.getInstance().deleteConversation(PAIMConvert.getConversationType(type), getIMIndenity(peer));
	}
	
	public boolean deleteConversationAndLocalMsgs(String peer, PAIMConversationType type) {
		return TIMManager.getInstance().deleteConversationAndLocalMsgs(PAIMConvert.getConversationType(type), getIMIndenity(peer));
	}
	
	/**
	 * Gives 0 both for a conversation with nothing unread and for one the SDK cannot resolve.
	 */
	public long getUnreadMessageNum(String peer, PAIMConversationType type){
		TIMConversation conversation = TIMManager.getInstance().getConversation(PAIMConvert.getConversationType(type), getIMIndenity(peer));
		if (conversation != null){
			return conversation.getUnreadMessageNum();
		}
		return 0;
	}
	
	/**
	 * Variant that takes an SDK conversation directly, skipping peer resolution; a null
	 * conversation gives 0.
	 */
	public long getUnreadMessageNum(TIMConversation conversation){
		if (conversation != null){
			return conversation.getUnreadMessageNum();
		}
		return 0;
	}
	
	public void setReadMessage(String peer, PAIMConversationType type){
		TIMConversation conversation = TIMManager.getInstance().getConversation(PAIMConvert.getConversationType(type), getIMIndenity(peer));
		if (conversation != null){
			conversation.setReadMessage();
		}
	}
	
	/**
	 * lastMessage is rebuilt into a new TIMMessage by getTIMMessage rather than looked up. A
	 * lastMessage with no elements makes getTIMMessage throw NullPointerException.
	 */
	public void setReadMessage(String peer, PAIMConversationType type, PAIMMessage lastMessage){
		TIMConversation conversation = TIMManager.getInstance().getConversation(PAIMConvert.getConversationType(type), getIMIndenity(peer));
		if (conversation != null){
			conversation.setReadMessage(getTIMMessage(lastMessage));
		}
	}
	
	/**
	 * Variant that takes an SDK conversation directly; null is ignored.
	 */
	public void setReadMessage(TIMConversation conversation){
		if (conversation != null){
			conversation.setReadMessage();
		}
	}

	/**
	 * Passes null as the SDK's last-message argument. If no conversation resolves for the prefixed
	 * peer, the callback is never called.
	 */
	public void getLocalMessage(String peer, PAIMConversationType type, int messageNum, final PAIMValueCallBack<List<PAIMMessage>> callback){
		TIMConversation conversation = TIMManager.getInstance().getConversation(PAIMConvert.getConversationType(type), getIMIndenity(peer));
		PALog.d("im_manager", "getLocalMessage :peer:" + peer + " , PAIMConversationType:" + type + " , count:" + messageNum);
		if (conversation != null){
			conversation.getLocalMessage(messageNum, null, new TIMValueCallBack<List<TIMMessage>>() {
				@Override
				public void onError(int code, String desc) {
					if (callback != null)
						callback.onError(code, desc);
					PALog.e("im_manager", "getLocalMessage :ErrorCode:" + code+ " , ErrorString:" + desc);
				}
				@Override
				public void onSuccess(List<TIMMessage> timMessages) {
					// A successful call that returns a null list is not forwarded, so the callback
					// receives nothing in that case.
					if (callback != null && timMessages != null)
						callback.onSuccess(getPAIMMessageList(timMessages));
				}
			});
		}
	}

	/**
	 * A null conversation ends silently, without a log line or a callback.
	 */
	public void getLocalMessage(TIMConversation conversation, int messageNum, final PAIMValueCallBack<List<PAIMMessage>> callback){
		if (conversation != null){
			PALog.d("im_manager", "getLocalMessage :TIMConversation:" + conversation + " , count:" + messageNum);
			conversation.getLocalMessage(messageNum, null, new TIMValueCallBack<List<TIMMessage>>() {
				@Override
				public void onError(int code, String desc) {
					if (callback != null)
						callback.onError(code, desc);
					PALog.e("im_manager", "getLocalMessage :ErrorCode:" + code+ " , ErrorString:" + desc);
				}
				@Override
				public void onSuccess(List<TIMMessage> timMessages) {
					if (callback != null)
						callback.onSuccess(getPAIMMessageList(timMessages));
				}
			});
		}
	}
	
	/**
	 * Converts each SDK message in order and keeps only those that report at least one element
	 * after conversion.
	 */
	public List<PAIMMessage> getPAIMMessageList(List<TIMMessage> timMessages) {
		List<PAIMMessage> paimMessages = new ArrayList<PAIMMessage>();
		for (TIMMessage timMessage: timMessages) {
			PAIMMessage paimMessage  = getPAIMMessage(timMessage);
			if(paimMessage.getElementCount() > 0)
				paimMessages.add(paimMessage);
		}
		return paimMessages;
	}

	/**
	 * With bizNo "B1", "42" becomes "B142" and "B142" is left as is. Only an id starting with
	 * bizNo is treated as already prefixed.
	 */
	public String getIMIndenity (String identity) {
		// An empty or null bizNo leaves every id unchanged, so ids pass through as given until
		// setBizNo is called.
		if (TextUtils.isEmpty(bizNo))
			return identity;
		
		if (identity != null && identity.startsWith(bizNo))
			return identity;
		
		return bizNo + identity;
	}
	
	/**
	 * Strips bizNo.length() leading characters when the id starts with bizNo. For
	 * example, with bizNo "B1", "B142" gives "42".
	 */
	public String getRealIndenity (String identity) {
		// A null or empty bizNo or identity returns identity unchanged.
		if (!TextUtils.isEmpty(bizNo) && !TextUtils.isEmpty(identity)){
			if (identity.length() >= bizNo.length() && identity.startsWith(bizNo)){
				
				return identity.substring(bizNo.length());
			}
		}
		
		return identity;
	}

	/**
	 * Copies the header fields, sender profile, status and conversation first, then converts each
	 * SDK element by type. Every id is stripped of bizNo along the way.
	 */
	public PAIMMessage getPAIMMessage (TIMMessage timMessage){
		PAIMMessage paimMessage = new PAIMMessage();
		paimMessage.setMsgID(timMessage.getMsgId());
		paimMessage.setRead(timMessage.isRead());
		paimMessage.setTimestamp(timMessage.timestamp());
		paimMessage.setIsSelf(timMessage.isSelf());
		paimMessage.setSender(getRealIndenity(timMessage.getSender()));
		paimMessage.setExtra(timMessage.getCustomStr());
		// Priority is copied only for group conversations; in every other case the PAIMMessage
		// keeps its default priority.
		if (timMessage.getConversation() != null && TIMConversationType.Group.equals(timMessage.getConversation().getType()))
			paimMessage.setPriority(PAIMConvert.getMessagePriority(timMessage.getPriority()));
		// The profile copy maps each field one to one, and only the identifier has bizNo removed.
		if (timMessage.getSenderProfile()!= null){
			TIMUserProfile timProfile = timMessage.getSenderProfile();
			PAIMUserProfile paimProfile = new PAIMUserProfile();
			paimProfile.setBirthday(timProfile.getBirthday());
			paimProfile.setCustomInfo(timProfile.getCustomInfo());
			paimProfile.setFaceUrl(timProfile.getFaceUrl());
			paimProfile.setGender(PAIMConvert.getGenderType(timProfile.getGender()));
			paimProfile.setGroupNames(timProfile.getFriendGroups());
			paimProfile.setIdentifier(getRealIndenity(timProfile.getIdentifier()));
			paimProfile.setLanguage(timProfile.getLanguage());
			paimProfile.setLocation(timProfile.getLocation());
			paimProfile.setNickName(timProfile.getNickName());
			paimProfile.setSelfSignature(timProfile.getSelfSignature());
			paimProfile.setRemark(timProfile.getRemark());
			paimMessage.setSenderProfile(paimProfile);
		}
		paimMessage.setStatus(PAIMConvert.getMessageStatus(timMessage.status()));

		// The wrapper is built even when the SDK message has no conversation, leaving its fields
		// null. Its peer is what live commands receive further down.
		TIMConversation timConversation = timMessage.getConversation();
		PAIMConversation paimConversation = new PAIMConversation();
		if (timConversation != null){
			paimConversation.setConversationType(PAIMConvert.getConversationType(timConversation.getType()));
			paimConversation.setIdentifer(getRealIndenity(timConversation.getIdentifer()));
			paimConversation.setPeer(getRealIndenity(timConversation.getPeer()));
		}
		paimMessage.setConversation(paimConversation);
		
		// Returns before any element is added when the SDK message has no elements.
		if (timMessage.getElementCount() < 1) return paimMessage;
		for (int i = 0; i < timMessage.getElementCount(); ++i) {
			// Stays null for an element type not matched below and for live command custom
			// elements. That null is still passed to addElement at the end of the loop.
			PAIMElem paimElem = null;
			TIMElem timElem = timMessage.getElement(i);
			if (TIMElemType.Text.equals(timElem.getType())){
				TIMTextElem timTextElem = (TIMTextElem) timElem;
				PAIMTextElem paimTextElem = new PAIMTextElem();
				paimElem = paimTextElem;
				paimTextElem.setContent(timTextElem.getText());
			} else if (TIMElemType.Face.equals(timElem.getType())){
				TIMFaceElem timFaceElem = (TIMFaceElem) timElem;
				PAIMFaceElem paimFaceElem = new PAIMFaceElem();
				paimElem = paimFaceElem;
				paimFaceElem.setData(timFaceElem.getData());
				paimFaceElem.setIndex(timFaceElem.getIndex());
			} else if (TIMElemType.Image.equals(timElem.getType())){
				TIMImageElem timImageElem = (TIMImageElem) timElem;
				PAIMImageElem paimImageElem = new PAIMImageElem();
				paimElem = paimImageElem;
				paimImageElem.setImagePath(timImageElem.getPath());
				// Each SDK image variant becomes a PAIMImage with its height, width, size, mapped
				// type, URL and uuid copied.
				List<TIMImage> timImages = timImageElem.getImageList();
				List<PAIMImageElem.PAIMImage> paimImages = new ArrayList<PAIMImageElem.PAIMImage>();
				for (TIMImage timImage: timImages) {
					PAIMImageElem.PAIMImage paimImage = new PAIMImageElem.PAIMImage();
					paimImage.setHeight(timImage.getHeight());
					paimImage.setWidth(timImage.getWidth());
					paimImage.setSize(timImage.getSize());
					paimImage.setType(PAIMConvert.getImageType(timImage.getType()));
					paimImage.setUrl(timImage.getUrl());
					paimImage.setUuid(timImage.getUuid());
					paimImages.add(paimImage);
				}
				paimImageElem.setImageList(paimImages);
			} else if (TIMElemType.Sound.equals(timElem.getType())){
				TIMSoundElem timSoundElem = (TIMSoundElem) timElem;
				// The SDK element is passed to the constructor and its path, duration and uuid are
				// also copied field by field.
				PAIMSoundElem paimSoundElem = new PAIMSoundElem(timSoundElem);
				paimElem = paimSoundElem;
				paimSoundElem.setVoicePath(timSoundElem.getPath());
				paimSoundElem.setDuration(timSoundElem.getDuration());
				paimSoundElem.setUuid(timSoundElem.getUuid());
			} else if (TIMElemType.Video.equals(timElem.getType())){
				TIMVideoElem timVideoElem = (TIMVideoElem) timElem;
				TIMVideo timVideo = timVideoElem.getVideoInfo();
				TIMSnapshot timSnapshot = timVideoElem.getSnapshotInfo();
				PAIMVideoElem paimVideoElem = new PAIMVideoElem(timVideoElem);
				paimElem = paimVideoElem;
				paimVideoElem.setVideoElem(timVideoElem);
				// Video and snapshot fields are copied only when the SDK supplies those objects.
				// Both paths come from the video element itself, not from TIMVideo or TIMSnapshot.
				if (timVideo != null){
					paimVideoElem.setDuration(timVideo.getDuaration());
					paimVideoElem.setVideoPath(timVideoElem.getVideoPath());
					paimVideoElem.setVideoType(timVideo.getType());
					paimVideoElem.setVideoUuid(timVideo.getUuid());
				}
				if (timSnapshot != null){
					paimVideoElem.setThumbHeight(timSnapshot.getHeight());
					paimVideoElem.setThumbWidth(timSnapshot.getWidth());
					paimVideoElem.setThumbType(timSnapshot.getType());
					paimVideoElem.setThumbPath(timVideoElem.getSnapshotPath());
					paimVideoElem.setThumbUuid(timSnapshot.getUuid());
				}
			} else if (TIMElemType.Location.equals(timElem.getType())){
				TIMLocationElem timLocationElem = (TIMLocationElem) timElem;
				PAIMLocationElem paimLocationElem = new PAIMLocationElem();
				paimElem = paimLocationElem;
				paimLocationElem.setDesc(timLocationElem.getDesc());
				paimLocationElem.setLatitude(timLocationElem.getLatitude());
				paimLocationElem.setLongitude(timLocationElem.getLongitude());
			} else if (TIMElemType.File.equals(timElem.getType())) {
				TIMFileElem timFileElem = (TIMFileElem) timElem;
				PAIMFileElem paimFileElem = new PAIMFileElem(timFileElem);
				paimElem = paimFileElem;
				paimFileElem.setFileName(timFileElem.getFileName());
				paimFileElem.setFilePath(timFileElem.getPath());
				paimFileElem.setUuid(timFileElem.getUuid());
				paimFileElem.setFileSize(timFileElem.getFileSize());
			}else if (TIMElemType.Custom.equals(timElem.getType())){
				TIMCustomElem timCustomElem = (TIMCustomElem) timElem;
				// A live command is handed to PAIMLiveController together with the message as
				// built so far and the unprefixed peer. The conversation is then marked read up to
				// this message, and no PAIMCustomElem is created.
				if(PAIMConstant.PAIM_LIVE_CMD_DESC.equals(timCustomElem.getDesc())) {
					timMessage.getSenderProfile();
					PAIMLiveController.getInstance().onRecieveLiveCMDMessae(paimMessage, paimConversation.getPeer(), timCustomElem);
					if(timMessage.getConversation() != null) {
						timMessage.getConversation().setReadMessage(timMessage);
					}
				} else {
					PAIMCustomElem paimCustomElem = new PAIMCustomElem();
					paimElem = paimCustomElem;
					paimCustomElem.setData(timCustomElem.getData());
					paimCustomElem.setDesc(timCustomElem.getDesc());
				}
			} else if (TIMElemType.GroupSystem.equals(timElem.getType())){
				TIMGroupSystemElem timSystemElem = (TIMGroupSystemElem) timElem;
				PAIMGroupSystemElem paimSystemElem = new PAIMGroupSystemElem();
				paimElem = paimSystemElem;
				paimSystemElem.setSubType(PAIMConvert.getSystemType(timSystemElem.getSubtype()));
			}
			paimMessage.addElement(paimElem);
		}
		return paimMessage;
	}
	
	/**
	 * Resolves the conversation from the prefixed peer, converts the message, and relays the SDK
	 * result. On success the callback gets a new PAIMMessage converted from the sent TIMMessage,
	 * not the object passed in.
	 */
	public void sendMessage (String peer, PAIMConversationType conversationType, PAIMMessage paimMessage, final PAIMValueCallBack<PAIMMessage> callback){
		TIMConversation conversation = TIMManager.getInstance().getConversation(PAIMConvert.getConversationType(conversationType), getIMIndenity(peer));
		PALog.d("im_manager", "sendMessage :peer:" + peer + " , PAIMConversationType:" + conversationType + " , PAIMMessage:" + paimMessage);
		// No conversation (e.g. not logged in) is reported to the callback as an error.
		if (conversation == null) {
			if (callback != null)
				callback.onError(-1, "不存在此会话");
			PALog.e("im_manager", "sendMessage : ErrorCode:" + "-1" + " , ErrorString:" + "不存在此会话");
			return;
		}
		// getTIMMessage runs before the send and throws NullPointerException when paimMessage has
		// no elements, so no callback fires in that case.
		conversation.sendMessage(getTIMMessage(paimMessage), new TIMValueCallBack<TIMMessage>() {
			@Override
			public void onError(int code, String desc) {
				if (callback != null)
					callback.onError(code, desc);
				PALog.e("im_manager", "sendMessage : ErrorCode:" + code+ " , ErrorString:" + desc);
			}

			@Override
			public void onSuccess(TIMMessage timMessage) {
				if (callback != null)
					callback.onSuccess(getPAIMMessage(timMessage));
			}
		});
	}
	
	/**
	 * Expects a non-null conversation; unlike the peer-based overload, it has no null check and no
	 * error callback for a missing conversation.
	 */
	public void sendMessage (TIMConversation conversation, PAIMMessage paimMessage, final PAIMValueCallBack<PAIMMessage> callback){
		PALog.d("im_manager", "sendMessage :conversation:" + conversation + " , PAIMMessage:" + paimMessage);
		conversation.sendMessage(getTIMMessage(paimMessage), new TIMValueCallBack<TIMMessage>() {
			@Override
			public void onError(int code, String desc) {
				if (callback != null)
					callback.onError(code, desc);
				PALog.e("im_manager", "sendMessage : ErrorCode:" + code+ " , ErrorString:" + desc);
			}

			@Override
			public void onSuccess(TIMMessage timMessage) {
				if (callback != null)
					callback.onSuccess(getPAIMMessage(timMessage));
			}
		});
	}
	
	/**
	 * Builds a new TIMMessage. The element list must be non-empty, or NullPointerException is
	 * thrown before any element is added.
	 */
	public TIMMessage getTIMMessage(PAIMMessage paimMessage) {
		TIMMessage timMessage = new TIMMessage();
		// Copies isSelf from the newly created TIMMessage back onto paimMessage, replacing the
		// caller's value.
		paimMessage.setIsSelf(timMessage.isSelf());
		timMessage.setCustomStr(paimMessage.getExtra());
		timMessage.setPriority(PAIMConvert.getMessagePriority(paimMessage.getPriority()));
		List<PAIMElem> paimElems = paimMessage.getElementList();
		if (paimElems == null || paimElems.isEmpty()) {
			throw new NullPointerException("PAIMMessageContent can't be null");
		}
		TIMElem timElem = null;
		// Converts each element by its runtime class and carries over only the fields set in its
		// branch. For example, images get a path and level but no URL, and sound gets a path and
		// duration but no uuid.
		for (int i = 0; i < paimMessage.getElementCount(); ++i) {
			PAIMElem paimElem  = paimElems.get(i);
			if (paimElem instanceof PAIMTextElem) {
				PAIMTextElem paimTextElem = (PAIMTextElem) paimElem;
				TIMTextElem timTextElem =  new TIMTextElem();
				timElem = timTextElem;
				timTextElem.setText(paimTextElem.getContent());
			} else if (paimElem instanceof PAIMFaceElem) {
				PAIMFaceElem paimFaceElem = (PAIMFaceElem) paimElem;
				TIMFaceElem timFaceElem =  new TIMFaceElem();
				timElem = timFaceElem;
				timFaceElem.setData(paimFaceElem.getData());
				timFaceElem.setIndex(paimFaceElem.getIndex());
			} else if (paimElem instanceof PAIMImageElem) {
				PAIMImageElem paimImageElem = (PAIMImageElem) paimElem;
				TIMImageElem timImageElem =  new TIMImageElem();
				timElem = timImageElem;
				timImageElem.setPath(paimImageElem.getImagePath());
				timImageElem.setLevel(paimImageElem.getLevel());
			} else if (paimElem instanceof PAIMSoundElem) {
				PAIMSoundElem paimSoundElem = (PAIMSoundElem) paimElem;
				TIMSoundElem timSoundElem =  new TIMSoundElem();
				timElem = timSoundElem;
				timSoundElem.setPath(paimSoundElem.getVoicePath());
				timSoundElem.setDuration(paimSoundElem.getDuration());
			} else if (paimElem instanceof PAIMVideoElem) {
				PAIMVideoElem paimVideoElem = (PAIMVideoElem) paimElem;
				TIMVideoElem timVideoElem =  new TIMVideoElem();
				timElem = timVideoElem;
				// Builds a TIMVideo and a TIMSnapshot from the PAIM fields, then attaches them
				// together with the local video and thumbnail paths.
				TIMVideo timVideo = new TIMVideo();
				timVideo.setDuaration(paimVideoElem.getDuration());
				timVideo.setType(paimVideoElem.getVideoType());
				TIMSnapshot timSnapshot = new TIMSnapshot();
				timSnapshot.setHeight(paimVideoElem.getThumbHeight());
				timSnapshot.setWidth(paimVideoElem.getThumbWidth());
				timSnapshot.setType(paimVideoElem.getThumbType());
				timVideoElem.setSnapshotPath(paimVideoElem.getThumbPath());
				timVideoElem.setVideoPath(paimVideoElem.getVideoPath());
				timVideoElem.setSnapshot(timSnapshot);
				timVideoElem.setVideo(timVideo);
			} else if (paimElem instanceof PAIMLocationElem) {
				PAIMLocationElem paimLocationElem = (PAIMLocationElem) paimElem;
				TIMLocationElem timLocationElem =  new TIMLocationElem();
				timElem = timLocationElem;
				timLocationElem.setDesc(paimLocationElem.getDesc());
				timLocationElem.setLatitude(paimLocationElem.getLatitude());
				timLocationElem.setLongitude(paimLocationElem.getLongitude());
			} else if (paimElem instanceof PAIMFileElem) {
				PAIMFileElem paimFileElem = (PAIMFileElem) paimElem;
				TIMFileElem timFileElem =  new TIMFileElem();
				timElem = timFileElem;
				timFileElem.setFileName(paimFileElem.getFileName());
				timFileElem.setPath(paimFileElem.getFilePath());
			} else if (paimElem instanceof PAIMCustomElem) {
				PAIMCustomElem PAIMCustomElem = (PAIMCustomElem) paimElem;
				TIMCustomElem timCustomElem = new TIMCustomElem();
				timElem = timCustomElem;
				timCustomElem.setData(PAIMCustomElem.getData());
				timCustomElem.setDesc(PAIMCustomElem.getDesc());
			}
			timMessage.addElement(timElem);
		}
		return timMessage;
	}	
	
	/**
	 * Converts one SDK group member, stripping bizNo from the user id and mapping the role through
	 * PAIMConvert.
	 */
	public PAIMGroupMemberInfo getPAIMGroupMemberInfo(TIMGroupMemberInfo timInfo){
		PAIMGroupMemberInfo paimInfo = new PAIMGroupMemberInfo();
		paimInfo.setUser(getRealIndenity(timInfo.getUser()));
		paimInfo.setJoinTime(timInfo.getJoinTime());
		paimInfo.setNameCard(timInfo.getNameCard());
		paimInfo.setRole(PAIMConvert.getRoleType(timInfo.getRole()));
		paimInfo.setSilenceSeconds(timInfo.getSilenceSeconds());
		return paimInfo;
	}
}
