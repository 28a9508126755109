/*
 * A conversation handle made of a peer id and a conversation type, with message operations that
 * delegate to the PAIMConversationUtils singleton. It holds no SDK object: each call passes peer
 * and type, and the utils resolve the SDK conversation again every time. Peer and type must
 * therefore be set before any message call.
 */
package com.pingan.im.model;

import com.pingan.im.interfaces.PAIMValueCallBack;
import com.pingan.im.type.PAIMConversationType;

import java.util.List;

public class PAIMConversation {

	/**
     * 会话类型
     */
	private PAIMConversationType conversationType;
    /**
     * 会话身份标识
     */
	private String identifer;
	
	/**
	 * Kept without the bizNo prefix; PAIMConversationUtils adds the prefix back through
	 * getIMIndenity whenever it resolves the conversation.
	 */
	private String peer;
	
	public String getPeer() {
		return peer;
	}

	public void setPeer(String peer) {
		this.peer = peer;
	}

	public String getIdentifer() {
		return identifer;
	}

	public void setIdentifer(String identifer) {
		this.identifer = identifer;
	}

	public PAIMConversationType getConversationType() {
		return conversationType;
	}

	public void setConversationType(PAIMConversationType conversationType) {
		this.conversationType = conversationType;
	}

	public void sendMessage (PAIMMessage message, PAIMValueCallBack<PAIMMessage> callback){
		PAIMConversationUtils.getInstance().sendMessage(peer, conversationType, message, callback);
	}
	
	public void getLocalMessage (int messageNum, PAIMValueCallBack<List<PAIMMessage>> callback){
		PAIMConversationUtils.getInstance().getLocalMessage(peer, conversationType, messageNum, callback);
	}
	
	/**
	 * Gives 0 when no SDK conversation resolves for this peer and type, so 0 can also mean
	 * "missing".
	 */
	public long getUnreadMessageNum (){
		return PAIMConversationUtils.getInstance().getUnreadMessageNum(peer, conversationType);
	}
	
	public void setReadMessage (){
		PAIMConversationUtils.getInstance().setReadMessage(peer, conversationType);
	}
	
	/**
	 * lastMessage is rebuilt into a new TIMMessage by getTIMMessage, so a message with no elements
	 * throws NullPointerException here.
	 */
	public void setReadMessage (PAIMMessage lastMessage){
		PAIMConversationUtils.getInstance().setReadMessage(peer, conversationType, lastMessage);
	}
}
