/*
 * Holds a user's message counts (unread, read and all) plus a status int as a plain mutable bean,
 * which HouseMsgNumEntity carries as its data.
 */
package com.fenralia.api.entity.housemsg;

/**
 * @Description: 用户未读消息数bean
 */
public class HouseMsgNumBean {
    private int notRead;//未读数量
    private int read;//已读数量
    /**
     * The three counts are separate fields, and nothing here derives all from read plus notRead.
     */
    private int all;//全部消息
    private int iStatus;//状态

    public int getAll() {
        return all;
    }

    public int getNotRead() {
        return notRead;
    }

    public int getRead() {
        return read;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setNotRead(int notRead) {
        this.notRead = notRead;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
