/*
 * Holds one chat message as a mutable record with an ordered list of elements. The setters for
 * sender profile, timestamp, read flag, self flag and conversation are package-private, so only
 * code in this package fills those fields. Callers can set the ID, status, sender, priority and
 * extra string themselves. Elements are added with addElement and read back by index in insertion
 * order, from a list created on the first add.
 */
package com.pingan.im.model;

import com.pingan.im.type.PAIMMessagePriority;
import com.pingan.im.type.PAIMMessageStatus;

import java.util.LinkedList;
import java.util.List;

/**
 * 消息类
 */
public class PAIMMessage {

    /**
     * Message identifier; it is null until setMsgID is called, since nothing in this class
     * generates one.
     */
    private String msgID;

    /**
     * 消息状态
     */
    private PAIMMessageStatus status;

    /**
     * 消息发送者
     */
    private String sender;

    /**
     * 是否为发送者
     */
    private boolean isSelf;

    /**
     * 送者的资料
     */
    private PAIMUserProfile senderProfile;

    /**
     * 消息时间戳
     */
    private long timestamp;

    /**
     * 消息是否被阅读
     */
    private boolean isRead = true;

    /**
     * 消息优先级
     */
    private PAIMMessagePriority priority;

    /**
     * 扩展数据
     */
    private String extra;

    /**
     * 消息所属会话
     */
    private PAIMConversation conversation;

    /**
     * 消息节点
     */
    private List<PAIMElem> elems;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    /**
     * 获取消息状态
     */
    public PAIMMessageStatus getStatus() {
        return status;
    }

    public void setStatus(PAIMMessageStatus status) {
        this.status = status;
    }

    /**
     * 获取发送者
     *
     * @return 发送者用户名
     */
    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * 获取送者（发送方）资料
     *
     * @return 发送方资料
     */
    public PAIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    void setSenderProfile(PAIMUserProfile senderProfile) {
        this.senderProfile = senderProfile;
    }

    /**
     * 获取消息时间戳
     *
     * @return 消息时间戳
     */
    public long getTimestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 消息是否已读
     *
     * @return 已读返回ture，未读返回false
     */
    public boolean isRead() {
        // Defaults to true until package code calls setRead(false), so a freshly built message
        // counts as read.
        return isRead;
    }

    void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * 获取消息优先级
     *
     * @return 消息优先级
     */
    public PAIMMessagePriority getPriority() {
        return priority;
    }

    public void setPriority(PAIMMessagePriority priority) {
        this.priority = priority;
    }

    /**
     * 本条消息是否在本地发送
     *
     * @return 本地返回true，其他返回false
     */
    public boolean isSelf() {
        return isSelf;
    }

    void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * 获取扩展字段
     *
     * @return 扩展字段
     */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 获取消息所在的会话
     *
     * @return 消息所在的会话
     */
    public PAIMConversation getConversation() {
        return conversation;
    }

    void setConversation(PAIMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * 获取指定的消息单元
     *
     * @param index 消息单元索引
     * @return 消息单元
     */
    public PAIMElem getElement(int index) {
        // Returns null when no element was ever added or the index is at or past the end; with two
        // elements, index 1 gives the second one and index 2 gives null.
        if (elems == null || elems.isEmpty() || index >= elems.size()) {
            return null;
        }
        return elems.get(index);
    }

    /**
     * 获取所有消息单元列表
     *
     * @return 消息单元列表
     */
    public List<PAIMElem> getElementList() {
        // Returns the internal list itself, which is null before the first addElement; adding or
        // removing through it changes this message.
        return this.elems;
    }

    /**
     * 添加消息单元
     *
     * @param elem 待添加的消息单元
     * @return 错误代码，0表示添加成功
     */
    public int addElement(PAIMElem elem) {
        // A null element is rejected with code 1 and nothing is stored; 0 means the element was
        // appended.
        if (elem == null) {
            return 1;
        }
        // Created on first use, so a message without elements keeps a null list; getElement and
        // getElementCount both check for that.
        if (elems == null) {
            elems = new LinkedList<PAIMElem>();
        }
        elems.add(elem);
        return 0;

    }

    /**
     * 获取消息节点数量
     *
     * @return 消息节点数量
     */
    public int getElementCount() {
        if (elems == null || elems.isEmpty()) {
            return 0;
        }
        return elems.size();
    }
}
