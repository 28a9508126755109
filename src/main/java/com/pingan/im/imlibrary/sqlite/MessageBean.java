/*
 * Holds one chat message as it is stored in the message table, built either from a Gotye SDK
 * message or from a plain line of text. The SDK constructor copies ids, text, names and media, and
 * maps the SDK status and type enums to the int codes of CustomerMessageType. The text constructor
 * builds a sent text message stamped with the current time. SqliteDao writes beans through their
 * getters and rebuilds them from cursor rows through the setters, with rows keyed by dbId.
 */
package com.pingan.im.imlibrary.sqlite;

import android.text.TextUtils;

import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeMessageType;

public class MessageBean{

	private  long date;
	private  String text;
	private  long msgId;
	private  int type;
    private  String receiverId;
    private  String senderId;
    private  String mediaPath;
    private  String localId;
    private  String userData;
    private int duration;
    /**
     * 消息发送状态
     * 1:正在发送;
     * 0:已发送;
     * 2:发送失败
     */
    private int status;

    /**
     * Persisted as is in a column of the same name; both this field and canShowNextRecommend start
     * at 0.
     */
    private int showenCount;

    private int canShowNextRecommend;

    /**
     * The row's db_id, set when the bean is inserted or read back; rows are updated and deleted by it.
     */
    private long dbId;

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public int getShowenCount() {
        return showenCount;
    }

    public void setShowenCount(int showenCount) {
        this.showenCount = showenCount;
    }

    public int getCanShowNextRecommend() {
        return canShowNextRecommend;
    }

    public void setCanShowNextRecommend(int canShowNextRecommend) {
        this.canShowNextRecommend = canShowNextRecommend;
    }

    public MessageBean(){}

    /**
     * msg and its sender, receiver and media must all be non-null, because each is dereferenced
     * without a check. Empty text or an empty name becomes "". userData is not copied, so it stays
     * null.
     */
    public MessageBean(GotyeMessage msg) {
        msgId = msg.getId();
        date = msg.getDate();
        text = TextUtils.isEmpty(msg.getText()) ? "" : msg.getText();
        senderId = TextUtils.isEmpty(msg.getSender().getName()) ? "" : msg.getSender().getName();
        receiverId = TextUtils.isEmpty(msg.getReceiver().getName()) ? "" : msg.getReceiver().getName();
        status = getMessageStatus(msg.getStatus());
        // The SDK message's extra data serves as the local id, which SqliteDao.updateByMId matches
        // against the local_id column.
        localId = msg.getExtraData();
        mediaPath = msg.getMedia().getPathEx();
        duration = msg.getMedia().getDuration();
        type = getMessageType(msg.getType());
    }

    /**
     * openningId becomes the sender. The receiver, msgId and mediaPath keep their defaults of
     * null, 0 and null.
     */
    public MessageBean(String msg,String openningId) {
        type = CustomerMessageType.TYPE_TEXT;
        text = msg;
        status = CustomerMessageType.GotyeMessageStatusSent;
        this.senderId = openningId;
        // Stored in seconds, not milliseconds.
        date = System.currentTimeMillis() / 1000;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    /**
     * Maps the SDK status enum to the codes 0, 1 and 2. Any other status is stored as sending (1).
     */
    private int getMessageStatus(GotyeMessageStatus status){
        switch (status){
            case GotyeMessageStatusSent:
                return CustomerMessageType.GotyeMessageStatusSent;
            case GotyeMessageStatusSending:
                return CustomerMessageType.GotyeMessageStatusSending;
            case GotyeMessageStatusSendingFailed:
                return CustomerMessageType.GotyeMessageStatusSendingFailed;
            default:return CustomerMessageType.GotyeMessageStatusSending;
        }
    }

    /**
     * Example: an image message maps to TYPE_IMAGE (1). Any type other than text, image or audio
     * falls back to TYPE_TEXT (0), so every other SDK type is stored as text.
     */
    private int getMessageType(GotyeMessageType type){
        switch (type){
            case GotyeMessageTypeText:
                return CustomerMessageType.TYPE_TEXT;
            case GotyeMessageTypeImage:
                return CustomerMessageType.TYPE_IMAGE;
            case GotyeMessageTypeAudio:
                return CustomerMessageType.TYPE_VOICE;
            default:return CustomerMessageType.TYPE_TEXT;
        }
    }


    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public  long getDate() {
        return date;
    }
    public  void setDate(long date) {
        this.date = date;
    }
    public  String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public  long getMsgId() {
        return msgId;
    }
    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
    public  int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}
